package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.IStatus;

/**
 * An element able to check its own state.
 */
public interface IValidatable {

	/**
	 * @return the validation status, never <code>null</code>.
	 */
	IStatus validate();
}
