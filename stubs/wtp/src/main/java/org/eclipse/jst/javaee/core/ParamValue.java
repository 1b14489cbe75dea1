/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.javaee.core;

public interface ParamValue {
	String getParamName();
	String getParamValue();
}
