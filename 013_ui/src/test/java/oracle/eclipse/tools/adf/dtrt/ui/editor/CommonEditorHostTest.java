/*
 * Opens editors built on the common editor on files inside and outside an EAR-plus-web-project
 * application and checks which page or context each starts on. Each test creates its projects and
 * opens the editor by id through IDE.openEditor on the display thread. It records the error page,
 * its title or the editor's context, then closes the editor before deleting the projects and
 * asserting. A Throwable thrown inside syncExec, failed assertions included, is stored as the
 * result. The instanceof assertions then fail with it shown through String.valueOf.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.Test;

/**
 * An editor built on the common editor, opened on a file outside an ADF application, shows the
 * error page that names the missing application configuration instead of its pages.
 */
class CommonEditorHostTest
{
    @Test
    void fileOutsideAnAdfApplicationOpensOnTheErrorPage() throws Exception
    {
        // A lone project that no EAR refers to, so no context can be built for its files.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-editor");
        if (!project.exists())
            project.create(null);
        project.open(null);
        // The editor is opened on this file explicitly by id below; the content is a bare page
        // definition element.
        IFile file = project.getFile("page.dtrttest");
        if (!file.exists())
            file.create(new ByteArrayInputStream("<pageDefinition/>".getBytes("UTF-8")), true, null);
        AtomicReference<Object> result = new AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            try
            {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IEditorPart editor = IDE.openEditor(page, file, "oracle.eclipse.tools.adf.dtrt.ui.tests.TestCommonEditor");
                // Records the active page; if the opened editor is not a TestCommonEditor, the
                // editor itself is recorded so the failure message names it.
                result.set(editor instanceof TestCommonEditor ? ((TestCommonEditor) editor).getActivePageInstance() : editor);
                // false closes the editor without asking to save.
                page.closeEditor(editor, false);
            }
            catch (Throwable t)
            {
                result.set(t);
            }
        });
        project.delete(true, null);
        assertTrue(result.get() instanceof ContextErrorPage, String.valueOf(result.get()));
        // The expected title starts with "Test", the navigation location name that
        // TestCommonEditor returns.
        assertEquals("Test - " + CommonEditor.NLS_INVALID_ADF_APPLICATION_CONFIGURATION_TITLE,
            ((ContextErrorPage) result.get()).getTitle());
    }

    @Test
    void fileOfAnAdfApplicationOpensOnItsContextAndRefillsTheOutlineToolBarOnReturnFromAPageWithoutOutline() throws Exception
    {
        // an ADF application: an EAR project assembling a web view project
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-editor-web");
        // These project names are shared with the page definition test, and each test deletes both
        // projects once its editor work is done.
        web.create(null);
        web.open(null);
        org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(web, true, null).installProjectFacet(
            org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
        IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-editor-ear");
        ear.create(null);
        ear.open(null);
        org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(ear, true, null).installProjectFacet(
            org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
        org.eclipse.core.resources.IProjectDescription description = ear.getDescription();
        description.setReferencedProjects(new IProject[] { web });
        ear.setDescription(description, null);
        IFile file = web.getFile("model.dtrtdc");
        // An empty file is enough: TestDataControlEditor initializes its context from the file's
        // project, not from its content.
        file.create(new ByteArrayInputStream(new byte[0]), true, null);
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Object> toolBarItems = new AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            try
            {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                TestDataControlEditor editor = (TestDataControlEditor) IDE.openEditor(page, file,
                    "oracle.eclipse.tools.adf.dtrt.ui.tests.TestDataControlEditor");
                // The error page's title is recorded in place of the context, so a failed context
                // lookup shows its reason in the assertion message.
                result.set(editor.getActivePageInstance() instanceof ContextErrorPage
                    ? ((ContextErrorPage) editor.getActivePageInstance()).getTitle() : editor.getContext());
                // Checked only when a context exists; a failure is thrown on the display thread
                // and caught below.
                if (editor.getContext() != null)
                    assertEquals(web, editor.getContext().getProject());
                // the outline's toolbar, after a visit to the page without an outline
                page.showView(org.eclipse.ui.IPageLayout.ID_OUTLINE);
                // Activating the editor after the outline view opens makes the view show this
                // editor's outline page, whose toolbar is read next.
                page.activate(editor);
                org.eclipse.jface.action.IToolBarManager toolBar =
                    editor.getContentOutlinePage().getSite().getActionBars().getToolBarManager();
                // Item count on page 0, which has an outline view.
                int items = toolBar.getItems().length;
                // Page 1 gives no outline view; switching to it and back to page 0 must leave the
                // outline toolbar with the same items.
                editor.setActivePage(1);
                editor.setActivePage(0);
                // For example, 3 items before and 3 after gives "3 items, then 3".
                toolBarItems.set(items + " items, then " + toolBar.getItems().length);
                page.closeEditor(editor, false);
                // The outline view is hidden again, so it does not stay open for the tests that
                // follow.
                page.hideView(page.findView(org.eclipse.ui.IPageLayout.ID_OUTLINE));
            }
            catch (Throwable t)
            {
                result.set(t);
            }
        });
        ear.delete(true, null);
        web.delete(true, null);
        // A recorded error page title or Throwable fails here and is printed in the message.
        assertTrue(result.get() instanceof oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext,
            String.valueOf(result.get()));
        // The first count must be nonzero, and the back-reference \1 makes the second count match
        // it: "3 items, then 3" passes, while "3 items, then 0" and "0 items, then 0" fail.
        assertTrue(String.valueOf(toolBarItems.get()).matches("([1-9]\\d*) items, then \\1"), String.valueOf(toolBarItems.get()));
    }

    @Test
    void pageDefinitionOfAnAdfApplicationOpensOnItsContext() throws Exception
    {
        // an ADF application: an EAR project assembling a web view project
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-editor-web");
        web.create(null);
        web.open(null);
        org.eclipse.wst.common.project.facet.core.IFacetedProject webFp =
            org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(web, true, null);
        webFp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web")
            .getVersion("2.5"), null, null);
        // This project is the EAR of the application, despite the variable name.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-editor-ear");
        project.create(null);
        project.open(null);
        org.eclipse.wst.common.project.facet.core.IFacetedProject fp =
            org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project, true, null);
        fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.ear")
            .getVersion("5.0"), null, null);
        org.eclipse.core.resources.IProjectDescription description = project.getDescription();
        description.setReferencedProjects(new IProject[] { web });
        project.setDescription(description, null);
        IFile file = web.getFile("mainPageDef.xml");
        // A minimal page definition with empty parameters, executables and bindings sections.
        file.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" id=\"mainPageDef\" Package=\"view.pageDefs\">\n"
            + "  <parameters/><executables/><bindings/>\n</pageDefinition>\n").getBytes("UTF-8")), true, null);
        AtomicReference<Object> result = new AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            try
            {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                // the page definition editor of the view part, built on the common editor
                IEditorPart editor = IDE.openEditor(page, file, "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
                // If the registered editor is not a CommonEditor, the cast throws and the
                // exception becomes the result.
                CommonEditor<?> common = (CommonEditor<?>) editor;
                result.set(common.getActivePageInstance() instanceof ContextErrorPage
                    ? ((ContextErrorPage) common.getActivePageInstance()).getTitle() : common.getContext());
                page.closeEditor(editor, false);
            }
            catch (Throwable t)
            {
                result.set(t);
            }
        });
        // The EAR is deleted before the web project it references.
        project.delete(true, null);
        web.delete(true, null);
        // Only a page definition context passes; an error page title or a Throwable fails with its
        // text in the message.
        assertTrue(result.get() instanceof oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext,
            String.valueOf(result.get()));
    }
}
