/* Stand-in for the WebLogic server library (EJBGen annotation EjbLocalRef): only what the project's callers use. */
package weblogic.ejbgen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EjbLocalRef {
	String link() default "UNSPECIFIED";
}
