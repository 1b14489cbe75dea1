/*
 * Exercises the WLST UI inside a running workbench: the new-script wizard, the launch shortcut and
 * its tab group, the Run Configurations dialog, the help view, the MBean explorer, the console
 * action and the start-up key-scheme switch. setUp runs once and fills the three static fields
 * that every test shares: a private copy of a WebLogic home, a server runtime on it, and project
 * wlstUi with the WLST facet targeting that runtime. Tests that start work in the background poll
 * with bounded sleep loops, watching requests.log under the copied home or a file that the script
 * writes. Widget work always goes through Display.syncExec or asyncExec because SWT allows it only
 * on the UI thread.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.scripting.facets.internal.WlstFacetInstallConfigFactory;
import oracle.eclipse.tools.weblogic.scripting.internal.WlsScriptingPlugin;
import oracle.eclipse.tools.weblogic.scripting.internal.operation.ICreateWLSTFileOp;
import oracle.eclipse.tools.weblogic.scripting.ui.internal.OpenWlstConsoleAction;
import oracle.eclipse.tools.weblogic.scripting.ui.internal.WLSTLaunchShortcut;
import oracle.eclipse.tools.weblogic.scripting.ui.internal.WLSTLaunchableTester;
import oracle.eclipse.tools.weblogic.scripting.ui.internal.WLSTTabGroup;
import oracle.eclipse.tools.weblogic.scripting.ui.internal.wizards.CreateWLSTScriptWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.internal.ui.views.console.ProcessConsole;
import org.eclipse.jface.bindings.BindingManager;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.keys.BindingService;
import org.eclipse.ui.keys.IBindingService;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.python.pydev.editor.PyEdit;

/**
 * Needed because the tests reach internal classes such as ProcessConsole, BindingService and
 * LaunchConfigurationsDialog.
 */
@SuppressWarnings( "restriction" )
public class WlstUiHostTest
{
    /**
     * The temporary copy of the wlhome tree; it becomes the runtime location, and tests read
     * requests.log from it and write config.xml and server.log into it.
     */
    private static File home;
    /**
     * Saved runtime of type com.bea.weblogic1213, targeted by the project, used to create the
     * MBean test's server and passed to the console action.
     */
    private static IRuntime runtime;
    /**
     * Project wlstUi with the WLST facet; scripts are created under its wlst folder.
     */
    private static IProject project;

