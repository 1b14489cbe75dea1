/*
 * Drives the lifecycle diagram editor as a user would. It shows the Debug view, finds the diagram
 * button by its tooltip anywhere in the window's widget tree and fires a selection on it, then
 * runs the zoom-in action on the editor that became active. It checks that each of four icons has
 * at least one pixel with alpha above zero. It also opens the editor again with a phase input and
 * counts the diagram editors. A failure inside the UI call comes back as a one-element array
 * holding a message, and the first assertion reports it.
 */
package oracle.eclipse.tools.adf.debugger.ui.diagram;

import static oracle.eclipse.tools.adf.debugger.ui.UiHost.ui;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.eclipse.tools.adf.debugger.ui.AdfLifecyclePhase;
import oracle.eclipse.tools.adf.debugger.ui.AdfLifecyclePhaseEditorInput;
import oracle.eclipse.tools.adf.debugger.ui.actions.DiagramZoomActionDelegate;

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
    /**
     * Counts the open editor references that carry the diagram editor's id.
     */
    private static int diagramEditors(IWorkbenchPage page)
    {
        int n = 0;
        for (IEditorReference reference : page.getEditorReferences())
            if (AdfLifecycleDiagramEditor.ID.equals(reference.getId()))
                n++;
        return n;
    }

    /**
     * Searches the widget tree depth first and returns the first item on a visible tool bar whose
     * tooltip matches exactly, or null.
     */
    private static org.eclipse.swt.widgets.ToolItem toolItem(org.eclipse.swt.widgets.Control control, String tip)
    {
        if (control instanceof org.eclipse.swt.widgets.ToolBar)
            for (org.eclipse.swt.widgets.ToolItem item : ((org.eclipse.swt.widgets.ToolBar) control).getItems())
                if (tip.equals(item.getToolTipText()) && control.isVisible())
                    return item;
        if (control instanceof org.eclipse.swt.widgets.Composite)
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren())
            {
                org.eclipse.swt.widgets.ToolItem item = toolItem(child, tip);
                if (item != null)
                    return item;
            }
        return null;
    }

    @Test
    void diagramOpensFromTheDebugViewAndZooms() throws Exception
    {
        Object[] result = ui(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // the Debug view's toolbar button, as a user presses it
            page.showView("org.eclipse.debug.ui.DebugView");
            org.eclipse.swt.widgets.ToolItem button = toolItem(page.getWorkbenchWindow().getShell(), "Open ADF Lifecycle Diagram");
            if (button == null)
                return new Object[] { "no Open ADF Lifecycle Diagram button in the Debug view's toolbar" };
            // Calls the selection listeners directly with an empty event instead of simulating a
            // mouse click.
            button.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
            // The cast assumes the button made the diagram the active editor, and it fails
            // otherwise.
            AdfLifecycleDiagramEditor editor = (AdfLifecycleDiagramEditor) page.getActiveEditor();
            float before = editor.diagram.getScale();
            DiagramZoomActionDelegate zoom = new DiagramZoomActionDelegate();
            Action zoomIn = new Action() {};
            // The action carries the zoom-in action's id, and the delegate receives it both when
            // bound to the editor and when run.
            zoomIn.setId("oracle.eclipse.tools.adf.debugger.ui.zoomInAction");
            zoom.setActiveEditor(zoomIn, editor);
            zoom.run(zoomIn);
            float after = editor.diagram.getScale();
            // the phases' breakpoint toggles, the Debug view's button and the zoom buttons are seen
            for (String key : new String[] { "/breakpoint/UNCHECKED", "/breakpoint/CHECKED", "adf_data", "zoomin" })
            {
                org.eclipse.swt.graphics.ImageData data = oracle.eclipse.tools.adf.debugger.ui.OracleIcons.getIcon(key).getImageData();
                boolean seen = false;
                // Stops at the first pixel with alpha above zero; an icon whose pixels are all
                // transparent is reported as showing nothing.
                for (int x = 0; x < data.width && !seen; x++)
                    for (int y = 0; y < data.height && !seen; y++)
                        seen = data.getAlpha(x, y) > 0;
                if (!seen)
                    return new Object[] { key + " shows nothing" };
            }
            // The diagram is already open from the button, so opening it for a phase must not add
            // a second editor; the count checks this.
            page.openEditor(new AdfLifecyclePhaseEditorInput(new AdfLifecyclePhase()), AdfLifecycleDiagramEditor.ID);
            int open = diagramEditors(page);
            page.closeAllEditors(false);
            return new Object[] { before, after, open };
        });
        // Only a one-element array holds a message, so a longer result means every step ran.
        assertTrue(result.length > 1, String.valueOf(result[0]));
        // The diagram opens at scale 1, allowing a difference of up to 0.001.
        assertEquals(1.0f, (Float) result[0], 0.001f);
        assertTrue((Float) result[1] > (Float) result[0], result[1] + " > " + result[0]);
        // Exactly one diagram editor remains after opening it for the phase.
        assertEquals(1, result[2]);
    }
}
