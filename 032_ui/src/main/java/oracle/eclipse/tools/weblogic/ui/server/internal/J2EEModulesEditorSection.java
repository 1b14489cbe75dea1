/*
 * Shows the modules deployed on a running WebLogic server as a tree in the server editor, with
 * type filters, an undeploy button and a refresh button. init registers publish and server
 * listeners, which toggle the buttons and call refreshModules on the UI thread; dispose removes
 * them. refreshModules schedules one reused background job that fetches module strings into
 * moduleNames, then showModules rebuilds the tree on the UI thread from that cache using the
 * filters. undeploySelection either removes a configured module from the server and saves the
 * editor, or undeploys the name directly in a job and then republishes.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWeblogicServer;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.internal.plugin.J2EEUIPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IPublishListener;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;
import org.eclipse.wst.server.ui.internal.editor.ServerEditor;

/**
 * J2EE Modules Composite for editoring the Server config
 */ 
public class J2EEModulesEditorSection extends ServerEditorSection
{	
	/**
	 * Both listeners are registered with the original server in init and removed in dispose; each
	 * stays null until registered.
	 */
	private IPublishListener publishListener;
	private IServerListener serverListener;

	private Section    section;  	
	private Tree       modules;
	private Button     undeploy;
	private Button     refresh;
	/**
	 * Red text for a fetch error, the not-started message or the invalid-modules message; a
	 * successful rebuild clears it.
	 */
	protected Label    state;

	
	private Button showAll = null;
	private Button showWAR = null;
	private Button showEAR = null;
	private Button showEJB = null;
	private Button showLib = null;
	
	/**
	 * Cached entries from the last successful fetch, each split at its first colon into a type and
	 * a slash-separated path; the refresh job writes it off the UI thread and showModules reads
	 * it.
	 */
	String[]   moduleNames = null;
	
	/**
	 * True from publishStarted until publishFinished; while it is set, selectModule leaves the
	 * undeploy button alone.
	 */
	private boolean isServerPublishing = false;
	
	/**
	 * Created on the first refresh and then reused, so at most one fetch runs at a time.
	 */
	private Job refreshJob;
	
