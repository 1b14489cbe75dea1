/*
 * Finds the default tag prefix for a namespace by querying the tag library metadata of one project
 * for a "default-prefix" trait, and uses a fixed prefix when there is none.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;

/**
 * This is a lookup that defers to the tag library metadata for the prefix,
 * falling back to "p" when no default prefix trait is found.
 */
public final class MetadataProvidedDefaultPrefixLookup
	implements DefaultPrefixLookup{
	
	/**
	 * Sets the scope of every metadata query this lookup makes.
	 */
	private IProject project;
	
	public MetadataProvidedDefaultPrefixLookup(IProject project){
		this.project = project;
	}
	
	@Override
	public String getDefaultPrefix(String namespace){
		String defaultPrefix = null;
		
		// A new query context and query are built on each call; nothing is cached between lookups.
		IMetaDataDomainContext context = MetaDataQueryContextFactory.getInstance()
		.createTaglibDomainModelContext(project);
		ITaglibDomainMetaDataQuery taglibRepo = (ITaglibDomainMetaDataQuery) 
		MetaDataQueryFactory.getInstance().createQuery(context);

					// When no tag library model matches the namespace, the trait is not queried.
					Model taglibModel = taglibRepo.findTagLibraryModel(namespace);

					if (taglibModel != null) {
						Trait prefixTrait = taglibRepo.findTrait(taglibModel, "default-prefix");
						defaultPrefix = TraitValueHelper.getValueAsString(prefixTrait);
					}

				// Applies both when no library matched and when the trait produced no string
				// value.
				defaultPrefix = defaultPrefix != null ? defaultPrefix : "p"; //$NON-NLS-1$
			
		return defaultPrefix;
	}
}
