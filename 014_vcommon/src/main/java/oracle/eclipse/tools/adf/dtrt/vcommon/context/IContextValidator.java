package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Class responsible of performing a pre-validation of an {@link IObject} before it's modified by a {@link ISetCommand}.
 */
public interface IContextValidator extends IDisposable {


	/**
	 * @return {@link OEPEContextImpl} to which this instance belongs.
	 */
	OEPEContextImpl getContext();

	/**
	 * Performs the pre-validation.
	 * @param object {@link IObject} to be validated.
	 * @param monitor Progress monitor associated to the validation.
	 * @return {@link IStatus} indicating the state of the pre-validation.
	 *         {@code Status.OK_STATUS} means a no error or warning. {@code Status.CANCEL_STATUS} means the operation
	 *         should be canceled, to dismiss the change, for example when the object or the context has been disposed as
	 *         a new change will arrive with the disposal. If the status is {@code Status.ERROR}, the operation will be
	 *         stopped and the error reported in the UI. If the status is {@code Status.WARNING}, the operation will be
	 *         performed, but the warning message will be shown in the UI.
	 * @throws Exception If an unrecoverable exception occurs.
	 */
	IStatus validate(IObject object, IProgressMonitor monitor) throws Exception;
}
