/*
 * Works out which dialog-creation factory class name applies to the current metadata entity, using
 * the "tlei" trait attached to that entity. getDCSFactory asks getSubtype and getVariation, each
 * of which calls getTlei; getTlei runs a fresh metadata query for the entity in the
 * MetaDataContext. That query is scoped to the file behind the structured document context, or to
 * its project if no file resolves. Both contexts must be set through the setters before any getter
 * is called, and the file and project are resolved lazily and then cached.
 */
package oracle.eclipse.tools.xml.model.metadata.impl;

import oracle.eclipse.tools.xml.model.metadata.IChooseable;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataContext;

public class Chooseable implements IChooseable 
{
	/**
	 * Trait name passed to the metadata query; getTlei only uses the trait if its value is a
	 * TleiMetadataValuesType.
	 */
	private static final String TLEI_PROP_NAME = "tlei";
	/**
	 * Source for resolving the workspace file and project; read only when _file or _project is
	 * still null.
	 */
	private IStructuredDocumentContext _sdContext;
	private MetaDataContext _mdContext;
	/**
	 * Cached on first successful resolution and then reused, even if a different structured
	 * document context is set later.
	 */
	private IProject _project;
	// the IFile associated with _sdContext if there is one
	private IFile _file;

	public Chooseable() {
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.eclipse.tools.xml.model.metadata.IChooseable#getDCSFactory()
	 */
	@Override
	public String getDCSFactory() {
		// The variation is looked up even when the subtype turns out to be null, so the trait
		// query runs twice per call.
		final SubTypes subtype = getSubtype();
		final SubTypeVariations subtypeVariation = getVariation();
		// Returning here keeps a null subtype out of the mapper, whose switch on the enum would
		// throw NullPointerException.
		if (subtype == null) {
			return null;
		}
		return DCSFactoryMapper.INSTANCE.getDCSFactory(subtype, subtypeVariation);
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.eclipse.tools.xml.model.metadata.IChooseable#getSubtype()
	 */
	@Override
	public SubTypes getSubtype() {
		final TleiMetadataValuesType tlei = getTlei();
		if (tlei == null) {
			return null;
		}
		final Object rawSubtype = tlei.getSubtype();
		if (rawSubtype == null) {
			return null;
		}
		// A raw value that is present but not a String is treated as no subtype rather than
		// failing a cast.
		if (!(rawSubtype instanceof String)) {
			return null;
		}
		String subtype = (String) rawSubtype;
		// The result for an unrecognized string is whatever SubTypes.get returns for it.
		return SubTypes.get(subtype);
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.eclipse.tools.xml.model.metadata.IChooseable#getVariation()
	 */
	@Override
	public SubTypeVariations getVariation() {
		final TleiMetadataValuesType tlei = getTlei();
		if (tlei == null) {
			return null;
		}
		final Object rawVariation = tlei.getVariation();
		if (rawVariation == null) {
			return null;
		}
		// Same handling as getSubtype: null or non-String values give null.
		if (!(rawVariation instanceof String)) {
			return null;
		}
		String variation = (String) rawVariation;
		return SubTypeVariations.get(variation);
	}

	private TleiMetadataValuesType getTlei() {
		Trait trait = getTraitForEntityUsingContext(TLEI_PROP_NAME);
		if (trait == null) {
			return null;
		}
		final EObject value = trait.getValue();
		// A missing trait and a trait holding some other EObject type are both reported as no tlei
		// data.
		if (!(value instanceof TleiMetadataValuesType)) {
			return null;
		}
		return (TleiMetadataValuesType) value;
	}
	
	public void setStructuredDocumentContext(IStructuredDocumentContext context) {
		_sdContext = context;
	}

	public IStructuredDocumentContext getStructuredDocumentContext() {
		return _sdContext;
	}
	
	public void setMetaDataContext(MetaDataContext context) {
		_mdContext = context;
	}
	
	public MetaDataContext getMetaDataContext() {
		return _mdContext;
	}

	/**
	 * Precondition: setMetaDataContext has been called, otherwise getEntity is invoked on null.
	 * Each call builds a new query, so nothing is reused between lookups.
	 */
	private Trait getTraitForEntityUsingContext(String traitName) {
		Entity entity   = getMetaDataContext().getEntity();
		IMetaDataDomainContext modelContext = getMetaDataDomainContext();

		IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(modelContext);
		Trait trait     = query.getQueryHelper().getTrait(entity, traitName);
		return trait;
	}

	/**
	 * Prefers a file-scoped taglib context and falls back to a project-scoped one only when no
	 * IFile could be resolved.
	 */
	private IMetaDataDomainContext getMetaDataDomainContext() {
		IFile file = getFile();
		if (file != null) {
			return
					MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(file);
		}
		return MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(getProject());
	}

	private IFile getFile() {
		// If the resource is not an IFile, _file stays null and the resolver is consulted again on
		// every call.
		if (_file == null) {
			final IResource res =  IStructuredDocumentContextResolverFactory.INSTANCE.
					getWorkspaceContextResolver(getStructuredDocumentContext()).
					getResource();

			if (res instanceof IFile) {
				_file = (IFile) res;
			}
		}
		return _file;
	}
	
	private IProject getProject() {
		if (_project == null) {
			_project = IStructuredDocumentContextResolverFactory.INSTANCE.
					getWorkspaceContextResolver(getStructuredDocumentContext()).
					getProject();
		}
		return _project;
	}



}
