/*
 * Checks the Java type resolved from a validated value against an expected type that is re-read
 * from a writable value on every call. Both types come from
 * ExecutableValidator.getClassForDefinition with the shared resolver. The superclass drives the
 * check through the calculateClass, getExpectedTypes and getErrorMessageString overrides.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import java.util.Collections;
import java.util.Set;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.databinding.observable.value.WritableValue;

public class AssignableTypeValidator extends IsValidDecoratedInstanceValidator {

    private DataControlJavaTypeResolver typeResolver;
    private WritableValue typeObservable;

    public AssignableTypeValidator(DataControlJavaTypeResolver typeResolver, WritableValue mustBeAssignableTo) {
        // No fixed class is passed here, because the expected type comes from the attribute
        // definition held in mustBeAssignableTo.
        super((Class)null, EditorLabelMessages.AssignableTypeValidator_TypeIsNotAssignable);
        this.typeResolver = typeResolver;
        this.typeObservable = mustBeAssignableTo;
    }


    /**
     * Only an AttributeDefinition resolves to a class; any other input, including null, yields
     * null.
     */
    protected Class<? extends Object> calculateClass(Object adapt) {
        if (adapt instanceof AttributeDefinition) {
            AttributeDefinition def = (AttributeDefinition)adapt;
            return ExecutableValidator.getClassForDefinition(typeResolver, def);
        }
        return null;
    }

    protected String getErrorMessageString(Object errorMessage, String expectedTypes, String actualTypes) {
        // The message template takes the actual types first and the expected types second, which
        // is the reverse of this method's parameter order.
        return String.format(errorMessage.toString(), actualTypes, expectedTypes);
    }

    protected Set<Class> getExpectedTypes() {
        // The observable is read at call time, so a change to it affects the next validation; a
        // value that is not an AttributeDefinition gives a set holding null.
        NamedDefinition namedDef = (NamedDefinition)typeObservable.getValue();
        return Collections.singleton(calculateClass(namedDef));
    }
}
