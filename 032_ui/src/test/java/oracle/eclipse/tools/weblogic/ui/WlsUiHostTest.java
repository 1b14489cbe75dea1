package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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

class WlsUiHostTest
{
    private static IProject project( final String name ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        if( ! project.exists() )
        {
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
        if( ! webinf.exists() ) webinf.create( true, true, null );
        // the WebLogic web facet may have written one already
        if( webinf.getFile( "weblogic.xml" ).exists() ) webinf.getFile( "weblogic.xml" ).delete( true, null );

        final AtomicReference<Object> result = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final IWorkbench workbench = PlatformUI.getWorkbench();
                final INewWizard wizard = (INewWizard) workbench.getNewWizardRegistry()
                    .findWizard( "oracle.eclipse.tools.weblogic.ui.newWebDescriptor" ).createWizard();
                wizard.init( workbench, new StructuredSelection( webinf ) );
                final WizardDialog dialog = new WizardDialog( workbench.getActiveWorkbenchWindow().getShell(), wizard );
                dialog.create();
                result.set( wizard.performFinish() );
                dialog.close();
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
        final String text = new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        assertTrue( text.contains( "weblogic-web-app" ), text );
        assertEquals( "oracle.eclipse.tools.weblogic.ui.webDescriptorEditor", result.get() );
    }

    @Test
    void newJdbcModuleWizardShowsItsFieldsAndWritesTheNamedModule() throws Exception
    {
        final IProject project = project( "wlsui-jdbc" );
        final AtomicReference<WizardDialog> dialog = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
                    .findWizard( "oracle.eclipse.tools.weblogic.ui.newJdbcConfig" ).createWizard();
                wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( project ) );
                dialog.set( new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard ) );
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
            final List<org.eclipse.swt.widgets.Control> all = controls( dialog.get().getShell() );
            final List<String> texts = new ArrayList<>();
            for( org.eclipse.swt.widgets.Control c : controls( (org.eclipse.swt.widgets.Composite) dialog.get().getCurrentPage().getControl() ) )
            {
                if( c instanceof org.eclipse.swt.widgets.Label ) texts.add( ( (org.eclipse.swt.widgets.Label) c ).getText() );
            }
            labels.set( dialog.get().getShell().getText() + " " + texts );
            for( int i = 0; i < all.size(); i++ )
            {
                if( all.get( i ) instanceof org.eclipse.swt.widgets.Label && "File name:".equals( ( (org.eclipse.swt.widgets.Label) all.get( i ) ).getText() ) )
                    ( (org.eclipse.swt.widgets.Text) all.get( i + 1 ) ).setText( "orders-jdbc.xml" );
            }
            all.stream().filter( c -> Integer.valueOf( org.eclipse.jface.dialogs.IDialogConstants.FINISH_ID ).equals( c.getData() ) ).findFirst().get()
                .notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
        } );
        assertEquals( "New WebLogic JDBC Module [Folder:, File name:]", labels.get() );
        final IFile file = project.getFile( "orders-jdbc.xml" );
        assertTrue( file.exists() );
        final String text = new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        assertTrue( text.contains( "jdbc-data-source" ) && text.contains( "orders-jdbc" ), text );
    }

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
        final String[][] files = { { "orders-jdbc.xml", "<jdbc-data-source xmlns=\"http://xmlns.oracle.com/weblogic/jdbc-data-source\"/>", "jdbcConfigEditor" },
            { "orders-jms.xml", "<weblogic-jms xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-jms\"/>", "jmsConfigEditor" },
            { "plan.xml", "<deployment-plan xmlns=\"http://xmlns.oracle.com/weblogic/deployment-plan\"/>", "deploymentPlanEditor" } };
        for( String[] f : files )
        {
            final IFile file = project.getFile( f[ 0 ] );
            file.create( new java.io.ByteArrayInputStream( ( "<?xml version=\"1.0\"?>\n" + f[ 1 ] ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
            final AtomicReference<String> editor = new AtomicReference<>();
            // what a double-click in the Project Explorer does
            Display.getDefault().syncExec( () ->
            {
                try
                {
                    editor.set( IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file ).getSite().getId() );
                }
                catch( Exception e )
                {
                    editor.set( e.toString() );
                }
            } );
            assertEquals( "oracle.eclipse.tools.weblogic.ui." + f[ 2 ], editor.get() );
        }
    }

    @Test
    void jpaComponentHandlersComeFromTheExtensionPoint()
    {
        final List<Class<?>> classes = new ArrayList<>();
        WebLogicServerComponentHandlersExtPoint.getHandlers().forEach( h -> classes.add( h.getClass() ) );
        assertTrue( classes.contains( WebLogicServerJpa2ComponentHandler.class ), classes.toString() );
        assertTrue( classes.contains( WebLogicServerJpa21ComponentHandler.class ), classes.toString() );
    }

    @Test
    void upgradeRemovesTheOldLibraryModulePreferences() throws Exception
    {
        final File old = new File( ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(),
                                   ".metadata/.plugins/com.bea.wlw.libmodules.ui" );
        old.mkdirs();
        Files.write( new File( old, "prefs.xml" ).toPath(), "<prefs/>".getBytes( StandardCharsets.UTF_8 ) );

        final WlsUiPreferencesUpgradeParticipant participant = new WlsUiPreferencesUpgradeParticipant();
        assertTrue( participant.check() );
        assertTrue( participant.execute( new NullProgressMonitor() ) );
        assertFalse( old.exists() );
        assertFalse( participant.check() );
    }

    @Test
    void invalidRuntimeLocationMarkerOffersTheLocateQuickFix() throws Exception
    {
        final IProject project = project( "wlsui-marker" );
        final IMarker marker = project.createMarker( "oracle.eclipse.tools.weblogic.ui.invalidRuntimeLocation" );
        marker.setAttribute( "runtime", "missing" );

        final AtomicReference<IMarkerResolution[]> resolutions = new AtomicReference<>();
        Display.getDefault().syncExec( () -> resolutions.set( IDE.getMarkerHelpRegistry().getResolutions( marker ) ) );
        assertNotNull( resolutions.get() );
        assertEquals( 1, resolutions.get().length );
    }
}
