package oracle.eclipse.tools.application.common.services.metadata.query.internal.taglib;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;

import org.eclipse.jst.jsf.common.metadata.query.internal.IQuerySpec;
import org.eclipse.jst.jsf.common.metadata.query.internal.Key;

/**
 * This is the meta-data specification for locating a set of tag elements
 * in a meta-data set with specific traits
 */
public final class TaglibDomainTraitQuerySpec
	implements IQuerySpec
{
	private final String _traitId;
	private final IVersion _version;
	private final String _variant;
	
	/**
	 * Constructor
	 * @param traitId
	 */
	public TaglibDomainTraitQuerySpec(final String traitId)
	{
		// Version and variant left null, which the version and variant matchers treat as matching
		// anything.
		this(traitId,null,null);
	}
	
	/**
	 * Constructor
	 * @param traitId
	 * @param version 
	 * @param variant 
	 */
	public TaglibDomainTraitQuerySpec(final String traitId, final IVersion version, final String variant)
	{
		_traitId = traitId;
		_version = version;
		_variant = variant;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jst.jsf.common.metadata.query.internal.IQuerySpec#getKey()
	 */
	public TagDomainTraitKey getKey()
	{
		// A fresh key each call; it reads the spec's final fields, so every key for one spec
		// reports the same values.
		return new TagDomainTraitKey();
	}

    /**
	 * An instance of the key
	 */
	class TagDomainTraitKey extends Key
	{
		public String getTraitId()
		{
			return _traitId;
		}
		
		public IVersion getVersion()
		{
			return _version;
		}
		
		public String getVariant()
		{
			return _variant;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
		 */
		@SuppressWarnings("unchecked")
		public Object getAdapter(final Class adapter)
		{
			// This key offers no adapters for any requested type.
			return null;
		}
	}
}
