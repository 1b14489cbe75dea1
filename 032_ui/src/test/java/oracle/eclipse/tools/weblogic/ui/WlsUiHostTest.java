/*
 * UI tests that run inside a live Eclipse workbench and drive the plug-in's wizards, descriptor
 * editors and pick dialogs by finding SWT controls and firing events at them. Each test sets up
 * its own workspace project and files, then opens a wizard or editor. Every widget access is sent
 * to the UI thread through syncExec, mostly via ui(), which rethrows failures on the test thread.
 * A button that opens a blocking dialog is pressed through later(), which snapshots the open
 * shells into the static before list; shell(title) must follow it and then polls for a new visible
 * shell with that title. The remaining tests cover the JPA handler extension point, the
 * preferences upgrade participant and the runtime-location marker with its quick fix.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.weblogic.ui.internal.WebLogicServerComponentHandlersExtPoint;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPreferencesUpgradeParticipant;
import oracle.eclipse.tools.weblogic.ui.jpa.internal.WebLogicServerJpa21ComponentHandler;
import oracle.eclipse.tools.weblogic.ui.jpa.internal.WebLogicServerJpa2ComponentHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.Test;

/**
 * Each test uses a project name of its own, and the IFile.create calls throw if the file already
 * exists, so these tests expect a workspace in which their projects start out new.
 */
class WlsUiHostTest
{
    /**
     * Returns the workspace project of that name, creating it on first use, and makes sure it is
     * open so that folders and files can be created in it.
     */
    private static IProject project( final String name ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        if( ! project.exists() )
        {
            // A null description creates the project at its default location in the workspace.
            project.create( null );
        }
        project.open( null );
        return project;
    }

