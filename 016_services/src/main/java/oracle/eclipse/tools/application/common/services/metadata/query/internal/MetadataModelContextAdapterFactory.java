/*
 * Loads every object contributed to the metaDataModelContextAdapterFactories extension point of
 * the services plug-in, once, and sorts each into a version list or a variant list by its type.
 * getInstance creates the singleton and fills both lists through init and
 * addContextAdapterFactory, and after that the lists are only read. getVersionContext and
 * getVariantContext ask each factory in their list, in registration order, and let the first one
 * that claims the context answer. The two list getters hand out read-only views.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.query.AbstractVariantContextAdapterFactory;
import oracle.eclipse.tools.application.common.services.metadata.query.AbstractVersionContextAdapterFactory;
import oracle.eclipse.tools.util.PluginUtil;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

/**
 * 
 *  Singleton registry of the version and variant context adapter factories
 *  registered via the metaDataModelContextAdapterFactories extension point.
 */
public final class MetadataModelContextAdapterFactory 
{
	/**
	 * Simple id; init qualifies it with the services plug-in id.
	 */
	private static final String EXTENSION_POINT_ID =
		"metaDataModelContextAdapterFactories";
	
	/**
	 * Stays null until the first getInstance call creates and fills it.
	 */
	private static MetadataModelContextAdapterFactory INSTANCE = null;
	
	/**
	 * Filled only during init, in the order the registry returns configuration elements, and that
	 * order decides which factory answers first.
	 */
	private List<AbstractVersionContextAdapterFactory> _versionContextAdapterFactories = 
    	                                          new ArrayList<AbstractVersionContextAdapterFactory>();
	
    private List<AbstractVariantContextAdapterFactory> _variantContextAdapterFactories = 
                                              new ArrayList<AbstractVariantContextAdapterFactory>();

	/**
	 * @return the singleton instance of the factory registry.
	 */
	static public synchronized MetadataModelContextAdapterFactory getInstance()
	{
		// The check runs under the class lock, so init runs for only one instance, on the first
		// call.
		if (INSTANCE == null)
		{
			INSTANCE = new MetadataModelContextAdapterFactory();
			INSTANCE.init();
			
		}
		return INSTANCE;
	}
	
	private void init() 
	{
		IExtensionRegistry xptRegistry = Platform.getExtensionRegistry();
		IExtensionPoint xpt = xptRegistry.getExtensionPoint(
				"oracle.eclipse.tools.application.common.services",
				EXTENSION_POINT_ID);
		// If the extension point is not registered, both lists stay empty and every lookup returns
		// null.
		if (xpt != null) {
			IConfigurationElement[] configurationElements = xpt
					.getConfigurationElements();
			for (int i = 0; i < configurationElements.length; i++) {
				IConfigurationElement cfge = configurationElements[i];

				addContextAdapterFactory(cfge);
			}
		}
	}
	
	private void addContextAdapterFactory(IConfigurationElement cfge)
    {
        String classname = cfge.getAttribute("class"); //$NON-NLS-1$
		Object factory;
		try {
			// The contributor's name and the class attribute go to PluginUtil.instantiate; a
			// contribution that fails is skipped and the rest still load.
			factory = PluginUtil.instantiate(cfge.getContributor().getName(), classname);
		} catch (PluginUtil.InvalidExtensionException e) {
			return; // already logged
		}
		// An object extending both base classes goes only into the version list, and one extending
		// neither is dropped without notice.
		if (factory instanceof AbstractVersionContextAdapterFactory)
		{
			_versionContextAdapterFactories.add((AbstractVersionContextAdapterFactory)factory);
		}
		else if (factory instanceof AbstractVariantContextAdapterFactory)
		{
			_variantContextAdapterFactories.add((AbstractVariantContextAdapterFactory)factory);
		}
    }
	
	private MetadataModelContextAdapterFactory()
	{
	}
		
	/**
	 * @param metaDataModelContext context for which querying is desired
	 * @return if possible, the adaptable from the model context
	 */
	public IVersion getVersionContext(IMetaDataModelContext metaDataModelContext)
	{
		for (AbstractVersionContextAdapterFactory aFactory : _versionContextAdapterFactories)
		{
			// The first match wins and later factories are never asked; with factories A and B
			// both accepting a context, A's version is returned.
			if (aFactory.isFactoryFor(metaDataModelContext))
			{
				return aFactory.getVersionContext(metaDataModelContext);
			}
		}
		// Null when the list is empty or no factory accepts the context.
		return null;
	}

	/**
	 * @param metaDataModelContext context for which querying is desired
	 * @return if possible, the adaptable from the model context
	 */
	public IVariant getVariantContext(IMetaDataModelContext metaDataModelContext)
	{
		for (AbstractVariantContextAdapterFactory aFactory : _variantContextAdapterFactories)
		{
			if (aFactory.isFactoryFor(metaDataModelContext))
			{
				return aFactory.getVariantContext(metaDataModelContext);
			}
		}
		return null;
	}
	
	 /**
     * @return unmodifiable list of version context adapter factory instances
     */
    public List<AbstractVersionContextAdapterFactory> getVersionContextAdapterFactories()
    {
        // The view cannot be modified by callers but reflects the live list, which nothing changes
        // after init.
        return Collections.unmodifiableList(_versionContextAdapterFactories);
    }
    
    /**
     * @return unmodifiable list of variant context adapter factory instances
     */
    public List<AbstractVariantContextAdapterFactory> getVariantContextAdapterFactories()
    {
        return Collections.unmodifiableList(_variantContextAdapterFactories);
    }
}
