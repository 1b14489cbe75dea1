/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.javaee.ejb;

public interface EJBJar {
	String getVersion();
	EnterpriseBeans getEnterpriseBeans();
}
