package oracle.eclipse.tools.adf.debugger.ui.diagram;

import static oracle.eclipse.tools.adf.debugger.ui.UiHost.ui;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.eclipse.tools.adf.debugger.ui.AdfLifecyclePhase;
import oracle.eclipse.tools.adf.debugger.ui.AdfLifecyclePhaseEditorInput;
import oracle.eclipse.tools.adf.debugger.ui.actions.DiagramZoomActionDelegate;
import oracle.eclipse.tools.adf.debugger.ui.actions.OpenAdfLifecycleDiagramAction;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The Debug view's action opens the lifecycle diagram; its zoom action scales the diagram, and a
 * diagram opened for a lifecycle phase replaces the open one.
 */
class AdfLifecycleDiagramHostTest
{
    private static int diagramEditors(IWorkbenchPage page)
    {
        int n = 0;
        for (IEditorReference reference : page.getEditorReferences())
            if (AdfLifecycleDiagramEditor.ID.equals(reference.getId()))
                n++;
        return n;
    }

    @Test
    void diagramOpensFromTheDebugViewAndZooms() throws Exception
    {
        Object[] result = ui(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            new OpenAdfLifecycleDiagramAction().run(new Action() {});
            AdfLifecycleDiagramEditor editor = (AdfLifecycleDiagramEditor) page.getActiveEditor();
            float before = editor.diagram.getScale();
            DiagramZoomActionDelegate zoom = new DiagramZoomActionDelegate();
            Action zoomIn = new Action() {};
            zoomIn.setId("oracle.eclipse.tools.adf.debugger.ui.zoomInAction");
            zoom.setActiveEditor(zoomIn, editor);
            zoom.run(zoomIn);
            float after = editor.diagram.getScale();
            page.openEditor(new AdfLifecyclePhaseEditorInput(new AdfLifecyclePhase()), AdfLifecycleDiagramEditor.ID);
            int open = diagramEditors(page);
            page.closeAllEditors(false);
            return new Object[] { before, after, open };
        });
        assertEquals(1.0f, (Float) result[0], 0.001f);
        assertTrue((Float) result[1] > (Float) result[0], result[1] + " > " + result[0]);
        assertEquals(1, result[2]);
    }
}
