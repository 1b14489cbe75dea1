/*
 * Checks how ADF debug objects lead to the lifecycle diagram editor. The debug model presentation
 * registered for the ADF model and the ADF source lookup participant, found among the WebLogic
 * source lookup handlers, must each return an AdfLifecyclePhaseEditorInput and the diagram
 * editor's id. Every workbench call goes through UiHost.ui, and the results come back in an Object
 * array so the assertions run on the test thread. A terminate event that has no ADF hit must log
 * nothing from the debug plug-in. When ADF debug mode is off, the breakpoint detail pane factory
 * must offer no pane types.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import static oracle.eclipse.tools.adf.debugger.ui.UiHost.ui;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.lifecycle.AdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.ui.diagram.AdfLifecycleDiagramEditor;
import oracle.eclipse.tools.adf.debugger.ui.views.breakpoint.AdfBreakpointDetailPaneFactory;
import oracle.eclipse.tools.weblogic.ui.debugger.WebLogicSourceLookupParticipantHandlersExtPoint;
import oracle.eclipse.tools.weblogic.ui.debugger.WeblogicSourceLookupParticipant;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.junit.jupiter.api.Test;

/**
 * The ADF breakpoints and lifecycle phases open the lifecycle diagram through the registered debug
 * model presentation and the WebLogic source lookup participant; the breakpoint detail pane is
 * offered only in ADF debug mode.
 */
class AdfDebugPresentationHostTest
{
    @Test
    void lifecycleBreakpointOpensTheDiagramThroughTheModelPresentation() throws Exception
    {
        AdfLifecyclePhaseBreakpoint breakpoint = new AdfLifecyclePhaseBreakpoint();
        Object[] result = ui(() -> {
            // The presentation is looked up by the ADF model identifier, so the test fails if no
            // presentation is contributed for that model. It is disposed before the array is
            // returned, so it does not outlive the UI call.
            IDebugModelPresentation presentation = DebugUITools.newDebugModelPresentation(AdfDebugModel.getModelIdentifier());
            IEditorInput input = presentation.getEditorInput(breakpoint);
            // The editor id depends on the input, so it is asked for after getEditorInput and with
            // that same input.
            Object[] r = { input, presentation.getEditorId(input, breakpoint) };
            presentation.dispose();
            return r;
        });
        assertTrue(result[0] instanceof AdfLifecyclePhaseEditorInput);
        assertEquals(AdfLifecycleDiagramEditor.ID, result[1]);
    }

    @Test
    void sourceLookupParticipantMapsLifecyclePhasesToTheDiagram() throws Exception
    {
        // Every handler of the extension point is checked. If several are ADF participants the
        // last one is kept, and participant stays null when there is none.
        AdfSourceLookupParticipant participant = null;
        for (WeblogicSourceLookupParticipant handler : WebLogicSourceLookupParticipantHandlersExtPoint.getHandlers())
            if (handler instanceof AdfSourceLookupParticipant)
                participant = (AdfSourceLookupParticipant) handler;
        assertTrue(participant != null, "participant registered");
        // The lambda cannot capture participant because the loop reassigns it, so it gets an
        // effectively final copy.
        AdfSourceLookupParticipant found = participant;
        AdfLifecyclePhase phase = new AdfLifecyclePhase();
        Object[] result = ui(() -> {
            IEditorInput input = found.getEditorInput(phase);
            return new Object[] { input, found.getEditorId(input, phase) };
        });
        assertTrue(result[0] instanceof AdfLifecyclePhaseEditorInput);
        // The input must carry the very phase object passed in, read back through getPhase.
        assertEquals(phase, ((AdfLifecyclePhaseEditorInput) result[0]).getPhase());
        assertEquals(AdfLifecycleDiagramEditor.ID, result[1]);

        // without an ADF hit the diagram follows no debug target: a target's end reaches no listener of it
        List<IStatus> logged = new CopyOnWriteArrayList<IStatus>();
        // Any status logged while the event is dispatched is collected; the assertion below keeps
        // only those whose plug-in is the debug plug-in.
        ILogListener log = (status, plugin) -> logged.add(status);
        CountDownLatch dispatched = new CountDownLatch(1);
        // This listener is added after the others and counts the latch down when the event set
        // reaches it. The wait is capped at ten seconds and its result is not checked, so a
        // timeout only lets the assertion run early.
        IDebugEventSetListener last = events -> dispatched.countDown();
        Platform.addLogListener(log);
        DebugPlugin.getDefault().addDebugEventListener(last);
        // The event's source is the test object, which belongs to no debug target. Whatever
        // listens for target ends must handle it without logging an error.
        DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] { new DebugEvent(this, DebugEvent.TERMINATE) });
        dispatched.await(10, TimeUnit.SECONDS);
        DebugPlugin.getDefault().removeDebugEventListener(last);
        Platform.removeLogListener(log);
        // The collected statuses become the failure message, so a failing run shows what was
        // logged.
        assertTrue(logged.stream().noneMatch(s -> DebugPlugin.getUniqueIdentifier().equals(s.getPlugin())), String.valueOf(logged));
    }

    @Test
    void breakpointDetailPaneIsNotOfferedOutsideAdfDebugMode() throws Exception
    {
        boolean registered = false;
        // The |= keeps the flag true once any contribution names this factory class.
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.debug.ui.detailPaneFactories"))
            registered |= AdfBreakpointDetailPaneFactory.class.getName().equals(e.getAttribute("class"));
        assertTrue(registered);
        // ADF debug mode is turned on by a -D option of the workbench only, which the start does not give
        StructuredSelection selection = new StructuredSelection(new AdfLifecyclePhaseBreakpoint());
        // An empty HashSet works as the expected value because Set equality compares elements and
        // ignores the implementation class.
        assertEquals(new HashSet<Object>(), new AdfBreakpointDetailPaneFactory().getDetailPaneTypes(selection));
    }
}
