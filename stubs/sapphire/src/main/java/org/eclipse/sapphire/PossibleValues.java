/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.eclipse.sapphire.modeling.Status;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.FIELD, ElementType.TYPE, ElementType.METHOD } )
public @interface PossibleValues
{
    String[] values() default {};
    int invalidValueSeverity() default Status.Severity.ERROR;
    boolean caseSensitive() default true;
    String invalidValueMessage() default "";
}