	/**
	 * The widgets must exist before initialize runs, because refreshModules and showModules read
	 * the tree, label and buttons.
	 */
	public void createSection(Composite parent)
	{
		super.createSection(parent);
		FormToolkit toolkit = getFormToolkit(parent.getDisplay());
		section = toolkit.createSection(parent, Section.TWISTIE | Section.TITLE_BAR | Section.DESCRIPTION | Section.FOCUS_TITLE);
		section.setLayout(new FillLayout());
		section.setText(Resources.getString( "editorPage.modules.label" ) ); //$NON-NLS-1$
		GridData sectionGrid = new GridData(SWT.FILL,SWT.FILL,true,true);
		section.setLayoutData(sectionGrid);
		section.setExpanded(true);
		
		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(SWT.FILL,SWT.FILL,true,true);
		composite.setLayoutData(data);

		toolkit.paintBordersFor(composite);
		section.setClient(composite);
		
		state = toolkit.createLabel(composite, "", SWT.READ_ONLY|SWT.LEFT); //$NON-NLS-1$
		data = new GridData(SWT.FILL,SWT.FILL,true,false);
		state.setLayoutData(data);
		state.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_RED));
		
		Group radioGroup = new Group(composite, SWT.NONE);
		radioGroup.setText(Resources.getString( "editorPage.modules.filter.label" ) ); //$NON-NLS-1$
		layout = new GridLayout();
		layout.numColumns = 4;
		radioGroup.setLayout(layout);
		radioGroup.setLayoutData(new GridData(SWT.FILL,SWT.NONE,true,false));

		// One listener is shared by every filter button; a change only redraws from the cached
		// moduleNames and does not refetch.
		final SelectionListener filterListener=new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				showModules();
			}		
		};
		
		
		showAll = toolkit.createButton(radioGroup, Resources.getString( "editorPage.modules.filter.all.radio" ) , SWT.RADIO ); //$NON-NLS-1$
		showAll.addSelectionListener(filterListener);
		// All is the default radio, so the first fill shows every type.
		showAll.setSelection(true);

		showEAR = toolkit.createButton(radioGroup, "EAR", SWT.RADIO); //$NON-NLS-1$
		showEAR.addSelectionListener(filterListener);
		
		showWAR = toolkit.createButton(radioGroup, "WAR", SWT.RADIO); //$NON-NLS-1$
		showWAR.addSelectionListener(filterListener);
		
		showEJB = toolkit.createButton(radioGroup, "EJB", SWT.RADIO); //$NON-NLS-1$
		showEJB.addSelectionListener(filterListener);
		
		// A check box rather than a radio, so it combines with any type filter; spanning four
		// columns puts it on its own row.
		showLib = toolkit.createButton(radioGroup, Resources.getString("j2eeModulesSerction.showSharedLib"), SWT.CHECK); //$NON-NLS-1$
		data=new GridData();
		data.horizontalSpan=4;
		showLib.setLayoutData(data);
		showLib.addSelectionListener(filterListener);

		// SWT.SINGLE keeps the selection to one item, which undeploySelection and selectModule
		// rely on.
		modules = toolkit.createTree(composite, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(SWT.FILL,SWT.FILL,true,true);
		modules.setLayoutData(data);		

		modules.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					selectModule();
				}				
		});

		Composite buttonComp = toolkit.createComposite(composite);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonComp.setLayout(layout);
		buttonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		
		//undeploy button
		undeploy = toolkit.createButton(buttonComp,  Resources.getString("editorPage.undeploy.label"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 75;
		undeploy.setLayoutData(data);
		// Stays disabled until selectModule finds a module selected directly under the server
		// node.
		undeploy.setEnabled(false);
		undeploy.addSelectionListener( new SelectionAdapter()
		{
			public void widgetSelected( SelectionEvent e )
			{
				undeploySelection();
			}
		});
		
		refresh = toolkit.createButton(buttonComp,  Resources.getString( "editorPage.refresh.label" ), SWT.PUSH ); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.widthHint = 75;
		refresh.setLayoutData(data);
		refresh.setEnabled(true);
		refresh.addSelectionListener( new SelectionAdapter()
		{
			public void widgetSelected( SelectionEvent e )
			{
				refreshModules();
			}
		});
					
		// initialize fills the tree only when the server is already started; otherwise a later
		// server event does it.
		initialize();
		
		modules.update();
		section.pack();
		section.update();
		section.redraw();
	}
	
	/**
	 * Removing the listeners stops the server calling back into disposed widgets; the null checks
	 * cover a section whose init never ran.
	 */
	public void dispose() 
	{
		
		super.dispose();
		
		Server serverImpl = (Server) server.getOriginal();

		// remove publishlistener
		if (publishListener != null)
			serverImpl.removePublishListener(publishListener);
		
		// remove serverListener
		if (serverListener != null)
			serverImpl.removeServerListener(serverListener);
	}
	
	public void init(IEditorSite site, IEditorInput input) 
	{				
		// The listener setup reads the server field, which super.init sets, so it must come after
		// this call.
		super.init(site, input);
		
		addPublishListener();
		addServerListener();
	}

	
	/**
	 * Add a listener for publishing events.
	 */
 	private void addPublishListener() {
		// Runs on the UI thread when publishing ends: it re-enables both buttons, clears the
		// publishing flag and refetches, and returns early if the section is already disposed.
		Runnable runnable = new Runnable() {
			public void run() {
				if (section == null||section.isDisposed())
					return;						
				if (!undeploy.isDisposed()) 
				{
					undeploy.setEnabled(true);					
					refresh.setEnabled(true);
					//when publish ended, we need refresh the tree item 
					isServerPublishing = false;
					refreshModules();
				}
			}
		};
		
		publishListener = new IPublishListener() {
			public void publishStarted(IServer server) {
				// Publish events can arrive off the UI thread, and SWT widgets may only be touched
				// on the display thread, hence asyncExec.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() 
					{
						// The flag is set before the buttons are disabled, so selectModule cannot
						// turn undeploy back on during the publish.
						isServerPublishing = true;
						if ((undeploy != null) && (!undeploy.isDisposed()))
						{
							undeploy.setEnabled(false);
							refresh.setEnabled(false);
						}
					}
				});
			}

			public void publishFinished(IServer server, IStatus status) {
				Display.getDefault().asyncExec(runnable);
			}
		};
		Server serverImpl = (Server) server.getOriginal();
		serverImpl.addPublishListener(publishListener);
	}
 	
 	/**
 	 * Refreshes on change events for this server, but skips the starting and stopping states; the
 	 * refresh comes once the state settles, and a stopped server gets an empty tree from
 	 * refreshModules.
 	 */
 	private void addServerListener() 
 	{
		final Runnable refreshRunnable = new Runnable() 
		{
			public void run() 
			{
				if ((section == null)||section.isDisposed())
				{
					return;
				}else					
				{
					refreshModules();
				}
			}
		};
		
		serverListener = new IServerListener() 
		{
			public void serverChanged(ServerEvent event) 
			{
				if ((event.getKind() | ServerEvent.SERVER_CHANGE) == 0)
					return;
				
				// Compares by identity against the original server, not the editor's working copy,
				// so events from other servers are ignored.
				if (event.getServer() != server.getOriginal())
					return;
				
				// This local hides the state label field inside the listener.
				int state = event.getState();
				if ((state != IServer.STATE_STARTING)&&(state != IServer.STATE_STOPPING))
				{
					Display.getDefault().asyncExec(refreshRunnable);
				}
			}
		};
		
		Server serverImpl = (Server) server.getOriginal();
		serverImpl.addServerListener(serverListener);		
	}


	private WeblogicServer getWeblogicServer()
	{
		// Casts the adapter to the concrete server class so the editor can read its server info,
		// remote flag and host name.
		return (WeblogicServer) server.getOriginal().loadAdapter(IWeblogicServer.class, null);
	}
	
	private WeblogicServerBehaviour getWeblogicServerBehavior()
	{
		return (WeblogicServerBehaviour) server.getOriginal().loadAdapter(WeblogicServerBehaviour.class,null);
	}
	
	protected void initialize()
	{	
		int serverState = server.getOriginal().getServerState();
		
		// When the server is not started, the tree and the label are left empty.
		if (serverState != IServer.STATE_STARTED )
		{
			return;	
		}
		
		refreshModules();
		
		// Sets the undeploy button from whatever is selected; selectModule does this
		// asynchronously.
		selectModule();
		
	}
	
	/**
	 * The radios are exclusive, so this is true for every type under All, or only for the single
	 * selected type. Matching is exact and lowercase: with WAR selected, "war" gives true and
	 * "ejb" gives false. Any other type string shows only under All.
	 */
	private boolean showModuleType( String type )
	{
		if( showAll.getSelection() )
			return true;
		if( type.equals( "ear" ) && showEAR.getSelection() ) //$NON-NLS-1$
			return true;
		
		if( type.equals( "war" ) && showWAR.getSelection() ) //$NON-NLS-1$
			return true;
		
		if( type.equals( "ejb" ) && showEJB.getSelection() ) //$NON-NLS-1$
			return true;		
		return false;
	}
		
	//add a job to refresh the modules
	private void refreshModules()
	{
		// This method is also called from the undeploy job's worker thread, so its widget work is
		// posted with asyncExec.
		int serverState = server.getOriginal().getServerState();
		if (serverState != IServer.STATE_STARTED)
		{
			if (!modules.isDisposed())
			{
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						J2EEModulesEditorSection.this.modules.removeAll();
						refresh.setEnabled(false);
					}
				});
			}
			return;
		}
		
		if (refreshJob == null) 
		{
			// The job's name uses the server name as it was when the job was first created.
			refreshJob = new Job( "Updating modules on server " + server.getName()) 
			{ //$NON-NLS-1$
				public IStatus run(IProgressMonitor monitor) 
				{
					try
					{
						WeblogicServerBehaviour behavior=getWeblogicServerBehavior();
						if (behavior!=null){
							// When no behaviour adapter exists, moduleNames keeps the previous
							// fetch, and showModules redraws those entries.
							moduleNames = behavior.getModules(monitor);
						}
					}
					catch (CoreException ce) 
					{
						// Failures appear in the state label with an empty tree, and the job still
						// returns OK, so no error status reaches the job framework.
						updateModuleList(ce);
						return Status.OK_STATUS;
					} 
					catch (Exception e) 
					{
						updateModuleList(e);
						return Status.OK_STATUS;
					}
					// The tree is rebuilt on the UI thread only after a fetch succeeds.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							showModules();
						}
					});
					return Status.OK_STATUS;
				}
			};			
		}
		// A request that arrives while a fetch is running is dropped, not queued.
		if (refreshJob.getState()!= Job.RUNNING)	
		{
			refreshJob.schedule();
		}
	}
	
	/**
	 * Clears the tree and shows the failure text in the red label; for a CoreException the text
	 * comes from its status message.
	 */
	private void updateModuleList(final Exception e)
	{
		Display.getDefault().asyncExec(new Runnable() {
			public void run()
			{
				if (state.isDisposed())
					return;
				
				modules.removeAll();
				if( e instanceof CoreException )
				{
					CoreException ce = (CoreException)e;
					state.setText( ce.getStatus().getMessage() );
				}
				else
				{
					state.setText( e.getMessage() );
				}
				
				modules.update();
				state.update();
				modules.redraw();
				state.redraw();
				
			}
		});
	}

	
	//show the modules on the tree
	private void showModules() 
	{
		if( undeploy.isDisposed()  )
			return;
		undeploy.setEnabled( false );
		int serverState = server.getOriginal().getServerState();
		
		if( serverState != IServer.STATE_STARTED )
		{
			modules.removeAll();
			state.setText(Resources.getString("editorPage.serverNotStarted.label"));
			return;
		}
		else
		{
			modules.setEnabled( true );
		}
			
		modules.removeAll();
		state.setText("");
	    boolean isShowLib=showLib.getSelection();
	    
	    //create the server root node
	    ServerInfo info=getWeblogicServer().getServerInfo();
	    String serverName=null;
	    if (getWeblogicServer().isRemote()){
	    	serverName=getWeblogicServer().getHostname();
	    }else{
	    	serverName=info.getDomainName();
	    }
		TreeItem top = new TreeItem(modules, SWT.NONE);
		top.setText(serverName);
		top.setImage (Resources.getImage("/images/weblogic-server.png"));
		top.setExpanded(true);
		
		if( moduleNames != null )
		{
			WeblogicServerBehaviour behavior=getWeblogicServerBehavior();
			if (behavior==null)
				return;
			
			IJ2EEDeploymentHelper deployHelper=behavior.getPublisher();
			IWlsJMXHelper jmxHelper=deployHelper.getWlsJMXHelper();
			// Library names are keys of this map, and only their presence is tested.
			HashMap<String, String> libMoudles=jmxHelper.getLibraries();
			for( int i = 0; i < moduleNames.length; i++ )
			{	
				int index = moduleNames[i].indexOf(":");
				// An entry is rejected when it is empty, has no colon, or ends at the colon; for
				// "war:", the index 3 equals length minus one. The first bad entry stops the
				// rebuild and leaves the tree partly filled.
				if (moduleNames[i].length()==0 || index<0 || moduleNames[i].length()-1 ==index)
				{					
					state.setText(Resources.getString("editorPage.invalidModules.label"));
					return;
				}
				String moduleFullName=moduleNames[i];	
				String type = moduleFullName.substring(0, index);
				if( showModuleType( type ))
				{
					// With libraries hidden, the second token after splitting on colons and
					// slashes is the entry's top-level name. For "war:mylib/x" the tokens are war
					// and mylib, and the entry is skipped when mylib is a library key.
					if (!isShowLib){
						StringTokenizer st=new StringTokenizer(moduleFullName,":/");
						if (st.hasMoreTokens()){
							st.nextToken();
							if (st.hasMoreTokens()){
								String moduleName=st.nextToken();
								if (libMoudles.get(moduleName)!=null){
									continue;
								}
							}
							
						}
					}
					String subModuleName = moduleFullName.substring(index+1);
					// A "///" run after the first character gets its middle slash replaced with
					// '$', so that splitting keeps a "$" segment, which is later shown as "/". For
					// "app///x", n is 3, chars[4] becomes '$', and the result "app/$/x" yields the
					// nodes app, / and x.
					int n = subModuleName.indexOf("///");
					if (n > 0)
					{
						char[] chars = subModuleName.toCharArray();
						chars[n+1] = '$';
						subModuleName = new String (chars);
					}
					
					String[] moduleName=subModuleName.split("/");
					TreeItem cur=top;
					// Walks down from the root one segment at a time, reusing a child whose text
					// matches, so entries that share a prefix merge under one node.
					for (int j=0;j<moduleName.length;j++){
						TreeItem[] items=cur.getItems();
						boolean found=false;
						// The scan goes on after a match, so if two children share the text, the
						// last one wins.
						for (int k=0;k<items.length;k++){							
							if (items[k].getText().equals(moduleName[j])){
								found=true;	
								cur=items[k];
							}
						}
						String name = moduleName[j];
						// Empty segments, from leading or doubled slashes, create no node, and the
						// walk stays at the current node.
						if(!found && name.length()>0)
						{
							if (name.equals("$"))
								name = "/";
							cur=new TreeItem(cur,SWT.NONE);
							cur.setText(name);
							cur.setExpanded(true);					
							// Each new node gets an icon for its entry's type; any other type gets
							// none.
							if("ear".equals(type))
								cur.setImage(J2EEUIPlugin.getDefault().getImage("import_ear"));
							else if("ejb".equals(type))
								cur.setImage(J2EEUIPlugin.getDefault().getImage("import_ejbjar"));
							else if("war".equals(type))
								cur.setImage(J2EEUIPlugin.getDefault().getImage("importwar_wiz"));
							
							modules.showItem(cur);
						}
					}					
				}
			}	
			
		}
		// Refresh is enabled again only after a full rebuild; an early return leaves it as it was.
		refresh.setEnabled( true );	
    }
	
	/**
	 * Returns the active page's active editor only when it is a ServerEditor, and null otherwise.
	 */
	private ServerEditor getServerEditor()
	{
		IEditorPart ep=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (ep instanceof ServerEditor){
			ServerEditor serverEditor=(ServerEditor)ep;
			return serverEditor;
		}
		return null;
	}
	
	/**
	 * Looks for a module in the server configuration whose name equals the selected node's text.
	 * If one is found and confirmed, it is removed from the working copy and the editor is saved.
	 * Otherwise the name is undeployed directly on the server in a background job, followed by a
	 * publish.
	 */
	private void undeploySelection()
	{		
		TreeItem [] items = modules.getSelection();
		if (items == null || items.length == 0)
			return;
		
		TreeItem item = items[0];
	
		final String name = item.getText();
		
		try
		{
			IModule[] modules =server.getModules();
			IModule foundModule=null;
		    for(IModule module : modules) 
			{
		        if (module.getName().equals(name)) 
		        {
		        	String msg=Resources.getString("editorPage.dialog.undeploy",name,server.getName());
		        	// Cancel, at index 1, is the default button; any answer other than Undeploy,
		        	// at index 0, returns without changes.
		        	Dialog warnDialog=new MessageDialog(this.modules.getShell(),"Warning",null,msg,org.eclipse.jface.dialogs.MessageDialog.WARNING, new String[]{"Undeploy", "Cancel"}, 1);
		        	if (warnDialog.open()!=0)
		        		return;
		        	foundModule=module;
		        }
		    }
			
			final Server serverImpl = (Server) server.getOriginal();
		    if (foundModule!=null){
		    	
		    	IModule[] tempMode=new IModule[1];
		    	tempMode[0]=foundModule;	    	
		    	// Adds no modules and removes only the confirmed one from the server's working
		    	// copy.
		    	server.modifyModules(new IModule[0], tempMode, new NullProgressMonitor());
		    	ServerEditor editor=this.getServerEditor();
				
		    	// Saving the editor is what applies the working-copy change to the server.
		    	editor.doSave(new NullProgressMonitor());		

				return;
			}
			
			// the module is not part of the server configuration, undeploy it directly
			if( foundModule == null )
			{			
				Job undeployJob = new Job(Resources.getString("editorPage.undeploy.label")) 
				{
					public IStatus run(IProgressMonitor monitor) 
					{
						try
						{
							// Runs on a worker thread; with no behaviour adapter the job ends
							// cancelled and nothing is undeployed.
							WeblogicServerBehaviour serverBehavior = getWeblogicServerBehavior();
							if (serverBehavior == null)
							{
								return Status.CANCEL_STATUS;
							}
							serverBehavior.undeploy(name,monitor);
							
							IModule[] allModules=server.getModules();
							// When configured modules remain, the server and all its modules are
							// marked for a full publish before the auto publish runs.
							if (allModules.length>0){
								serverImpl.setServerPublishState(IServer.PUBLISH_STATE_FULL);
								serverImpl.setModulePublishState(server.getModules(), IServer.PUBLISH_STATE_FULL);
							}
							serverImpl.publish(IServer.PUBLISH_AUTO, monitor);

							// Refetches after the undeploy; this call comes from the worker
							// thread, which refreshModules allows for.
							refreshModules();
						}
						catch (CoreException ce)
						{
							// The status is kept in a final local so the UI-thread runnable can
							// show it in the error dialog.
							final IStatus sts = ce.getStatus();
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									String msgError = Resources.getString("error");
									String msgFailed = Resources.getString("editorPage.errorUndeployFailed");
									ErrorDialog dialog = new ErrorDialog(J2EEModulesEditorSection.this.modules.getShell(), msgError,
											msgFailed, sts, IStatus.WARNING | IStatus.ERROR);
									dialog.open();
								}
							});
						}
						return Status.OK_STATUS;
					}
				};
				undeployJob.schedule();
				return;
			}
		}
		catch (CoreException ce)
		{	
			// Reached on the UI thread from the button, so the dialog can open here without
			// asyncExec.
			String msgError = Resources.getString("error");
			String msgFailed = Resources.getString("editorPage.errorUndeployFailed");
			ErrorDialog dialog = new ErrorDialog(modules.getShell(), msgError,
					msgFailed, ce.getStatus(), IStatus.WARNING | IStatus.ERROR);
			dialog.open();
		}
		catch (Exception e)
		{	
			// Other failures are only written to the debug log, and nothing is shown to the user.
			CorePlugin.getLevelLog().logDebug(e.toString());
		}			
	}
	
	/**
	 * Enables undeploy only when exactly one node is selected and it is a direct child of the root
	 * server node; the root and deeper nodes disable it. Nothing changes in a read-only editor,
	 * after disposal, or during a publish.
	 */
	protected void selectModule()
	{
		if( readOnly )
			return;
		if( modules.isDisposed() )
        	return;
        if ( this.isServerPublishing )
        	return;
		
        Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				TreeItem[] items = modules.getSelection();
				if (items!=null&&items.length==1){
					// Item 0 is the root server node that showModules always creates first.
					if (items[0].getParentItem()==modules.getItem(0)){
						undeploy.setEnabled(true);
					}else{
						undeploy.setEnabled(false);
					}
				}else{
					undeploy.setEnabled(false);
				}			
				
			}
        	
        });
	}
	
}
