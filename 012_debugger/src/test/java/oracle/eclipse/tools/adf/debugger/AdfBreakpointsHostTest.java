/*
 * Integration tests for the ADF breakpoints, run against the live workspace and the platform
 * breakpoint manager. Each test writes its ADF files with file() and makes breakpoints through
 * AdfDebugModel. It then checks the breakpoint's condition, type or method name and label, and the
 * state the task flow model shows for it. cleanUp runs after every test, so each test starts with
 * no breakpoints of the model, a reset debug model and no test project.
 */
package oracle.eclipse.tools.adf.debugger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.BreakpointState;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.debugger.lifecycle.AdfLifecycle;
import oracle.eclipse.tools.adf.debugger.lifecycle.AdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.BindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.IteratorBreakpoint;
import oracle.eclipse.tools.adf.debugger.taskflow.ActivityBreakpoint;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Task flow activity, lifecycle phase and page definition binding breakpoints, made the way the
 * task flow editor and the debugger views make them.
 */
class AdfBreakpointsHostTest {

	/**
	 * The platform's shared breakpoint manager, the one the debugger views use.
	 */
	private final IBreakpointManager manager = DebugPlugin.getDefault().getBreakpointManager();

	/**
	 * Null until the first file() call creates it.
	 */
	private IProject project;

	@AfterEach
	void cleanUp() throws Exception {
		// Clears only breakpoints of the ADF debug model; true also deletes their markers.
		manager.removeBreakpoints(manager.getBreakpoints(AdfDebugModel.getModelIdentifier()), true);
		// Resets the debug model, so state a test set, such as the current activity, does not
		// carry over to the next test.
		AdfDebugModel.reset();
		// Tests that never called file() have no project to delete.
		if (project != null) {
			project.delete(true, null);
		}
	}

	/**
	 * Creates and opens the "adfDebug" project on first use; later calls add files to that same
	 * project.
	 */
	private IFile file(String name, String text) throws Exception {
		if (project == null) {
			project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfDebug");
			project.create(null);
			project.open(null);
		}
		IFile file = project.getFile(name);
		file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}

	@Test
	void activityBreakpointShowsOnTheTaskFlowActivity() throws Exception {
		// A bounded task flow "orders" with two views; "list" is the first activity of the model.
		IFile flow = file("orders.xml", "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
				+ "<task-flow-definition id=\"orders\"><default-activity>list</default-activity>"
				+ "<view id=\"list\"/><view id=\"edit\"/></task-flow-definition></adfc-config>");
		// The task flow model must reach the debugger's breakpoint service, or the activity states
		// below would not reflect debugger breakpoints.
		assertTrue(TaskFlowFactory.getTaskflowBreakpointService() instanceof TaskflowBreakpointService);
		ITaskFlow taskFlow = TaskFlowFactory.createTaskFlow(flow);
		IActivity list = taskFlow.getActivities().get(0);
		assertEquals(BreakpointState.NONE, list.getBreakpoint().content());

		ActivityBreakpoint breakpoint = AdfDebugModel.createTaskflowActivityBreakpoint(flow, "orders", "list", true, null);
		assertTrue(breakpoint.getCondition().contains("equals(\"orders\")"), breakpoint.getCondition());
		// The activity breakpoint is placed in the ADF controller's breakpoint facade class and
		// filtered by its condition.
		assertEquals("oracle.adfinternal.controller.debug.ActivityBreakpointFacadeImpl", breakpoint.getTypeName());
		// The breakpoint is registered with the manager under its marker.
		assertTrue(manager.getBreakpoint(breakpoint.getMarker()) instanceof ActivityBreakpoint);
		// Each change is followed by a refresh before the activity's state is checked.
		list.getBreakpoint().refresh();
		assertEquals(BreakpointState.ENABLED, list.getBreakpoint().content());

		// The current activity is named as "taskFlowId#activityId", here matching the breakpoint,
		// so its state becomes HIT.
		AdfDebugModel.setCurrentActivity("orders#list");
		list.getBreakpoint().refresh();
		assertEquals(BreakpointState.HIT, list.getBreakpoint().content());
		// Once disabled, the state is DISABLED even though the activity is still the current one.
		breakpoint.setEnabled(false);
		list.getBreakpoint().refresh();
		assertEquals(BreakpointState.DISABLED, list.getBreakpoint().content());
	}

