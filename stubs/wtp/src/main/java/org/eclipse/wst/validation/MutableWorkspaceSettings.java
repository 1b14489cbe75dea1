/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation;

/** The workspace's validator settings, to change and apply. */
public final class MutableWorkspaceSettings {
	private final IMutableValidator[] validators;
	private final boolean suspend;

	public MutableWorkspaceSettings(IMutableValidator[] validators, boolean suspend) {
		this.validators = validators;
		this.suspend = suspend;
	}

	public IMutableValidator[] getValidators() { return validators; }
	public boolean getSuspend() { return suspend; }
}
