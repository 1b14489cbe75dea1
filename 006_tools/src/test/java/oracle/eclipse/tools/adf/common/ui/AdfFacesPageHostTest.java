/*
 * Integration tests that run inside a live workbench. Each test first saves a server runtime
 * located by walking up from the install directory, then creates a faceted web project that
 * targets it, and drives editors on the display thread. The content-assist test writes pages and
 * invokes the content-assist command until the popup's table lists an expected proposal. The
 * palette test runs a reflective drop asynchronously on the UI thread while the test thread polls
 * for the resulting wizard, fills it, finishes it and waits for the page text. Each test deletes
 * the project and runtime it made.
 */
package oracle.eclipse.tools.adf.common.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

/**
 * An ADF web project on a WebLogic runtime of the stand-in ADF middleware home: the ADF Web facet puts the ADF shared
 * library on its build path, whose tag library gives its .jspx pages the ADF Faces tags.
 */
class AdfFacesPageHostTest
{
    @Test
    void aJspxPageOfAnAdfWebProjectProposesTheAdfFacesTagsAndTheVarOfATable() throws Exception
    {
        // The runtime is made first because adfProject targets it by name.
        final IRuntime runtime = adfRuntime();
        final IProject project = adfProject( "adfFacesPage", runtime );
        try
        {
            // Shared XML prologue and root element that bind the af prefix, so each page below
            // only appends its body and the closing root tag.
            final String root = "<?xml version='1.0' encoding='UTF-8'?>\n<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\">\n";
            final String tags = root + "<af:form id=\"f1\">\n<af:\n</af:form>\n</jsp:root>\n";
            final String el = root + "<af:table id=\"t1\" var=\"row\" value=\"#{pageFlowScope}\"><af:outputText id=\"o1\" value=\"#{\"/></af:table>\n</jsp:root>\n";
            final IFile page = project.getFile( "WebContent/emp.jspx" );
            // "<af:" is 4 characters, so the caret lands right after the colon, where tag names
            // are proposed.
            final List<String> tagProposals = proposals( page, tags, tags.indexOf( "<af:\n" ) + 4, "af:table" );
            assertTrue( tagProposals.contains( "af:table" ), tagProposals.toString() );
            // inside the table, EL offers its var
            // in a new page of its own, not the first page given new text while a job may still hold its model
            final List<String> elProposals = proposals( project.getFile( "WebContent/rows.jspx" ), el, el.indexOf( "#{\"" ) + 2, "row" );
            assertTrue( elProposals.contains( "row" ), elProposals.toString() );
            // over a managed bean's List<Dept>, after row. EL offers the properties of a Dept
            project.getFolder( "src/model" ).create( true, true, null );
            project.getFile( "src/model/Dept.java" ).create( new ByteArrayInputStream( "package model;\npublic class Dept {\n    public String getName() { return null; }\n}\n"
                .getBytes( StandardCharsets.UTF_8 ) ), true, null );
            project.getFile( "src/model/DeptBean.java" ).create( new ByteArrayInputStream( "package model;\npublic class DeptBean {\n    public java.util.List<Dept> getDepts() { return null; }\n}\n"
                .getBytes( StandardCharsets.UTF_8 ) ), true, null );
            // This replaces the whole faces-config with a single request-scoped bean named
            // deptBean, so "#{deptBean.depts}" resolves to a List of Dept.
            project.getFile( "WebContent/WEB-INF/faces-config.xml" ).setContents( new ByteArrayInputStream( ( "<faces-config><managed-bean><managed-bean-name>deptBean</managed-bean-name>"
                + "<managed-bean-class>model.DeptBean</managed-bean-class><managed-bean-scope>request</managed-bean-scope></managed-bean></faces-config>" )
                .getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
            // With the table's value bound to List<Dept>, row is typed as Dept, and getName should
            // surface as the property name.
            final String depts = root + "<af:table id=\"t1\" var=\"row\" value=\"#{deptBean.depts}\"><af:outputText id=\"o1\" value=\"#{row.\"/></af:table>\n</jsp:root>\n";
            // "#{row." is 6 characters, so the caret sits just after the dot.
            final List<String> rowProposals = proposals( project.getFile( "WebContent/depts.jspx" ), depts, depts.indexOf( "#{row.\"" ) + 6, "name" );
            assertTrue( rowProposals.contains( "name" ), rowProposals.toString() );
        }
        finally
        {
            // The project goes before the runtime because the project targets that runtime.
            project.delete( true, null );
            runtime.delete();
        }
    }

    /**
     * Climbs from the install location one parent at a time until a directory holds the wlserver
     * subtree, then saves a runtime of that type pointing at it.
     */
    private static IRuntime adfRuntime() throws Exception
    {
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/adfhome/wlserver" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        // The name set here is the one adfProject uses to look up the matching facet runtime.
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "ADF Faces Runtime", null );
        wc.setName( "ADF Faces Runtime" );
        wc.setLocation( new Path( new File( dir, "stubs/weblogic/target/adfhome/wlserver" ).getAbsolutePath() ) );
        return wc.save( true, null );
    }

    /** An ADF web project on the runtime. */
    private static IProject adfProject( final String name, final IRuntime runtime ) throws Exception
    {
        // Creates and opens the project, makes it faceted, targets the runtime, then installs each
        // facet and version in the listed order, all with null config.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        // The facet runtime is found through the server runtime's name, so both must carry the
        // same name.
        fp.setTargetedRuntimes( Collections.singleton( RuntimeManager.getRuntime( runtime.getName() ) ), null );
        for( String[] facet : new String[][] { { "jst.java", "1.8" }, { "jst.web", "2.5" }, { "wls.web", "12.1.2" }, { "jst.jsf", "2.0" }, { "oracle.adf.web", "12.1.3" } } )
        {
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( facet[ 0 ] ).getVersion( facet[ 1 ] ), null, null );
        }
        return project;
    }

