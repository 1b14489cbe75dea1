/*
 * Sets an EMF feature on a page definition facade object and restores it on undo, for properties
 * wrapped as DescribableEStructuralFeature. execute writes the command's new value and undo writes
 * the value recorded before execution, both through setValue. The first write records the old
 * value on the command and refreshes the facade's cached properties; later writes do neither.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class PageDefinitionObjectSetCommandHandler extends BaseContextCommandHandler<SetCommandImpl> {

	public static boolean appliesTo(final IDescribable property) {
		return property instanceof DescribableEStructuralFeature;
	}

	@Override
	public void assertExecution(MultiStatus executionStatus, SetCommandImpl command) throws Exception {
		// Only wrapped EMF features are handled, and the target must be an IBaseObject facade,
		// because setValue casts it.
		if (command.getProperty() instanceof DescribableEStructuralFeature) {
			DTRTUtil.assertTrue(command.getObject() instanceof IBaseObject, NLS.bind(
					Messages.invalidObject, command.getObject()));
		} else {
			DTRTUtil.fail(NLS.bind(Messages.invalidProperty, command.getProperty()));
		}
	}

	@Override
	public void execute(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
		setValue(command, command.getValue(), monitor);
	}

	@Override
	public void undo(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
		setValue(command, command.getValueBeforeExecution(), monitor);
	}

	private void setValue(SetCommandImpl command, Object value, IProgressMonitor monitor) {
		if (command.getProperty() instanceof DescribableEStructuralFeature) {
			EStructuralFeature feat = ((DescribableEStructuralFeature) command.getProperty())
					.getDecoratedObject();
			
			IBaseObject baseObject = (IBaseObject) command.getObject();
			// Once a previous value is recorded, as on undo and redo, only eSet runs and
			// handlePropertyChange is not called.
			if (command.isValueBeforeExecutionSet()) {
				baseObject.eSet(feat, value);
			} else {
				// On the first run the old value is read before it is overwritten, so undo can
				// restore it. Example: the value is "A" and the new value is "B"; prev becomes
				// "A", eSet writes "B", and a later undo writes "A".
				Object prev = baseObject.eGet(feat);;
				baseObject.eSet(feat, value);
				baseObject.handlePropertyChange();
				command.initializeValueBeforeExecution(prev);
			}
		} else {
			DTRTUtil.fail(NLS.bind(Messages.invalidProperty, command.getProperty()));
		}
	}
}
