/*
 * Switches a task flow file between its bounded and unbounded forms from the diagram editor.
 * Running the action reads the current type and converts to the other kind. Going to unbounded
 * asks for a yes or no confirmation; going to bounded asks for a new task flow ID, which is
 * checked as an XML NCName. The mobile variant of the target type is chosen when the project is a
 * mobile application project. All dialog text comes from the NLS message bundle in Resources.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.util.xml.NCNameValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.swt.gef.presentation.DiagramPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * TaskFlowConverterHandler represents a custom handler for performing task flow conversion between certain task flow
 * types.
 * 
 */
@SuppressWarnings("restriction")
public class TaskFlowConverterHandler extends SapphireActionHandler {

    @Override
    public void init(SapphireAction action, ActionHandlerDef def) {
        super.init(action, def);
        // Elements with no adapted file skip the check and keep the enabled state left by
        // super.init.
        Element model = this.getPart().getLocalModelElement();
        IFile ifile = model.adapt(IFile.class);
        // Disable for task flows with a file other than the default unbounded task flow file of the project
        if (ifile != null &&
            !ifile.equals(TaskFlowFactory.getDefaultUnboundedTaskFlowFile(ifile.getProject())))
            setEnabled(false);
    }

    /**
     * Computed from the current model on each call. It returns true only for a file other than the
     * project's default unbounded task flow file whose type is bounded, unbounded or one of their
     * mobile forms; templates and other types return false.
     */
    @Override
    public boolean isEnabled() {
        Element ele = this.getPart().getLocalModelElement();
        IFile ifile = ele.adapt(IFile.class);
        // Check for task flows with IFile which aren't the default task flow.
        if (ifile != null &&
            !ifile.equals(TaskFlowFactory.getDefaultUnboundedTaskFlowFile(ifile.getProject()))) {
            // nearest is used without a null check here, so the element is expected to sit inside
            // a task flow file.
            ITaskFlowFile tfFile = ele.nearest(ITaskFlowFile.class);
            TaskFlowType tfType = tfFile.getTaskFlowType().content();
            // Check for task flow type that can be converted between each other
            if (tfType == TaskFlowType.Bounded || tfType == TaskFlowType.Unbounded ||
                tfType == TaskFlowType.BoundedMobile || tfType == TaskFlowType.UnboundedMobile) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("cast")
    @Override
    protected Object run(Presentation context) {
        Element ele = this.getPart().getLocalModelElement();
        ITaskFlowFile tfFile =
            (ITaskFlowFile) ele.nearest(ITaskFlowFile.class);
        IFile ifile = (IFile) ele.adapt(IFile.class);
        DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(ifile.getProject());
        TaskFlowType tfType = tfFile.getTaskFlowType().content();
        // Example: Bounded or BoundedMobile gives oldBounded true, so the file is converted to
        // unbounded; Unbounded or UnboundedMobile gives false, so it is converted to bounded.
        boolean oldBounded = tfType == TaskFlowType.Bounded || tfType == TaskFlowType.BoundedMobile;
        // Now lets do the opposite.
        boolean bounded = !oldBounded;

        Shell shell = Display.getDefault().getActiveShell();
        ((DiagramPresentation) (Object) context).getConfigurationManager().getDiagramEditor();

        // Converting to unbounded needs only a confirmation, and the type changes only when the
        // user answers Yes.
        if (!bounded) {
            MessageBox msgBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
            msgBox.setText(Resources.tfConverterTitle);
            String msg = NLS.bind(Resources.boundedTFLoseContentMsg, ifile.getName());
            msgBox.setMessage(msg);
            if (msgBox.open() == SWT.YES) {
                // A null project type counts as a non-mobile project.
                if (projType != null && projType.isMobileApplicationProject())
                    tfFile.setTaskFlowType(TaskFlowType.UnboundedMobile);
                else
                    tfFile.setTaskFlowType(TaskFlowType.Unbounded);
            }
        }
        else {
            TaskFlowIdValidator idValidator = new TaskFlowIdValidator();
            String msg = NLS.bind(Resources.unboundedTFLoseContentMsg, ifile.getName());
            // The dialog starts empty, and its OK button is usable only while the validator
            // returns null.
            InputDialog d = new InputDialog(shell, Resources.tfConverterTitle, msg, null, idValidator);
            if (d.open() == InputDialog.OK) {
                if (projType != null && projType.isMobileApplicationProject())
                    tfFile.setTaskFlowType(TaskFlowType.BoundedMobile);
                else
                    tfFile.setTaskFlowType(TaskFlowType.Bounded);
                // The new task flow ID is set after the type, from the text the user confirmed.
                tfFile.getTaskFlow().setTaskFlowId(d.getValue());
            }
        }
        return null;
    }

    /**
     * NLS fills these public static fields by name when the class loads, reading them from the
     * properties bundle named after the handler class.
     */
    private static final class Resources extends NLS {

        public static String tfConverterTitle;
        public static String boundedTFLoseContentMsg;
        public static String unboundedTFLoseContentMsg;
        public static String invalidNCName;
        static {
            initializeMessages(TaskFlowConverterHandler.class.getName(), Resources.class);
        }
    }

    private static final class TaskFlowIdValidator implements IInputValidator {

        /**
         * Returns null for a valid ID and an error message otherwise. Example: "1flow" fails
         * because an NCName cannot start with a digit, while "flow-1" passes.
         */
        public String isValid(String tfId) {
            if (tfId == null || tfId.isEmpty() || !NCNameValidator.isValidNCName(tfId))
                return Resources.invalidNCName;
            return null;
        }
    }

}
