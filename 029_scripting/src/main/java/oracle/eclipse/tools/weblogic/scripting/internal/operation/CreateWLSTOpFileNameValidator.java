/*
 * Sapphire validation service that accepts any file name, always returning an OK status without
 * inspecting the value.
 */
package oracle.eclipse.tools.weblogic.scripting.internal.operation;

import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class CreateWLSTOpFileNameValidator extends ValidationService {
	@Override
	protected Status compute() {
		return Status.createOkStatus();
	}
}
