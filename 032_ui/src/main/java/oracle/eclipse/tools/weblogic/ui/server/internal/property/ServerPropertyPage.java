/*
 * Builds a server property page that, once its form exists, refreshes the domain name and admin
 * server name held in the page's server model in a background job. For remote servers a server
 * listener repeats that refresh on every server event, and dispose removes the listener. The
 * refresh job marks the model disconnected unless the server is started; when it is started, the
 * job reads both values through the server behaviour's deployment helper and that helper's JMX
 * helper. performOk compares the edited user name and password with the server's stored ones and,
 * when they differ, resets the server watcher on a separate thread.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.property;

import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.server.properties.IWebLogicServerModel;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;

public class ServerPropertyPage extends WeblogicPropertyPage {
	
	public ServerPropertyPage(){
		super();
	}
		
	private IServerListener serverListener = null;
	
	@Override
	protected Control createContents(Composite parent) {
		
		Composite composite = null;
		try{
			composite = (Composite)super.createContents(parent);
			
			// Only remote servers get a listener; all other servers are refreshed once, when the
			// page is created.
			if(getWeblogicServer().isRemote()){
				serverListener = new IServerListener(){
	
					@Override
					public void serverChanged(ServerEvent event) {
						// The listener does not filter events, so every server event schedules a
						// new refresh job.
						refreshRemoteConfiguration();
					}			
				};
				server.addServerListener(serverListener);
			}
			
		// This runs for every server, so the page gets values before any server event arrives.
		refreshRemoteConfiguration();
		
		composite.layout(true);
			
		return composite;
			
		}
		catch(Exception ex){
			// A failure before the form composite exists propagates; a later one is logged and
			// leaves the form composite.
			if(composite == null){
				throw new RuntimeException(ex);
			}
			WlsUiPlugin.log(ex);
			return composite;
		}
	}
	
	@Override
	public void dispose(){
		super.dispose();
		// serverListener is only assigned for remote servers and stays null otherwise.
		if(serverListener != null){
			server.removeServerListener(serverListener);
		}
	}
	
	private void refreshRemoteConfiguration(){
		
		// The job runs in the background, so the lookups below do not hold the UI thread.
		Job job = new Job("Updating"){
			@Override
			public IStatus run(IProgressMonitor monitor){
		
				IWebLogicServerModel model = (IWebLogicServerModel)element();
				
				if(model == null){
					return Status.OK_STATUS;
				}
				
				// The disconnected flag is written before the started check below, so a stopped
				// server still clears or sets it.
				model.setServerDisconnected(server.getServerState() != IServer.STATE_STARTED);

				if(server.getServerState() != IServer.STATE_STARTED){
					return Status.OK_STATUS;
				}
				
				WeblogicServerBehaviour behavior = (WeblogicServerBehaviour)server.loadAdapter(WeblogicServerBehaviour.class, null);
				
				if(behavior == null){
					return Status.OK_STATUS;
				}
				
				IJ2EEDeploymentHelper helper = behavior.getPublisher();
				
				if(helper == null){
					// A missing helper ends the job with CANCEL_STATUS instead of OK_STATUS.
					return Status.CANCEL_STATUS;
				}
			
				try{
					String domainName = helper.getDomainName();
					IWlsJMXHelper JMXHelper = helper.getWlsJMXHelper();		
					// Without a JMX helper neither value is written, not even the domain name
					// already fetched.
					if(JMXHelper != null){
						String adminServer = JMXHelper.getAdminServerName();
						// The job can finish after the page has gone, so values are only written
						// while the model is not disposed.
						if(! model.disposed()){
							model.setDomainName(domainName);
							model.setAdminServer(adminServer);
						}
					}
					
				}
				catch(CoreException ex){
					
				}
				
				return Status.OK_STATUS;
			}		
		};
		job.schedule();
	}

	@Override
	public boolean performOk(){
		IWebLogicServerModel model = (IWebLogicServerModel)element();
		
		String u = model.getUserName().content();
		// A null password counts as "" on both sides, so a null password and an empty one compare
		// equal; the user names are compared as they are, and u2 must be non-null.
		String p = model.getPassword().content() != null ? model.getPassword().content() : "";

		WeblogicServer wls = (WeblogicServer)server.loadAdapter(WeblogicServer.class, null);

		String u2 = wls.getUsername();
		String p2 = wls.getPassword() != null ? wls.getPassword() : "";

		// The comparison is made before super.performOk runs.
		final boolean notChanged = u2.equals(u) && p2.equals(p);

        boolean ret = super.performOk();

        if(!notChanged){
			final WeblogicServerBehaviour serverBehavior = (WeblogicServerBehaviour)server.loadAdapter(WeblogicServerBehaviour.class, null);
			// The watcher reset runs on its own thread, so performOk does not wait for it, and ret
			// reflects only the result of super.performOk.
			Thread restartThread = new Thread(){
				@Override
				public void run(){
					serverBehavior.resetServerWatcher();
				}
			};
			restartThread.start();
		}
        
        return ret;
	}
}
