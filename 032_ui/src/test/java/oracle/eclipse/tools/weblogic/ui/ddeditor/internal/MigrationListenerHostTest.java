/*
 * Integration test that builds a Java web project with the jst.web 3.0 and wls.web 12.1.2 facets,
 * opens its weblogic.xml in a text editor and leaves an unsaved edit in it. It then changes the
 * wls.web version to 12.1.3 while a repeating UI-thread task presses the default button of any
 * message dialog mentioning weblogic.xml. The one-element flag arrays pass state between that task
 * and the test: done stops the polling, and answered records that a dialog was answered.
 * Afterwards the test checks that the editor is clean and the edit reached the file on disk.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

public class MigrationListenerHostTest
{
    @Test
    public void weblogicWebFacetVersionChangeSavesTheOpenDescriptorEditor() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsMigration" );
        project.create( null );
        project.open( null );
        final IProjectDescription d = project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( d, null );
        project.getFolder( "src" ).create( true, true, null );
        JavaCore.create( project ).setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ) }, null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "3.0" ), null, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.web" ).getVersion( "12.1.2" ), null, null );
        final IFile descriptor = project.getFile( "WebContent/WEB-INF/weblogic.xml" );
        // The rest of the test depends on installing wls.web having created this descriptor.
        assertTrue( descriptor.exists() );

        final AtomicReference<IEditorPart> editor = new AtomicReference<>();
        // Editor work must run on the SWT UI thread, and syncExec blocks until it finishes, so the
        // AtomicReference carries the editor out of the lambda.
        Display.getDefault().syncExec( () -> {
            try
            {
                final IEditorPart text = IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), descriptor,
                    "org.eclipse.ui.DefaultTextEditor" );
                // The editor's ITextOperationTarget adapter is cast to ITextViewer to reach its
                // document, and inserting at the document length appends the marker without
                // changing existing content, which makes the editor dirty.
                final IDocument doc = ( (ITextViewer) text.getAdapter( ITextOperationTarget.class ) ).getDocument();
                doc.replace( doc.getLength(), 0, "<!-- edited -->" );
                editor.set( text );
            }
            catch( Exception e )
            {
                // Runnable cannot throw checked exceptions, so any failure is wrapped.
                throw new RuntimeException( e );
            }
        } );
        assertTrue( editor.get().isDirty() );

        // the user answers Save when asked about weblogic.xml, for as long as the facet change runs
        final Display display = Display.getDefault();
        final boolean[] answered = new boolean[ 1 ];
        final boolean[] done = new boolean[ 1 ];
        final Runnable answer = new Runnable()
        {
            public void run()
            {
                for( Shell shell : display.getShells() )
                {
                    // A dialog matches only if its shell holds a MessageDialog, has a default
                    // button, and has a Label somewhere in its widget tree whose text contains
                    // weblogic.xml; sending Selection to the default button simulates the user
                    // clicking it.
                    if( shell.getData() instanceof MessageDialog && shell.getDefaultButton() != null && mentions( shell, "weblogic.xml" ) )
                    {
                        shell.getDefaultButton().notifyListeners( SWT.Selection, new Event() );
                        answered[ 0 ] = true;
                    }
                }
                // Rescheduling every 100 ms covers dialogs that appear at any point during modify,
                // and the first run after done is set ends the chain.
                if( ! done[ 0 ] ) display.timerExec( 100, this );
            }
        };
        display.asyncExec( answer );
        try
        {
            fp.modify( Collections.singleton( new IFacetedProject.Action( IFacetedProject.Action.Type.VERSION_CHANGE,
                ProjectFacetsManager.getProjectFacet( "wls.web" ).getVersion( "12.1.3" ), null ) ), null );
        }
        finally
        {
            // Setting done in finally stops the polling even if modify throws.
            done[ 0 ] = true;
        }

        assertTrue( answered[ 0 ] );
        assertFalse( editor.get().isDirty() );
        assertTrue( new String( descriptor.getContents().readAllBytes(), StandardCharsets.UTF_8 ).contains( "<!-- edited -->" ) );
        // Closing without saving is harmless here, because the assertions above have already shown
        // the edit was saved.
        Display.getDefault().syncExec( () -> editor.get().getSite().getPage().closeEditor( editor.get(), false ) );
    }

    /**
     * Searches depth-first through the children, returning true at the first Label whose text
     * contains the given string; because && binds tighter than ||, each child is either such a
     * Label or a Composite that is searched recursively.
     */
    private static boolean mentions( final Composite parent, final String text )
    {
        for( Control c : parent.getChildren() )
        {
            if( c instanceof Label && ( (Label) c ).getText().contains( text ) || c instanceof Composite && mentions( (Composite) c, text ) ) return true;
        }
        return false;
    }
}
