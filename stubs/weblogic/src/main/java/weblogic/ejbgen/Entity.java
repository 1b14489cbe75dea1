/* Stand-in for the WebLogic server library (EJBGen annotation Entity): only what the project's callers use. */
package weblogic.ejbgen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Entity {
	String ejbName() default "UNSPECIFIED";
}
