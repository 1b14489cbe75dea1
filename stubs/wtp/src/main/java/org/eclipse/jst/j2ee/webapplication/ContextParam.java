/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.webapplication;

public interface ContextParam {
	String getParamName();
	String getParamValue();
}
