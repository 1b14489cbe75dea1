package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IStatus;

/**
 * Gives the validation status of objects (for the decoration of viewers).
 */
public interface IObjectValidationStatusProvider {

	IStatus getValidationStatus(IObject object);
}
