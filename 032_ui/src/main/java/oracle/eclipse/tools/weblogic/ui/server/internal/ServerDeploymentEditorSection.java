/*
 * Builds the deployment section of a WebLogic server editor page, with one of two layouts
 * depending on whether the server adapter reports itself as remote. The local layout has
 * checkboxes for starting in a console, starting with debug, launching a browser and ignoring
 * compiler errors, plus a radio pair that picks how standalone web modules are deployed, with
 * links that open the related folders. The remote layout has the ignore-errors checkbox, a
 * deploy-target field filled from a dialog listing JMX servers and clusters, and a deploy option
 * editor. Every widget change is wrapped in a ServerCommand that records the old attribute value,
 * sets the new one on the server working copy, and can be undone. A server listener added in init
 * and removed in dispose schedules refreshConfiguration, which reloads widget states from those
 * attributes; init must also run before saveAndRepublishModules, which saves through the editor
 * that init captures.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.server.internal.util.BrowserLauncher;
import oracle.eclipse.tools.weblogic.ui.server.remote.ModuleDeployOptionEditor;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;
import org.eclipse.wst.server.core.internal.PublishServerJob;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;
import org.eclipse.wst.server.ui.internal.editor.ServerEditor;
import org.eclipse.wst.server.ui.internal.editor.ServerEditorPartInput;
import org.eclipse.wst.server.ui.internal.editor.ServerResourceCommandManager;

/**
 * <b>NOT API</b>
 * 
 * Server deployment config editor page section. 
 *
 */
@SuppressWarnings("restriction")
public class ServerDeploymentEditorSection extends ServerEditorSection {

	protected IServerListener listener;

	/**
	 * Local-mode radio paired with copyStandAloneWebModuleIntoDeploymentFodler;
	 * refreshConfiguration keeps exactly one of the two selected, driven by
	 * RUN_WEB_MODULE_FROM_WORKSPACE.
	 */
	private Button runStandAloneWebModuleFromWorkspace;

	private Button copyStandAloneWebModuleIntoDeploymentFodler;

	/**
	 * Client of the section; it has one column in local mode and three columns (label, text,
	 * button) in remote mode.
	 */
	protected Composite composite;

	private Section section;

	/**
	 * The local-only buttons stay null in remote mode, so refreshConfiguration branches on
	 * isRemote before touching them.
	 */
	protected Button startServerInConsole;
	
	private Button startWithDebugButton;

	protected Button launchBrowserAfterStart;
	
	/**
	 * Created in both modes, so it is the only checkbox refreshConfiguration sets on either
	 * branch.
	 */
	protected Button ignoreCompilerErrorsInPublisher;

	protected Label state;
	
	/**
	 * Remote-only: holds the comma-joined deploy targets, changed only by the target dialog or by
	 * refreshConfiguration.
	 */
	protected Text targetsText;
	
	protected Button selectTargetBtn;
	
	protected ModuleDeployOptionEditor deployPlanEditor;
	
	/**
	 * Registered on the original server in init and removed in dispose; it stays null if init
	 * never ran.
	 */
	private IServerListener serverListener;

	/**
	 * Captured in init from the editor input's command manager; saveAndRepublishModules calls
	 * doSave on it, so it must be set before that runs.
	 */
	private ServerEditor editor;

	public ServerDeploymentEditorSection() {
		super();
	}
	
