/*
 * Validates JDT-backed data types for a binding. isValidatorFor claims only JDTDataType instances.
 * validate accepts a type that matches either accepted signature list, and otherwise returns an
 * error status naming the supported types.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.DataTypeValidatorUtil;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class JDTDataTypeValidator implements IVariableDataTypeValidator
{
    public JDTDataTypeValidator()
    {
        super();
    }

    /**
     * Any other DataType subclass gives false, and so does null, since instanceof is false for
     * null.
     */
    public boolean isValidatorFor(DataType dataType)
    {
        return dataType instanceof JDTDataType;
    }

    public IStatus validate(DataType dataType,
                            IDocument baseDoc,
                            int bindOffset,
                            List<String> acceptedBinarySigs,
                            List<DataType> acceptedDataTypesSigs,
                            String supportedTypesString)
    {
        // Binary signatures are tried first and DataType signatures second. A match in either list
        // returns OK, so the two lists act as alternatives.
        if(DataTypeValidatorUtil.matchesBinarySignatures(dataType,
                                                         acceptedBinarySigs))
        {
            return Status.OK_STATUS;
        }

        if(DataTypeValidatorUtil.matchesDataTypesSignatures(dataType,
                                                            acceptedDataTypesSigs))
        {
            return Status.OK_STATUS;
        }

        // For example, an empty supportedTypesString makes the message show
        // Messages.BindDialog_Correct in place of a type list. A null one would throw here,
        // because length() is called on it.
        return new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.ui", Messages.bind(Messages.BindDialog_TypeErrorLabel,
            supportedTypesString.length() > 0 ? supportedTypesString : Messages.BindDialog_Correct));
    }
}
