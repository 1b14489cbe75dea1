/*
 * Drives the workbench XML editor and WST validation end to end against real projects. The first
 * test writes a coherence.jar holding a small cache-config DTD and puts it on a new Java project's
 * classpath. It then asks the editor for content assist at a bare "<", applies the one proposal
 * and saves. It checks the proposal, the saved text and the DTD validation marker, then breaks the
 * file's well-formedness and checks for a marker at its end. The second test builds a Java web
 * project and checks that a broken XML source gets a marker while its copy in the output folder
 * does not. Each test deletes its project in a finally block, so the fixed project names are free
 * for the next run.
 */
package oracle.eclipse.tools.common.services.ui.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.Test;

/** The XML editor: content assist and validation from the DTD the URI resolvers find (a Coherence cache configuration's, in the project's coherence.jar), offline. */
class XmlEditorHostTest
{
    /**
     * caching-scheme-mapping allows only cache-mapping, so assist inside it has one proposal, and
     * cache-mapping needs cache-name and scheme-name, so an empty cache-mapping is invalid.
     */
    private static final String DTD = "<!ELEMENT cache-config (caching-scheme-mapping)>\n"
        + "<!ELEMENT caching-scheme-mapping (cache-mapping+)>\n"
        + "<!ELEMENT cache-mapping (cache-name, scheme-name)>\n"
        + "<!ELEMENT cache-name (#PCDATA)>\n<!ELEMENT scheme-name (#PCDATA)>\n";

