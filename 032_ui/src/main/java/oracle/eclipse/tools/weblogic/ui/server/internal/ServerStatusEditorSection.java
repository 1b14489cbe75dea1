/*
 * Builds a server-editor section that shows WebLogic server settings, in one of two layouts picked
 * when the section is created. Remote servers get editable fields for host, port, debug port, user
 * and password, and each edit runs an undoable command on the editor's server working copy. Local
 * servers get read-only labels filled from the server's validation result and ServerInfo, plus
 * hyperlinks that open the install and domain folders and the startup script. init registers a
 * listener on the original server so that refreshConfiguration reruns on the UI thread after
 * server events, and dispose removes it. Remote values come from a background Job that queries the
 * running server and posts the results back to the display thread.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.common.ui.systemresources.ColorKey;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWeblogicServer;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.ServerConfiguration;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.server.internal.util.BrowserLauncher;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.browser.WorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Implement a editor overview page.
 */
@SuppressWarnings({ "restriction", "rawtypes", "unchecked", "unused" })
public class ServerStatusEditorSection extends ServerEditorSection {

    protected IServerListener listener;

    // Created only by the local layout. It shows the flattened validation status in red and is
    // blank when validation passes. The remote layout leaves it null, which holds up because
    // refreshConfiguration returns before touching it for remote servers.
    private Label validationErrorLabel;

    // The hyperlink's text is the WebLogic home path, and the click handler reads the path back
    // from this text, so the two must stay in step.
    private Hyperlink wlhomeValueLabel;

    private Hyperlink serverLocationValueLabel;

    // Holds the full path of the domain start script, built in refreshConfiguration. The edit link
    // reads it back as a file path.
    private Label startupWeblogicLabel;

    private Hyperlink editStartupWeblogicLink;

    private Label domainNameValueLabel;

    private Label serverNameValueLabel;

    private Label portNumberValueLabel;

    private Label httpsPortValueLabel;

    private Label hostnameValueLabel;

    private Label confVersionValueLabel;

    // Shared by both layouts. It has empty text and is disabled until a refresh finds the server
    // started.
    private Hyperlink consoleLink;

    private Label hostLabel;

    private Label portLabel;

    private Label debugPortLabel;

    private Label userLabel;

    private Label passwordLabel;

    private Label passwordLabel2;

    // This field and the other Text fields below are created only in the remote layout and stay
    // null for local servers.
    private Text hostText;

    private Text portText;

    private Text debugPortText;

    private Text userText;

    private Text passwordText;

    private Text passwordText2;

    private Composite composite;

    private Section section;

    protected Button undeploy;

    protected Button refresh;

    // Placeholder in the last row of the local layout; the remote layout never creates it.
    protected Label state;

    // Set in init and removed in dispose. It stays null if init never ran, which
    // removeServerListener checks for.
    private IServerListener serverListener;

