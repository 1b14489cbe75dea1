/*
 * Saves the server's property edits, marks every module of the server for a full publish, and
 * republishes the server if it is running and had unsaved changes. The static publish helper can
 * also be called on its own; it may stop early at the dirty-editor prompts.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.property;

import oracle.eclipse.tools.weblogic.server.properties.IWebLogicServerModel;
import oracle.eclipse.tools.weblogic.server.properties.WebLogicServerModelResource;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.ui.internal.ServerUIPlugin;

/**
 * The Oracle Weblogic server publishing property page.
 */
public class PublishingPropertyPage extends WeblogicPropertyPage 
{ 	
	@Override
	public boolean performOk() 
	{
		IWebLogicServerModel model = (IWebLogicServerModel) element();
		WebLogicServerModelResource res = (WebLogicServerModelResource)model.resource();
		// Read before super.performOk() runs, so the check below uses the working copy's state
		// from before the save.
		boolean srvDirty= res.getServerWorkingCopy().isDirty();
		boolean ret = super.performOk();
		final Server server = (Server) this.server;
		// Modules are marked for a full publish whether or not anything changed, but only when the
		// module array is non-null and non-empty.
		if (server.getModules() != null && server.getModules().length > 0)
			server.setModulePublishState(server.getModules(), IServer.PUBLISH_STATE_FULL);
		
		// A stopped server, or one with no pending edits, is left unpublished.
		if (this.server.getServerState() == IServer.STATE_STARTED && srvDirty)
		{
			publish(server, getShell());
		}
		
		return ret;
	}

	/**
	 * Publishes the server, after prompting to save dirty editors.
	 */
	public static void publish(final IServer server, final Shell shell)
	{
		// A null shell skips the dirty-server prompt but still saves editors.
		if (shell != null)
		{
			if (!ServerUIPlugin.promptIfDirty(shell, server))
			return;
		}
		 
		if (!ServerUIPlugin.saveEditors())
			return;
		
		// Passed to publish so it can reach the shell and the string "user".
		IAdaptable info = new IAdaptable() {
			public Object getAdapter(Class adapter) {
				if (Shell.class.equals(adapter))
					return shell;
				if (String.class.equals(adapter))
					return "user";
				return null;
			}
		};
		server.publish(IServer.PUBLISH_CLEAN, null, info, null);
	}
}
