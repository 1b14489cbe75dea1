/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/** Base of the validators registered with org.eclipse.wst.validation.validatorV2. */
public abstract class AbstractValidator {
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
		return null;
	}

	public void clean(IProject project, ValidationState state, IProgressMonitor monitor) {
	}

	public void validationStarting(IProject project, ValidationState state, IProgressMonitor monitor) {
	}

	public void validationFinishing(IProject project, ValidationState state, IProgressMonitor monitor) {
	}

	public void cleanup(org.eclipse.wst.validation.internal.provisional.core.IReporter reporter) {
	}
}