    /*
     * (non-Javadoc)
     * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#createSection(org.eclipse.swt.widgets
     * .Composite)
     */
    @Override
    public void createSection( Composite parent ) {
        super.createSection( parent );

        // The adapter decides which layout is built. Both layouts add their rows to the same
        // composite created below.
        WeblogicServer weblogicServer = getWeblogicServer();

        FormToolkit toolkit = getFormToolkit( parent.getDisplay() );

        // section
        section = toolkit.createSection( parent, Section.TWISTIE | Section.FOCUS_TITLE | Section.TITLE_BAR | Section.DESCRIPTION );
        section.setText( oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.title" ) ); //$NON-NLS-1$
        section.setDescription( oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.desc" ) ); //$NON-NLS-1$
        section.setLayoutData( new GridData( GridData.FILL_BOTH ) );

        composite = toolkit.createComposite( section );
        GridLayout layout = new GridLayout();
        // Three columns: the label, the value, and a third cell used only by the start script's
        // edit link. Every other value spans two columns so that each row fills all three.
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        composite.setLayout( layout );
        GridData data = new GridData();

        composite.setLayoutData( data );
        toolkit.paintBordersFor( composite );
        // Makes the composite the body of the section, so collapsing the twistie hides every row.
        section.setClient( composite );

        section.setExpanded( true );

        // Remote servers are set up by editing values here, while local ones are read from the
        // domain on disk, so the two layouts share nothing beyond the section and composite.
        if ( weblogicServer.isRemote() ) {
            createEditorSectionForRemoteServer( parent, toolkit );
            return;
        }

        createEditorSectionForLocalServer( parent, toolkit );

    }

    // Each row is a label plus a Text spanning two columns. Every modification of a field builds
    // and executes a command on the working copy right away, so each keystroke becomes its own
    // undoable edit holding the trimmed text. Domain and server names are read-only here and are
    // filled only by the background refresh.
    private void createEditorSectionForRemoteServer( Composite parent, FormToolkit toolkit ) {
        WeblogicServer weblogicServer = getWeblogicServer();

        GridData labelStyle = null;
        GridData valueStyle = null;

        // hostname
        hostLabel = toolkit.createLabel( composite, Resources.hostNameLabel, SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        hostLabel.setLayoutData( labelStyle );

        valueStyle = new GridData( GridData.FILL_HORIZONTAL );
        valueStyle.horizontalSpan = 2;

        hostText = toolkit.createText( composite, "", SWT.NONE ); //$NON-NLS-1$
        hostText.setLayoutData( valueStyle );
        // The initial value is set before the modify listener is attached, so filling the field
        // does not execute a command.
        hostText.setText( weblogicServer.getHostname() );

        hostText.addModifyListener( new ModifyListener() {

            public void modifyText( ModifyEvent e ) {
                ServerWorkingCopy swc = (ServerWorkingCopy) server;
                // The value is trimmed before it is stored, so typing " host1 " stores "host1".
                String val = hostText.getText().trim();
                SetServerAttrCommand cmd = new SetServerAttrCommand( swc, "weblogic_host_name", val ); //$NON-NLS-1$
                execute( cmd );
            }
        } );

        // port
        portLabel = toolkit.createLabel( composite, Resources.portLabel, SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        portLabel.setLayoutData( labelStyle );

        valueStyle = new GridData( GridData.FILL_HORIZONTAL );
        valueStyle.horizontalSpan = 2;

        portText = toolkit.createText( composite, "", SWT.NONE ); //$NON-NLS-1$
        portText.setLayoutData( valueStyle );
        // The int port becomes text by string concatenation. Edits are stored as the trimmed text
        // exactly as typed.
        portText.setText( weblogicServer.getPort() + "" ); //$NON-NLS-1$

        portText.addModifyListener( new ModifyListener() {

            public void modifyText( ModifyEvent e ) {
                ServerWorkingCopy swc = (ServerWorkingCopy) server;
                String val = portText.getText().trim();
                SetServerAttrCommand cmd = new SetServerAttrCommand( swc, "weblogic_port", val ); //$NON-NLS-1$
                execute( cmd );
            }
        } );

        // debug port
        debugPortLabel = toolkit.createLabel( composite, Resources.debugPortLabel, SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        debugPortLabel.setLayoutData( labelStyle );

        valueStyle = new GridData( GridData.FILL_HORIZONTAL );
        valueStyle.horizontalSpan = 2;

        debugPortText = toolkit.createText( composite, "", SWT.NONE ); //$NON-NLS-1$
        debugPortText.setLayoutData( valueStyle );
        debugPortText.setText( weblogicServer.getDebugPort() + "" ); //$NON-NLS-1$

        debugPortText.addModifyListener( new ModifyListener() {

            public void modifyText( ModifyEvent e ) {
                ServerWorkingCopy swc = (ServerWorkingCopy) server;
                String val = debugPortText.getText().trim();
                SetServerAttrCommand cmd = new SetServerAttrCommand( swc, "weblogic_debug_port", val ); //$NON-NLS-1$
                execute( cmd );
            }

        } );

        // username
        userLabel = toolkit.createLabel( composite, Resources.userLabel, SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        userLabel.setLayoutData( labelStyle );

        valueStyle = new GridData( GridData.FILL_HORIZONTAL );
        valueStyle.horizontalSpan = 2;

        userText = toolkit.createText( composite, "", SWT.NONE ); //$NON-NLS-1$
        userText.setLayoutData( valueStyle );
        userText.setText( weblogicServer.getUsername() );

        userText.addModifyListener( new ModifyListener() {

            public void modifyText( ModifyEvent e ) {
                ServerWorkingCopy swc = (ServerWorkingCopy) server;
                String val = userText.getText().trim();
                SetServerAttrCommand cmd = new SetServerAttrCommand( swc, "weblogic_username", val ); //$NON-NLS-1$
                execute( cmd );
            }
        } );

        // password
        passwordLabel = toolkit.createLabel( composite, Resources.passwordLabel, SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        passwordLabel.setLayoutData( labelStyle );

        valueStyle = new GridData( GridData.FILL_HORIZONTAL );
        valueStyle.horizontalSpan = 2;

        passwordText = toolkit.createText( composite, "", SWT.PASSWORD ); //$NON-NLS-1$
        passwordText.setLayoutData( valueStyle );
        // Both password fields start with the same stored password, so they match before the user
        // types anything.
        passwordText.setText( weblogicServer.getPassword() );

        // password confirmation
        passwordLabel2 = toolkit.createLabel( composite, Resources.passwordLabel2, SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        passwordLabel2.setLayoutData( labelStyle );

        valueStyle = new GridData( GridData.FILL_HORIZONTAL );
        valueStyle.horizontalSpan = 2;

        passwordText2 = toolkit.createText( composite, "", SWT.PASSWORD ); //$NON-NLS-1$
        passwordText2.setLayoutData( valueStyle );
        passwordText2.setText( weblogicServer.getPassword() );

        // Shared by both password fields, it writes only when the trimmed values are equal. With
        // "secret" in the first field and "secre" in the second, the mismatch message is shown and
        // nothing is stored. Once the second field reads "secret", the message is cleared and a
        // SetPasswordCommand stores the value, which that command encrypts.
        ModifyListener passwordListener = new ModifyListener() {

            public void modifyText( ModifyEvent e ) {

                String val1 = passwordText.getText().trim();
                String val2 = passwordText2.getText().trim();

                if ( !val1.equals( val2 ) ) {
                    setErrorMessage( Resources.errorPasswdNotMatch );
                    return;
                }

                // The empty message clears an earlier mismatch error once the two fields agree
                // again.
                setErrorMessage( "" ); //$NON-NLS-1$

                ServerWorkingCopy swc = (ServerWorkingCopy) server;
                SetPasswordCommand cmd = new SetPasswordCommand( swc, val1 );
                execute( cmd );
            }
        };
        passwordText.addModifyListener( passwordListener );
        passwordText2.addModifyListener( passwordListener );

        // domain name
        Label domainNameLabel = toolkit.createLabel( composite, oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.domainName.label" ) + ":", SWT.NONE ); //$NON-NLS-1$ //$NON-NLS-2$
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        domainNameLabel.setLayoutData( labelStyle );

        domainNameValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$
        domainNameValueLabel.setLayoutData( valueStyle );

        // server name
        Label serverNameLabel = toolkit.createLabel( composite,
                                                     oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.serverName.label" ) + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                     SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        serverNameLabel.setLayoutData( labelStyle );

        serverNameValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$
        serverNameValueLabel.setLayoutData( valueStyle );

        // console link
        consoleLink = new Hyperlink( composite, SWT.NULL );
        consoleLink.setForeground( composite.getDisplay().getSystemColor( SWT.COLOR_DARK_BLUE ) );
        consoleLink.setBackground( composite.getBackground() );
        consoleLink.setText( "" ); //$NON-NLS-1$
        consoleLink.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, false, 3, 5 ) );
        consoleLink.setUnderlined( true );
        consoleLink.setEnabled( false );
        // The browser id includes the server id, and the workbench browser support returns an open
        // browser with the same id, so repeated clicks reuse one console browser per server. The
        // title is the bundle text followed by the domain name in brackets.
        consoleLink.addHyperlinkListener( new HyperlinkAdapter() {

            @Override
            public void linkActivated( HyperlinkEvent e ) {
                IWorkbenchBrowserSupport support = WorkbenchBrowserSupport.getInstance();

                try {
                    String pageName = oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.browserTitle" ) + " ["
                            + getDomainName() + "]";
                    IWebBrowser browser = support.createBrowser( IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR,
                                                                 "wl-console-browser-id" + server.getId(),
                                                                 pageName,
                                                                 null );
                    browser.openURL( getConsoleURL() );
                }
                catch ( PartInitException pie ) {
                    String msgError = oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "error" ); //$NON-NLS-1$
                    String msgFailed = oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.errorOpenBrowser" ); //$NON-NLS-1$
                    // The mask makes the dialog show child statuses of ERROR or WARNING severity
                    // from the failed browser creation.
                    ErrorDialog dialog = new ErrorDialog( consoleLink.getShell(),
                                                          msgError,
                                                          msgFailed,
                                                          pie.getStatus(),
                                                          IStatus.ERROR | IStatus.WARNING );
                    dialog.open();
                }
            }
        } );

        // empty line
        Label spacerLabel = toolkit.createLabel( composite, " ", SWT.NONE ); //$NON-NLS-1$
        // Fills a full three-column row to leave a gap under the console link.
        spacerLabel.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, false, 3, 5 ) );

        // Runs after every widget exists because it writes into them. For a remote server it only
        // schedules the query job, and only when the server is started.
        refreshConfiguration();
        section.pack();
        section.update();
        section.redraw();
    }

    // Every row here is read-only and is filled by refreshConfiguration. The error label is
    // created on the parent instead of the composite, so disabling the composite after a failed
    // validation leaves the error text readable.
    private void createEditorSectionForLocalServer( Composite parent, FormToolkit toolkit ) {
        GridData errorStyle = new GridData();
        validationErrorLabel = toolkit.createLabel( parent, "", SWT.NONE ); //$NON-NLS-1$
        validationErrorLabel.setLayoutData( errorStyle );
        // Red, so validation errors stand out.
        validationErrorLabel.setForeground( new ColorKey( 255, 0, 0 ).getColor() );

        // Layout for label
        GridData labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;

        // Layout for value
        GridData valueStyle = new GridData( GridData.FILL_HORIZONTAL );
        valueStyle.horizontalSpan = 2;

        // Weblogic Home Path
        Label wlHomeLabel = toolkit.createLabel( composite,
                                                 oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.weblogicHome.label" )
                                                         + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                 SWT.NONE );
        wlHomeLabel.setLayoutData( labelStyle );
        wlhomeValueLabel = toolkit.createHyperlink( composite, "", SWT.NONE ); //$NON-NLS-1$

        wlhomeValueLabel.setLayoutData( valueStyle );

        wlhomeValueLabel.addHyperlinkListener( new IHyperlinkListener() {

            public void linkActivated( HyperlinkEvent e ) {
                String serverLocationFolder = wlhomeValueLabel.getText();
                File folder = new File( serverLocationFolder );

                if ( folder.exists() == false ) {
                    return;
                }

                try {
                    BrowserLauncher.displayURL( "file://" + serverLocationFolder );
                }
                catch ( Exception e2 ) {
                    e2.printStackTrace();
                }
            }

            public void linkEntered( HyperlinkEvent e ) {
            }

            public void linkExited( HyperlinkEvent e ) {
            }
        } );

        // Domain home
        Label domainHomeLabel = toolkit.createLabel( composite,
                                                     oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.domainHome.label" )
                                                             + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                     SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        domainHomeLabel.setLayoutData( labelStyle );
        serverLocationValueLabel = toolkit.createHyperlink( composite, "", SWT.NONE ); //$NON-NLS-1$

        serverLocationValueLabel.setLayoutData( valueStyle );

        // Same behaviour as the WebLogic home link, applied to the domain folder path.
        serverLocationValueLabel.addHyperlinkListener( new IHyperlinkListener() {

            public void linkActivated( HyperlinkEvent e ) {
                String serverLocationFolder = serverLocationValueLabel.getText();
                File folder = new File( serverLocationFolder );

                if ( folder.exists() == false ) {
                    return;
                }

                try {
                    BrowserLauncher.displayURL( "file://" + serverLocationFolder );
                }
                catch ( Exception e2 ) {
                    e2.printStackTrace();
                }
            }

            public void linkEntered( HyperlinkEvent e ) {
            }

            public void linkExited( HyperlinkEvent e ) {
            }
        } );

        // Startup WebLogic script
        Label startWebLogicLabel = toolkit.createLabel( composite,
                                                        oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.startWebLogic.label" )
                                                                + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                        SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        startWebLogicLabel.setLayoutData( labelStyle );

        // The script path fills the middle column and the edit link takes the third.
        startupWeblogicLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$

        // Layout for startup link
        GridData midStyle = new GridData( GridData.FILL_HORIZONTAL );
        errorStyle.horizontalSpan = 1;
        startupWeblogicLabel.setLayoutData( midStyle );

        editStartupWeblogicLink = toolkit.createHyperlink( composite,
                                                           oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.startWebLogic.edit" ), //$NON-NLS-1$
                                                           SWT.NONE );

        editStartupWeblogicLink.setToolTipText( oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.startWebLogic.edit.tooltip" ) ); //$NON-NLS-1$

        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        editStartupWeblogicLink.setLayoutData( labelStyle );

        // Opens the start script in a text editor. The workspace project "Servers" is created or
        // opened if needed, and a linked file named "<domain>.<script file name>" pointing at the
        // script on disk is placed in it and then opened. For domain base_domain and script
        // /d/startWebLogic.sh, the linked file is base_domain.startWebLogic.sh. Nothing happens if
        // the script file does not exist.
        editStartupWeblogicLink.addHyperlinkListener( new IHyperlinkListener() {

            public void linkActivated( HyperlinkEvent e ) {
                String startupScriptName = startupWeblogicLabel.getText();
                File scriptFile = new File( startupScriptName );

                if ( scriptFile.exists() == false ) {
                    return;
                }

                IWorkspace ws = ResourcesPlugin.getWorkspace();
                IProject project = ws.getRoot().getProject( "Servers" ); //$NON-NLS-1$

                try {
                    // Creating or opening the project with a null monitor runs without progress
                    // reporting, on the UI thread.
                    if ( !project.exists() )
                        project.create( null );

                    if ( !project.isOpen() )
                        project.open( null );

                    IWeblogicServer weblogic = getWeblogicServer();
                    IPath location = new Path( startupScriptName );
                    // The domain prefix keeps scripts with the same file name from different
                    // domains apart in the single project.
                    IFile file = project.getFile( weblogic.getServerInfo().getDomainName()
                            + "." + location.lastSegment() ); //$NON-NLS-1$

                    // A link made earlier is reused instead of being created again.
                    if ( !file.exists() ) {
                        // A linked resource points at the real script on disk, so saving in the
                        // editor changes the domain's own script.
                        file.createLink( location, IResource.NONE, null );
                    }

                    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                    // The editor id forces the plain text editor, whatever the script's extension.
                    IDE.openEditor( page, file, "org.eclipse.ui.DefaultTextEditor" ); //$NON-NLS-1$
                }
                catch ( CoreException e1 ) {
                    e1.printStackTrace();
                }
            }

            public void linkEntered( HyperlinkEvent e ) {
            }

            public void linkExited( HyperlinkEvent e ) {
            }
        } );

        // The rows from here on show values taken from ServerInfo and have no click behaviour.
        Label domainNameLabel = toolkit.createLabel( composite,
                                                     oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.domainName.label" )
                                                             + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                     SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        domainNameLabel.setLayoutData( labelStyle );

        domainNameValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$
        domainNameValueLabel.setLayoutData( valueStyle );

        Label serverNameLabel = toolkit.createLabel( composite,
                                                     oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.serverName.label" )
                                                             + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                     SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        serverNameLabel.setLayoutData( labelStyle );

        serverNameValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$
        serverNameValueLabel.setLayoutData( valueStyle );

        Label portNumberLabel = toolkit.createLabel( composite,
                                                     oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.port.label" )
                                                             + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                     SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        portNumberLabel.setLayoutData( labelStyle );

        portNumberValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$
        portNumberValueLabel.setLayoutData( valueStyle );

        Label httpsPortLabel = toolkit.createLabel( composite,
                                                    oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.httpsport.label" )
                                                            + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                    SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        httpsPortLabel.setLayoutData( labelStyle );

        httpsPortValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$
        httpsPortValueLabel.setLayoutData( valueStyle );

        Label hostNameLabel = toolkit.createLabel( composite,
                                                   oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.hosename.label" )
                                                           + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                   SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        hostNameLabel.setLayoutData( labelStyle );

        hostnameValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$
        hostnameValueLabel.setLayoutData( valueStyle );

        Label confVersionLabel = toolkit.createLabel( composite,
                                                      oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.configVersion.label" )
                                                              + ":", //$NON-NLS-1$ //$NON-NLS-2$
                                                      SWT.NONE );
        labelStyle = new GridData( SWT.NONE );
        labelStyle.minimumWidth = SWT.DEFAULT;
        confVersionLabel.setLayoutData( labelStyle );

        confVersionValueLabel = toolkit.createLabel( composite, "", SWT.NONE ); //$NON-NLS-1$

        confVersionValueLabel.setLayoutData( valueStyle );

        // Same console link as the remote layout, here spanning three columns and a single row.
        consoleLink = new Hyperlink( composite, SWT.NULL );
        consoleLink.setForeground( composite.getDisplay().getSystemColor( SWT.COLOR_DARK_BLUE ) );
        consoleLink.setBackground( composite.getBackground() );
        consoleLink.setText( "" ); //$NON-NLS-1$
        consoleLink.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, false, 3, 1 ) );
        consoleLink.setUnderlined( true );
        consoleLink.setEnabled( false );
        consoleLink.addHyperlinkListener( new HyperlinkAdapter() {

            @Override
            public void linkActivated( HyperlinkEvent e ) {
                IWorkbenchBrowserSupport support = WorkbenchBrowserSupport.getInstance();

                try {
                    String pageName = oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.browserTitle" ) + " ["
                            + getDomainName() + "]";
                    IWebBrowser browser = support.createBrowser( IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR,
                                                                 "wl-console-browser-id" + server.getId(),
                                                                 pageName,
                                                                 null );
                    browser.openURL( getConsoleURL() );
                }
                catch ( PartInitException pie ) {
                    String msgError = oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "error" ); //$NON-NLS-1$
                    String msgFailed = oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.errorOpenBrowser" ); //$NON-NLS-1$
                    ErrorDialog dialog = new ErrorDialog( consoleLink.getShell(),
                                                          msgError,
                                                          msgFailed,
                                                          pie.getStatus(),
                                                          IStatus.ERROR | IStatus.WARNING );
                    dialog.open();
                }

            }
        } );

        // placeholder label
        state = toolkit.createLabel( composite, "   ", SWT.LEFT ); //$NON-NLS-1$

        // Fills every label just created; this requires the composite and all value widgets to
        // exist.
        refreshConfiguration();
        section.pack();
        section.update();
        section.redraw();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.wst.server.ui.editor.ServerEditorPart#dispose()
     */
    @Override
    public void dispose() {
        // The listener is removed before the base class disposes, while server is still available
        // to reach the original.
        removeServerListener();
        super.dispose();
    }

    @Override
    public void init( IEditorSite site, IEditorInput input ) {
        // super.init sets the server field that addServerListener dereferences, so the listener
        // can only be added after it.
        super.init( site, input );
        addServerListener();
    }

    private void removeServerListener() {
        // The null check covers a dispose that happens without a matching init.
        if ( serverListener != null )
            server.getOriginal().removeServerListener( serverListener );
    }

    private void addServerListener() {
        // The disposed check is needed because an asyncExec queued by a server event can run after
        // the editor has closed.
        final Runnable refreshRunnable = new Runnable() {
            public void run() {
                if ( section != null && !section.isDisposed() )
                    refreshConfiguration();
            }
        };

        serverListener = new IServerListener() {
            public void serverChanged( ServerEvent event ) {
                if ( ( event.getKind() | ServerEvent.SERVER_CHANGE ) == 0 )
                    return;
                // ignore if event for another server
                if ( event.getServer() != server.getOriginal() )
                    return;
                // Server events may arrive on a non-UI thread, and widgets can only be touched on
                // the display thread, so the refresh is queued there.
                Display.getDefault().asyncExec( refreshRunnable );
            }
        };

        // Registered on the original server, the object whose state changes, not on the editor's
        // working copy.
        server.getOriginal().addServerListener( serverListener );
    }

    private WeblogicServer getWeblogicServer() {
        // Loads the adapter without a progress monitor. Callers that check for null treat a
        // missing adapter as "nothing to show".
        return (WeblogicServer) server.getOriginal().loadAdapter( WeblogicServer.class, null );
    }

    private URL getConsoleURL() {
        IWeblogicServer weblogic = getWeblogicServer();
        if ( weblogic == null )
            return null;

        ServerInfo info = weblogic.getServerInfo();
        if ( info == null )
            return null;

        try {
            return new URL( "http", info.getHostName(), info.getPortNumber(), "/console" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch ( MalformedURLException e ) {
            return null;
        }
    }

    // A remote server is asked for its domain name through the publisher's deployment helper. If
    // that throws CoreException the method falls through to the ServerInfo lookup used for local
    // servers. It returns null when an adapter, the helper or the info is missing.
    private String getDomainName() {
        IWeblogicServer weblogic = getWeblogicServer();
        if ( weblogic == null )
            return null;

        if ( weblogic.isRemote() ) {
            WeblogicServerBehaviour behavior = (WeblogicServerBehaviour) server.getOriginal().loadAdapter( WeblogicServerBehaviour.class,
                                                                                                           null );
            if ( behavior == null )
                return null;

            IJ2EEDeploymentHelper helper = behavior.getPublisher();
            if ( helper == null )
                return null;

            try {
                return helper.getDomainName();
            }
            catch ( CoreException e ) {
            }
        }

        ServerInfo info = weblogic.getServerInfo();
        if ( info == null )
            return null;

        return info.getDomainName();
    }

    // Does nothing unless the server is started, because only a running server can answer the
    // queries. The queries run in a Job off the UI thread, and the labels are updated afterwards
    // through asyncExec.
    private void refreshRemoteConfiguration() {
        IWeblogicServer weblogic = getWeblogicServer();

        // only a started server can be queried
        if ( server.getOriginal().getServerState() != IServer.STATE_STARTED )
            return;

        Job job = new Job( "Updating" ) //$NON-NLS-1$
        {
            @Override
            public IStatus run( IProgressMonitor monitor ) {
                WeblogicServerBehaviour behavior = (WeblogicServerBehaviour) server.getOriginal().loadAdapter( WeblogicServerBehaviour.class,
                                                                                                               null );
                // Without a behaviour adapter the job ends and the labels keep their current text.
                if ( behavior == null )
                    return Status.OK_STATUS;

                IJ2EEDeploymentHelper helper = behavior.getPublisher();
                if ( helper == null )
                    return Status.CANCEL_STATUS;

                try {
                    // All three remote queries must succeed before any label changes; a
                    // CoreException from any of them leaves every label untouched.
                    final String domainName = helper.getDomainName();
                    final IWlsJMXHelper JMXHelper = helper.getWlsJMXHelper();
                    final String adminServer = JMXHelper.getAdminServerName();

                    Display.getDefault().asyncExec( new Runnable() {
                        public void run() {
                            // The disposed check on one label stands in for all four widgets,
                            // because they share the composite and are disposed with it.
                            if ( !domainNameValueLabel.isDisposed() ) {
                                domainNameValueLabel.setText( domainName );
                                serverNameValueLabel.setText( adminServer );
                                consoleLink.setText( oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.link.console" ) ); //$NON-NLS-1$
                                consoleLink.setEnabled( true );
                            }
                        }
                    } );
                }
                catch ( CoreException e ) {
                    e.getMessage();
                }

                return Status.OK_STATUS;
            }
        };
        job.schedule();
    }

    // Remote servers are handed to the asynchronous query. Local servers are validated, and all
    // labels are then either filled or cleared together in this call.
    private void refreshConfiguration() {
        WeblogicServer weblogic = getWeblogicServer();

        if ( weblogic.isRemote() ) {
            refreshRemoteConfiguration();
            return;
        }

        IStatus domainStatus = weblogic.validate();

        if ( domainStatus.isOK() ) {
            composite.setEnabled( true );
            validationErrorLabel.setText( "" ); //$NON-NLS-1$

            // toOSString gives platform separators, so the text can be used as a file path by the
            // folder links.
            String strWlHome = weblogic.getWeblogicHome().toOSString();
            wlhomeValueLabel.setText( strWlHome );
            wlhomeValueLabel.setToolTipText( strWlHome );

            ServerInfo info = weblogic.getServerInfo();
            String strServerLocation = weblogic.getDomainPath().toOSString();
            serverLocationValueLabel.setText( strServerLocation );
            serverLocationValueLabel.setToolTipText( strServerLocation );
            // Joins the domain path, "/startWebLogic." and the platform script extension. With
            // domain path C:\d and extension cmd this gives C:\d/startWebLogic.cmd.
            startupWeblogicLabel.setText( strServerLocation + "/" //$NON-NLS-1$
                    + "startWebLogic" + "." + CorePlugin.getScriptExtension() ); //$NON-NLS-1$ //$NON-NLS-2$
            domainNameValueLabel.setText( info.getDomainName() );
            serverNameValueLabel.setText( info.getServerName() );
            portNumberValueLabel.setText( Integer.toString( info.getPortNumber() ) );
            // -1 stands for no HTTPS port and is shown as blank; 7002 is shown as "7002".
            httpsPortValueLabel.setText( ( info.getHttpsPort() != -1 ) ? Integer.toString( info.getHttpsPort() )
                    : "" ); //$NON-NLS-1$
            String hostname = info.getHostName();
            // A local host name gets the bundle's "local" text appended in brackets, for example
            // "localhost (local)".
            if ( ServerConfiguration.isLocalHost( hostname ) ) {
                hostnameValueLabel.setText( hostname + " (" //$NON-NLS-1$
                        + oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "local" ) + ")" ); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else {
                hostnameValueLabel.setText( hostname );
            }
            confVersionValueLabel.setText( info.getConfigVersion() );

            // The console link is shown only for a started server. Otherwise its text is emptied
            // and it is disabled.
            if ( server.getOriginal().getServerState() == IServer.STATE_STARTED ) {
                consoleLink.setText( oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString( "editorPage.link.console" ) ); //$NON-NLS-1$
                consoleLink.setEnabled( true );
            }
            else {
                consoleLink.setText( "" ); //$NON-NLS-1$
                consoleLink.setEnabled( false );
            }
        }
        else {
            // Disabling the composite greys out all rows, while the error label outside it stays
            // readable. Every value is cleared so that stale data is not shown next to the error.
            composite.setEnabled( false );

            // The status chain is cut to about 120 characters so it fits the one-line error label.
            String error = flatten( domainStatus, 120 );
            validationErrorLabel.setText( error );
            validationErrorLabel.setToolTipText( error );
            wlhomeValueLabel.setText( "" ); //$NON-NLS-1$
            serverLocationValueLabel.setText( "" ); //$NON-NLS-1$
            domainNameValueLabel.setText( "" ); //$NON-NLS-1$
            serverNameValueLabel.setText( "" ); //$NON-NLS-1$
            portNumberValueLabel.setText( "" ); //$NON-NLS-1$
            httpsPortValueLabel.setText( "" ); //$NON-NLS-1$
            hostnameValueLabel.setText( "" ); //$NON-NLS-1$
            confVersionValueLabel.setText( "" ); //$NON-NLS-1$
            consoleLink.setText( "" ); //$NON-NLS-1$
            consoleLink.setEnabled( false );
        }
    }

    // Follows only the first child at each level, appending messages separated by spaces until the
    // buffer reaches len characters or a status has no children. The length is checked before each
    // append, so the result can run past len: 100 characters followed by a 50-character child
    // message gives 151. For "Invalid domain" with one child "config.xml missing", the result is
    // "Invalid domain config.xml missing".
    private String flatten( IStatus status, int len ) {
        StringBuffer buffer = new StringBuffer();

        IStatus cur = status;
        while ( buffer.length() < len ) {
            if ( buffer.length() > 0 )
                buffer.append( " " ); //$NON-NLS-1$

            buffer.append( cur.getMessage() );

            IStatus[] children = cur.getChildren();
            if ( children == null || children.length < 1 )
                break;

            cur = children[ 0 ];
        }

        return buffer.toString();
    }

    // An undoable write of one string attribute on the working copy. execute records the current
    // value, reading "" when the attribute is absent, and undo writes that value back. An
    // attribute that was absent before therefore ends up set to "" after undo instead of removed.
    class SetServerAttrCommand extends ServerCommand {
        ServerWorkingCopy swc;

        String key;

        protected String value;

        protected String oldValue;

        @Override
        public void execute() {
            oldValue = swc.getAttribute( key, "" ); //$NON-NLS-1$
            swc.setAttribute( key, value );
        }

        @Override
        public void undo() {
            swc.setAttribute( key, oldValue );
        }

        /**
         * @param server
         * @param key
         * @param value
         */
        public SetServerAttrCommand( ServerWorkingCopy server, String key, String value ) {
            // The string passed to the base command is the command's label.
            super( server, "SetServerAttrCommand" ); //$NON-NLS-1$
            swc = server;
            this.key = key;
            this.value = value;
        }
    }

    // Same record-and-restore pattern as SetServerAttrCommand, but with the fixed password key.
    // The value is encrypted once at construction, so execute stores the encrypted form and undo
    // restores the stored value exactly as it was read.
    class SetPasswordCommand extends ServerCommand {
        ServerWorkingCopy swc;

        String key = "weblogic_password"; //$NON-NLS-1$

        protected String value;

        protected String oldValue;

        @Override
        public void execute() {
            oldValue = swc.getAttribute( key, "" ); //$NON-NLS-1$
            swc.setAttribute( key, value );
        }

        @Override
        public void undo() {
            swc.setAttribute( key, oldValue );
        }

        /**
         * @param server
         * @param value
         */
        public SetPasswordCommand( ServerWorkingCopy server, String value ) {
            super( server, "SetServerAttrCommand" ); //$NON-NLS-1$
            swc = server;
            this.key = key;
            // Encryption happens here and not in execute, so redoing the command does not encrypt
            // the value twice.
            this.value = WeblogicServer.encrypt( value );
        }
    }

    // This nested bundle shadows the package-level Resources class, which is why other labels
    // reach that one by its fully qualified name. Its bundle is named after the outer class.
    private static final class Resources extends NLS {
        public static String hostNameLabel;

        public static String portLabel;

        public static String debugPortLabel;

        public static String userLabel;

        public static String passwordLabel;

        public static String passwordLabel2;

        public static String errorPasswdNotMatch;

        static {
            // NLS fills each public static String field from the bundle entry with the same name.
            initializeMessages( ServerStatusEditorSection.class.getName(), Resources.class );
        }
    }
}
