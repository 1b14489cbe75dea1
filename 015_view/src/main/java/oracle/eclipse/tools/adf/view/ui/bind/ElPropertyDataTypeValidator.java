/*
 * Checks a mobile EL property-provider data type against the accepted signatures. It returns OK on
 * a match, or otherwise an error status that lists the supported types.
 */
package oracle.eclipse.tools.adf.view.ui.bind;

import java.util.List;

import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.DataTypeValidatorUtil;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.bindedit.IVariableDataTypeValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ElPropertyDataTypeValidator implements IVariableDataTypeValidator
{
    @Override
    public boolean isValidatorFor(DataType dataType) {
        return dataType instanceof AbstractMobileContextStaticVariable.ELPropertyProviderDataType;
    }

    @Override
    public IStatus validate(DataType dataType, IDocument baseDoc, int offset, List<String> acceptedBinarySigs, List<DataType> acceptedDataTypesSigs, String supportedTypesString) {
        // Binary signatures are tried first; a match there skips the data type signature check.
        if (DataTypeValidatorUtil.matchesBinarySignatures(dataType, acceptedBinarySigs)) {
            return Status.OK_STATUS;
        }
        
        if (DataTypeValidatorUtil.matchesDataTypesSignatures(dataType, acceptedDataTypesSigs)) {
            return Status.OK_STATUS;                  
        }
        
        // The error carries the plugin id. An empty supportedTypesString is replaced by
        // Messages.BindDialog_Correct, so the message never has a blank type list.
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", Messages.bind(Messages.BindDialog_TypeErrorLabel, (supportedTypesString.length() > 0) ? supportedTypesString : Messages.BindDialog_Correct)); //$NON-NLS-1$
    }

}
