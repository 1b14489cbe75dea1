/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.provisional.core;

import org.eclipse.wst.validation.internal.core.ValidationException;

public interface IValidator {
	void cleanup(IReporter reporter);
	void validate(IValidationContext helper, IReporter reporter) throws ValidationException;
}