	@Override
	@SuppressWarnings("cast")
	public void createSection(Composite parent) {
		super.createSection(parent);
		// The adapter's isRemote flag picks which control set is built below.
		WeblogicServer weblogicServer = (WeblogicServer) server.loadAdapter(
				WeblogicServer.class, null);
		FormToolkit toolkit = getFormToolkit(parent.getDisplay());
		int flags = Section.TWISTIE | Section.FOCUS_TITLE | Section.TITLE_BAR | Section.DESCRIPTION;
		section = toolkit.createSection(parent, flags);
		section.setText(Resources.getString("deploymentSection.title"));
		section.setDescription(Resources.getString("deploymentSection.desc"));
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite = toolkit.createComposite(section);
		// The remote branch sets its own layout, client and expanded state, so it returns before
		// the one-column local layout is applied.
		if (weblogicServer.isRemote()) {
			createRemoteDeployOptionsSection(toolkit);
			return;
		}
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayout(new GridLayout(1, true));
		composite.setLayoutData(data);

		toolkit.paintBordersFor(composite);
		section.setClient(composite);
		section.setExpanded(true);
		// createControls ends with refreshConfiguration, so widgets show stored attribute values
		// once built.
		createControls(toolkit);
	}
	/**
	 * Builds the local controls top to bottom in the one-column composite; each checkbox listener
	 * reads its own selection and runs a command that writes one attribute on the working copy.
	 */
	protected void createControls(FormToolkit toolkit) {
		startServerInConsole = toolkit.createButton(composite,
				Resources.getString("editorPage.startServerInConsole"), SWT.CHECK);

		startServerInConsole.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {

				// The section's server field is the editor's working copy; it is cast to the
				// internal class because the commands take ServerWorkingCopy.
				ServerWorkingCopy swc = (ServerWorkingCopy) server;
				boolean val = ServerDeploymentEditorSection.this.startServerInConsole
						.getSelection();

				// Running the change as a command instead of setting the attribute directly gives
				// the editor an undoable step whose undo restores the earlier value.
				ServerDeploymentEditorSection.this
						.execute(new SetStartServerInConsoleCommand(swc, val));
			}
		});
		GridData fullLineStyle = new GridData(SWT.FILL, SWT.TOP, true,
				false);
		startServerInConsole.setLayoutData(fullLineStyle);

		//create start with debug checkbox
		startWithDebugButton = toolkit.createButton(composite,  Resources.getString("editorPage.startServerWithDebug"), SWT.CHECK);
		
		startWithDebugButton.addSelectionListener(new SelectionListener() {			
			@Override
			public void widgetSelected(SelectionEvent e) {
		
				ServerWorkingCopy swc = (ServerWorkingCopy) server;
				boolean val = ServerDeploymentEditorSection.this.startWithDebugButton.getSelection();
		
				ServerDeploymentEditorSection.this
				.execute(new SetStartServerWithDebugCommand(swc, val));				
			}
		
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
		
			}
		});
		fullLineStyle = new GridData(SWT.FILL, SWT.TOP, true, false);
		startWithDebugButton.setLayoutData(fullLineStyle);
		// Unlike the other checkboxes, the debug state is read once here from a new working copy
		// and is not reloaded by refreshConfiguration; with no stored start_with_debug attribute
		// the default false leaves it unchecked.
		ServerWorkingCopy swc = (ServerWorkingCopy) server.createWorkingCopy();
		boolean startWithDebug = swc.getAttribute("start_with_debug", false);
		startWithDebugButton.setSelection(startWithDebug);		


		launchBrowserAfterStart = toolkit.createButton(
				composite,
				Resources.getString("editorPage.launchBrowserAfterStart"),
				SWT.CHECK);
		launchBrowserAfterStart.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				ServerWorkingCopy swc = (ServerWorkingCopy) server;
				boolean val = ServerDeploymentEditorSection.this.launchBrowserAfterStart
						.getSelection();

				ServerDeploymentEditorSection.this
						.execute(new SetLaunchBrowserCommand(swc, val));
			}
		});
		fullLineStyle = new GridData(SWT.FILL, SWT.TOP, true, false);
		launchBrowserAfterStart.setLayoutData(fullLineStyle);
		
		//Ignore Compiler Errors
		createIgnoreErrCheckbox(toolkit, 1);
		
		// Putting both radios in one Group makes SWT treat them as one exclusive set.
		Group radioGroup = new Group(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		radioGroup.setLayout(layout);
		radioGroup
				.setText(Resources.getString("deploymentSection.webAppDeployMode"));

		fullLineStyle = new GridData(SWT.FILL, SWT.TOP, true, false);
		radioGroup.setLayoutData(fullLineStyle);
		runStandAloneWebModuleFromWorkspace = toolkit
				.createButton(
						radioGroup,
						Resources
								.getString("deploymentSection.runFromWorkspace"),
						SWT.RADIO);
		runStandAloneWebModuleFromWorkspace
				.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent e) {
					}

					// SWT also sends a selection event to a radio that becomes deselected, so
					// choosing the copy radio runs this listener with getSelection false and
					// stores false.
					public void widgetSelected(SelectionEvent e) {
						ServerWorkingCopy swc = (ServerWorkingCopy) server;
						boolean val = ServerDeploymentEditorSection.this.runStandAloneWebModuleFromWorkspace
								.getSelection();

						ServerDeploymentEditorSection.this
								.execute(new SetRunWebModuleFromWorkspaceCommand(
										swc, val));
					}
				});
		fullLineStyle = new GridData(GridData.FILL_HORIZONTAL);
		fullLineStyle.horizontalSpan = 2;
		runStandAloneWebModuleFromWorkspace.setLayoutData(fullLineStyle);
		
		fullLineStyle = new GridData(GridData.FILL_HORIZONTAL);
		fullLineStyle.horizontalSpan = 2;
		// Two-column row under the first radio: a description label followed by a link to the
		// generated EAR folder.
		Composite splitSourceDesc = toolkit.createComposite(radioGroup,
				SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		splitSourceDesc.setLayout(layout);
		fullLineStyle = new GridData(GridData.FILL_HORIZONTAL);
		fullLineStyle.horizontalSpan = 2;
		splitSourceDesc.setLayoutData(fullLineStyle);

		Label splirSrcText1 = new Label(splitSourceDesc, SWT.NONE);
		splirSrcText1.setText(Resources
				.getString("deploymentSection.splitSrcDeploy"));
		splirSrcText1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		Hyperlink autoDeployFolder = new Hyperlink(splitSourceDesc, SWT.NONE);
		autoDeployFolder.setUnderlined(true);
		autoDeployFolder.setText(Resources
				.getString("deploymentSection.autoGenEar"));
		autoDeployFolder
				.addHyperlinkListener(new IHyperlinkListener() {

					public void linkActivated(HyperlinkEvent e) {

						// The folder is the server temp directory plus the domain name plus
						// _auto_generated_ear_; for temp dir /t and domain base that is
						// /t/base/_auto_generated_ear_.
						IPath path = ((Server) server).getTempDirectory();

						WeblogicServerBehaviour weblogicServer = (WeblogicServerBehaviour) server
								.loadAdapter(WeblogicServerBehaviour.class,
										new NullProgressMonitor());
						ServerInfo serverInfo = weblogicServer.getServerInfo();
						IPath dirPath = path.append(serverInfo.getDomainName())
								.append("_auto_generated_ear_");

						File autoDeployDir = dirPath.toFile();

						// Before anything has been generated there is no folder, so the link
						// silently does nothing.
						if (!autoDeployDir.exists()) {
							return;
						}

						try {
							// The absolute path is opened as a file URL; any failure is only
							// printed.
							BrowserLauncher.displayURL("file://"
									+ autoDeployDir.getAbsolutePath());
						} catch (Exception ioe) {
							ioe.printStackTrace();
						}
					}

					public void linkEntered(HyperlinkEvent e) {

					}

					public void linkExited(HyperlinkEvent e) {

					}
				});
		autoDeployFolder.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// This radio has no listener of its own; its choice is recorded through the
		// run-from-workspace radio's deselection event.
		copyStandAloneWebModuleIntoDeploymentFodler = toolkit
				.createButton(
						radioGroup,
						Resources.getString("deploymentSection.copyAndDeploy"),
						SWT.RADIO);
		fullLineStyle = new GridData(GridData.FILL_HORIZONTAL);
		fullLineStyle.horizontalSpan = 2;
		copyStandAloneWebModuleIntoDeploymentFodler
				.setLayoutData(fullLineStyle);

		// Adds the description row and stage-area link that sit under the copy radio.
		createStageAreaDesc(toolkit, radioGroup);

		// Loads the stored attribute values into the new widgets before the section is sized and
		// redrawn.
		refreshConfiguration();
		section.pack();
		section.update();
		section.redraw();
	}
	/**
	 * Builds a two-column row inside the radio group holding a description label and a link that
	 * opens the workspace's project metadata folder.
	 */
	private void createStageAreaDesc(FormToolkit toolkit, Composite radioGroup) {
		Composite stateAreaDesc = toolkit.createComposite(radioGroup,
				SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		stateAreaDesc.setLayout(layout);
		GridData style = new GridData(GridData.FILL_HORIZONTAL);
		style.horizontalSpan = 2;
		stateAreaDesc.setLayoutData(style);

		Label copyDeployText = toolkit.createLabel(
				stateAreaDesc,
				Resources.getString("deploymentSection.copyAndDeploy"),
				SWT.NONE);

		// The label is created with one resource string and then given the description text, which
		// is what is displayed.
		copyDeployText.setText(Resources
				.getString("deploymentSection.copyDeployDesc"));
		style = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		copyDeployText.setLayoutData(style);

		Hyperlink stageFolder = new Hyperlink(stateAreaDesc, SWT.NONE);
		stageFolder.setUnderlined(true);
		stageFolder.setText(Resources.getString("deploymentSection.stageArea"));
		stageFolder
				.addHyperlinkListener(new IHyperlinkListener() {

					public void linkActivated(HyperlinkEvent e) {

						IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
								.getRoot();
						IPath wsRoot = root.getLocation();
						String stageArea = wsRoot.toPortableString()
								+ "/.metadata/.plugins/org.eclipse.core.resources/.projects";

						try {
							BrowserLauncher.displayURL("file://" + stageArea);
						} catch (Exception ioe) {
							ioe.printStackTrace();
						}
					}

					public void linkEntered(HyperlinkEvent e) {

					}

					public void linkExited(HyperlinkEvent e) {

					}
				});
		stageFolder.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	}

	/**
	 * Shared by both layouts; horizontalSpan is 1 in the one-column local grid and 3 in the
	 * three-column remote grid so the checkbox fills a whole row.
	 */
	private void createIgnoreErrCheckbox(FormToolkit toolkit, int horizontalSpan) {
		ignoreCompilerErrorsInPublisher = toolkit.createButton(
				composite,
				Resources.getString("editorPage.ignoreCompilerErrors"),
				SWT.CHECK);
		ignoreCompilerErrorsInPublisher
				.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent e) {
					}

					public void widgetSelected(SelectionEvent e) {
						ServerWorkingCopy swc = (ServerWorkingCopy) server;
						boolean val = ignoreCompilerErrorsInPublisher
								.getSelection();

						ServerDeploymentEditorSection.this
								.execute(new IgnoreCompilerErrorsCommand(swc,
										val));
					}
				});
		GridData fullLineStyle = new GridData(SWT.FILL, SWT.TOP, true,
				false);
		fullLineStyle.horizontalSpan = horizontalSpan;
		ignoreCompilerErrorsInPublisher.setLayoutData(fullLineStyle);		
	}
	
	/**
	 * Builds the remote layout: the ignore-errors row, then a label, read-only text and push
	 * button row for deploy targets, then a deploy option editor spanning all three columns.
	 */
	private void createRemoteDeployOptionsSection(FormToolkit toolkit) {
		
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, true);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(data);

		toolkit.paintBordersFor(composite);
		section.setClient(composite);
		section.setExpanded(true);
		//Ignore Compiler Errors
		createIgnoreErrCheckbox(toolkit, 3);
		
		GridData gdLabel = null;
		GridData gdText = null;
		GridData gdButton = null;
		//Deploy Target selections
		Label targetLabel = toolkit.createLabel(composite,
				Resources.getString("deploymentSection.targets.label") + ":",
				SWT.NONE);
		gdLabel = new GridData(SWT.LEFT, SWT.TOP, false, false);
		gdLabel.minimumWidth = SWT.DEFAULT;
		targetLabel.setLayoutData(gdLabel);
		
		gdText = new GridData(SWT.FILL, SWT.TOP, true, false);
		// Read-only and disabled, so targets can only change through the dialog or a refresh from
		// the stored attribute.
		targetsText = toolkit.createText(composite, "", SWT.READ_ONLY);
		targetsText.setLayoutData(gdText);
		targetsText.setEnabled(false);
		targetsText.setText("");
		gdButton = new GridData(SWT.NONE);
		selectTargetBtn = toolkit.createButton(composite,
			Resources.getString("deploymentSection.targets.button"), SWT.PUSH);
		selectTargetBtn.setLayoutData(gdButton);
		//only enable the select button while the server is started
		selectTargetBtn.setEnabled(server.getOriginal().getServerState() == IServer.STATE_STARTED);
		selectTargetBtn
		.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				selectRemoteDeployTarget();
			}
		});
		// Deploy Properties
		deployPlanEditor = new ModuleDeployOptionEditor(composite, SWT.NONE);
		// Spans all three columns horizontally and 30 rows vertically, filling both directions.
		gdLabel = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 30);
		gdLabel.minimumHeight = SWT.DEFAULT;
		deployPlanEditor.setLayoutData(gdLabel);
		deployPlanEditor.setEditorSection(this);
		// The editor is given the same working copy the commands write to.
		deployPlanEditor.setInput((ServerWorkingCopy) server);

		refreshConfiguration();
		section.pack();
		section.update();
		section.redraw();		
	}
	
	/**
	 * Fetches the server behaviour adapter, which owns the publisher used for JMX lookups.
	 */
	private WeblogicServerBehaviour getWeblogicServerBahvior(){
		WeblogicServerBehaviour weblogicServer = (WeblogicServerBehaviour) server
		.loadAdapter(WeblogicServerBehaviour.class, null);
		return weblogicServer;
	}
	
	/**
	 * Lets the user choose deploy targets: it gathers server and cluster names over JMX, shows a
	 * checklist, writes the result to the text field and attribute, then saves and schedules a
	 * clean republish.
	 */
	private void selectRemoteDeployTarget(){	
		
		//only when server is started should proceed. 
		if (server.getOriginal().getServerState() != IServer.STATE_STARTED)
			return;
		
		WeblogicServerBehaviour behavior = getWeblogicServerBahvior();
		
		//get wlsjmx helper
		IJ2EEDeploymentHelper helper = behavior.getPublisher();
		// Without a publisher there is no JMX helper to ask, so nothing happens.
		if (helper == null)
			return;
		try {
			IWlsJMXHelper JMXHelper = helper.getWlsJMXHelper();
			
			//get available deploy targets.
			ArrayList<String> list = new ArrayList<String>();			
			// Candidates are the server names followed by the cluster names, taken from the keys
			// of the cluster map.
			list.addAll(JMXHelper.getServers());
			list.addAll(JMXHelper.getClusters().keySet());
			
			Shell shell=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			IStructuredContentProvider provider=new ArrayContentProvider();
			LabelProvider lp = new LabelProvider();
			Object[] intialSelection = new Object[0];
			// Pre-checks the current targets; for "ms1,c1," StringTokenizer yields ms1 and c1,
			// skipping the empty piece after the trailing comma.
			String targets = targetsText.getText();
			if (targets.length() != 0) {
				ArrayList<String> selectedTargets = new ArrayList<String>();
				StringTokenizer st = new StringTokenizer(targets,",");
				while(st.hasMoreElements()) {
					selectedTargets.add(st.nextToken());
				}
				intialSelection = selectedTargets.toArray();
			} else {
				// With no stored targets the admin server is checked by default.
				intialSelection = new Object[1];
				intialSelection[0] = JMXHelper.getAdminServerName();
			}
			//launch a dialog to display the available targets.
			ListSelectionDialog dialog = new ListSelectionDialog(shell, list, 
																 provider, lp, "Select Targets");
			dialog.setInitialSelections(intialSelection);
			int retCode = dialog.open();
			// Any code but Window.CANCEL stores the result, so confirming with nothing checked
			// clears the targets.
			if (Window.CANCEL == retCode)
				return;
			Object[] ret= dialog.getResult();
			//selections.
			StringBuffer buf = new StringBuffer();
			if (ret != null) {
				for (Object t : ret) {
					buf.append(t);
					buf.append(",");
				}
			}
			targets = buf.toString();
			targetsText.setText(targets);
			
			//store the new deploy targets.
			ServerWorkingCopy swc = (ServerWorkingCopy) server;
			// The attribute is changed through a command so it can be undone, before the save and
			// republish.
			SetDeployTargetsCommand cmd = new SetDeployTargetsCommand(swc, targets);
			execute(cmd);
			
			saveAndRepublishModules();			
		} catch (Exception e) {
			e.printStackTrace();
		}				
	}
	/*
	 * Saves the editor and schedules a clean publish of the server.
	 */
	public void saveAndRepublishModules() {
		//set server publish state.
		((ServerWorkingCopy)server).setServerPublishState(IServer.PUBLISH_STATE_FULL);		
		
		//save the deploy targets
		Display.getDefault().asyncExec(new Runnable() {
			
			// Deferred with asyncExec so the save runs on the UI thread after the current event
			// finishes.
			@Override
			public void run() {
				
				// Saving first commits the new targets and publish state to the server, so the
				// publish job scheduled next on the original server sees them.
				editor.doSave(new NullProgressMonitor());
				
				//publish modules, which will deploy to specified targets
				PublishServerJob job = new PublishServerJob(
						server.getOriginal(), IServer.PUBLISH_CLEAN, true);
				// Scheduled with a 250 ms delay after the save.
				job.schedule(250);				
			}
		});		
	}
	
	@Override
	public void dispose() {
		removeServerListener();
		super.dispose();
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		
		// super.init sets the server field, which addServerListener needs for getOriginal, so it
		// must come first.
		super.init(site, input);
		 
		addServerListener();
		
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			// Casts to the internal input class to reach the command manager that owns the
			// ServerEditor.
			ServerResourceCommandManager commandManager = ((ServerEditorPartInput) sepi)
					.getServerCommandManager();
			editor = commandManager.getServerEditor();
		}		
	}
	
	private void removeServerListener(){
		// Guards against dispose being called when init never registered a listener.
		if (serverListener != null)
			server.getOriginal().removeServerListener(serverListener);		
	}
	
    private void addServerListener()
    {
    	serverListener = new IServerListener()
        {
			public void serverChanged(ServerEvent event) 
			{
			    // Ignores events whose kind has neither the server-change nor the state-change bit
			    // set.
			    if ((event.getKind() & (ServerEvent.SERVER_CHANGE | ServerEvent.STATE_CHANGE)) == 0)
				return;
			    // Only events from the original of this editor's working copy trigger a refresh.
			    if (event.getServer() != server.getOriginal()) 
			    {
			    	return;
			    } 
			    // The listener may be called off the UI thread, so widget updates go through a
			    // UIJob delayed 250 ms.
			    UIJob job = new UIJob("Refresh server configuration ...") 
			    {
			    	public IStatus runInUIThread(IProgressMonitor monitor) 
			    	{			    	    
			    	    // The job can run after the editor closes, so a disposed or never-created
			    	    // section skips the refresh.
			    	    if (section != null && !section.isDisposed()) 
			    	    {
			    			refreshConfiguration();
			    	    }
			    	    return Status.OK_STATUS;
			    	}
				};
			    job.schedule(250);
			}
		};
		server.getOriginal().addServerListener(serverListener);    	
    }


	/**
	 * Copies stored attributes into the widgets; each default must match the one its command reads
	 * as the old value, e.g. a server with no attributes shows console start checked, browser
	 * launch unchecked, errors not ignored and run-from-workspace selected.
	 */
	private void refreshConfiguration() {
		ServerWorkingCopy swc = (ServerWorkingCopy) server;
		WeblogicServer weblogicServer = (WeblogicServer) server.loadAdapter(
				WeblogicServer.class, null);
		if (!weblogicServer.isRemote()) {
			boolean val = swc.getAttribute("START_SERVER_IN_CONSOLE", true);
			startServerInConsole.setSelection(val);
	
			val = swc.getAttribute("LAUNCH_BROWSER_AFTER_START", false);
			launchBrowserAfterStart.setSelection(val);
			
			val = swc.getAttribute("IGNORE_COMPILER_ERRORS", false);
			ignoreCompilerErrorsInPublisher.setSelection(val);
	
			val = swc.getAttribute("RUN_WEB_MODULE_FROM_WORKSPACE", true);
			// Both radios are set explicitly because programmatic setSelection on an SWT radio
			// does not deselect its siblings.
			if (val) {
				runStandAloneWebModuleFromWorkspace.setSelection(true);
				copyStandAloneWebModuleIntoDeploymentFodler.setSelection(false);
			} else {
				runStandAloneWebModuleFromWorkspace.setSelection(false);
				copyStandAloneWebModuleIntoDeploymentFodler.setSelection(true);
			}
		} else {
			boolean ignoreCompilerErrors = swc.getAttribute("IGNORE_COMPILER_ERRORS", false);
			ignoreCompilerErrorsInPublisher.setSelection(ignoreCompilerErrors);
			String val = swc.getAttribute("deployment_targets", "");
			targetsText.setText(val);
			// Recomputed here because this runs after each server state change picked up by the
			// listener.
			selectTargetBtn.setEnabled(server.getOriginal().getServerState() == IServer.STATE_STARTED);
			deployPlanEditor.setInput(swc);
		}
	}
	
	
	/**
	 * Command for the web module deploy mode; its constructor also marks the server and each
	 * non-empty module path for a full publish, so the next publish redeploys in the new mode, and
	 * undo does not revert those marks.
	 */
	private class SetRunWebModuleFromWorkspaceCommand extends ServerCommand {
		ServerWorkingCopy swc;

		protected boolean value;

		protected boolean oldValue;

		public void execute() {
			// The old value is read at execute time, so undo restores whatever was stored just
			// before this command ran; the default true matches refreshConfiguration.
			oldValue = swc.getAttribute("RUN_WEB_MODULE_FROM_WORKSPACE", true);
			swc.setAttribute("RUN_WEB_MODULE_FROM_WORKSPACE", value);
		}

		public void undo() {
			swc.setAttribute("RUN_WEB_MODULE_FROM_WORKSPACE", oldValue);
		}

		public SetRunWebModuleFromWorkspaceCommand(ServerWorkingCopy server,
				boolean value) {
			super(server, Resources
					.getString("editorPage.runStandAloneWebModuleFromWorkspace"));
			this.swc = server;
			server.setServerPublishState(IServer.PUBLISH_STATE_FULL);
			for (IModule[] modules : server.getAllModules()) {
				if (modules.length > 0)
					server.setModulePublishState(modules,
							IServer.PUBLISH_STATE_FULL);
			}
			this.value = value;
		}
	}

	/**
	 * Command for START_SERVER_IN_CONSOLE; the default true read into oldValue matches
	 * refreshConfiguration.
	 */
	class SetStartServerInConsoleCommand extends ServerCommand {
		ServerWorkingCopy swc;

		protected boolean value;

		protected boolean oldValue;

		public void execute() {
			oldValue = swc.getAttribute("START_SERVER_IN_CONSOLE", true);
			swc.setAttribute("START_SERVER_IN_CONSOLE", value);
		}

		public void undo() {
			swc.setAttribute("START_SERVER_IN_CONSOLE", oldValue);
		}

		public SetStartServerInConsoleCommand(ServerWorkingCopy server,
				boolean value) {
			super(server, Resources
					.getString("editorPage.editorPage.startServerInConsole"));
			this.swc = server;
			this.value = value;
		}
	}
	
	/*
	 * set start server with debug command object 
	 */
	
	class SetStartServerWithDebugCommand extends ServerCommand {
		ServerWorkingCopy swc;
		
		protected boolean value;
		
		protected boolean oldValue;
	
		public void execute() {
			// The default false matches the initial read in createControls.
			oldValue = swc.getAttribute("start_with_debug", false);
			swc.setAttribute("start_with_debug", value);
		}
	
		public void undo() {
			swc.setAttribute("start_with_debug", oldValue);
		}
	
		public SetStartServerWithDebugCommand(ServerWorkingCopy server,
				boolean value) {
			super(server, Resources
					.getString("editorPage.editorPage.startServerInConsole"));
			this.swc = server;
			this.value = value;
		}
	}
	
	
	/**
	 * Command for LAUNCH_BROWSER_AFTER_START, with default false as in refreshConfiguration.
	 */
	class SetLaunchBrowserCommand extends ServerCommand {
		ServerWorkingCopy swc;

		protected boolean value;

		protected boolean oldValue;

		public void execute() {
			oldValue = swc.getAttribute("LAUNCH_BROWSER_AFTER_START", false);
			swc.setAttribute("LAUNCH_BROWSER_AFTER_START", value);
		}

		public void undo() {
			swc.setAttribute("LAUNCH_BROWSER_AFTER_START", oldValue);
		}

		public SetLaunchBrowserCommand(ServerWorkingCopy server, boolean value) {
			super(server, Resources
					.getString("editorPage.launchBrowserAfterStart"));
			this.swc = server;
			this.value = value;
		}
	}
	
	/**
	 * Command for IGNORE_COMPILER_ERRORS, used by the checkbox in both layouts.
	 */
	class IgnoreCompilerErrorsCommand extends ServerCommand {
		ServerWorkingCopy swc;

		protected boolean value;

		protected boolean oldValue;

		public void execute() {
			oldValue = swc.getAttribute("IGNORE_COMPILER_ERRORS", false);
			swc.setAttribute("IGNORE_COMPILER_ERRORS", value);
		}

		public void undo() {
			swc.setAttribute("IGNORE_COMPILER_ERRORS", oldValue);
		}

		public IgnoreCompilerErrorsCommand(ServerWorkingCopy server, boolean value) {
			super(server, Resources.getString("editorPage.ignoreCompilerErrors"));
			this.swc = server;
			this.value = value;
		}
	}
	/**
	 * Command for the comma-joined deployment_targets string built by selectRemoteDeployTarget.
	 */
	class SetDeployTargetsCommand extends ServerCommand {
		ServerWorkingCopy swc;

		String value;

		String oldValue;

		public void execute() {
			// Default "" matches refreshConfiguration; undo restores the stored string, and the
			// text field shows it after the next refresh.
			oldValue = swc.getAttribute("deployment_targets", "");
			swc.setAttribute("deployment_targets", value);
		}

		public void undo() {
			swc.setAttribute("deployment_targets", oldValue);
		}

		public SetDeployTargetsCommand(ServerWorkingCopy server, String value) {
			super(server, Resources.getString("deploymentSection.targets.label"));
			this.swc = server;
			this.value = value;
		}
	}
}
