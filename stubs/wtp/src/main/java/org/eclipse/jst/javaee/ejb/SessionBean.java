/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.javaee.ejb;

import java.util.List;

public interface SessionBean {
	String getEjbName();
	String getEjbClass();
	String getMappedName();
	List<String> getBusinessLocals();
	List<String> getBusinessRemotes();
	SessionType getSessionType();
}
