/*
 * Drives real workbench editors on a JSF-faceted project, created fresh by each test and deleted
 * in its finally block. Editor work runs on the UI thread inside Display.syncExec. Whatever that
 * block produces, or any Throwable it throws, is stored in an AtomicReference so the test thread
 * can assert on it afterwards. Quick-assist and content-assist popups are found by scanning the
 * shells for a visible one whose first child is a Table. The first row is then applied by firing
 * DefaultSelection on it. pump drains pending UI events so that file changes reach open documents
 * before they are checked.
 */
package oracle.eclipse.tools.webtier.jsf.ui.quickfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.webtier.jsf.ui.quickfix.facelet.FaceletQuickAssistProcessor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/** A Facelet page in the editor a double-click opens: Ctrl+1 on a tag of an undeclared prefix, a link moved into a map bean, and the shared model following its file; Ctrl+Space in EL on a JSP page. */
class FaceletPageEditorHostTest
{
    /**
     * IFile.create makes a new file, so this is only for files the project does not yet have;
     * faces-config.xml is instead rewritten with setContents, which means it already exists once
     * jsfProject has installed the JSF facet.
     */
    private static void write( final IFile file, final String content ) throws Exception
    {
        file.create( new ByteArrayInputStream( content.getBytes( StandardCharsets.UTF_8 ) ), true, null );
    }

    private static String text( final IFile file ) throws Exception
    {
        // Reading with force true also works when the workspace is out of sync with disk;
        // try-with-resources closes the stream.
        try( InputStream in = file.getContents( true ) )
        {
            return new String( in.readAllBytes(), StandardCharsets.UTF_8 );
        }
    }

