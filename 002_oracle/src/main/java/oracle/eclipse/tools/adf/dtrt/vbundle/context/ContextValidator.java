/*
 * Picks a validation rule for each object type checked by this context, in order of the instanceof
 * tests. Application objects, structured-type containers and data control objects get a null
 * status. Structure objects go to the shared structure-object validator. Every other object is
 * validated against the EMF model through the owning context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.EMFContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ApplicationImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.BaseContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * <p>
 * Internal implementation of {@linkplain IOEPEContextValidator}.
 * </p>
 */
final class ContextValidator extends BaseContextValidator {

	/**
	 * @param context
	 */
	public ContextValidator(OEPEContextImpl context) {
		super(context);
	}

	/**
	 * @param object
	 * @param monitor
	 * @return status
	 */
	protected IStatus doValidate(IObject object, IProgressMonitor monitor) throws Exception {
		// The order matters: an object that is also a structure object or data control object
		// stops at the first matching branch, so application objects never reach the later checks.
		if (object instanceof ApplicationImpl)
			return null;
		else if (object instanceof IStructureObject) {
			// validate custom user bean properties (EJBs, etc)
			return StructureObjectValidator.INSTANCE.validate((IStructureObject) object);
		} else if (object instanceof IStructuredTypeChild
				&& ((IStructuredTypeChild) object).getKind() == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER) {
			// can't validate containers
			return null;
		} else if (object instanceof IDataControlObject) {
			// no explicit validation for DC object for now
			return null;
		} else {
			// This is the fallback for every type not matched above, for example binding objects,
			// so they get full EMF validation with the given monitor.
			return EMFContextUtil.validate(getContext(), object, monitor);
		}
	}
}