    @Test
    void theCacheConfigDtdOfTheCoherenceJarGivesContentAssistAndValidation() throws Exception
    {
        // The DTD entry sits at the jar's root under the same name as the document's SYSTEM id.
        File jar = new File( Files.createTempDirectory( "coherencelib" ).toFile(), "coherence.jar" );
        try( JarOutputStream out = new JarOutputStream( new FileOutputStream( jar ) ) )
        {
            out.putNextEntry( new ZipEntry( "cache-config.dtd" ) );
            out.write( DTD.getBytes( StandardCharsets.UTF_8 ) );
            out.closeEntry();
        }
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "cacheConfigAssist" );
        project.create( null );
        project.open( null );
        IProjectDescription description = project.getDescription();
        description.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( description, null );
        // This replaces the whole raw classpath with the single jar entry.
        JavaCore.create( project ).setRawClasspath( new IClasspathEntry[] { JavaCore.newLibraryEntry( new Path( jar.getAbsolutePath() ), null, null ) }, null );
        IFile file = project.getFile( "caches.xml" );
        String text = "<?xml version=\"1.0\"?>\n<!DOCTYPE cache-config SYSTEM \"cache-config.dtd\">\n<cache-config>\n<caching-scheme-mapping>\n<\n</caching-scheme-mapping>\n</cache-config>\n";
        file.create( new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) ), true, null );
        List<String> proposals = new ArrayList<String>();
        // Holds the saved document text, or the Throwable raised on the UI thread, so every
        // assertion message below shows what happened.
        AtomicReference<Object> saved = new AtomicReference<Object>();
        try
        {
            Display.getDefault().syncExec( () -> {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                try
                {
                    ITextEditor editor = (ITextEditor) IDE.openEditor( page, file, "org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart" );
                    editor.selectAndReveal( text.indexOf( "<\n" ) + 1, 0 );
                    editor.getAdapter( ITextOperationTarget.class ).doOperation( ISourceViewer.CONTENTASSIST_PROPOSALS );
                    for( Shell shell : Display.getCurrent().getShells() )
                    {
                        // The assist popup is taken to be a visible shell whose first child is a
                        // Table; any other shell yields no items.
                        Table table = shell.isVisible() && shell.getChildren().length > 0 && shell.getChildren()[0] instanceof Table ? (Table) shell.getChildren()[0] : null;
                        for( TableItem item : table == null ? new TableItem[0] : table.getItems() )
                        {
                            proposals.add( item.getText() );
                        }
                        if( table != null && table.getItemCount() > 0 )
                        {
                            table.setSelection( 0 );
                            // A DefaultSelection event on the selected first row applies that
                            // proposal, as pressing Enter would.
                            table.notifyListeners( SWT.DefaultSelection, new Event() );
                        }
                    }
                    // the mapping holds no cache name yet: the DTD finds it invalid on save
                    editor.doSave( null );
                    IDocument document = editor.getDocumentProvider().getDocument( editor.getEditorInput() );
                    saved.set( document.get() );
                    page.closeAllEditors( false );
                }
                catch( Throwable e )
                {
                    saved.set( e );
                }
            } );
            // Exactly one proposal is expected, so a DTD that was not found or was misread fails
            // here.
            assertEquals( List.of( "cache-mapping" ), proposals, String.valueOf( saved.get() ) );
            // The applied proposal must have inserted an empty start and end tag pair.
            assertTrue( String.valueOf( saved.get() ).contains( "<cache-mapping></cache-mapping>" ), String.valueOf( saved.get() ) );
            IMarker[] markers = file.findMarkers( "org.eclipse.wst.validation.problemmarker", true, IResource.DEPTH_ZERO );
            // The single marker should come from the empty cache-mapping lacking its required
            // children.
            assertEquals( 1, markers.length );
            assertTrue( markers[ 0 ].getAttribute( IMarker.MESSAGE, "" ).contains( "cache-mapping" ), markers[ 0 ].getAttribute( IMarker.MESSAGE, "" ) );
            // a file that is not well formed gets its marker on save too
            Display.getDefault().syncExec( () -> {
                // The editor is opened again because all editors were closed after the first save.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                try
                {
                    ITextEditor editor = (ITextEditor) IDE.openEditor( page, file, "org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart" );
                    IDocument document = editor.getDocumentProvider().getDocument( editor.getEditorInput() );
                    // Dropping the closing root tag leaves the document not well formed.
                    document.replace( document.get().indexOf( "</cache-config>" ), "</cache-config>".length(), "" );
                    editor.doSave( null );
                    page.closeAllEditors( false );
                }
                catch( Throwable e )
                {
                    saved.set( e );
                }
            } );
            // the root element is not closed at the end of the file
            assertTrue( java.util.Arrays.stream( file.findMarkers( "org.eclipse.wst.validation.problemmarker", true, IResource.DEPTH_ZERO ) )
                .anyMatch( m -> m.getAttribute( IMarker.LINE_NUMBER, 0 ) == 8 ) );
        }
        finally
        {
            // IProject.create fails on an existing project, so deleting here keeps the next run
            // from failing.
            project.delete( true, null );
        }
    }

    @Test
    void theBuildValidatesTheSourcesAndNotTheirCopiesInTheOutputFolder() throws Exception
    {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "outputFolderValidation" );
        project.create( null );
        project.open( null );
        // Installing the Java and web facets gives the project a source folder, an output folder
        // and the validation builder.
        org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, null );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, null );
        try
        {
            // A full build first, before the broken file exists, means the incremental build below
            // handles only that new file.
            project.build( org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null );
            IFile source = project.getFile( "src/broken.xml" );
            // The item element is never closed, so the file is not well formed.
            source.create( new ByteArrayInputStream( "<root><item></root>".getBytes( StandardCharsets.UTF_8 ) ), true, null );
            // the Java builder copies the file to the output folder in the build that validates the change
            project.build( org.eclipse.core.resources.IncrementalProjectBuilder.INCREMENTAL_BUILD, null );
            // The output location is a workspace path starting with the project name; dropping
            // that first segment makes it relative to the project.
            IFile copy = project.getFile( JavaCore.create( project ).getOutputLocation().removeFirstSegments( 1 ).append( "broken.xml" ) );
            assertTrue( copy.exists() );
            // The source gets exactly one validation marker, and its identical copy in the output
            // folder gets none.
            assertEquals( 1, source.findMarkers( "org.eclipse.wst.validation.problemmarker", true, IResource.DEPTH_ZERO ).length );
            assertEquals( 0, copy.findMarkers( "org.eclipse.wst.validation.problemmarker", true, IResource.DEPTH_ZERO ).length );
        }
        finally
        {
            project.delete( true, null );
        }
    }
}
