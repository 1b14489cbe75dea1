/*
 * Loads the factories contributed to the variableLabelProviderFactory extension point once, orders
 * them by priority, and gets an image descriptor from the first factory that claims a variable
 * group or a value reference. Both lookup methods share the static list that getAllFactories fills
 * on its first call under the class lock. Because only the first claiming factory is asked, the
 * priority order decides which image is shown. When no factory claims the input, null is returned.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * This class provides functions for reading the extension point
 * variableLabelProviderFactory.
 */
class VariableLabelProviderFactoryReader
{
    /**
     * Extension point id, looked up under the plugin id "oracle.eclipse.tools.webtier.ui".
     */
    private static final String EXT_PT = "variableLabelProviderFactory";

    private static final String PRIORITY_ATTR = "priority";

    private static final String CLASS_ATTR = "class";

    private VariableLabelProviderFactoryReader()
    {
        throw new IllegalStateException("Should not be instantiated!");
    }

    /**
     * Null until the first getAllFactories call, then the priority-sorted factories; it is
     * accessed only inside the synchronized getAllFactories.
     */
    private static List<IVariableLabelProviderFactory> _factories;

    private static class FactoryDescriptorComparator implements
            Comparator<FactoryDescriptor>
    {
        public int compare(FactoryDescriptor p1, FactoryDescriptor p2)
        {
            // Compares on priority alone; equal priorities return 0, and the stable list sort
            // keeps them in read order.
            return Integer.compare(p1.getPriority(), p2.getPriority());
        }

    }

    private static class FactoryDescriptor
    {
        private final int _priority;

        private final IVariableLabelProviderFactory _factory;

        FactoryDescriptor(int priority, IVariableLabelProviderFactory factory)
        {
            _priority = priority;
            _factory = factory;
        }

        public int getPriority()
        {
            return _priority;
        }

        public IVariableLabelProviderFactory getFactory()
        {
            return _factory;
        }
    }

    /**
     * Get the image descriptor for the given variable group.
     * 
     * @param group
     * @param context
     * @return image descriptor or null
     */
    public static ImageDescriptor getImageDescriptor(
            final VariableGroup group, final IModelContext context)
    {
        // The first factory that claims the group decides the result, even when it returns null;
        // later factories are not asked.
        for (final IVariableLabelProviderFactory factory : getAllFactories())
        {
            if (factory.isFactoryFor(group))
            {
                // use the first factory we match
                return factory.getImageDescriptor(group, context);
            }
        }
        // No contributed factory claims this group.
        return null;
    }

    /**
     * Get the image descriptor for the given value reference.
     * 
     * @param ref
     * @param context
     * @return image descriptor or null
     */
    public static ImageDescriptor getImageDescriptor(final ValueReference ref,
            final IModelContext context)
    {
        // Same first-match rule as for groups, applied to a value reference.
        for (final IVariableLabelProviderFactory factory : getAllFactories())
        {
            if (factory.isFactoryFor(ref))
            {
                // use the first factory we match
                return factory.getImageDescriptor(ref, context);
            }
        }
        // No contributed factory claims this reference.
        return null;
    }

    /**
     * The first caller reads the extensions; every later caller reuses the cached list.
     */
    private static synchronized List<IVariableLabelProviderFactory> getAllFactories()
    {
        if (_factories == null)
        {
            _factories = readAllFactories();
        }

        // Read-only view of the cached list.
        return Collections.unmodifiableList(_factories);
    }

    private static List<IVariableLabelProviderFactory> readAllFactories()
    {
        // Descriptors are sorted stably by priority, so factories with equal priority keep the
        // order in which they were read.
        final List<FactoryDescriptor> descriptors =
            new ArrayList<FactoryDescriptor>();
        // Each configuration element that creates its factory adds one descriptor, in the order
        // the extensions are returned.
        final Collection<IExtension> extensions =
            PluginUtil.findExtensions("oracle.eclipse.tools.webtier.ui", EXT_PT);

        for (final IExtension ext : extensions)
        {
            for (IConfigurationElement element : ext
                    .getConfigurationElements())
            {
                try 
                {
                    final String priorityValue =
                        element.getAttribute(PRIORITY_ATTR);
                    final int priority = convertToInt(priorityValue);
                    final IVariableLabelProviderFactory factory = 
                        (IVariableLabelProviderFactory)
                            element.createExecutableExtension(CLASS_ATTR);
                    final FactoryDescriptor descriptor =
                        new FactoryDescriptor(priority, factory);
                    descriptors.add(descriptor);
                } catch (final CoreException e) 
                {
                    // A CoreException while creating the factory drops only this element.
                    LoggingService.logException(Activator.getDefault(), e);
                }
            }
        }
        // Sorting happens once, after every element is read. Collections.sort is stable, so two
        // factories with priority 10 stay in read order.
        Collections.sort(descriptors, new FactoryDescriptorComparator());
        // copy priorized factories into single list
        final List<IVariableLabelProviderFactory> factories =
            new ArrayList<IVariableLabelProviderFactory>(descriptors.size());
        
        for (FactoryDescriptor descriptor: descriptors) 
        {
            factories.add(descriptor.getFactory());
        }
        return factories;
    }
    
    private static int convertToInt(final String intString)
    {
        // A null or blank priority maps to Integer.MAX_VALUE, which puts that factory after any
        // with a parsed value.
        if (null == intString || intString.trim().length() == 0)
        {
            return Integer.MAX_VALUE;
        }

        final String priorityValue = intString.trim();

        try
        {
            return Integer.parseInt(priorityValue);
        } catch (final NumberFormatException e)
        {
            // An unparseable priority is logged and treated as Integer.MAX_VALUE.
            LoggingService.logException(Activator.getDefault(), e);
        }
        return Integer.MAX_VALUE;
    }
}
