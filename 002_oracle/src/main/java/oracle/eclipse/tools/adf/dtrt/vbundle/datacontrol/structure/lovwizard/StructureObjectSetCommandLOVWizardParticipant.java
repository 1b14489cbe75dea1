/*
 * Lets a structure set command get its LOV by showing the LOV wizard in a dialog over the stored
 * shell. getLOV builds the wizard from the command and customization, and returns the LOV the
 * wizard produced only when the user confirms.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class StructureObjectSetCommandLOVWizardParticipant
        implements StructureObjectSetCommand.IStructureObjectSetCommandParticipant {

    /**
     * Parent shell for the wizard dialog; dispose sets it to null.
     */
    private Shell shell;

    public StructureObjectSetCommandLOVWizardParticipant(Shell shell) {
        super();
        this.shell = shell;
    }

    public void dispose() {
        this.shell = null;
    }

    public Shell getShell() {
        return this.shell;
    }

    @Override
    public StructureObjectCustomization.LOV getLOV(StructureObjectSetCommand command,
            StructureObjectCustomization customization) throws Exception {
        LOVWizard wizard = new LOVWizard(command, customization);
        WizardDialog dialog = DTRTUIUtil.createCenteredWizardDialog(this.shell, 600, 500, wizard);
        // A result exists only when the dialog closes with OK and the wizard then holds a LOV.
        if (dialog.open() == Window.OK) {
            StructureObjectCustomization.LOV lov = wizard.getLOV();
            if (lov != null) {
                return lov;
            }
        }
        // Cancel, or OK with no LOV, ends in InterruptedException instead of a null return, so the
        // caller never receives null.
        throw new InterruptedException();
    }
}
