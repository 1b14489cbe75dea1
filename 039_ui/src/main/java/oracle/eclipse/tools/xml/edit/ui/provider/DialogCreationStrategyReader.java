/*
 * Maps ids to dialog creation strategy factories contributed through the dialogStrategyFactory
 * extension point of the oracle.eclipse.tools.xml.edit.ui plug-in. The first lookup reads every
 * contribution, instantiates each factory class and caches the results in a static map. Later
 * lookups only read that map.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

public class DialogCreationStrategyReader 
{
    public static IDialogCreationStrategyFactory getFactory(final String id)
    {
        // Unknown ids return null rather than throwing.
        final FactoryDescriptor descriptor = getAllHandlers().get(id);
        
        if (descriptor == null)
        {
            return null;
        }
        
        return descriptor.getFactory();
    }
    
    /**
     * Synchronized so that concurrent first calls read the extensions only once; callers get a
     * read-only view of the cache.
     */
    static synchronized Map<String, FactoryDescriptor> getAllHandlers()
    {
        if (_handlers == null)
        {
            _handlers = readAllHandlers();
        }
        return Collections.unmodifiableMap(_handlers);
    }
    
    private static Map<String,FactoryDescriptor> readAllHandlers()
    {
        final Map<String,FactoryDescriptor> result = new HashMap<String,FactoryDescriptor>();
        
        Collection<IExtension> extensions = PluginUtil.findExtensions(
                "oracle.eclipse.tools.xml.edit.ui", "dialogStrategyFactory"); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Every configuration element of every extension is instantiated eagerly here, not on
        // demand.
        for (IExtension ext : extensions)
        {
            final IConfigurationElement [] configurationElements = ext.getConfigurationElements();
            for (IConfigurationElement element: configurationElements)
            {
                try 
                {
                    final String id = element.getAttribute("id");
                    // createExecutableExtension loads and instantiates the class named by the
                    // element's class attribute, and the result is cast to the factory interface.
                    final IDialogCreationStrategyFactory factory = (IDialogCreationStrategyFactory) element.createExecutableExtension("class");
                    
                    FactoryDescriptor descriptor = new FactoryDescriptor(id, factory);
                    // With duplicate ids, the element read last replaces the earlier one.
                    result.put(id, descriptor);
                }
                catch (CoreException e) 
                {
                    // A contribution whose class cannot be created is logged and skipped, so
                    // reading continues with the remaining elements.
                    LoggingService.logException(Activator.getDefault(), e);
                }
            }
        }
        
        return result;
    }
    
    /**
     * Pairs a contribution id with its already created factory instance.
     */
    static class FactoryDescriptor
    {
        private final String _id;
        private final IDialogCreationStrategyFactory _factory;
        
        public FactoryDescriptor(String id, IDialogCreationStrategyFactory factory) {
            _id = id;
            _factory = factory;
        }
        
        public String getId()
        {
            return _id;
        }
        
        public IDialogCreationStrategyFactory getFactory()
        {
            return _factory;
        }        
    }
    
    /**
     * Null until the first getAllHandlers call fills it, and never reset afterwards.
     */
    private static Map<String,FactoryDescriptor> _handlers = null;    
}
