/*
 * An undoable server command that stores a list of "key=value," option strings as the working
 * copy's module_deploy_options attribute. execute saves the previous list for undo, then drops
 * each string that names no module on the server before storing the rest.
 */
package oracle.eclipse.tools.weblogic.ui.server.remote;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.ui.server.internal.Resources;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

class SetModuleDeployOptionsCommand extends ServerCommand {
	ServerWorkingCopy swc;
	protected List<String> value;
	protected List<String> oldValue;

	public void execute() {
		oldValue = swc.getAttribute(
				"module_deploy_options",
				new ArrayList<String>());

		// Remove any non-existent modules from the list.
		for (int i = value.size() - 1; i >= 0; i--) {
			String s = value.get(i);
			if (!isModuleOnServer(s))
				value.remove(i);
		}

		swc.setAttribute("module_deploy_options", value);
	}

	private boolean isModuleOnServer(String moduleOptions) {
		IModule[] rootModules = swc.getModules();
		for (IModule m : rootModules) {
			String moduleName = m.getName();
			String s = "name=" + moduleName + ",";
			if (moduleOptions.indexOf(s) >= 0) {
				return true;
			}
		}
		return false;
	}

	public void undo() {
		swc.setAttribute("module_deploy_options",
				oldValue);
	}

	public SetModuleDeployOptionsCommand(ServerWorkingCopy server,
			List<String> value) {
		super(server, Resources
				.getString("editorPage.editorPage.moduleDeployOptions"));
		this.swc = server;
		this.value = value;
	}
}
