/*
 * A contract for validators chosen by data type. isValidatorFor says whether an implementation
 * handles a given DataType, and validate then checks that type against the accepted signatures.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.runtime.IStatus;

public interface IVariableDataTypeValidator
{
    public boolean isValidatorFor( final DataType dataType );
    
    /**
     * supportedTypesString is only display text for the error; JDTDataTypeValidator uses a default
     * text when it is empty.
     */
    public IStatus validate(final DataType dataType,
                            final IDocument baseDoc,
                            final int bindOffset,
                            List<String> acceptedBinarySigs,
                            List<DataType> acceptedDataTypesSigs,
                            String supportedTypesString);
    
}
