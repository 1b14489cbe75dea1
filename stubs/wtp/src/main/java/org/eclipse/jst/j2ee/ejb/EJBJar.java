/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.ejb;

import org.eclipse.emf.ecore.EObject;

public interface EJBJar extends EObject {
	String getVersion();
	String getEjbClientJar();
}
