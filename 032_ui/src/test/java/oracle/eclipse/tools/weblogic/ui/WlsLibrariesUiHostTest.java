package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryContainer;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.ProblemFactory;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.UnableToResolveLibraryProblem;
import oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions.RemoveLibraryFromClasspathResolution;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.ide.IDE;
import oracle.eclipse.tools.weblogic.syslib.SystemLibrariesContainer;
import oracle.eclipse.tools.weblogic.ui.syslib.internal.SystemLibrariesContainerPage;
import org.junit.jupiter.api.Test;

class WlsLibrariesUiHostTest
{
    @Test
    void unresolvedSharedLibraryOnClasspathIsFixedByRemovingTheEntry() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-lib" );
        project.create( null );
        project.open( null );
        final IProjectDescription desc = project.getDescription();
        desc.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( desc, null );
        final IJavaProject jp = JavaCore.create( project );
        final LibraryModuleRef ref = new LibraryModuleRef( "jsf", null, null, false );
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath() ),
                JavaCore.newContainerEntry( SharedLibraryContainer.convertLibraryRefToPath( ref ) ) }, null );

        final IMarker marker = ProblemFactory.createMarker( project, new UnableToResolveLibraryProblem( project, ref, true ), "Unable to resolve jsf" );
        final AtomicReference<IMarkerResolution[]> resolutions = new AtomicReference<>();
        Display.getDefault().syncExec( () -> resolutions.set( IDE.getMarkerHelpRegistry().getResolutions( marker ) ) );

        final List<String> names = new ArrayList<>();
        IMarkerResolution remove = null;
        for( IMarkerResolution r : resolutions.get() )
        {
            names.add( r.getClass().getSimpleName() );
            if( r instanceof RemoveLibraryFromClasspathResolution ) remove = r;
        }
        assertEquals( 3, names.size(), names.toString() );
        assertTrue( remove.getLabel().contains( "jsf" ), remove.getLabel() );

        remove.run( marker );
        assertEquals( 1, jp.getRawClasspath().length );
        assertEquals( IClasspathEntry.CPE_SOURCE, jp.getRawClasspath()[ 0 ].getEntryKind() );
    }

    private static String openPreferencePage( final String id )
    {
        return openPreferencePage( id, new ArrayList<>() );
    }

    /** The page's class; the texts of its labels and buttons go into texts. */
    private static String openPreferencePage( final String id, final List<String> texts )
    {
        final AtomicReference<String> page = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            final PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn( shell, id, new String[] { id }, null );
            dialog.create();
            page.set( dialog.getSelectedPage().getClass().getSimpleName() );
            texts( (Composite) ( (org.eclipse.jface.dialogs.IDialogPage) dialog.getSelectedPage() ).getControl(), texts );
            dialog.close();
        } );
        return page.get();
    }

    private static void texts( final Composite parent, final List<String> out )
    {
        for( Control c : parent.getChildren() )
        {
            if( c instanceof Label ) out.add( ( (Label) c ).getText() );
            if( c instanceof Button ) out.add( ( (Button) c ).getText() );
            if( c instanceof Composite ) texts( (Composite) c, out );
        }
    }

    @Test
    void toolingPreferencePagesOpenFromTheirRegistrationAndReadAsWords()
    {
        final List<String> texts = new ArrayList<>();
        assertEquals( "WlsToolingPreferencesPage", openPreferencePage( "oracle.eclipse.tools.weblogic.ui.WlsToolingPreferencesPage", texts ) );
        assertTrue( texts.contains( "Add the WebLogic dependencies to a project by default" ), texts.toString() );
        assertEquals( "WlsToolingPreferencePage", openPreferencePage( "oracle.eclipse.tools.weblogic.ui.WlsToolingPreferencePage" ) );
    }

    @Test
    void credentialsPreferencePageOpens()
    {
        assertEquals( "CredentialPreferencePage", openPreferencePage( "oracle.eclipse.tools.weblogic.ui.CredentialPreferencePage" ) );
    }

    @Test
    void libraryModulesPreferencePageOpens()
    {
        assertEquals( "LibraryModulesPreferencePage", openPreferencePage( oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModulesPreferencePage.ID ) );
    }

    @Test
    void systemLibrariesPageRefusesAProjectWithoutWebLogicRuntime() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-syslib" );
        project.create( null );
        project.open( null );
        final IProjectDescription desc = project.getDescription();
        desc.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( desc, null );
        final IJavaProject jp = JavaCore.create( project );

        final AtomicReference<Boolean> complete = new AtomicReference<>();
        final AtomicReference<IClasspathEntry> entry = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
            try
            {
                final SystemLibrariesContainerPage page = new SystemLibrariesContainerPage();
                page.initialize( jp, new IClasspathEntry[ 0 ] );
                page.setSelection( null );
                page.createControl( shell );
                complete.set( page.isPageComplete() );
                entry.set( page.getSelection() );
            }
            finally
            {
                shell.dispose();
            }
        } );
        assertEquals( Boolean.FALSE, complete.get() );
        assertEquals( SystemLibrariesContainer.CONTAINER_PATH, entry.get().getPath() );
    }
}