    @BeforeAll
    public static void setUp() throws Exception
    {
        // Walks up from the install location until an ancestor holds stubs/weblogic/target/wlhome.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        // The tree is copied to a fresh temp directory so tests can edit and log into it without
        // touching the source tree.
        final Path to = Files.createTempDirectory( "wlstui" ).resolve( "wlserver" );
        // Files.walk yields the start path first and each directory before its children, so every
        // target parent exists before a child is copied; the first entry relativizes to an empty
        // path and so creates the wlserver directory itself.
        try( Stream<Path> files = Files.walk( from ) )
        {
            // The cast lets a for-each drive the stream while try-with-resources still closes it.
            for( Path p : (Iterable<Path>) files::iterator )
            {
                // Resolving the relative path as a string keeps from's Path type out of to's
                // resolve; COPY_ATTRIBUTES carries file attributes across along with the content.
                Files.copy( p, to.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        home = to.toFile();
        // The runtime is created with a null id and then named before saving.
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "WLST UI Runtime", null );
        wc.setName( "WLST UI Runtime" );
        wc.setLocation( new org.eclipse.core.runtime.Path( home.getAbsolutePath() ) );
        // save(true, null) forces the save and returns the registered runtime that the facet code
        // can then look up.
        runtime = wc.save( true, null );
        project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlstUi" );
        // A project must be created and then opened before it can be made faceted.
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        // The facet framework has its own runtime model, so the server runtime is bridged to it by
        // its name.
        fp.setTargetedRuntimes( Collections.singleton( RuntimeManager.getRuntime( runtime.getName() ) ), null );
        // Installs WLST facet 1.0 with the factory's default config; script() relies on the wlst
        // folder existing afterwards, since IFile.create fails when the parent folder is missing.
        fp.installProjectFacet( WlsScriptingPlugin.FACET_WLST.getVersion( "1.0" ), new WlstFacetInstallConfigFactory().create(), null );
    }

    /**
     * Creates wlst/name holding one line, ls(); IFile.create throws if the file already exists, so
     * each caller uses its own name.
     */
    private static IFile script( String name ) throws Exception
    {
        final IFile file = project.getFile( "wlst/" + name );
        file.create( new ByteArrayInputStream( "ls()\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        return file;
    }

    /**
     * Returns an empty string while requests.log does not exist, so polling loops can call it
     * before anything has been written.
     */
    private static String requests() throws Exception
    {
        final File log = new File( home, "requests.log" );
        return log.exists() ? Files.readString( log.toPath() ) : "";
    }

    /**
     * getActiveWorkbenchWindow returns null off the UI thread, so callers use this only inside
     * syncExec or asyncExec.
     */
    private static IWorkbenchPage page()
    {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /**
     * Drives the wizard inside a created but never opened dialog, checking title, labels, the
     * default folder, validation, finish, the written script and that the help view is shown.
     */
    @Test
    public void wizardCreatesTheScriptFromTheTemplate() throws Exception
    {
        Display.getDefault().syncExec( () -> {
            final CreateWLSTScriptWizard wizard = new CreateWLSTScriptWizard();
            wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( project ) );
            // Display.getCurrent() is usable here because the lambda runs on the UI thread.
            final org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog( Display.getCurrent().getActiveShell(), wizard );
            // create() builds the shell and pages without open(), so no modal loop blocks this
            // thread.
            dialog.create();
            // the page shows what its definition gives, in words
            assertEquals( "New WLST Script", dialog.getShell().getText() );
            final java.util.List<String> labels = new java.util.ArrayList<String>();
            // Labels are collected depth-first in child order, which is why the expected list is
            // ordered.
            labels( dialog.getCurrentPage().getControl(), labels );
            assertEquals( java.util.Arrays.asList( "Folder:", "File name:", "Template:" ), labels );
            // The wizard's model; its folder was filled from the project selection, giving
            // /wlstUi/wlst.
            final ICreateWLSTFileOp op = wizard.element();
            assertEquals( "/wlstUi/wlst", op.getFolder().text() );
            // a Folder text that names no folder (the workspace, above it) is refused, and nothing fails
            for( String folder : new String[] { "/", "..", "/wlstUi/.." } )
            {
                op.setFolder( folder );
                // Pumps pending UI events so validation listeners have run before canFinish is
                // read.
                while( Display.getCurrent().readAndDispatch() ) { }
                assertFalse( wizard.canFinish() );
            }
            // Restores a valid folder so the next check depends only on the file name.
            op.setFolder( "/wlstUi/wlst" );
            // a name without the script extension is refused: no template would be applied to it
            op.setFile( "online" );
            while( Display.getCurrent().readAndDispatch() ) { }
            assertFalse( wizard.canFinish() );
            op.setFile( "online.py" );
            while( Display.getCurrent().readAndDispatch() ) { }
            assertTrue( wizard.canFinish() );
            // performFinish writes wlst/online.py from the default template.
            assertTrue( wizard.performFinish() );
            dialog.close();
        } );
        // Read after syncExec returns, so the wizard has finished writing.
        final String text = new String( project.getFile( "wlst/online.py" ).getContents().readAllBytes(), StandardCharsets.UTF_8 );
        assertTrue( text.startsWith( "from wlstModule import *" ) && text.contains( "startEdit()" ), text );
        // The help view must be open once the wizard has finished.
        Display.getDefault().syncExec( () -> assertNotNull( page().findView( WLSTHelpView.ID ) ) );
    }

    /** The texts of the labels under the control. */
    private static void labels( final org.eclipse.swt.widgets.Control control, final java.util.List<String> out )
    {
        // Depth-first, pre-order walk: a Label's text is added before any later siblings, and only
        // Composites are descended into.
        if( control instanceof org.eclipse.swt.widgets.Label ) out.add( ( (org.eclipse.swt.widgets.Label) control ).getText() );
        if( control instanceof org.eclipse.swt.widgets.Composite )
        {
            for( org.eclipse.swt.widgets.Control c : ( (org.eclipse.swt.widgets.Composite) control ).getChildren() ) labels( c, out );
        }
    }

    /**
     * Checks the launchable test, a run-mode launch through the shortcut and the defaults the
     * first launch tab writes.
     */
    @Test
    public void shortcutRunsAWlstScriptWithItsTabs() throws Exception
    {
        final IFile file = script( "shortcut.py" );
        // A .py file in the faceted project passes the property test; the same name in a plain
        // project does not, and x.py is only a handle that is never created.
        assertTrue( new WLSTLaunchableTester().test( file, "isWLSTLaunchable", null, null ) );
        // Created and left in place; a second create in the same workspace would throw.
        final IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlstPlain" );
        plain.create( null );
        plain.open( null );
        assertFalse( new WLSTLaunchableTester().test( plain.getFile( "x.py" ), "isWLSTLaunchable", null, null ) );

        Display.getDefault().syncExec( () -> new WLSTLaunchShortcut().launch( new StructuredSelection( file ), "run" ) );
        // Waits up to 200 × 100 ms = 20 s for the script's name to show up in requests.log.
        for( int i = 0; i < 200 && !requests().contains( "shortcut.py" ); i++ )
        {
            Thread.sleep( 100 );
        }
        // The log text is the failure message, so a failed run shows what was recorded.
        assertTrue( requests().contains( "shortcut.py" ), requests() );

        final AtomicReference<String> defaultProject = new AtomicReference<String>();
        Display.getDefault().syncExec( () -> {
            final WLSTTabGroup group = new WLSTTabGroup();
            // The tabs are built without a dialog, which is enough to count them and call
            // setDefaults.
            group.createTabs( null, "run" );
            assertEquals( 6, group.getTabs().length );
            try
            {
                final ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
                    .getLaunchConfigurationType( "oracle.eclipse.tools.weblogic.scripting.wlstLaunchConfigurationType" ).newInstance( null, "tabs" );
                // The working copy comes from newInstance(null, "tabs") and is never saved, so it
                // leaves no configuration behind.
                group.getTabs()[ 0 ].setDefaults( wc );
                // An unset attribute reads as the empty string.
                defaultProject.set( wc.getAttribute( "org.python.pydev.debug.ATTR_PROJECT", "" ) );
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        } );
        // the first open WLST project of the workspace
        assertTrue( ProjectFacetsManager.create( ResourcesPlugin.getWorkspace().getRoot().getProject( defaultProject.get() ) ).hasProjectFacet( WlsScriptingPlugin.FACET_WLST ), defaultProject.get() );
    }

    @Test
    public void runConfigurationsShowsTheShortcutsConfigurationUnchangedOnEachTab() throws Exception
    {
        // Launching first makes the shortcut create and save a configuration for tabs.py; the wait
        // is bounded at 20 s.
        final IFile file = script( "tabs.py" );
        Display.getDefault().syncExec( () -> new WLSTLaunchShortcut().launch( new StructuredSelection( file ), "run" ) );
        for( int i = 0; i < 200 && !requests().contains( "tabs.py" ); i++ )
        {
            Thread.sleep( 100 );
        }
        org.eclipse.debug.core.ILaunchConfiguration config = null;
        // Picks the configuration by its stored location, which ends in a closing brace as an
        // Eclipse variable expression such as a workspace_loc reference does; if several match,
        // the last one wins.
        for( org.eclipse.debug.core.ILaunchConfiguration c : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations() )
        {
            if( c.getAttribute( "org.python.pydev.debug.ATTR_LOCATION", "" ).endsWith( "/wlst/tabs.py}" ) ) config = c;
        }
        assertNotNull( config );
        // Run As > Run Configurations... on it: looking at each of its tabs changes nothing, so Apply stays off
        final org.eclipse.debug.core.ILaunchConfiguration made = config;
        // asyncExec is needed because the dialog runs its own modal loop, which would hold a
        // syncExec call until the dialog closed.
        Display.getDefault().asyncExec( () -> org.eclipse.debug.ui.DebugUITools.openLaunchConfigurationDialogOnGroup(
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new StructuredSelection( made ), "org.eclipse.debug.ui.launchGroup.run" ) );
        final AtomicReference<org.eclipse.debug.ui.ILaunchConfigurationDialog> dialog = new AtomicReference<org.eclipse.debug.ui.ILaunchConfigurationDialog>();
        // Polls up to 600 × 50 ms = 30 s until the internal static getter stops returning null,
        // which happens once the dialog is showing.
        for( int i = 0; i < 600 && dialog.get() == null; i++ )
        {
            Thread.sleep( 50 );
            Display.getDefault().syncExec( () -> dialog.set( org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog.getCurrentlyVisibleLaunchConfigurationDialog() ) );
        }
        assertNotNull( dialog.get() );
        final java.util.List<String> changing = new java.util.ArrayList<String>();
        Display.getDefault().syncExec( () -> {
            final org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog d =
                (org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog) dialog.get();
            // Each tab is activated in turn, and events are pumped so its controls can fill and
            // possibly mark the configuration dirty.
            for( int i = 0; i < d.getTabs().length; i++ )
            {
                d.setActiveTab( i );
                while( Display.getCurrent().readAndDispatch() ) { }
                // An enabled Apply means showing the tab alone changed the configuration; Revert
                // then resets it so the next tab starts from the saved state.
                if( button( d.getShell(), "Apply" ).isEnabled() )
                {
                    changing.add( d.getTabs()[ i ].getName() );
                    button( d.getShell(), "Revert" ).notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                }
            }
            // Sending a Selection event to Close runs the dialog's own close handling instead of
            // disposing the shell directly.
            button( d.getShell(), "Close" ).notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
        } );
        // List equality compares elements, so the empty ArrayList equals emptyList().
        assertEquals( Collections.emptyList(), changing );
    }

    /** The button of the label under the control. */
    private static org.eclipse.swt.widgets.Button button( final org.eclipse.swt.widgets.Control control, final String label )
    {
        // Mnemonic markers are stripped before comparing, so "&Apply" matches "Apply"; the first
        // match in depth-first order wins and null means none was found.
        if( control instanceof org.eclipse.swt.widgets.Button && label.equals( ( (org.eclipse.swt.widgets.Button) control ).getText().replace( "&", "" ) ) )
        {
            return (org.eclipse.swt.widgets.Button) control;
        }
        if( control instanceof org.eclipse.swt.widgets.Composite )
        {
            for( org.eclipse.swt.widgets.Control c : ( (org.eclipse.swt.widgets.Composite) control ).getChildren() )
            {
                final org.eclipse.swt.widgets.Button b = button( c, label );
                if( b != null ) return b;
            }
        }
        return null;
    }

    /**
     * Checks the editor toolbar's WLST Help button, word selection around the caret and help text
     * fetched for a command.
     */
    @Test
    public void helpActionOpensTheHelpViewAndWordsAreFoundAroundTheCaret() throws Exception
    {
        final IFile file = script( "help.py" );
        final AtomicReference<WLSTHelpView> help = new AtomicReference<WLSTHelpView>();
        final AtomicReference<IEditorPart> edit = new AtomicReference<IEditorPart>();
        Display.getDefault().syncExec( () -> {
            try
            {
                // Hiding the view first means finding it later proves the button opened it.
                page().hideView( page().findView( WLSTHelpView.ID ) );
                final IEditorPart editor = IDE.openEditor( page(), file );
                assertTrue( editor instanceof PyEdit );
                // the editor's toolbar shows the WLST Help button drawn, and the button opens the view
                final org.eclipse.jface.action.IAction button = toolbarAction( editor.getEditorSite().getActionBars().getToolBarManager(),
                    "oracle.eclipse.tools.weblogic.scripting.ui.openWlstHelp" );
                assertNotNull( button );
                // Image data at 100% zoom; any pixel with alpha above zero counts as drawn, and
                // SWT's getAlpha reports 255 for images without alpha data, so those always pass.
                final org.eclipse.swt.graphics.ImageData data = button.getImageDescriptor().getImageData( 100 );
                boolean drawn = false;
                for( int x = 0; x < data.width; x++ )
                    for( int y = 0; y < data.height; y++ )
                        drawn |= data.getAlpha( x, y ) > 0;
                assertTrue( drawn, "the WLST Help button has an empty image" );
                // Runs the action directly rather than clicking its toolbar widget.
                button.run();
                final WLSTHelpView view = (WLSTHelpView) page().findView( WLSTHelpView.ID );
                assertNotNull( view );
                // In "x = connect('u')" the word connect spans offsets 4 to 11, so offset 6 falls
                // inside it; in "a + b" offset 2 sits between a space and '+', touching no word,
                // so the result is empty.
                assertEquals( "connect", view.selectWord( new Document( "x = connect('u')" ), 6 ) );
                assertEquals( "", view.selectWord( new Document( "a + b" ), 2 ) );
                // Both parts are carried out of the lambda so computeInput can run on this test
                // thread with a NullProgressMonitor.
                help.set( view );
                edit.set( editor );
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        } );
        // the command's help comes from WLST of the project's runtime
        final String html = (String) help.get().computeInput( edit.get(), null, "connect", new org.eclipse.core.runtime.NullProgressMonitor() );
        // Checks that the returned HTML names the command and holds a Syntax: section.
        assertTrue( html.contains( "connect" ) && html.contains( "Syntax:" ), html );
    }

    @Test
    public void theWordRightBeforeTheCaretIsFound()
    {
        final WLSTHelpView view = new WLSTHelpView();
        // Offset 7 is just after the t of connect, where '(' begins, and still selects connect;
        // offset 6 is the end of "x = ls" and selects ls.
        assertEquals( "connect", view.selectWord( new Document( "connect('u')" ), 7 ) );
        assertEquals( "ls", view.selectWord( new Document( "x = ls" ), 6 ) );
    }

    /** The action of the toolbar item of that id, in the toolbar or a toolbar under it. */
    private static org.eclipse.jface.action.IAction toolbarAction( final org.eclipse.jface.action.IContributionManager manager, final String id )
    {
        // Searches depth-first and returns the first match, or null when the id is absent.
        for( org.eclipse.jface.action.IContributionItem item : manager.getItems() )
        {
            // Contribution items may be wrapped more than once, so every layer is unwrapped before
            // the type checks.
            while( item instanceof org.eclipse.jface.action.SubContributionItem )
            {
                item = ( (org.eclipse.jface.action.SubContributionItem) item ).getInnerItem();
            }
            if( item instanceof org.eclipse.jface.action.ActionContributionItem && id.equals( item.getId() ) )
            {
                return ( (org.eclipse.jface.action.ActionContributionItem) item ).getAction();
            }
            // Coolbar entries hold their own toolbar manager, which is searched recursively.
            if( item instanceof org.eclipse.jface.action.ToolBarContributionItem )
            {
                final org.eclipse.jface.action.IAction found = toolbarAction( ( (org.eclipse.jface.action.ToolBarContributionItem) item ).getToolBarManager(), id );
                if( found != null ) return found;
            }
        }
        return null;
    }

    @Test
    public void mbeanExplorerShowsTheRunningServerAndFetchesItsMBeans() throws Exception
    {
        // the stand-in domain runs on a free port, started outside the workbench
        final Path domain = home.toPath().resolve( "user_projects/domains/base_domain" );
        final int port;
        // Port 0 lets the OS pick an unused port; the socket closes at once so the server can bind
        // it.
        try( java.net.ServerSocket free = new java.net.ServerSocket( 0 ) )
        {
            port = free.getLocalPort();
        }
        final Path config = domain.resolve( "config/config.xml" );
        // Only the literal ">7001<" element text is replaced, changing the domain's port in the
        // copied config.xml.
        Files.writeString( config, Files.readString( config ).replace( ">7001<", ">" + port + "<" ) );
        // Starts the server with this JVM's java binary and weblogic.jar, passing the domain
        // directory; stdout and stderr both go to server.log under home.
        final Process process = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java", "-cp", new File( home, "server/lib/weblogic.jar" ).toString(),
            "weblogic.Server", domain.toString() ).redirectErrorStream( true ).redirectOutput( new File( home, "server.log" ) ).start();
        try
        {
            // The server is bound to the shared runtime, and its domain path is set through the
            // WeblogicServer adapter before saving.
            final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "WLST MBean Server", null, runtime, null );
            swc.setName( "WLST MBean Server" );
            ( (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null ) ).setDomainPath( new org.eclipse.core.runtime.Path( domain.toString() ) );
            final IServer server = swc.save( true, null );
            // Waits up to 300 × 100 ms = 30 s for the port to accept a connection.
            for( int i = 0; i < 300 && !listens( port ); i++ )
            {
                Thread.sleep( 100 );
            }
            // what the WebLogic tools do at each start for servers whose state is unknown
            ServerLaunchUtils.updateWlsServerState();
            // Collects root labels, the Domain Config label and its children's labels; errors are
            // added as text too, so a failed assertion prints them.
            final Set<String> labels = new HashSet<String>();
            final AtomicReference<Object> domainConfig = new AtomicReference<Object>();
            // Up to 100 tries, the first with no delay, until a Servers entry appears among the
            // fetched MBeans.
            for( int i = 0; i < 100 && !labels.contains( "Servers" ); i++ )
            {
                Thread.sleep( i == 0 ? 0 : 100 );
                Display.getDefault().syncExec( () -> {
                    try
                    {
                        // showView reuses the view if it is already open, so each try works on the
                        // same viewer.
                        final CommonViewer viewer = ( (MBeanExplorerView) page().showView( "oracle.eclipse.tools.weblogic.scripting.ui.views.MBeanExplorerView" ) ).getCommonViewer();
                        final ITreeContentProvider content = (ITreeContentProvider) viewer.getContentProvider();
                        final ILabelProvider label = (ILabelProvider) viewer.getLabelProvider();
                        // Roots and the Domain Config node are read only once; later tries only
                        // fetch its children again.
                        if( domainConfig.get() == null )
                        {
                            viewer.refresh();
                            for( Object s : content.getElements( viewer.getInput() ) ) labels.add( label.getText( s ) );
                            // Domain Config is reached as the first child of the server's first
                            // child.
                            domainConfig.set( content.getChildren( content.getChildren( server )[ 0 ] )[ 0 ] );
                            labels.add( label.getText( domainConfig.get() ) );
                        }
                        // expanding Domain Config fetches its MBeans from the server
                        for( Object c : content.getChildren( domainConfig.get() ) ) labels.add( label.getText( c ) );
                    }
                    catch( Throwable e )
                    {
                        // Throwable is caught so the loop keeps retrying; the server state is
                        // recorded next to the error.
                        labels.add( e.toString() + " state=" + server.getServerState() );
                    }
                } );
            }
            assertTrue( labels.contains( "WLST MBean Server" ) && labels.contains( "Domain Config" ) && labels.contains( "Servers" ), labels.toString() );
        }
        finally
        {
            // Runs even when the assertion fails, so the server process never outlives the test.
            process.destroy();
        }
    }

    /**
     * True when a connection succeeds; the socket is closed at once by try-with-resources.
     */
    private static boolean listens( final int port )
    {
        // Any IOException, a refused connection included, means the server is not listening yet.
        try( java.net.Socket s = new java.net.Socket( "localhost", port ) )
        {
            return true;
        }
        catch( java.io.IOException e )
        {
            return false;
        }
    }

    @Test
    public void debugShortcutRunsTheScriptOnTheJythonOfTheRuntime() throws Exception
    {
        final IFile file = project.getFile( "wlst/debugged.py" );
        // The output file's path on disk, which the script writes to and the test then reads.
        final File out = project.getLocation().append( "wlst/debugged.out" ).toFile();
        // The r'' raw string keeps backslashes in a Windows path from being read as escapes.
        file.create( new ByteArrayInputStream( ( "from wlstModule import *\nconnect('weblogic', 'welcome1', 't3://localhost:7001')\n"
            + "open(r'" + out + "', 'w').write('ran to its end')\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        Display.getDefault().syncExec( () -> new WLSTLaunchShortcut().launch( new StructuredSelection( file ), "debug" ) );
        // Waits up to 900 × 100 ms = 90 s for the file to appear, then 200 ms more so the write
        // can complete before reading.
        for( int i = 0; i < 900 && !out.exists(); i++ )
        {
            Thread.sleep( 100 );
        }
        Thread.sleep( 200 );
        assertEquals( "ran to its end", Files.readString( out.toPath() ) );

        // a script of the wizard's Create Compact Domain template runs to its end, each command recorded as run mode records it
        final IFile compact = project.getFile( "wlst/compact.py" );
        // the debug run takes the first interpreter of the project's interpreter name (one name per release), whose home records
        final org.python.pydev.core.IInterpreterManager m = org.python.pydev.plugin.PydevPlugin.getJythonInterpreterManager();
        // Name of the interpreter configured for the project.
        final String name = org.python.pydev.plugin.nature.PythonNature.getPythonNature( project ).getProjectInterpreterName();
        // Takes the first persisted Jython interpreter with that name and goes three directories
        // up from its executable or jar to find requests.log; get() throws when none matches.
        final File log = new File( Stream.of( m.getInterpretersFromPersistedString( m.getPersistedString() ) ).filter( i -> name.equals( i.getName() ) )
            .findFirst().get().getExecutableOrJar() ).getParentFile().getParentFile().getParentFile().toPath().resolve( "requests.log" ).toFile();
        // Length before this run, so only text appended afterwards is checked through
        // substring(before).
        final int before = log.exists() ? Files.readString( log.toPath() ).length() : 0;
        try
        {
            Display.getDefault().syncExec( () -> {
                final CreateWLSTScriptWizard wizard = new CreateWLSTScriptWizard();
                wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( project ) );
                final org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog( Display.getCurrent().getActiveShell(), wizard );
                dialog.create();
                // The folder keeps its default from the project selection, so the script lands at
                // wlst/compact.py.
                wizard.element().setFile( "compact.py" );
                wizard.element().setTemplateName( "WLST Offline: Create Compact Domain" );
                assertTrue( wizard.performFinish() );
                dialog.close();
                // Launched in the same UI-thread block, right after performFinish has written the
                // file.
                new WLSTLaunchShortcut().launch( new StructuredSelection( compact ), "debug" );
            } );
            // Waits up to 90 s for the new log text to include the template's last two commands,
            // closeTemplate() and exit(), in that order.
            for( int i = 0; i < 900 && !( log.exists() && Files.readString( log.toPath() ).substring( before ).contains( "closeTemplate()\nexit()\n" ) ); i++ )
            {
                Thread.sleep( 100 );
            }
            final String text = new String( compact.getContents().readAllBytes(), StandardCharsets.UTF_8 );
            final String recorded = log.exists() ? Files.readString( log.toPath() ).substring( before ) : "";
            assertTrue( text.contains( "selectTemplate(" ) && text.contains( "cmo.setPassword(" ), text );
            for( String line : text.split( "\n" ) )
            {
                // Each non-empty line of the script, other than import lines starting with "from
                // ", must appear in the new log text followed by a newline.
                if( !line.isEmpty() && !line.startsWith( "from " ) ) assertTrue( recorded.contains( line + "\n" ), line + " not in " + recorded );
            }
        }
        finally
        {
            // Editors close without saving; then the launch configurations, script files and
            // output file made by this test are removed.
            Display.getDefault().syncExec( () -> page().closeAllEditors( false ) );
            for( org.eclipse.debug.core.ILaunchConfiguration c : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations() )
            {
                if( c.getAttribute( "org.python.pydev.debug.ATTR_LOCATION", "" ).matches( ".*/wlst/(debugged|compact).py}" ) ) c.delete();
            }
            file.delete( true, null );
            // A plain File delete, since the output file was written outside the workspace API.
            out.delete();
            compact.delete( true, null );
        }
    }

    @Test
    public void consoleRunsWlstInAConsole() throws Exception
    {
        // The action runs on the UI thread with the shared runtime.
        Display.getDefault().syncExec( () -> new OpenWlstConsoleAction( "WLST", null, runtime ).run() );
        ProcessConsole found = null;
        // Takes the process console whose process label contains "WLST Console"; if several match,
        // the last one wins.
        for( IConsole c : ConsolePlugin.getDefault().getConsoleManager().getConsoles() )
        {
            if( c instanceof ProcessConsole && ( (ProcessConsole) c ).getProcess().getLabel().contains( "WLST Console" ) ) found = (ProcessConsole) c;
        }
        assertNotNull( found );
        // Waits up to 100 × 100 ms = 10 s for the console's process to end before reading the log.
        for( int i = 0; i < 100 && !found.getProcess().isTerminated(); i++ )
        {
            Thread.sleep( 100 );
        }
        // The log must record a wlst request.
        assertTrue( requests().contains( "wlst" ), requests() );
    }

    @Test
    public void startupSwitchesTheDefaultKeyScheme() throws Exception
    {
        // the tests run in an early start-up themselves: once the workbench has started, the Default
        // scheme is made active and the registered start-up is run
        for( int i = 0; i < 100 && PlatformUI.getWorkbench().isStarting(); i++ )
        {
            // Waits up to 10 s for the workbench to finish starting.
            Thread.sleep( 100 );
        }
        // The cast to the internal BindingService gives direct access to the BindingManager.
        final BindingManager bm = ( (BindingService) PlatformUI.getWorkbench().getService( IBindingService.class ) ).getBindingManager();
        // Saved so the restore runnable can put the user's scheme back.
        final org.eclipse.jface.bindings.Scheme before = bm.getActiveScheme();
        final Runnable restore = () -> {
            try
            {
                bm.setActiveScheme( before );
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        };
        Display.getDefault().syncExec( () -> {
            try
            {
                // The Default scheme is made active on the UI thread so the start-up code has
                // something to switch from.
                bm.setActiveScheme( bm.getScheme( "org.eclipse.ui.defaultAcceleratorConfiguration" ) );
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        } );
        // Calls earlyStartup directly, from this thread, on each start-up extension contributed by
        // the ui plugin.
        for( org.eclipse.core.runtime.IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.ui.startup" ) )
        {
            if( e.getContributor().getName().equals( "oracle.eclipse.tools.weblogic.scripting.ui" ) )
            {
                ( (org.eclipse.ui.IStartup) e.createExecutableExtension( "class" ) ).earlyStartup();
            }
        }
        final AtomicReference<String> active = new AtomicReference<String>();
        // Polls up to 50 times, about 4.9 s in all, reading the active scheme id on the UI thread.
        for( int i = 0; i < 50 && !"oracle.eclipse.tools.weblogic.ui.oepeAcceleratorConfiguration".equals( active.get() ); i++ )
        {
            Thread.sleep( i == 0 ? 0 : 100 );
            Display.getDefault().syncExec( () -> active.set( bm.getActiveScheme().getId() ) );
        }
        // Restores before asserting, so a failed assertion still leaves the previous scheme
        // active.
        Display.getDefault().syncExec( restore );
        assertEquals( "oracle.eclipse.tools.weblogic.ui.oepeAcceleratorConfiguration", active.get() );
    }
}
