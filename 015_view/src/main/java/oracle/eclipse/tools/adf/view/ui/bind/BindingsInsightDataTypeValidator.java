/*
 * Accepts any EL that resolves to a bindings property-provider data type: it claims that one data
 * type and then approves every value for it.
 */
package oracle.eclipse.tools.adf.view.ui.bind;

import java.util.List;

import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.bindedit.IVariableDataTypeValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * No restrictions from {@code AbstractMethodDialogValidator} apply for EL in bindings pages.
 */
public class BindingsInsightDataTypeValidator implements IVariableDataTypeValidator {
    
    @Override
    public boolean isValidatorFor(DataType dataType) {
        // Only a BindingsVariable.ELPropertyProviderDataType matches; any other type, including
        // null, returns false.
        return dataType instanceof BindingsVariable.ELPropertyProviderDataType;
    }

    @Override
    public IStatus validate(final DataType dataType, final IDocument baseDoc, final int offset, final List<String> acceptedBinarySigs, final List<DataType> acceptedDataTypesSigs, final String supportedTypesString) {
        // All arguments are ignored, and the shared OK status comes back whatever the offset or
        // the accepted signatures are.
        return Status.OK_STATUS;
    }
}
