/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.javaee.web;

import java.util.List;

import org.eclipse.jst.javaee.core.ParamValue;

public interface WebApp {
	String getVersion();
	List<ParamValue> getContextParams();
}
