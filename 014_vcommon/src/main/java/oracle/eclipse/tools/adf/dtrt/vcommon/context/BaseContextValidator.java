/*
 * Pre-validates objects for one context: validate turns away null objects and a cleared or
 * disposed context, and hands the rest to the subclass's doValidate.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class BaseContextValidator implements IContextValidator {
	private OEPEContextImpl context;


	protected BaseContextValidator(OEPEContextImpl context) {
		assert context != null;

		this.context = context;
	}

	@Override
	public void dispose() {
		context = null;
	}

	@Override
	public OEPEContextImpl getContext() {
		return context;
	}

	@Override
	public final IStatus validate(IObject object, IProgressMonitor monitor) throws Exception {
		IStatus status = null;
		// A null object falls through to OK; once dispose clears the context, calls return
		// CANCEL_STATUS without reaching doValidate.
		if(object == null)
			status = null;
		else if(getContext() == null || getContext().isDisposed())
			status = Status.CANCEL_STATUS;
		else
			status = doValidate(object, monitor);

		// A null result from doValidate is reported as OK.
		return status != null ? status : Status.OK_STATUS;
	}

	protected abstract IStatus doValidate(IObject object, IProgressMonitor monitor) throws Exception;
}