    @Test
    void newWebDescriptorWizardWritesWeblogicXmlAndOpensItsEditor() throws Exception
    {
        final IProject project = project( "wlsui-web" );
        final IFolder webinf = project.getFolder( "WEB-INF" );
        // Folder created with force and local set to true, so it goes on disk at once, even if the
        // local file system is out of sync.
        if( ! webinf.exists() ) webinf.create( true, true, null );
        // the WebLogic web facet may have written one already
        if( webinf.getFile( "weblogic.xml" ).exists() ) webinf.getFile( "weblogic.xml" ).delete( true, null );

        // Ends up holding either the active editor's id or the exception caught on the UI thread,
        // and serves as the assertion message at the file check, so a failure shows what went
        // wrong.
        final AtomicReference<Object> result = new AtomicReference<>();
        // syncExec runs the block on the UI thread, where SWT widgets must be touched, and blocks
        // the test thread until the block returns.
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final IWorkbench workbench = PlatformUI.getWorkbench();
                final INewWizard wizard = (INewWizard) workbench.getNewWizardRegistry()
                    .findWizard( "oracle.eclipse.tools.weblogic.ui.newWebDescriptor" ).createWizard();
                // The selection is the WEB-INF folder, and the assertions below expect
                // weblogic.xml to appear there.
                wizard.init( workbench, new StructuredSelection( webinf ) );
                final WizardDialog dialog = new WizardDialog( workbench.getActiveWorkbenchWindow().getShell(), wizard );
                // create() builds the dialog shell and the wizard's page controls without opening
                // the dialog or entering its modal loop, so performFinish can run against pages
                // that exist.
                dialog.create();
                result.set( wizard.performFinish() );
                dialog.close();
                // The editor that the wizard's finish made active; its site id is what the last
                // assertion compares.
                final IEditorPart editor = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                result.set( editor == null ? null : editor.getSite().getId() );
            }
            catch( Exception e )
            {
                result.set( e );
            }
        } );

        final IFile file = webinf.getFile( "weblogic.xml" );
        assertTrue( file.exists(), String.valueOf( result.get() ) );
        // Reads the written bytes from disk as UTF-8, not through the workspace, so the check sees
        // exactly what was saved.
        final String text = new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        assertTrue( text.contains( "weblogic-web-app" ), text );
        assertEquals( "oracle.eclipse.tools.weblogic.ui.webDescriptorEditor", result.get() );
    }

    @Test
    void newJdbcModuleWizardShowsItsFieldsAndWritesTheNamedModule() throws Exception
    {
        final IProject project = project( "wlsui-jdbc" );
        // Holds the dialog so the second syncExec block can reach the controls that the first
        // block opened.
        final AtomicReference<WizardDialog> dialog = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
                    .findWizard( "oracle.eclipse.tools.weblogic.ui.newJdbcConfig" ).createWizard();
                wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( project ) );
                dialog.set( new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard ) );
                // Without this, open() would run the dialog's modal loop inside syncExec, and the
                // test thread would never get past this block.
                dialog.get().setBlockOnOpen( false );
                dialog.get().open();
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        final AtomicReference<String> labels = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            // Every control of the dialog shell, in the depth-first order built by controls(); the
            // File name lookup and the Finish lookup both search this list.
            final List<org.eclipse.swt.widgets.Control> all = controls( dialog.get().getShell() );
            final List<String> texts = new ArrayList<>();
            // Labels are collected only from the current wizard page, so the dialog's own message
            // labels stay out of the list.
            for( org.eclipse.swt.widgets.Control c : controls( (org.eclipse.swt.widgets.Composite) dialog.get().getCurrentPage().getControl() ) )
            {
                if( c instanceof org.eclipse.swt.widgets.Label ) texts.add( ( (org.eclipse.swt.widgets.Label) c ).getText() );
            }
            // Shell title plus the page's label texts, e.g. "New WebLogic JDBC Module [Folder:,
            // File name:]", which is the exact string asserted below.
            labels.set( dialog.get().getShell().getText() + " " + texts );
            // The file-name Text is taken to be the control right after the "File name:" label in
            // depth-first order; all.get(i + 1) would throw if that label were the last control.
            for( int i = 0; i < all.size(); i++ )
            {
                if( all.get( i ) instanceof org.eclipse.swt.widgets.Label && "File name:".equals( ( (org.eclipse.swt.widgets.Label) all.get( i ) ).getText() ) )
                    ( (org.eclipse.swt.widgets.Text) all.get( i + 1 ) ).setText( "orders-jdbc.xml" );
            }
            // JFace dialogs store each button's id in its data, so the Finish button is the
            // control whose data equals FINISH_ID; firing Selection at it runs the same handler as
            // a click, and get() throws if no such button exists.
            all.stream().filter( c -> Integer.valueOf( org.eclipse.jface.dialogs.IDialogConstants.FINISH_ID ).equals( c.getData() ) ).findFirst().get()
                .notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
        } );
        // Checks both the dialog title and that the page shows exactly these two labels, in this
        // order.
        assertEquals( "New WebLogic JDBC Module [Folder:, File name:]", labels.get() );
        // The module is expected at the project root, with the file name typed above.
        final IFile file = project.getFile( "orders-jdbc.xml" );
        assertTrue( file.exists() );
        final String text = new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        // The content must hold the root element and the module name taken from the file name
        // without its extension.
        assertTrue( text.contains( "jdbc-data-source" ) && text.contains( "orders-jdbc" ), text );
    }

    @Test
    void appClientAndWebServicesCustomizationWizardsWriteTheirDescriptors() throws Exception
    {
        final IProject project = project( "wlsui-descriptors" );
        // File > New > WebLogic Application Client Descriptor, then WebLogic Web Services Customization with no class chosen: Finish
        for( String id : new String[] { "newAppClientDescriptor", "newWebServicesDbCust" } )
        {
            // One syncExec per wizard; the loop variable id is effectively final, so the lambda
            // can build the full wizard id from it.
            Display.getDefault().syncExec( () ->
            {
                try
                {
                    final INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
                        .findWizard( "oracle.eclipse.tools.weblogic.ui." + id ).createWizard();
                    wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( project ) );
                    final WizardDialog dialog = new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard );
                    // Non-blocking, so open() returns and Finish can be pressed within the same
                    // block.
                    dialog.setBlockOnOpen( false );
                    dialog.open();
                    // Finish is pressed right away with the wizard's defaults, so nothing on the
                    // pages is filled in.
                    controls( dialog.getShell() ).stream().filter( c -> Integer.valueOf( org.eclipse.jface.dialogs.IDialogConstants.FINISH_ID ).equals( c.getData() ) )
                        .findFirst().get().notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                }
                catch( Exception e )
                {
                    throw new IllegalStateException( e );
                }
            } );
        }
        // The application client descriptor is expected at the project root, the selected
        // container.
        final IFile client = project.getFile( "weblogic-application-client.xml" );
        assertTrue( client.exists() );
        final String text = new String( Files.readAllBytes( client.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        // Checks the exact root start tag, namespace included.
        assertTrue( text.contains( "<weblogic-application-client xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-application-client\">" ), text );
        final String policy = new String( Files.readAllBytes( project.getFile( "weblogic-webservices-policy.xml" ).getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        // The whole policy file must match exactly: prolog, an empty root element with its
        // namespace, "\n" line ends and a trailing newline.
        assertEquals( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<webservice-policy-ref xmlns=\"http://xmlns.oracle.com/weblogic/webservice-policy-ref\">\n</webservice-policy-ref>\n", policy );
        // Closes, without saving, any editors the wizards opened.
        Display.getDefault().syncExec( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors( false ) );
    }

    /**
     * Returns every descendant of c, not c itself, in depth-first pre-order, each child followed
     * by its own descendants. For example, a shell holding composite A (with label L and text T)
     * and then button B gives [A, L, T, B]. The "next control after a label" lookups rely on this
     * order, and the method must run on the UI thread.
     */
    private static List<org.eclipse.swt.widgets.Control> controls( final org.eclipse.swt.widgets.Composite c )
    {
        final List<org.eclipse.swt.widgets.Control> all = new ArrayList<>();
        for( org.eclipse.swt.widgets.Control child : c.getChildren() )
        {
            all.add( child );
            if( child instanceof org.eclipse.swt.widgets.Composite ) all.addAll( controls( (org.eclipse.swt.widgets.Composite) child ) );
        }
        return all;
    }

    @Test
    void jdbcJmsAndPlanFilesOpenInTheirEditors() throws Exception
    {
        final IProject project = project( "wlsui-modules" );
        // Each row is a file name, its root element with namespace, and the id suffix of the
        // editor that file must open in.
        final String[][] files = { { "orders-jdbc.xml", "<jdbc-data-source xmlns=\"http://xmlns.oracle.com/weblogic/jdbc-data-source\"/>", "jdbcConfigEditor" },
            { "orders-jms.xml", "<weblogic-jms xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-jms\"/>", "jmsConfigEditor" },
            { "plan.xml", "<deployment-plan xmlns=\"http://xmlns.oracle.com/weblogic/deployment-plan\"/>", "deploymentPlanEditor" } };
        for( String[] f : files )
        {
            final IFile file = project.getFile( f[ 0 ] );
            // Each file gets an XML prolog in front of its root element and is created with force
            // set to true.
            file.create( new java.io.ByteArrayInputStream( ( "<?xml version=\"1.0\"?>\n" + f[ 1 ] ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
            final AtomicReference<String> editor = new AtomicReference<>();
            // what a double-click in the Project Explorer does
            Display.getDefault().syncExec( () ->
            {
                try
                {
                    // IDE.openEditor chooses the editor from the file's registered associations;
                    // on failure, the exception text is stored, so the assertEquals message shows
                    // it.
                    editor.set( IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file ).getSite().getId() );
                }
                catch( Exception e )
                {
                    editor.set( e.toString() );
                }
            } );
            // The full editor id is the plug-in's prefix plus the suffix from the row.
            assertEquals( "oracle.eclipse.tools.weblogic.ui." + f[ 2 ], editor.get() );
        }
    }

    @Test
    void ejbJarEditorAddsABeanOfTheModuleAndThePlanEditorCleansUpAnUnusedVariable() throws Exception
    {
        // the buttons are looked for in the workbench window, which holds no other editor
        ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors( false ) );
        // Separate project, so this test's META-INF and plan.xml do not meet files from other
        // tests.
        final IProject project = project( "wlsui-editors" );
        final IFolder metaInf = project.getFolder( "META-INF" );
        if( ! metaInf.exists() ) metaInf.create( true, true, null );
        final IFile ejbJar = metaInf.getFile( "ejb-jar.xml" );
        // The ejb-jar.xml declares a single session bean, Orders, which is the one the pick dialog
        // should offer.
        ejbJar.create( new java.io.ByteArrayInputStream( "<ejb-jar><enterprise-beans><session><ejb-name>Orders</ejb-name></session></enterprise-beans></ejb-jar>"
            .getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final IFile descriptor = metaInf.getFile( "weblogic-ejb-jar.xml" );
        descriptor.create( new java.io.ByteArrayInputStream( "<?xml version=\"1.0\"?>\n<weblogic-ejb-jar xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-ejb-jar\"/>"
            .getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // ui returns the editor part that openEditor gives back on the UI thread.
        final IEditorPart ejbEditor = ui( () -> IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), descriptor ) );
        // the design page's Add from existing bean offers the beans of ejb-jar.xml
        later( () -> press( button( ejbEditor.getSite().getShell(), "Add from existing bean..." ) ) );
        // Waits for the pick dialog that the asynchronously pressed button opens; ui() can still
        // reach it, because the dialog's modal loop keeps dispatching syncExec runnables.
        final org.eclipse.swt.widgets.Shell pick = shell( "EJB Name" );
        // The first Table in the pick dialog, in depth-first order, is taken as the list of bean
        // names.
        final org.eclipse.swt.widgets.Table names = ui( () -> (org.eclipse.swt.widgets.Table) controls( pick ).stream().filter( c -> c instanceof org.eclipse.swt.widgets.Table ).findFirst().get() );
        // the dialog's list fills after it opens
        for( int i = 0; i < 100 && ui( () -> names.getItemCount() ) == 0; i++ ) Thread.sleep( 50 );
        // The selection below is made once the list has at least one row, or after about 5 seconds
        // of polling.
        ui( () ->
        {
            // setSelection fires no event, so Selection is sent by hand for the dialog's listener
            // to see the chosen row.
            names.setSelection( 0 );
            names.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
            // press returns null, which makes this block a valid Callable for ui().
            return press( button( pick, "OK" ) );
        } );
        // the bean is added once the dialog has closed
        for( int i = 0; i < 100 && ! ui( () -> ejbEditor.isDirty() ); i++ ) Thread.sleep( 50 );
        // Saves the added bean to disk and closes without a prompt; the file is read only after
        // this.
        ui( () ->
        {
            ejbEditor.doSave( null );
            return ejbEditor.getSite().getPage().closeEditor( ejbEditor, false );
        } );
        // The descriptor must now name the bean picked from ejb-jar.xml.
        assertTrue( text( descriptor ).contains( "<ejb-name>Orders</ejb-name>" ), text( descriptor ) );

        final IFile plan = project.getFile( "plan.xml" );
        // The plan defines one variable, "unused", and no module override assigns it, so Clean up
        // should offer it.
        plan.create( new java.io.ByteArrayInputStream( ( "<?xml version=\"1.0\"?>\n<deployment-plan xmlns=\"http://xmlns.oracle.com/weblogic/deployment-plan\">"
            + "<application-name>shop</application-name><variable-definition><variable><name>unused</name><value>1</value></variable></variable-definition>"
            + "</deployment-plan>" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // Opened with no other editor in the window, since the ejb-jar.xml editor was closed
        // above.
        final IEditorPart planEditor = ui( () -> IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), plan ) );
        // Clean up lists the unused variable; checked and finished, it goes
        later( () -> press( button( planEditor.getSite().getShell(), "Clean up..." ) ) );
        // Dialog found by title among the shells opened since the Clean up press.
        final org.eclipse.swt.widgets.Shell cleanup = shell( "Clean Up Deployment Plan" );
        ui( () ->
        {
            // The first Table in the clean-up dialog holds the checkable entries.
            final org.eclipse.swt.widgets.Table table = (org.eclipse.swt.widgets.Table) controls( cleanup ).stream().filter( c -> c instanceof org.eclipse.swt.widgets.Table ).findFirst().get();
            // Exactly one entry, the unused variable, must be listed.
            assertEquals( 1, table.getItemCount() );
            // setChecked fires nothing, so a Selection event with detail CHECK and the item is
            // sent, as SWT does when a user ticks the box.
            table.getItem( 0 ).setChecked( true );
            final org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
            e.item = table.getItem( 0 );
            e.detail = org.eclipse.swt.SWT.CHECK;
            table.notifyListeners( org.eclipse.swt.SWT.Selection, e );
            return press( button( cleanup, "Finish" ) );
        } );
        // the entries go once the wizard has closed
        for( int i = 0; i < 100 && ! ui( () -> planEditor.isDirty() ); i++ ) Thread.sleep( 50 );
        // Saves and closes only after the editor turns dirty, which shows the removal reached the
        // model.
        ui( () ->
        {
            planEditor.doSave( null );
            return planEditor.getSite().getPage().closeEditor( planEditor, false );
        } );
        // Neither the variable's name nor its definition may remain in the saved plan.
        assertFalse( text( plan ).contains( "unused" ), text( plan ) );
    }

    @Test
    void appDescriptorClassLoaderTreeAddsAModuleAndEditsItsUri() throws Exception
    {
        // the tree is looked for in the workbench window, which holds no other editor
        ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors( false ) );
        // An empty application descriptor; the design page builds the class loader tree from it.
        final IFile descriptor = project( "wlsui-ear" ).getFile( "weblogic-application.xml" );
        descriptor.create( new java.io.ByteArrayInputStream( "<?xml version=\"1.0\"?>\n<weblogic-application xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-application\"/>"
            .getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final IEditorPart editor = ui( () -> IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), descriptor ) );
        // Switches the editor to its Design page, then returns the tree shown under the class
        // loader structure label.
        final org.eclipse.swt.widgets.Tree tree = ui( () ->
        {
            // The editor's page tabs are taken to be the first CTabFolder with exactly two items,
            // in depth-first order.
            final org.eclipse.swt.custom.CTabFolder tabs = (org.eclipse.swt.custom.CTabFolder) controls( editor.getSite().getShell() ).stream()
                .filter( c -> c instanceof org.eclipse.swt.custom.CTabFolder && ( (org.eclipse.swt.custom.CTabFolder) c ).getItemCount() == 2 ).findFirst().get();
            final org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
            // The event carries the Design tab as its item, the way CTabFolder reports a user's
            // tab click.
            e.item = java.util.Arrays.stream( tabs.getItems() ).filter( i -> "Design".equals( i.getText() ) ).findFirst().get();
            // setSelection alone sends no event, so Selection is also fired to make the editor
            // switch to that page.
            tabs.setSelection( (org.eclipse.swt.custom.CTabItem) e.item );
            tabs.notifyListeners( org.eclipse.swt.SWT.Selection, e );
            // the tree stands under its property's label
            return after( editor.getSite().getShell(), "Class loader structure:", org.eclipse.swt.widgets.Tree.class );
        } );
        // Add Class Loader on the root, then Add Module on the new class loader opens the module's URI editor
        for( String action : new String[] { "Add Class Loader", "Add Module" } )
        {
            ui( () ->
            {
                // Walks first children down to the deepest item: on the first pass that is the
                // root alone, on the second the class loader just added under it.
                org.eclipse.swt.widgets.TreeItem item = tree.getItem( 0 );
                while( item.getItemCount() > 0 ) item = item.getItem( 0 );
                // Selection is set and then announced by hand, so the menu actions act on this
                // item.
                tree.setSelection( item );
                tree.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                // Runs the tree's context menu item whose text matches the action, exactly as a
                // menu click would.
                return press( java.util.Arrays.stream( tree.getMenu().getItems() ).filter( m -> action.equals( m.getText() ) ).findFirst().get() );
            } );
        }
        ui( () ->
        {
            // The URI editor is taken to be the first visible Text among the tree's descendants.
            final org.eclipse.swt.widgets.Text uri = (org.eclipse.swt.widgets.Text) controls( tree ).stream()
                .filter( c -> c instanceof org.eclipse.swt.widgets.Text && c.getVisible() ).findFirst().get();
            uri.setText( "orders-ejb.jar" );
            // DefaultSelection is what Enter sends, committing the typed URI before the save.
            uri.notifyListeners( org.eclipse.swt.SWT.DefaultSelection, new org.eclipse.swt.widgets.Event() );
            editor.doSave( null );
            return editor.getSite().getPage().closeEditor( editor, false );
        } );
        // The saved descriptor must hold the new module's URI.
        assertTrue( text( descriptor ).contains( "<module-uri>orders-ejb.jar</module-uri>" ), text( descriptor ) );
    }

    /** Opens the file's editor on its Design page; the editor. */
    private static IEditorPart design( final IFile file ) throws Exception
    {
        // Closes other editors first, so the controls searched in the window belong only to this
        // editor.
        ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors( false ) );
        final IEditorPart editor = ui( () -> IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file ) );
        ui( () ->
        {
            // Same tab lookup as in the class loader test: the first CTabFolder with two items.
            final org.eclipse.swt.custom.CTabFolder tabs = (org.eclipse.swt.custom.CTabFolder) controls( editor.getSite().getShell() ).stream()
                .filter( c -> c instanceof org.eclipse.swt.custom.CTabFolder && ( (org.eclipse.swt.custom.CTabFolder) c ).getItemCount() == 2 ).findFirst().get();
            final org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
            e.item = java.util.Arrays.stream( tabs.getItems() ).filter( i -> "Design".equals( i.getText() ) ).findFirst().get();
            tabs.setSelection( (org.eclipse.swt.custom.CTabItem) e.item );
            // Without this event the page would not switch, because CTabFolder.setSelection sends
            // none.
            tabs.notifyListeners( org.eclipse.swt.SWT.Selection, e );
            return null;
        } );
        // The editor is returned still open on its Design page; the caller saves and closes it.
        return editor;
    }

    /** The control of the type that follows the label of the text in the shell. */
    private static <T> T after( final org.eclipse.swt.widgets.Shell shell, final String label, final Class<T> type )
    {
        // Depth-first order, so controls after the label are the ones laid out after it.
        final List<org.eclipse.swt.widgets.Control> all = controls( shell );
        // Index of the first Label whose text matches exactly; getAsInt throws if no such label
        // exists.
        final int at = java.util.stream.IntStream.range( 0, all.size() ).filter( i -> all.get( i ) instanceof org.eclipse.swt.widgets.Label
            && label.equals( ( (org.eclipse.swt.widgets.Label) all.get( i ) ).getText() ) ).findFirst().getAsInt();
        // Searches from the label onward and returns the first control of the type; e.g. [Label
        // "Name:", Label "x", Text t] gives t, while asking for a Label would return the matching
        // label itself.
        return type.cast( all.subList( at, all.size() ).stream().filter( type::isInstance ).findFirst().get() );
    }

    @Test
    void webDescriptorLibraryReferenceIsAddedAndRemovedOnTheDesignPage() throws Exception
    {
        final IFolder webinf = project( "wlsui-libref" ).getFolder( "WEB-INF" );
        // WEB-INF may already exist in this project, so it is created only when missing.
        if( ! webinf.exists() ) webinf.create( true, true, null );
        final IFile descriptor = webinf.getFile( "weblogic.xml" );
        descriptor.create( new java.io.ByteArrayInputStream( "<?xml version=\"1.0\"?>\n<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\"/>"
            .getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // Opens the descriptor on its Design page with no other editor in the window.
        final IEditorPart editor = design( descriptor );
        ui( () ->
        {
            // Presses the first Button that follows the "Library References" label.
            press( after( editor.getSite().getShell(), "Library References", org.eclipse.swt.widgets.Button.class ) );
            // readAndDispatch returns false once the queue is empty, so this loop runs every
            // pending UI event before the new row's field is looked up.
            while( Display.getDefault().readAndDispatch() )
            {
                // the new row is drawn
            }
            // Text.setText fires Modify, which is how the typed library name reaches the editor
            // before the save.
            after( editor.getSite().getShell(), "Library name:", org.eclipse.swt.widgets.Text.class ).setText( "adf.oracle.domain" );
            // Saved without closing, because the same editor is used again for the removal.
            editor.doSave( null );
            return null;
        } );
        // The saved descriptor must contain the library reference with its name.
        assertTrue( text( descriptor ).contains( "<library-name>adf.oracle.domain</library-name>" ), text( descriptor ) );
        ui( () ->
        {
            // Removal is pressed on the same open editor, then saved and closed.
            press( button( editor.getSite().getShell(), "Remove Library Ref" ) );
            editor.doSave( null );
            return editor.getSite().getPage().closeEditor( editor, false );
        } );
        // No library-ref element may remain in the saved descriptor.
        assertFalse( text( descriptor ).contains( "library-ref" ), text( descriptor ) );
    }

    @Test
    void jmsModuleGoesToAResourceInItsOutline() throws Exception
    {
        final IFile module = project( "wlsui-jms" ).getFile( "orders-jms.xml" );
        // One queue and one topic, in that order, so the second "Go to resource" button belongs to
        // the topic.
        module.create( new java.io.ByteArrayInputStream( ( "<?xml version=\"1.0\"?>\n<weblogic-jms xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-jms\">"
            + "<queue name=\"OrdersQueue\"/><topic name=\"PricesTopic\"/></weblogic-jms>" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // Opens the module on its Design page with no other editor in the window.
        final IEditorPart editor = design( module );
        final String selected = ui( () ->
        {
            // the module lists its resources; the second's Go to resource selects it in the outline, where its name is edited
            press( controls( editor.getSite().getShell() ).stream().filter( c -> c instanceof org.eclipse.swt.widgets.Button
                && "Go to resource".equals( ( (org.eclipse.swt.widgets.Button) c ).getText() ) ).skip( 1 ).findFirst().get() );
            // The outline is the tree with a single root, "JMS Module"; its first selected item is
            // the resource that Go to resource chose.
            final org.eclipse.swt.widgets.TreeItem item = ( (org.eclipse.swt.widgets.Tree) controls( editor.getSite().getShell() ).stream()
                .filter( c -> c instanceof org.eclipse.swt.widgets.Tree && ( (org.eclipse.swt.widgets.Tree) c ).getItemCount() == 1
                    && "JMS Module".equals( ( (org.eclipse.swt.widgets.Tree) c ).getItem( 0 ).getText() ) ).findFirst().get() ).getSelection()[ 0 ];
            // Parent label, item label and the Name field, e.g. "Topics/PricesTopic PricesTopic".
            final String path = item.getParentItem().getText() + "/" + item.getText() + " " + after( editor.getSite().getShell(), "Name:", org.eclipse.swt.widgets.Text.class ).getText();
            // The editor is closed inside the same UI block, before the path is returned.
            editor.getSite().getPage().closeEditor( editor, false );
            return path;
        } );
        // Shows that the topic, not the queue, was selected in the outline and shown in the Name
        // field.
        assertEquals( "Topics/PricesTopic PricesTopic", selected );
    }

    @Test
    void planEditorBrowsesTheDescriptorsOfTheModule() throws Exception
    {
        final IProject project = project( "wlsui-plan" );
        final IFolder webinf = project.getFolder( "WEB-INF" );
        if( ! webinf.exists() ) webinf.create( true, true, null );
        // The project holds one descriptor, which the Browse dialog should list.
        webinf.getFile( "weblogic.xml" ).create( new java.io.ByteArrayInputStream( "<weblogic-web-app/>".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final IFile plan = project.getFile( "plan.xml" );
        // The module override names the war and its root element but has no URI yet, which is what
        // Browse fills in.
        plan.create( new java.io.ByteArrayInputStream( ( "<?xml version=\"1.0\"?>\n<deployment-plan xmlns=\"http://xmlns.oracle.com/weblogic/deployment-plan\">"
            + "<application-name>wlsui-plan.war</application-name><module-override><module-name>wlsui-plan.war</module-name><module-type>war</module-type>"
            + "<module-descriptor><root-element>weblogic-web-app</root-element></module-descriptor></module-override></deployment-plan>" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // Opens the plan on its Design page with no other editor in the window.
        final IEditorPart editor = design( plan );
        // the URI's Browse lists the descriptors of the module's project; the one picked is the URI
        later( () -> press( button( editor.getSite().getShell(), "Browse..." ) ) );
        // Waits for the descriptor pick dialog opened by the asynchronous Browse press.
        final org.eclipse.swt.widgets.Shell pick = shell( "Select Descriptor" );
        ui( () ->
        {
            // The first Table in the pick dialog lists the descriptors it found.
            final org.eclipse.swt.widgets.Table table = (org.eclipse.swt.widgets.Table) controls( pick ).stream().filter( c -> c instanceof org.eclipse.swt.widgets.Table ).findFirst().get();
            // This block runs on the UI thread, so it must dispatch events itself for the list to
            // fill; it pumps for up to 5 seconds and sleeps 20 ms whenever the queue is empty.
            for( long end = System.currentTimeMillis() + 5000; table.getItemCount() == 0 && System.currentTimeMillis() < end; )
            {
                if( ! Display.getDefault().readAndDispatch() ) Thread.sleep( 20 );
            }
            // The entry is the descriptor's path relative to the project.
            assertEquals( "WEB-INF/weblogic.xml", table.getItem( 0 ).getText() );
            table.setSelection( 0 );
            table.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
            return press( button( pick, "OK" ) );
        } );
        // Waits for the field to show the picked path, since the dialog's OK returns before the
        // editor updates.
        shows( editor.getSite().getShell(), "WEB-INF/weblogic.xml" );
        ui( () ->
        {
            editor.doSave( null );
            return editor.getSite().getPage().closeEditor( editor, false );
        } );
        // The saved plan must hold the picked path as the descriptor's URI.
        assertTrue( text( plan ).contains( "<uri>WEB-INF/weblogic.xml</uri>" ), text( plan ) );
    }

    @Test
    void planEditorBrowsesTheXPathInTheSchemaOfTheDescriptor() throws Exception
    {
        final IProject project = project( "wlsui-xpath" );
        final IFile plan = project.getFile( "plan.xml" );
        // The plan already has the URI and a variable assignment, so the XPath field and its
        // Browse button are present.
        plan.create( new java.io.ByteArrayInputStream( ( "<?xml version=\"1.0\"?>\n<deployment-plan xmlns=\"http://xmlns.oracle.com/weblogic/deployment-plan\">"
            + "<application-name>wlsui-xpath.war</application-name><module-override><module-name>wlsui-xpath.war</module-name><module-type>war</module-type>"
            + "<module-descriptor><root-element>weblogic-web-app</root-element><uri>WEB-INF/weblogic.xml</uri><variable-assignment><name>root</name></variable-assignment>"
            + "</module-descriptor></module-override></deployment-plan>" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // Opens the plan on its Design page with no other editor in the window.
        final IEditorPart editor = design( plan );
        // the XPath's Browse (the second, below the URI's) lists the elements of weblogic.xml's schema; the one picked is the XPath
        later( () -> press( controls( editor.getSite().getShell() ).stream().filter( c -> c instanceof org.eclipse.swt.widgets.Button
            && "Browse...".equals( ( (org.eclipse.swt.widgets.Button) c ).getText().replace( "&", "" ) ) ).skip( 1 ).findFirst().get() ) );
        // Waits for the element pick dialog opened by the second Browse button.
        final org.eclipse.swt.widgets.Shell pick = shell( "Select Element" );
        final String children = ui( () ->
        {
            // The first Tree in the pick dialog holds the schema's elements.
            final org.eclipse.swt.widgets.Tree tree = (org.eclipse.swt.widgets.Tree) controls( pick ).stream().filter( c -> c instanceof org.eclipse.swt.widgets.Tree ).findFirst().get();
            // setExpanded sends no Expand event, so one is fired first, letting Expand listeners
            // run as they would on a user's click.
            final org.eclipse.swt.widgets.Event expand = new org.eclipse.swt.widgets.Event();
            expand.item = tree.getItem( 0 );
            tree.notifyListeners( org.eclipse.swt.SWT.Expand, expand );
            tree.getItem( 0 ).setExpanded( true );
            final List<String> l = new ArrayList<>();
            for( org.eclipse.swt.widgets.TreeItem i : tree.getItem( 0 ).getItems() ) l.add( i.getText() );
            // Root count followed by the root's child labels, e.g. "1 [context-root,
            // library-ref]".
            final String seen = tree.getItemCount() + " " + l;
            // Selects the first child, context-root, before OK.
            tree.setSelection( tree.getItem( 0 ).getItem( 0 ) );
            press( button( pick, "OK" ) );
            return seen;
        } );
        assertEquals( "1 [context-root, library-ref]", children );
        // The picked element is shown as an absolute path from the root element.
        shows( editor.getSite().getShell(), "/weblogic-web-app/context-root" );
        ui( () ->
        {
            editor.doSave( null );
            return editor.getSite().getPage().closeEditor( editor, false );
        } );
        // The saved plan must hold that path as the variable assignment's XPath.
        assertTrue( text( plan ).contains( "<xpath>/weblogic-web-app/context-root</xpath>" ), text( plan ) );
    }

    /** Waits until a text field of the shell shows the value, as a user sees it before saving (the picking dialog's OK returns first). */
    private static void shows( final org.eclipse.swt.widgets.Shell shell, final String value ) throws Exception
    {
        // Checks on the UI thread every 50 ms, for up to 20 seconds, whether any Text in the shell
        // holds exactly the value.
        for( long end = System.currentTimeMillis() + 20000; ! ui( () -> controls( shell ).stream().anyMatch( c -> c instanceof org.eclipse.swt.widgets.Text
            && value.equals( ( (org.eclipse.swt.widgets.Text) c ).getText() ) ) ); Thread.sleep( 50 ) )
        {
            // Fails with the value in the message once the 20 seconds have passed.
            assertTrue( System.currentTimeMillis() < end, "no field shows " + value );
        }
    }

    private static String text( final IFile file ) throws Exception
    {
        // Reads the file straight from disk as UTF-8, so the checks see what the editor's save
        // wrote.
        return new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
    }

    private static org.eclipse.swt.widgets.Button button( final org.eclipse.swt.widgets.Shell shell, final String label )
    {
        // Mnemonic markers are stripped before comparing, so "&OK" matches "OK"; the first match
        // in depth-first order is returned, and get() throws if none exists.
        return (org.eclipse.swt.widgets.Button) controls( shell ).stream().filter( c -> c instanceof org.eclipse.swt.widgets.Button
            && label.equals( ( (org.eclipse.swt.widgets.Button) c ).getText().replace( "&", "" ) ) ).findFirst().get();
    }

    private static Object press( final org.eclipse.swt.widgets.Widget w )
    {
        // Sends Selection straight to the widget's listeners, the same handler a click runs,
        // without checking whether the widget is enabled.
        w.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
        // Returns null so that a call to press can be the value of a Callable lambda passed to
        // ui().
        return null;
    }

    /**
     * Shells that were open when later() last ran; each later() replaces it, and shell() reads it
     * to ignore those shells.
     */
    private static List<org.eclipse.swt.widgets.Shell> before;

    /** Runs it later on the display; the shells open now are not its. */
    private static void later( final Runnable r ) throws Exception
    {
        // The snapshot is taken before r is posted, so no shell that r opens can be in it.
        before = ui( () -> java.util.Arrays.asList( Display.getDefault().getShells() ) );
        // asyncExec returns at once and r runs on the next UI dispatch, so a blocking dialog that
        // r opens does not stall the test thread.
        Display.getDefault().asyncExec( r );
    }

    /** Waits for the visible shell of that title opened since the last {@link #later}. */
    private static org.eclipse.swt.widgets.Shell shell( final String title ) throws Exception
    {
        // Up to 300 tries, 100 ms apart, about 30 seconds in all.
        for( int i = 0; i < 300; i++ )
        {
            // Matches a shell that is visible, was not open at the last later(), and whose trimmed
            // title equals the given title.
            final org.eclipse.swt.widgets.Shell s = ui( () -> java.util.Arrays.stream( Display.getDefault().getShells() )
                .filter( x -> x.isVisible() && ! before.contains( x ) && x.getText().trim().equals( title ) ).findFirst().orElse( null ) );
            if( s != null ) return s;
            Thread.sleep( 100 );
        }
        // Reached only when no matching shell appeared within the tries.
        throw new AssertionError( "no shell " + title );
    }

    private static <T> T ui( final java.util.concurrent.Callable<T> c ) throws Exception
    {
        // Holds either the callable's result or whatever it threw.
        final AtomicReference<Object> result = new AtomicReference<>();
        // Throwable is caught on the UI thread so the failure can be rethrown on the test thread
        // rather than go to the display's error handling.
        Display.getDefault().syncExec( () ->
        {
            try
            {
                result.set( c.call() );
            }
            catch( Throwable e )
            {
                result.set( e );
            }
        } );
        // JUnit assertion failures are Errors, so an assertEquals inside a ui block fails the test
        // here.
        if( result.get() instanceof Error ) throw (Error) result.get();
        if( result.get() instanceof Exception ) throw (Exception) result.get();
        // The result is cast to whatever T the caller expects, with no check.
        @SuppressWarnings( "unchecked" ) final T t = (T) result.get();
        return t;
    }

    @Test
    void jpaComponentHandlersComeFromTheExtensionPoint()
    {
        final List<Class<?>> classes = new ArrayList<>();
        // Lists the classes of the handlers contributed through the extension point, so the
        // assertions compare types, not instances.
        WebLogicServerComponentHandlersExtPoint.getHandlers().forEach( h -> classes.add( h.getClass() ) );
        assertTrue( classes.contains( WebLogicServerJpa2ComponentHandler.class ), classes.toString() );
        assertTrue( classes.contains( WebLogicServerJpa21ComponentHandler.class ), classes.toString() );
    }

    @Test
    void upgradeRemovesTheOldLibraryModulePreferences() throws Exception
    {
        // An old preferences folder inside the workspace's .metadata, which the upgrade is
        // expected to remove.
        final File old = new File( ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(),
                                   ".metadata/.plugins/com.bea.wlw.libmodules.ui" );
        old.mkdirs();
        // A file is written into the folder, so the upgrade must remove a folder that is not
        // empty.
        Files.write( new File( old, "prefs.xml" ).toPath(), "<prefs/>".getBytes( StandardCharsets.UTF_8 ) );

        final WlsUiPreferencesUpgradeParticipant participant = new WlsUiPreferencesUpgradeParticipant();
        // check reports work to do while the old folder exists.
        assertTrue( participant.check() );
        // execute must report success and, per the next assertion, delete the folder.
        assertTrue( participant.execute( new NullProgressMonitor() ) );
        assertFalse( old.exists() );
        // With the folder gone, check has nothing left to do.
        assertFalse( participant.check() );
    }

    /** Whether the runtime location checks are still to run (the part's startup may have been run twice). */
    private static boolean checking()
    {
        // find(null) returns every job the manager knows of; the location check is recognised by
        // its job name.
        return java.util.Arrays.stream( org.eclipse.core.runtime.jobs.Job.getJobManager().find( null ) ).anyMatch( j -> "Checking the WebLogic runtime locations".equals( j.getName() ) );
    }

    @Test
    void aRuntimeWhoseFolderHoldsNoInstallationMarksItsProjectsWithTheLocateQuickFix() throws Exception
    {
        // the test runner is itself a startup, so the part's startup may not have run yet
        for( org.eclipse.core.runtime.IConfigurationElement e : org.eclipse.core.runtime.Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.ui.startup" ) )
        {
            // Runs earlyStartup of each startup contribution from this plug-in, so the runtime
            // location checks are in place before the runtime is changed.
            if( e.getContributor().getName().equals( "oracle.eclipse.tools.weblogic.ui" ) ) ( (org.eclipse.ui.IStartup) e.createExecutableExtension( "class" ) ).earlyStartup();
        }
        // Climbs from the install location until a folder containing the stub installation
        // directory is found.
        File home = new File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( home, "stubs/weblogic/target/wlhome" ).isDirectory() ) home = home.getParentFile();
        // A runtime of this type id, with null id and file, is created as a new working copy.
        final org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( "Moved Runtime" );
        // The runtime first points at the stub installation, so it starts out valid.
        rwc.setLocation( new org.eclipse.core.runtime.Path( new File( home, "stubs/weblogic/target/wlhome" ).getPath() ) );
        // save returns the saved runtime, which the later working copies and the cleanup use.
        final org.eclipse.wst.server.core.IRuntime runtime = rwc.save( true, null );
        final IProject project = project( "wlsui-marker" );
        try
        {
            // Makes the project faceted and targets it at the facet runtime of the same name.
            org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( project, true, null ).setTargetedRuntimes(
                java.util.Collections.singleton( org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( "Moved Runtime" ) ), null );
            // pointed at a folder that is gone, as when the installation moved, the runtime marks the project that targets it
            final org.eclipse.wst.server.core.IRuntimeWorkingCopy moved = runtime.createWorkingCopy();
            // The temp directory exists but its wlserver child does not, so the location points at
            // a missing folder.
            moved.setLocation( new org.eclipse.core.runtime.Path( Files.createTempDirectory( "nowls" ).resolve( "wlserver" ).toString() ) );
            moved.save( true, null );
            // Waits up to about 30 seconds while the location check job is still present.
            for( int i = 0; i < 300 && checking(); i++ ) Thread.sleep( 100 );
            // Markers of this type only, without subtypes, and on the project itself only (depth
            // 0).
            final IMarker[] markers = project.findMarkers( "oracle.eclipse.tools.weblogic.ui.invalidRuntimeLocation", false, 0 );
            // Exactly one marker is expected, and it names the runtime in its runtime attribute.
            assertEquals( 1, markers.length );
            assertEquals( "Moved Runtime", markers[ 0 ].getAttribute( "runtime" ) );
            final IMarker marker = markers[ 0 ];
            final AtomicReference<IMarkerResolution[]> resolutions = new AtomicReference<>();
            // Marker resolutions are asked for on the UI thread.
            Display.getDefault().syncExec( () -> resolutions.set( IDE.getMarkerHelpRegistry().getResolutions( marker ) ) );
            // The first resolution offered is the locate quick fix.
            assertEquals( "Locate the WebLogic runtime", resolutions.get()[ 0 ].getLabel() );

            // pointed back at the installation (what Locate saves), it clears the mark
            final org.eclipse.wst.server.core.IRuntimeWorkingCopy back = runtime.createWorkingCopy();
            // The location of the first working copy, which is the stub installation.
            back.setLocation( rwc.getLocation() );
            back.save( true, null );
            for( int i = 0; i < 300 && checking(); i++ ) Thread.sleep( 100 );
            // With the location valid again, the project's marker must be gone.
            assertEquals( 0, project.findMarkers( "oracle.eclipse.tools.weblogic.ui.invalidRuntimeLocation", false, 0 ).length );
        }
        finally
        {
            // Deletes the project with its contents and then the runtime, even when an assertion
            // failed.
            project.delete( true, null );
            runtime.delete();
        }
    }
}
