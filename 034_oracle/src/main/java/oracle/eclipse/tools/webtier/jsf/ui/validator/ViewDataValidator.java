/*
 * Validates a faces-config validator entry as it is edited. validate casts the value to a
 * ValidatorType and checks the trimmed validator id: it must not be blank and must not appear in
 * the list of existing ids given at construction. It then checks the trimmed class name: it must
 * not be blank, must pass AppConfigValidationUtil's class-name check, and, when the name resolves
 * to a type in the project's Java model, must pass an instance-of check against
 * javax.faces.validator.Validator. The first failing check decides the returned ERROR status, so
 * only one message shows at a time; if every check passes, the shared OK status is returned.
 */
package oracle.eclipse.tools.webtier.jsf.ui.validator;

import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.validation.internal.appconfig.AppConfigValidationUtil;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * Data validator for the validator object that backs the validator editor.
 * Checks the validator id and the validator class.
 */
public class ViewDataValidator implements IValidator 
{
    /**
     * These status objects hold no per-call data and are reused on every call; only the class-name
     * syntax error is built per call, because its text comes from the returned IMessage.
     */
    private static final IStatus OK_STATUS = 
        new Status(IStatus.OK, 
                   "oracle.eclipse.tools.webtier.jsf.ui", "");
    
    private static final IStatus VALIDATOR_ID_EMPTY_STATUS =
        new Status(IStatus.ERROR, 
                   "oracle.eclipse.tools.webtier.jsf.ui", 
                   Messages.NewValidatorDialog_ValidatorIdCannotBeBlank);
    
    private static final IStatus DUPLICATE_VALIDATOR_ID_STATUS =
        new Status(IStatus.ERROR,
                   "oracle.eclipse.tools.webtier.jsf.ui",
                   Messages.NewValidatorDialog_ValidatorIdExists);

    private static final IStatus VALIDATOR_CLASS_NAME_EMPTY_STATUS =
        new Status(IStatus.ERROR, 
                   "oracle.eclipse.tools.webtier.jsf.ui", 
                   Messages.NewValidatorDialog_ValidatorClassCannotBeBlank);
    
    private static final IStatus VALIDATOR_CLASS_NAME_NOT_VALIDATOR_STATUS =
        new Status(IStatus.ERROR,
                   "oracle.eclipse.tools.webtier.jsf.ui",
                   Messages.NewValidatorDialog_ValidatorClassMustImplementValidator);  

    /**
     * The lookup uses List.contains, so a match needs exact, case-sensitive equality with the
     * trimmed id: " myId " clashes with an existing "myId", but "MyId" does not.
     */
    private final List<String> existingValidatorIds;
    private final IProject project;
    
    /**
     * @param project the project containing the faces-config that is being edited
     * @param existingValidatorIds the list of validator ids that the edited
     * validator's id must not duplicate.
     */
    public ViewDataValidator(final IProject project,
                             final List<String> existingValidatorIds)
    {
        this.project = project; 
        this.existingValidatorIds = existingValidatorIds; 
    }

    /**
     * The id is checked before the class, so an entry with both fields blank reports only the id
     * error.
     */
    @Override
    public IStatus validate(final Object value) 
    {
        // The value must be a ValidatorType; any other object throws ClassCastException here.
        ValidatorType validator = (ValidatorType)value;
        
        IStatus error = isValidValidatorId(validator);
        if (!error.isOK())
        {
            return error;
        }
        
        error = isValidValidatorClass(validator);
        if (!error.isOK())
        {
            return error;
        }
        
        return OK_STATUS;
    }
    
    private IStatus isValidValidatorId(final ValidatorType validator)
    {
        String validatorId = validator.getValidatorId().getTextContent();
        // A null text content is treated as empty, so a missing id gives the blank-id error
        // instead of a NullPointerException.
        validatorId = (validatorId == null) ? "" : validatorId.trim(); //$NON-NLS-1$
        
        if (validatorId.length() == 0)
        {
            return VALIDATOR_ID_EMPTY_STATUS;
        }
        
        if (existingValidatorIds.contains(validatorId))
        {
            return DUPLICATE_VALIDATOR_ID_STATUS;
        }
        
        return OK_STATUS;
    }
    
    private IStatus isValidValidatorClass(final ValidatorType validator)
    {
        String validatorClassName = validator.getValidatorClass().getTextContent();
        validatorClassName = (validatorClassName == null) ? "" : validatorClassName.trim(); //$NON-NLS-1$
        
        if (validatorClassName.length() == 0)
        {
            return VALIDATOR_CLASS_NAME_EMPTY_STATUS;
        }

        IMessage classNameValidationErrorMessage = 
            AppConfigValidationUtil.validateClassName(validatorClassName, 
                                                      null, 
                                                      true, 
                                                      this.project);
        // A non-null message means the name failed the syntax check, and the message's own text
        // becomes the error shown.
        if (classNameValidationErrorMessage != null)
        {
            return new Status(IStatus.ERROR, 
                              "oracle.eclipse.tools.webtier.jsf.ui", //$NON-NLS-1$
                              classNameValidationErrorMessage.getText());
        }
        
        // A name that does not resolve in the project (findType returns null) skips the interface
        // check and is accepted, so a class that does not exist yet still passes.
        IJavaProject javaProject = JavaCore.create(this.project);
        IType type = null;
        
        try
        {
            type = javaProject.findType(validatorClassName);
            if (type != null)
            {
                if (!AppConfigValidationUtil.isInstanceOf(type, "javax.faces.validator.Validator")) //$NON-NLS-1$
                {
                    return VALIDATOR_CLASS_NAME_NOT_VALIDATOR_STATUS;
                }
            }
        }
        catch (JavaModelException jme)
        {
            // A Java model failure is only logged, and control falls through to OK, so the class
            // is accepted.
            LoggingService.logError(
                Activator.getDefault(), jme.getLocalizedMessage());
        }
            
        return OK_STATUS;
    }
}
