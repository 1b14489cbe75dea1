/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.provisional.core;

public interface IValidationContext {
	String[] getURIs();
	Object loadModel(String symbolicName);
	Object loadModel(String symbolicName, Object[] parms);
}