    /**
     * The project name must be unused in the workspace, because project.create fails on an
     * existing project; this is why every test deletes its project in finally.
     */
    private static IProject jsfProject( final String name ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        // The facets go in the order java, web, jsf, so that each one's prerequisites are already
        // installed when it is added.
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "3.0" ), null, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.jsf" ).getVersion( "2.2" ), null, null );
        return project;
    }

    private static ITextEditor open( final IWorkbenchPage page, final IFile file ) throws Exception
    {
        // For the page designer's multi-page HTMLEditor the inner source text editor is returned;
        // any other part is simply cast and is assumed to be a text editor already.
        final IEditorPart part = IDE.openEditor( page, file );
        return part instanceof HTMLEditor ? (ITextEditor) ( (HTMLEditor) part ).getTextEditor() : (ITextEditor) part;
    }

    private static void pump()
    {
        // readAndDispatch returns false once no events remain. This only works on the UI thread,
        // where Display.getCurrent is not null.
        while( Display.getCurrent().readAndDispatch() )
        {
        }
    }

    @Test
    void quickAssistDeclaresTheUnknownPrefixAndTheEditorFollowsItsFile() throws Exception
    {
        final IProject project = jsfProject( "faceletEditor" );
        write( project.getFile( "WebContent/WEB-INF/html.taglib.xml" ), "<facelet-taglib><namespace>http://java.sun.com/jsf/html</namespace></facelet-taglib>" );
        final IFile page = project.getFile( "WebContent/page.xhtml" );
        write( page, "<html><body><h:outputText value=\"x\"/></body></html>" );
        final AtomicReference<Object> result = new AtomicReference<Object>();
        try
        {
            Display.getDefault().syncExec( () -> {
                final IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                try
                {
                    ITextEditor editor = open( workbenchPage, page );
                    // saving validates the page: its unknown tag becomes an annotation that Ctrl+1 fixes
                    editor.doSave( null );
                    // Offset 14 in "<html><body><h:outputText" falls just after the h of the
                    // prefix, where "<html>" and "<body>" take 12 characters and "<h" two more.
                    editor.selectAndReveal( 14, 0 );
                    editor.getAdapter( ITextOperationTarget.class ).doOperation( ISourceViewer.QUICK_ASSIST );
                    // Setting row 0 and firing DefaultSelection applies the first proposal, just
                    // as Enter would.
                    for( Shell shell : Display.getCurrent().getShells() )
                    {
                        if( shell.isVisible() && shell.getChildren().length > 0 && shell.getChildren()[ 0 ] instanceof Table )
                        {
                            final Table proposals = (Table) shell.getChildren()[ 0 ];
                            proposals.setSelection( 0 );
                            proposals.notifyListeners( SWT.DefaultSelection, new Event() );
                        }
                    }
                    final IDocument document = editor.getDocumentProvider().getDocument( editor.getEditorInput() );
                    // The text is captured before the file is rewritten; the assertion after
                    // syncExec checks it for the added xmlns:h declaration.
                    result.set( document.get() );
                    // Saving again leaves the editor not dirty before the file is changed from
                    // outside.
                    editor.doSave( null );

                    // a command rewriting the file: the open editor shows what it wrote
                    page.setContents( new ByteArrayInputStream( "<html><body>rewritten</body></html>".getBytes( StandardCharsets.UTF_8 ) ), true, true, null );
                    pump();
                    assertEquals( "<html><body>rewritten</body></html>", document.get() );

                    // closing without saving drops the edit from the model other readers still hold
                    final IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead( page );
                    try
                    {
                        // Inserting at offset 0 makes the editor dirty. closeAllEditors(false)
                        // then discards that edit, so the shared model must not show the "unsaved"
                        // prefix.
                        document.replace( 0, 0, "unsaved" );
                        workbenchPage.closeAllEditors( false );
                        assertEquals( "<html><body>rewritten</body></html>", model.getStructuredDocument().get() );
                        // with no editor open, the shared model rereads its file when it changes
                        page.setContents( new ByteArrayInputStream( "<html><body>again</body></html>".getBytes( StandardCharsets.UTF_8 ) ), true, true, null );
                        pump();
                        assertEquals( "<html><body>again</body></html>", model.getStructuredDocument().get() );
                    }
                    finally
                    {
                        model.releaseFromRead();
                    }
                }
                catch( Throwable t )
                {
                    // Catching Throwable includes AssertionError, so a failed check inside
                    // syncExec reaches the test thread as the stored result instead of being lost
                    // on the UI thread.
                    result.set( t );
                }
            } );
            // If result holds a Throwable, its text fails the contains check and becomes the
            // failure message.
            assertTrue( String.valueOf( result.get() ).contains( "xmlns:h=\"http://java.sun.com/jsf/html\"" ), String.valueOf( result.get() ) );
            // The file ends with the last external write, so neither the quick-fix text nor the
            // discarded edit was saved over it.
            assertEquals( "<html><body>again</body></html>", text( page ) );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void uriToMapBeanRefactorGivesALinkWithAHyphenValidEl() throws Exception
    {
        final IProject project = jsfProject( "faceletUriBean" );
        final IFile config = project.getFile( "WebContent/WEB-INF/faces-config.xml" );
        final String beans = "<faces-config><managed-bean><managed-bean-name>links</managed-bean-name>"
            + "<managed-bean-class>java.util.HashMap</managed-bean-class></managed-bean></faces-config>";
        // Declares the map bean "links" of class java.util.HashMap that the refactoring adds an
        // entry to.
        config.setContents( new ByteArrayInputStream( beans.getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
        final IFile page = project.getFile( "WebContent/page.xhtml" );
        write( page, "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><a href=\"pages/my-page.jsf\">x</a></body></html>" );
        // An edit reference is needed because the proposal changes the href attribute in this
        // model; it is released in finally.
        final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit( page );
        try
        {
            // "Refactor uri to bean in links" on the link's href
            final Attr href = ( (Element) model.getDocument().getElementsByTagName( "a" ).item( 0 ) ).getAttributeNode( "href" );
            // The bean's location points inside its declaration. "<managed-bean>" starts at 14,
            // the length of "<faces-config>", so the range starts at 15 with length 0.
            final Variable links = new Variable( "links", null, null, new ResourceLocation( config, new Range( beans.indexOf( "<managed-bean>" ) + 1, 0 ) ) );
            // The proposal is applied on the UI thread, with null passed as its document argument.
            Display.getDefault().syncExec( () -> new FaceletQuickAssistProcessor.UriToMapBeanCompletionProposals( href, links ).apply( null ) );
            // From "pages/my-page.jsf" the key is built from the last segment with '-' and '.'
            // turned into '_', giving my_page_jsf, a name EL can use as a property.
            assertEquals( "#{links.my_page_jsf}", href.getValue() );
            // The map entry stores the full original URI as its value, directory included.
            assertTrue( text( config ).contains( "<key>my_page_jsf</key><value>pages/my-page.jsf</value>" ), text( config ) );
        }
        finally
        {
            model.releaseFromEdit();
            project.delete( true, null );
        }
    }

    @Test
    void pageOfTheJsf22NamespacesGetsTheirTagsAndKeepsThemOnAPaletteDrop() throws Exception
    {
        final IProject project = jsfProject( "faceletJcp" );
        // The TLD binds short name h to the older java.sun.com URI, while the page below binds h
        // to the xmlns.jcp.org namespace.
        write( project.getFile( "WebContent/WEB-INF/html_basic.tld" ), "<taglib><short-name>h</short-name><uri>http://java.sun.com/jsf/html</uri>"
            + "<tag><name>outputText</name></tag></taglib>" );
        final IFile page = project.getFile( "WebContent/page.xhtml" );
        final String text = "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:h=\"http://xmlns.jcp.org/jsf/html\"><body><h:out</body></html>";
        write( page, text );
        final AtomicReference<Object> result = new AtomicReference<Object>();
        try
        {
            Display.getDefault().syncExec( () -> {
                try
                {
                    final HTMLEditor editor = (HTMLEditor) IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page,
                        "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
                    // Ctrl+Space after <h:out takes the tag proposed
                    editor.getTextEditor().selectAndReveal( text.indexOf( "</body>" ), 0 );
                    editor.getTextEditor().getAdapter( ITextOperationTarget.class ).doOperation( ISourceViewer.CONTENTASSIST_PROPOSALS );
                    for( Shell shell : Display.getCurrent().getShells() )
                    {
                        if( shell.isVisible() && shell.getChildren().length > 0 && shell.getChildren()[ 0 ] instanceof Table )
                        {
                            final Table proposals = (Table) shell.getChildren()[ 0 ];
                            proposals.setSelection( 0 );
                            proposals.notifyListeners( SWT.DefaultSelection, new Event() );
                        }
                    }
                    // then the palette's outputText of the library http://java.sun.com/jsf/html dropped before </body>
                    final IDocument document = editor.getTextEditor().getDocumentProvider().getDocument( editor.getEditorInput() );
                    // The palette drop names the java.sun.com library with prefix h and inserts at
                    // the current position of "</body>", which the completion may have moved.
                    new org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand( "Drop", editor.getTextEditor(), new org.eclipse.jst.pagedesigner.editors.palette
                        .TagToolCreationAdapter( "http://java.sun.com/jsf/html", "outputText", "h", "outputText" ), document.get().indexOf( "</body>" ) ).execute();
                    result.set( document.get() );
                    // Closing without saving leaves the file on disk as written; only the captured
                    // document text is checked.
                    editor.getSite().getPage().closeEditor( editor, false );
                }
                catch( Throwable t )
                {
                    result.set( t );
                }
            } );
            final String after = String.valueOf( result.get() );
            // split with limit -1 keeps the trailing part, so a length of 3 means exactly two
            // "<h:outputText" occurrences, one from completion and one from the drop. Both must
            // sit under the jcp binding, with no java.sun.com declaration added.
            assertTrue( after.split( "<h:outputText", -1 ).length == 3 && after.contains( "xmlns:h=\"http://xmlns.jcp.org/jsf/html\"" ) && !after.contains( "java.sun.com" ), after );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void contentAssistInsideElOnAJspPageProposesThePageVariables() throws Exception
    {
        final IProject project = jsfProject( "jspElAssist" );
        // Declares the session-scoped bean cart, the variable the EL completion should offer.
        project.getFile( "WebContent/WEB-INF/faces-config.xml" ).setContents( new ByteArrayInputStream( ( "<faces-config><managed-bean>"
            + "<managed-bean-name>cart</managed-bean-name><managed-bean-class>java.util.ArrayList</managed-bean-class>"
            + "<managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>" ).getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
        final IFile page = project.getFile( "WebContent/page.jsp" );
        final String text = "<html><body><h:outputText value=\"#{ca\"/></body></html>";
        write( page, text );
        final AtomicReference<Object> result = new AtomicReference<Object>();
        try
        {
            Display.getDefault().syncExec( () -> {
                try
                {
                    final ITextEditor editor = open( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page );
                    // Adding 4, the length of "#{ca", puts the caret right after "ca" inside the
                    // expression.
                    editor.selectAndReveal( text.indexOf( "#{ca" ) + 4, 0 );
                    editor.getAdapter( ITextOperationTarget.class ).doOperation( ISourceViewer.CONTENTASSIST_PROPOSALS );
                    for( Shell shell : Display.getCurrent().getShells() )
                    {
                        if( shell.isVisible() && shell.getChildren().length > 0 && shell.getChildren()[ 0 ] instanceof Table )
                        {
                            final Table proposals = (Table) shell.getChildren()[ 0 ];
                            proposals.setSelection( 0 );
                            proposals.notifyListeners( SWT.DefaultSelection, new Event() );
                        }
                    }
                    result.set( editor.getDocumentProvider().getDocument( editor.getEditorInput() ).get() );
                    editor.close( false );
                }
                catch( Throwable t )
                {
                    result.set( t );
                }
            } );
            // The first proposal has to complete "ca" to "cart", leaving the closing quote in
            // place.
            assertTrue( String.valueOf( result.get() ).contains( "value=\"#{cart\"" ), String.valueOf( result.get() ) );
        }
        finally
        {
            project.delete( true, null );
        }
    }
}
