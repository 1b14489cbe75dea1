/*
 * Claims the bindings variable data type and approves every value for it, so the bind dialog
 * applies no type check in that context.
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
 * No restrictions from {@code AbstractMethodDialogValidator} apply for a bindings insight
 * context with Data Type "Bindings".
 */
public class BindingsVariableDataTypeValidator implements IVariableDataTypeValidator {
    
    @Override
    public boolean isValidatorFor(DataType dataType) {
        // A null data type or any other type fails the instanceof test and returns false.
        return dataType instanceof BindingsVariable.BindingsVariableDataType;
    }

    @Override
    public IStatus validate(final DataType dataType, final IDocument baseDoc, final int offset, final List<String> acceptedBinarySigs, final List<DataType> acceptedDataTypesSigs, final String supportedTypesString) {
        // Returns the shared OK status without reading any argument, so even empty signature lists
        // pass.
        return Status.OK_STATUS;
    }

}
