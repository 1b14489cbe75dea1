/*
 * Supplies the PyDev launch shortcut base with the WLST launch configuration type and the Jython
 * interpreter manager, whatever the project. It also requires a file for launching.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.internal;

import org.eclipse.core.resources.IProject;
import org.python.pydev.core.IInterpreterManager;
import org.python.pydev.debug.ui.launching.AbstractLaunchShortcut;
import org.python.pydev.plugin.PydevPlugin;

public class WLSTLaunchShortcut extends AbstractLaunchShortcut {

    /**
     * Must match the id under which the WLST launch configuration type is registered.
     */
    private static final String ID_WLST_LAUNCH_CONFIGURATION_TYPE = "oracle.eclipse.tools.weblogic.scripting.wlstLaunchConfigurationType";

    @Override
    protected String getLaunchConfigurationType() {
        return ID_WLST_LAUNCH_CONFIGURATION_TYPE;
    }

    @Override
    protected IInterpreterManager getInterpreterManager(IProject arg0) {
        return PydevPlugin.getJythonInterpreterManager();
    }

    @Override
    protected boolean getRequireFile() {
        return true;
    }

}
