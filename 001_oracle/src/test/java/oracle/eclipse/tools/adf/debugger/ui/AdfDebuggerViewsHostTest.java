/*
 * Puts a one-line page holding an EL expression into a workspace project and opens the ADF
 * structure data view. It then selects the expression in a text editor, runs the evaluate action
 * and reads what the EL evaluator view shows. The view's text field is private, so it is read by
 * reflection. All workbench steps run in one UiHost.ui call, which closes the editors and views it
 * opened before returning its results.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import static oracle.eclipse.tools.adf.debugger.ui.UiHost.ui;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import oracle.eclipse.tools.adf.debugger.ui.actions.ExpressionEvaluateAction;
import oracle.eclipse.tools.adf.debugger.ui.views.data.AdfStructureDataView;
import oracle.eclipse.tools.adf.debugger.ui.views.el.AdfELEvaluatorView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.Test;

/**
 * The ADF debugger views open in the workbench; the editor action hands the EL text selected in a
 * page to the EL evaluator view, which shows it and evaluates it in the ADF frame when there is one.
 */
class AdfDebuggerViewsHostTest
{
    @Test
    void selectedElTextGoesToTheEvaluatorView() throws Exception
    {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfdebug-el");
        // IProject.create fails on an existing project, so create is called only when the project
        // is missing. The file gets the same check.
        if (!project.exists())
            project.create(null);
        project.open(null);
        IFile file = project.getFile("page.xml");
        String content = "<page value=\"#{bindings.name.inputValue}\"/>";
        if (!file.exists())
            file.create(new ByteArrayInputStream(content.getBytes("UTF-8")), true, null);
        Object[] result = ui(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            Object structureView = page.showView(AdfStructureDataView.ID);
            ITextEditor editor = (ITextEditor) IDE.openEditor(page, file, "org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart");
            // The selection runs from "#{" through the first "}". In the content "#{" starts at 13
            // and "}" is at 39, so the length is 39 + 1 - 13 = 27, the whole expression.
            int start = content.indexOf("#{");
            editor.selectAndReveal(start, content.indexOf('}') + 1 - start);
            // The action is run with a bare Action object. The assertion below checks that the
            // selected expression reached the evaluator view.
            new ExpressionEvaluateAction().run(new Action() {});
            AdfELEvaluatorView elView = (AdfELEvaluatorView) page.findView(AdfELEvaluatorView.ID);
            // This depends on the evaluator view having a field named elText of type Text.
            // Renaming the field or changing its type breaks the test.
            Field field = AdfELEvaluatorView.class.getDeclaredField("elText");
            field.setAccessible(true);
            String text = ((Text) field.get(elView)).getText();
            page.closeAllEditors(false);
            page.hideView(elView);
            page.hideView(page.findView(AdfStructureDataView.ID));
            return new Object[] { structureView, text };
        });
        // The project is deleted only after the UI call has closed the editor and views that used
        // its file.
        project.delete(true, null);
        assertTrue(result[0] instanceof AdfStructureDataView);
        assertEquals("#{bindings.name.inputValue}", result[1]);
    }
}
