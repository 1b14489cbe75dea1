package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 *  This class validates that a ValueReference has fields and is not enumerable,
 *  and returns an error status if this rule is violated.
 */
public class FieldsValueReferenceValidator extends AbstractValueReferenceValidator
{
    private IFilePositionContext _context;

    public FieldsValueReferenceValidator(IFilePositionContext context)
    {
        super();
        _context = context;
    }

    @Override
    protected IStatus doValidation(ValueReference valRef)
    {
        if(valRef.getType(_context).getNumFields(_context) != 0 &&
           !valRef.getType(_context).isEnumerable())
        {
            return ValidationStatus.OK_STATUS;
        }
        return new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.ui", Messages.FieldsValueReferenceValidator_fieldsMsg); //$NON-NLS-1$
    }
}
