package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 *  This class validates Enumerable ValueReference business objects and returns
 *  an error status stating the enums only variable rule if such a rule is violated.
 */
public class EnumerableValueReferenceValidator extends AbstractValueReferenceValidator
{
    @Override
    protected IStatus doValidation(ValueReference valRef)
    {
        // The type is resolved with the null model context rather than a file position context, so
        // document-specific resolution is not used.
        if(!valRef.getType(DataType.NullModelContext.getInstance()).isEnumerable())
        {
            return new Status(IStatus.ERROR,
                "oracle.eclipse.tools.webtier.ui", Messages.EnumerableValueReferenceValidator_enumsMsg); //$NON-NLS-1$
        }
        return ValidationStatus.OK_STATUS;
    }
}
