/* Stand-in for the WebLogic server library (EJBGen annotation RemoteMethod): only what the project's callers use. */
package weblogic.ejbgen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteMethod {
}
