/*
 * Claims only the mobile context data type named deviceScope and approves every value for it, so
 * the bind dialog makes no type check in that scope.
 */
package oracle.eclipse.tools.adf.view.ui.bind;

import java.util.List;

import oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.bindedit.IVariableDataTypeValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * No restrictions from {@code AbstractMethodDialogValidator} apply for EL in the device scope.
 */
public class DeviceVariableDataTypeValidator implements IVariableDataTypeValidator {
    
    @Override
    public boolean isValidatorFor(DataType dataType) {
        
        // The instanceof test runs first, so getName is only called on a mobile context data type.
        // Other names of that type, and null, return false.
        if (dataType instanceof AbstractMobileContextStaticVariable.MobileContextVariableDataType && dataType.getName().equals("deviceScope")) {
            return true;
        }
        
        return false;
    }

    @Override
    public IStatus validate(final DataType dataType, final IDocument baseDoc, final int offset, final List<String> acceptedBinarySigs, final List<DataType> acceptedDataTypesSigs, final String supportedTypesString) {
        // Ignores all arguments and returns the shared OK status.
        return Status.OK_STATUS;
    }
}
