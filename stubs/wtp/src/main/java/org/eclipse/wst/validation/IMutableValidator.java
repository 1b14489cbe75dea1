/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation;

public interface IMutableValidator {
	String getId();
	String getName();
	boolean isBuildValidation();
	void setBuildValidation(boolean build);
	boolean isManualValidation();
	void setManualValidation(boolean manual);
}
