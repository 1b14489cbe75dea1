/*
 * Loads every contribution to the variableDataTypeValidator extension point of the webtier UI
 * plug-in once, on first use, and passes data-type validation to the first one that claims the
 * type. validate calls getAllValidators, which under the class lock fills the static _validators
 * list from readAllValidators; the list is then reused for every later call. readAllValidators
 * pairs each configuration element's parsed priority with its created validator, sorts those pairs
 * with ValidatorDescriptorComparator and keeps only the validators in that order, so a lower
 * priority number is asked first.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;

/**
 * Reads information using IVariableDataTypeValidatorExtensions.
 */
class VariableDataTypeValidatorReader {

    /**
     * The extension point is looked up under the webtier UI plug-in id, and each configuration
     * element must carry these two attributes; priority may be absent.
     */
    private static final String         EXT_PT         = "variableDataTypeValidator";
    private static final String         PRIORITY_ATTR  = "priority";
    private static final String         CLASS_ATTR     = "class";

    /**
     * Stays null until the first getAllValidators call, then holds the sorted list that every
     * later validate call reuses without re-reading extensions.
     */
    private static List<IVariableDataTypeValidator> _validators = null;

    /** Don't instantiate me brah */
    private VariableDataTypeValidatorReader() {
        throw new IllegalStateException("Should not be instantiated!");
    }

    /**
     * Walks validators in ascending priority order and returns the status of the first whose
     * isValidatorFor accepts dataType, passing every argument through unchanged. Returns null when
     * none claims the type, which includes the case of no contributed extensions at all.
     */
    public static IStatus validate(DataType dataType, IDocument baseDoc, int offset, List<String> acceptedBinarySigs, List<DataType> acceptedDataTypeSigs, String supportedTypesString)
    {
        List<IVariableDataTypeValidator> validators = getAllValidators();

        for (IVariableDataTypeValidator validator : validators)
            if (validator.isValidatorFor(dataType))
                return validator.validate(dataType, baseDoc, offset, acceptedBinarySigs, acceptedDataTypeSigs, supportedTypesString);

        return null;
    }

    /**
     * The lock makes two concurrent first calls build the list only once; a second caller waits
     * and then gets the same list.
     */
    private synchronized static List<IVariableDataTypeValidator> getAllValidators() {
        if (_validators == null)
            _validators = readAllValidators();

        return _validators;
    }

    private static List<IVariableDataTypeValidator> readAllValidators() {

        // The comparator orders only by priority; the sort is stable, so validators with an equal
        // priority keep the order in which they were read.
        List<ValidatorDescriptor> descriptors = new ArrayList<ValidatorDescriptor>();

        Collection<IExtension> extensions = PluginUtil.findExtensions("oracle.eclipse.tools.webtier.ui", EXT_PT);

        for (IExtension ext : extensions)
        {
            IConfigurationElement[] elementConfig = ext.getConfigurationElements();
            for (IConfigurationElement element : elementConfig)
            {
                try
                {
                    String priorityString = element.getAttribute(PRIORITY_ATTR);
                    int priority = convertToInt(priorityString);

                    // A CoreException while creating the class is logged and only that element is
                    // dropped; the remaining elements and extensions are still read.
                    IVariableDataTypeValidator validator = (IVariableDataTypeValidator) element.createExecutableExtension(CLASS_ATTR);
                    ValidatorDescriptor descriptor = new ValidatorDescriptor(priority, validator);
                    descriptors.add(descriptor);
                }
                catch (CoreException e)
                {
                    LoggingService.logException(Activator.getDefault(), e);
                }
            }
        }

        Collections.sort(descriptors, new ValidatorDescriptorComparator());

        List<IVariableDataTypeValidator> validators = new ArrayList<IVariableDataTypeValidator>(descriptors.size());

        for (ValidatorDescriptor descriptor : descriptors)
            validators.add(descriptor.getValidator());

        return validators;
    }

    /**
     * Examples: " 7 " trims to 7, "-2" gives -2 and so sorts ahead of every element without a
     * priority, and "abc" is logged and falls back to Integer.MAX_VALUE.
     */
    private static int convertToInt(String intString)
    {
        // A missing priority means "least important": it goes last,
        // so pick the highest value int.
        if (intString == null || intString.trim().length() == 0)
            return Integer.MAX_VALUE;

        intString = intString.trim();

        int value;
        try
        {
            value = Integer.parseInt(intString);
        }
        catch (NumberFormatException e)
        {
            // log and just use the highest value
            LoggingService.logException(Activator.getDefault(), e);

            return Integer.MAX_VALUE;
        }

        return value;
    }

    /**
     * Compares two ValidatorDescriptor's by priority.
     */
    private final static class ValidatorDescriptorComparator implements Comparator<ValidatorDescriptor>
    {
        /**
         * Ascending order: priorities 10, missing and -3 come out as -3, 10 and then
         * Integer.MAX_VALUE.
         */
        public int compare(ValidatorDescriptor desc1, ValidatorDescriptor desc2)
        {
            int order1 = desc1.getPriority();
            int order2 = desc2.getPriority();

            // Compared without subtraction so a negative priority against Integer.MAX_VALUE (the
            // default for missing or bad values) still sorts correctly.
            return order1 < order2 ? -1 : (order1 == order2 ? 0 : 1);
        }
    }

    private static final class ValidatorDescriptor
    {
        private final int                      _priority;
        private final IVariableDataTypeValidator _validator;

        ValidatorDescriptor(int priority, IVariableDataTypeValidator validator)
        {
            _priority = priority;
            _validator = validator;
        }

        int getPriority() { return _priority; }
        IVariableDataTypeValidator getValidator() { return _validator; }
    }
}