    @Test
    void tableDroppedFromThePaletteOnAJspxPageOffersItsGenerateWizardAndWritesTheTable() throws Exception
    {
        final IRuntime runtime = adfRuntime();
        final IProject project = adfProject( "adfTableDrop", runtime );
        final IFile page = project.getFile( "WebContent/table.jspx" );
        // The page holds only its root element, so the drop offset before "</jsp:root>" is the
        // only body position.
        page.create( new ByteArrayInputStream( ( "<?xml version='1.0' encoding='UTF-8'?>\n<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\" "
            + "xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\">\n</jsp:root>\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final Display display = Display.getDefault();
        // One-element holder that carries the result out of the lambda; it stays null until the
        // drop ends and then holds the page text or an exception string.
        final String[] text = new String[ 1 ];
        // asyncExec leaves the test thread free while the drop blocks in the wizard; the wizard's
        // event loop still runs the syncExec calls below that fill and finish it.
        display.asyncExec( () -> {
            try
            {
                final IEditorPart editor = IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page,
                    "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
                // getTextEditor is called reflectively because the page editor's type is not on
                // this test's compile path.
                final ITextEditor source = (ITextEditor) editor.getClass().getMethod( "getTextEditor" ).invoke( editor );
                final IDocument doc = source.getDocumentProvider().getDocument( editor.getEditorInput() );
                // the Tags palette's af table dropped into the page (the page editor's own types, which this plug-in does not require)
                final ClassLoader pd = editor.getClass().getClassLoader();
                // Creation tool for the table tag in the rich faces namespace with prefix af,
                // built through the editor's class loader.
                final Object tool = pd.loadClass( "org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter" )
                    .getConstructor( String.class, String.class, String.class, String.class ).newInstance( "http://xmlns.oracle.com/adf/faces/rich", "table", "af", "table" );
                for( Constructor<?> c : pd.loadClass( "org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand" ).getConstructors() )
                {
                    // Each public constructor gets the label, the source editor, the tool and the
                    // offset of the closing root tag, then execute inserts the tag there.
                    c.getDeclaringClass().getMethod( "execute" ).invoke( c.newInstance( "Drop", source, tool, doc.get().indexOf( "</jsp:root>" ) ) );
                }
                // Read only after execute returns, which is once the wizard has closed.
                text[ 0 ] = doc.get();
                // Closed without saving, so the file keeps its original text.
                editor.getSite().getPage().closeEditor( editor, false );
            }
            catch( Exception e )
            {
                // Recording the exception also ends both polling loops and shows the cause in the
                // assertion message.
                text[ 0 ] = e.toString();
            }
        } );
        // the wizard: its options (the advisor's Generate table content), the fields id, value and var; value and var filled, Finish
        final List<String> options = new ArrayList<String>();
        // Polls every 200 ms for up to 120 s, stopping once wizard options are seen or the drop
        // has finished.
        for( long end = System.currentTimeMillis() + 120000; options.isEmpty() && text[ 0 ] == null && System.currentTimeMillis() < end; Thread.sleep( 200 ) )
        {
            // syncExec, because widgets may only be touched on the UI thread.
            display.syncExec( () -> {
                for( Shell shell : display.getShells() )
                {
                    if( shell.isVisible() && shell.getData() instanceof WizardDialog )
                    {
                        final List<Control> controls = new ArrayList<Control>();
                        controls( shell, controls );
                        // field counts the Text controls that come before the current one, so 1
                        // and 2 mean the second and third fields (value and var), and the first
                        // field (id) is left as it is.
                        int field = 0;
                        for( Control c : controls )
                        {
                            if( c instanceof Button && ( c.getStyle() & SWT.RADIO ) != 0 )
                            {
                                options.add( ( (Button) c ).getText() );
                            }
                            if( c instanceof Text && ( field == 1 || field == 2 ) )
                            {
                                ( (Text) c ).setText( field == 1 ? "#{pageFlowScope.rows}" : "row" );
                                // FocusOut is sent so that listeners which read the field when it
                                // loses focus pick up the new text.
                                c.notifyListeners( SWT.FocusOut, new Event() );
                            }
                            field += c instanceof Text ? 1 : 0;
                        }
                        // A second pass, so Finish is pressed only after both fields are filled.
                        for( Control c : controls )
                        {
                            if( c instanceof Button && "&Finish".equals( ( (Button) c ).getText() ) )
                            {
                                c.notifyListeners( SWT.Selection, new Event() );
                            }
                        }
                    }
                }
            } );
        }
        // Waits up to another 120 s for the drop runnable to record the page text.
        for( long end = System.currentTimeMillis() + 120000; text[ 0 ] == null && System.currentTimeMillis() < end; Thread.sleep( 200 ) );
        // Cleanup runs before the assertions, so a failed assertion still leaves no project or
        // runtime behind.
        project.delete( true, null );
        runtime.delete();
        assertTrue( options.contains( "Generate table content with JSF tags" ), options + " " + text[ 0 ] );
        // String.valueOf turns a null result into "null", so the match fails instead of throwing;
        // the regex allows an optional id, then needs value before var in a self-closing tag ahead
        // of the closing root.
        assertTrue( String.valueOf( text[ 0 ] ).matches( "(?s).*<af:table (id=\"\\w+\" )?value=\"#\\{pageFlowScope.rows\\}\" var=\"row\"/>.*</jsp:root>.*" ), text[ 0 ] );
    }

    /**
     * Adds the control, then recurses into a Composite's children in order, giving a depth-first
     * pre-order list.
     */
    private static void controls( final Control c, final List<Control> all )
    {
        all.add( c );
        for( Control k : c instanceof Composite ? ( (Composite) c ).getChildren() : new Control[ 0 ] )
        {
            controls( k, all );
        }
    }

    /**
     * The page of the content opened in its editor, Ctrl+Space (its command) at the offset: the proposals its popup
     * lists, once they hold the one expected or after a minute.
     */
    private static List<String> proposals( final IFile page, final String content, final int offset, final String expected ) throws Exception
    {
        // An existing page is overwritten, so calling again with the same file just changes its
        // content.
        if( page.exists() )
        {
            page.setContents( new ByteArrayInputStream( content.getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
        }
        else
        {
            page.create( new ByteArrayInputStream( content.getBytes( StandardCharsets.UTF_8 ) ), true, null );
        }
        final List<String> found = new ArrayList<String>();
        // The whole attempt runs inside syncExec on the UI thread, so the loop pumps events itself
        // with readAndDispatch.
        Display.getDefault().syncExec( () -> {
            try
            {
                final IWorkbenchPage wp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                final IEditorPart part = IDE.openEditor( wp, page );
                // Adapting to ITextEditor also reaches the text part of a multi-page editor.
                final ITextEditor editor = part.getAdapter( ITextEditor.class );
                editor.selectAndReveal( offset, 0 );
                // Retries content assist for up to 60 s until the expected entry appears.
                for( long end = System.currentTimeMillis() + 60000; !found.contains( expected ) && System.currentTimeMillis() < end; )
                {
                    // Cleared so that a stale popup's items from the previous attempt don't count.
                    found.clear();
                    // the command goes to the active part, which a busy machine's other windows may have taken
                    wp.activate( part );
                    part.setFocus();
                    PlatformUI.getWorkbench().getService( IHandlerService.class ).executeCommand( ITextEditorActionDefinitionIds.CONTENT_ASSIST_PROPOSALS, null );
                    // Gives each invocation up to 3 s to show a popup.
                    for( long wait = System.currentTimeMillis() + 3000; found.isEmpty() && System.currentTimeMillis() < wait; )
                    {
                        while( Display.getCurrent().readAndDispatch() )
                        {
                        }
                        for( Shell shell : Display.getCurrent().getShells() )
                        {
                            // The popup is recognised as a visible shell whose first child is a
                            // Table, and its item texts are collected.
                            if( shell.isVisible() && shell.getChildren().length > 0 && shell.getChildren()[ 0 ] instanceof Table )
                            {
                                for( TableItem item : ( (Table) shell.getChildren()[ 0 ] ).getItems() )
                                {
                                    found.add( item.getText() );
                                }
                            }
                        }
                        Thread.sleep( 100 );
                    }
                }
                // Closed without saving.
                wp.closeEditor( editor, false );
            }
            catch( Exception e )
            {
                // Wrapped because the Runnable cannot throw checked exceptions.
                throw new IllegalStateException( e );
            }
        } );
        // After a timeout this can lack the expected entry; the caller's assertion prints the
        // list.
        return found;
    }
}
