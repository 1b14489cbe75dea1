/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.webapplication;

import org.eclipse.emf.common.util.EList;

public interface WebApp {
	int getVersionID();
	@SuppressWarnings("rawtypes")
	EList getContexts();
	@SuppressWarnings("rawtypes")
	EList getContextParams();
}
