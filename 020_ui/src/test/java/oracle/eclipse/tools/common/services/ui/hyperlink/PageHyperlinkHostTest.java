/*
 * Integration tests that build small web projects in the running workspace, open a page in the
 * editor the workbench picks for it, run the hyperlink detectors registered for the viewer's
 * targets at one offset, and check which file ends up in the active editor. webProject and write
 * lay the project down through the workspace API. ctrlClick then does all editor work inside one
 * syncExec on the display thread and hands back a file name, the active editor itself, or the
 * exception it caught. Each test deletes its project in a finally block, so a failed assertion
 * still removes it.
 */
package oracle.eclipse.tools.common.services.ui.hyperlink;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.junit.jupiter.api.Test;

/** Opening the hyperlink of a page's reference to another page, in the editor a double-click opens. */
class PageHyperlinkHostTest
{
    private static IFile write(IProject project, String name, String text) throws Exception
    {
        IFile file = project.getFile(name);
        // force is true and no progress monitor is passed; the parent folder must already exist,
        // which is why webProject creates .settings before writing into it.
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
        return file;
    }

    /** A web project (Java, the given facets, its web root at the project's root). */
    private static IProject webProject(String name, String facets) throws Exception
    {
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        web.create(null);
        web.open(null);
        // The project gets the Java nature alone, and its classpath below holds just the JRE
        // container entry.
        org.eclipse.core.resources.IProjectDescription description = web.getDescription();
        description.setNatureIds(new String[] { org.eclipse.jdt.core.JavaCore.NATURE_ID });
        web.setDescription(description, null);
        org.eclipse.jdt.core.JavaCore.create(web).setRawClasspath(new org.eclipse.jdt.core.IClasspathEntry[] {
            org.eclipse.jdt.core.JavaCore.newContainerEntry(new org.eclipse.core.runtime.Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null);
        web.getFolder(".settings").create(true, true, null);
        // The facets string is pasted verbatim inside faceted-project, so callers pass complete
        // installed elements, e.g. one for jst.web 2.5.
        write(web, ".settings/org.eclipse.wst.common.project.facet.core.xml", "<faceted-project>" + facets + "</faceted-project>");
        // Because the root folder is deployed at /, the tests write their pages straight into the
        // project and refer to each other by bare name.
        write(web, ".settings/org.eclipse.wst.common.component",
            "<project-modules><wb-module deploy-name=\"" + name + "\"><wb-resource deploy-path=\"/\" source-path=\"/\"/></wb-module></project-modules>");
        return web;
    }

    /**
     * What Ctrl+click at the offset of the page opens, in the editor a double-click opens: the first
     * link of the detectors of the editor's targets, opened; the name of the then active editor's file.
     */
    private static Object ctrlClick(IFile file, int offset)
    {
        // The lambda runs on the display thread and cannot return a value, so the outcome travels
        // back through this reference.
        AtomicReference<Object> opened = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            try
            {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IEditorPart part = IDE.openEditor(page, file);
                // A page designer editor is a multi-page part whose embedded text editor owns the
                // viewer; any other part is taken to be a text editor itself.
                ITextEditor editor = part instanceof HTMLEditor ? (ITextEditor) ((HTMLEditor) part).getTextEditor() : (ITextEditor) part;
                // The cast assumes a StructuredTextEditor; for any other editor it throws, and the
                // catch below turns that into the returned value.
                ITextViewer viewer = ((StructuredTextEditor) editor).getTextViewer();
                for (String target : HyperlinkUtil.getTargetIds(viewer))
                {
                    // Detectors are created afresh for each target id with the editor as context;
                    // every detector that finds something has its first link opened, so when
                    // several fire, the last one opened decides the active editor.
                    for (IHyperlinkDetector detector : EditorsUI.getHyperlinkDetectorRegistry().createHyperlinkDetectors(target, editor))
                    {
                        // A zero-length region at the offset stands for the caret position; false
                        // tells detectors the caller cannot show more than one link.
                        IHyperlink[] links = detector.detectHyperlinks(viewer, new Region(offset, 0), false);
                        if (links != null && links.length > 0)
                        {
                            links[0].open();
                        }
                    }
                }
                // If no detector opened anything, the page's own editor stays active and its own
                // name comes back instead of the target's.
                IEditorPart active = page.getActiveEditor();
                // Editors on non-file inputs yield the part itself, so the equality check fails
                // with the part shown.
                opened.set(active.getEditorInput() instanceof IFileEditorInput ? ((IFileEditorInput) active.getEditorInput()).getFile().getName() : active);
                // false closes without prompting to save, so the next test begins with no editors
                // open on this page.
                page.closeAllEditors(false);
            }
            catch (Exception e)
            {
                // Returning the exception as the result lets the test thread's assertion report
                // it, instead of it surfacing on the display thread.
                opened.set(e);
            }
        });
        return opened.get();
    }

    @Test
    void theHyperlinkOfAnIncludedPageOpensThatPage() throws Exception
    {
        IProject web = webProject("hyperlinkWeb", "<installed facet=\"jst.web\" version=\"2.5\"/>");
        IFile main = write(web, "main.jsp", "<%@ include file=\"home.jsp\" %>\n<html><body>main</body></html>\n");
        write(web, "home.jsp", "<html><body>home</body></html>\n");
        try
        {
            // Offset 20 falls on the m of home.jsp inside the include directive: the opening quote
            // is at 17, so h is 18, o 19 and m 20.
            assertEquals("home.jsp", ctrlClick(main, 20));
        }
        finally
        {
            web.delete(true, null);
        }
    }

    @Test
    void theHyperlinkOfALinkOfAFaceletPageOpensTheLinkedPage() throws Exception
    {
        IProject web = webProject("hyperlinkFacelets", "<installed facet=\"jst.web\" version=\"2.5\"/><installed facet=\"jst.jsf\" version=\"1.2\"/>");
        String text = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><a href=\"home.xhtml\">home</a></body></html>\n";
        IFile index = write(web, "index.xhtml", text);
        write(web, "home.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body>home</body></html>\n");
        try
        {
            // indexOf finds the href value, which comes before the link text, and + 2 puts the
            // offset on the m of home.xhtml.
            assertEquals("home.xhtml", ctrlClick(index, text.indexOf("home.xhtml") + 2));
        }
        finally
        {
            web.delete(true, null);
        }
    }

    @Test
    void theHyperlinkOfAFragmentOfAMobilePageOpensTheFragment() throws Exception
    {
        // an ADF Mobile view project brought into the workspace as it is
        java.nio.file.Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("hyperlinkMobile");
        // The files are written straight to disk under the workspace root location before the
        // project exists; no nature or facet is set, so the files alone describe this project.
        java.nio.file.Files.createDirectories(dir.resolve("ViewContent"));
        java.nio.file.Files.writeString(dir.resolve("oepe-metadata.xml"), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>");
        String text = "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:fragment id=\"f1\" src=\"part.amxf\"/></amx:view>";
        java.nio.file.Files.writeString(dir.resolve("ViewContent/home.amx"), text);
        java.nio.file.Files.writeString(dir.resolve("ViewContent/part.amxf"), "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>");
        IProject mobile = ResourcesPlugin.getWorkspace().getRoot().getProject("hyperlinkMobile");
        mobile.create(null);
        mobile.open(null);
        try
        {
            // As in the Facelet test, + 2 lands on the r of part.amxf inside the src attribute.
            assertEquals("part.amxf", ctrlClick(mobile.getFile("ViewContent/home.amx"), text.indexOf("part.amxf") + 2));
        }
        finally
        {
            mobile.delete(true, null);
        }
    }
}
