/*
 * Loads the factories contributed to the variableGroupFactory extension point, orders them by
 * priority, and asks each matching one for a group name. getFactoryName goes through
 * getAllFactories, which builds a static list under the class lock on the first call by running
 * readAllFactories, and reuses that list afterwards. A missing or unparseable priority becomes
 * Integer.MAX_VALUE, so those factories are placed after any with a valid number. A variable can
 * come out with several group names or with none.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * This class provides functions for reading the extension point
 * variableGroupFactory.
 */
class VariableGroupFactoryReader
{
    /**
     * Extension point id, looked up under the plugin id "oracle.eclipse.tools.webtier.ui".
     */
    private static final String EXT_PT = "variableGroupFactory";

    private static final String PRIORITY_ATTR = "priority";

    private static final String CLASS_ATTR = "class";

    private VariableGroupFactoryReader()
    {
        throw new IllegalStateException("Should not be instantiated!");
    }

    /**
     * Null until the first getAllFactories call, then holds the sorted factories; it is only read
     * and written inside the synchronized getAllFactories.
     */
    private static List<IVariableGroupFactory> _factories;

    private static class FactoryDescriptorComparator implements
            Comparator<FactoryDescriptor>
    {
        public int compare(FactoryDescriptor p1, FactoryDescriptor p2)
        {
            // Lower numbers sort first, e.g. priority 5 before 10, and a blank priority
            // (Integer.MAX_VALUE) after both.
            final int result = Integer.compare(p1.getPriority(), p2.getPriority());
            if (result != 0)
            {
                return result;
            }
            // Without this tie-break the TreeSet would treat two descriptors of equal priority as
            // the same element and keep only the first one added.
            return Integer.compare(p1._order, p2._order);
        }

    }

    private static class FactoryDescriptor
    {
        private final int _priority;

        private final IVariableGroupFactory _factory;

        /**
         * Static counter shared by all descriptors. It is only advanced from readAllFactories,
         * which runs inside the synchronized getAllFactories.
         */
        private static int _nextOrder;

        private final int _order;

        FactoryDescriptor(int priority, IVariableGroupFactory factory)
        {
            _priority = priority;
            _factory = factory;
            // The first descriptor created gets 0 and the next 1, which keeps read order among
            // equal priorities.
            _order = _nextOrder++;
        }

        public int getPriority()
        {
            return _priority;
        }

        public IVariableGroupFactory getFactory()
        {
            return _factory;
        }
    }

    /**
     * Get the names of the groups the matching factories will place the
     * given variable in.
     * 
     * @param variable
     * @return group names
     */
    public static List<String> getFactoryName(final Variable variable)
    {
    	// Names are collected in factory priority order. Two factories returning the same name
    	// yield a duplicate entry.
    	List<String> groupNames = new ArrayList<String>();
        for (final IVariableGroupFactory factory : getAllFactories())
        {
            if (factory.isFactoryFor(variable))
            {
            	String varGroupName = factory.getVariableGroupName(variable);
            	// A matching factory that gives no name is logged as a warning and contributes
            	// nothing.
            	if(varGroupName == null){
            		LoggingService.logWarning("oracle.eclipse.tools.webtier.ui", Messages.bind(
        					Messages.VariablesTreeContentProvider_NoGroupForVariable,
        					variable.toString()));
            	}else{
            		groupNames.add(varGroupName);
            	}
            }
        }
        return groupNames;
    }

    private static synchronized List<IVariableGroupFactory> getAllFactories()
    {
        if (_factories == null)
        {
            _factories = readAllFactories();
        }

        // Callers get a read-only view, so the cached list cannot be changed through it.
        return Collections.unmodifiableList(_factories);
    }

    private static List<IVariableGroupFactory> readAllFactories()
    {
        // The TreeSet compares by priority, then by the order in which descriptors were created,
        // so factories sharing a priority are all kept in the order they were read.
        final SortedSet<FactoryDescriptor> descriptors =
            new TreeSet<FactoryDescriptor>(new FactoryDescriptorComparator());
        // Extensions that fail to create their factory are skipped one configuration element at a
        // time, so the others still load.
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
                    final IVariableGroupFactory factory = 
                        (IVariableGroupFactory)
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
        // copy priorized factories into single list
        final List<IVariableGroupFactory> factories =
            new ArrayList<IVariableGroupFactory>(descriptors.size());
        
        for (FactoryDescriptor descriptor: descriptors) 
        {
            factories.add(descriptor.getFactory());
        }
        return factories;
    }
    
    private static int convertToInt(final String intString)
    {
        // A null or blank priority maps to Integer.MAX_VALUE. Surrounding spaces are trimmed, so "
        // 3 " becomes 3.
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
            // A non-numeric value such as "high" is logged and falls through to Integer.MAX_VALUE.
            LoggingService.logException(Activator.getDefault(), e);
        }
        return Integer.MAX_VALUE;
    }
}
