/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.webapplication;

import java.util.List;

import org.eclipse.jst.j2ee.common.ParamValue;

public interface WebApp {
	int getVersionID();
	List<ContextParam> getContexts();
	List<ParamValue> getContextParams();
}