	@Test
	void renamingAnActivityMovesItsBreakpoint() throws Exception {
		// An unbounded task flow: the view sits directly under adfc-config with no
		// task-flow-definition.
		IFile flow = file("unbounded.xml", "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
				+ "<view id=\"home\"/></adfc-config>");
		AdfDebugModel.createTaskflowActivityBreakpoint(flow, ActivityBreakpoint.UNBOUNDED_TASK_FLOW, "home", true, null);
		IActivity home = TaskFlowFactory.createTaskFlow(flow).getActivities().get(0);
		home.getBreakpoint().refresh();
		// Renaming the activity must carry its breakpoint along, not leave a second one.
		home.setActivityId("start");

		IBreakpoint[] breakpoints = manager.getBreakpoints(AdfDebugModel.getModelIdentifier());
		// Still exactly one breakpoint, now on "start".
		assertEquals(1, breakpoints.length);
		ActivityBreakpoint moved = (ActivityBreakpoint) breakpoints[0];
		assertEquals("start", moved.getActivityId());
		// With the unbounded task flow there is no task flow id, so the condition tests for null
		// first.
		assertTrue(moved.getCondition().startsWith("activityBreakpointDetail.getTaskFlowId()==null"), moved.getCondition());
	}

	@Test
	void lifecyclePhaseBreakpointKeepsItsPhaseAndBoundary() throws Exception {
		// jsfRestoreView opens the phase list, jsfRenderResponse closes it, and prepareModel sits
		// at index 2.
		assertEquals(0, AdfLifecycle.getPhaseIndex("jsfRestoreView"));
		assertEquals(2, AdfLifecycle.getPhaseIndex("prepareModel"));
		assertEquals(AdfLifecycle.getPhaseNames().size() - 1, AdfLifecycle.getPhaseIndex("jsfRenderResponse"));

		AdfLifecyclePhaseBreakpoint breakpoint = (AdfLifecyclePhaseBreakpoint) AdfDebugModel.createLifecyclePhaseBreakpoint("prepareModel", true, false, true, null);
		// With only the before boundary chosen, the condition ends by matching BEFORE_PHASE.
		assertTrue(breakpoint.getCondition().endsWith("phaseBoundaryName.equals(\"BEFORE_PHASE\")"), breakpoint.getCondition());
		breakpoint.setAfter(true);
		// With both boundaries chosen, the condition no longer restricts the boundary.
		assertFalse(breakpoint.getCondition().contains("BEFORE_PHASE"), breakpoint.getCondition());

		// the breakpoint made again from its marker reads the phase back from the condition
		AdfLifecyclePhaseBreakpoint restored = new AdfLifecyclePhaseBreakpoint();
		// A breakpoint made from its marker alone must read back the phase and both boundaries.
		restored.setMarker(breakpoint.getMarker());
		assertEquals("prepareModel", restored.getPhaseName());
		assertTrue(restored.isBefore() && restored.isAfter());
		assertEquals("ADF lifecycle breakpoint: before and after prepareModel", restored.getLabel());
	}

	@Test
	void pageDefinitionBindingBreakpointsStopInTheirBindingMethods() throws Exception {
		IFile pageDef = file("mainPageDef.xml", "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" id=\"mainPageDef\"/>");
		// The label below reads "Before action", so true here asks for the before side; the other
		// kinds follow the same flag.
		BindingBreakpoint commit = AdfDebugModel.createActionBindingBreakpoint(pageDef, "Commit", true);
		assertEquals("_dbg_invokeOperation", commit.getMethodName());
		assertTrue(commit.getCondition().contains("\"Commit\".equals("), commit.getCondition());
		assertEquals("Before action 'Commit' in mainPageDef.xml in project adfDebug", commit.getLabel());
		// Each binding kind stops in its own method: an iterator after refresh, a value binding
		// after setting an attribute, a task flow executable before it begins.
		assertEquals("afterRefresh", AdfDebugModel.createIteratorBreakpoint(pageDef, "EmpIterator", false).getMethodName());
		assertEquals("callAfterSetAttribute", AdfDebugModel.createValueBindingBreakpoint(pageDef, "Name", false).getMethodName());
		assertEquals("debugBeforeBegin", AdfDebugModel.createTaskflowExecutableBreakpoint(pageDef, "region", true).getMethodName());

		assertNotNull(AdfDebugModel.findBidningBreakpoint(pageDef, "Commit", true));
		// Lookup tells the before and after breakpoints of one binding apart.
		assertNull(AdfDebugModel.findBidningBreakpoint(pageDef, "Commit", false));
		// Lookup returns the breakpoint with its concrete type.
		assertTrue(AdfDebugModel.findBidningBreakpoint(pageDef, "EmpIterator", false) instanceof IteratorBreakpoint);
		AdfDebugModel.removeDCBindingBreakpoint(pageDef, "Commit", true);
		// Removing by file, binding name and flag leaves nothing to find.
		assertNull(AdfDebugModel.findBidningBreakpoint(pageDef, "Commit", true));
	}
}
