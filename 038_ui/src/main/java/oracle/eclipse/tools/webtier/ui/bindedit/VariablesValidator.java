/*
 * Checks that a value chosen for a binding resolves to a data type that the edit location accepts.
 * A value reference is resolved against the document at a fixed offset. Its type is handed to
 * VariableDataTypeValidatorReader with the accepted signatures, and that status is returned. Any
 * other outcome yields an error status naming the supported types.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class VariablesValidator  implements IValidator
{
  
  private final IDocument _baseDoc;
  private final int _offset;
  private final List<String> _acceptedBinarySigs;
  private final List<DataType> _acceptedDataTypesSigs;
  private final String _supportedTypesString;
  
  public VariablesValidator(IDocument baseDoc, int offset, List<String> acceptedBinarySigs,List<DataType> acceptedDataTypeSigs,String supportedTypesString)
  {
    _baseDoc = baseDoc;
    _offset = offset;
    // The accepted signature lists are copied, so later changes to the caller's lists do not
    // change what this validator accepts.
    _acceptedBinarySigs = new ArrayList<String>(acceptedBinarySigs);
    _acceptedDataTypesSigs = new ArrayList<DataType>(acceptedDataTypeSigs);
    _supportedTypesString = supportedTypesString;
  }

  public IStatus validate(Object value)
  {
    if (value instanceof ValueReference)
    {
      ValueReference valRef = (ValueReference)value;
      // A field resolved at the document offset takes priority; when there is none, the type of
      // the reference's variable itself is checked.
      DataType.Field field = valRef.getField(new FilePositionContext(_offset, _baseDoc.getFile()));
      DataType type = null;
      if (field != null)
      {
        type = field.getType();       
      }
      else
      {
        type = valRef.getVariable().getType();
      }
      
      IStatus result = VariableDataTypeValidatorReader.validate(type, _baseDoc, _offset, _acceptedBinarySigs, _acceptedDataTypesSigs, _supportedTypesString );
      if ( result != null )
      {
        return result;
      }
      else
      {
        // With no validator for the type, a warning is logged and control falls through to the
        // error status below.
        LoggingService.logWarning(Activator.PLUGIN_ID,Messages.bind(Messages.VariablesValidator_NoValidatorForDataType, type.toString()));
      }
    }
    
    // An empty supported-types string is swapped for the generic BindDialog_Correct text in the
    // error message.
    return new Status(IStatus.ERROR, Activator.PLUGIN_ID, Messages.bind(Messages.BindDialog_TypeErrorLabel,(_supportedTypesString.length() > 0) ? _supportedTypesString: Messages.BindDialog_Correct));
  }

}
