/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.FIELD, ElementType.TYPE, ElementType.METHOD } )
public @interface Collation
{
    String ignoreCaseDifferences() default "false";
}
