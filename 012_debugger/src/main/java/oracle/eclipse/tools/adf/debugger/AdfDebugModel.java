/*
 * Builds the ADF breakpoints and answers questions about them from static methods only. Factory
 * methods create lifecycle-phase, taskflow-activity and page-definition binding breakpoints, and a
 * lookup/removal pair scans the Eclipse breakpoint manager for a binding breakpoint by resource,
 * id and before/after flag. Constants name the ADF runtime hook classes, methods, JVM descriptors
 * and condition templates those breakpoints target. A static map pairs each binding runtime type
 * with its before/after hook methods, which the frame tests compare against a JDI stack frame. Two
 * static fields hold the activity and binding element last stopped at, and reset clears both.
 */
package oracle.eclipse.tools.adf.debugger;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.debugger.lifecycle.AdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.lifecycle.IAdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.ActionBindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.BindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.IteratorBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.MethodBindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.TaskflowExecutableBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.ValueBindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.taskflow.ActivityBreakpoint;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;

/**
 * Not instantiable: the private constructor leaves only the static API.
 */
public class AdfDebugModel {
	public static final String ADF_LIFECYCLE_BREAKPOINT_FACADE_FWK_TYPE = "oracle.adf.controller.internal.debug.AdfLifecycleBreakpointFacadeFwk";

	public static final String ADF_LIFECYCLE_BREAKPOINT_FACADE_METHOD = "markPhaseBoundary"; //$NON-NLS-1$

	/**
	 * JVM descriptor for a method taking two Strings and returning void.
	 */
	public static final String ADF_LIFECYCLE_BREAKPOINT_FACADE_SIGNATURE = "(Ljava/lang/String;Ljava/lang/String;)V"; //$NON-NLS-1$

	public static final String ACTIVITY_BREAKPOINT_FACADE_IMPL_CLASS = "oracle.adfinternal.controller.debug.ActivityBreakpointFacadeImpl";

	public static final String ACTIVITY_BREAKPOINT_FACADE_METHOD = "markActivityBreakpoint"; //$NON-NLS-1$

	/**
	 * JVM descriptor for a method taking one ActivityBreakpointDetail and returning void.
	 */
	public static final String ACTIVITY_BREAKPOINT_FACADE_SIGNATURE = "(Loracle/adfinternal/controller/debug/ActivityBreakpointDetail;)V"; //$NON-NLS-1$

	/**
	 * This is for taskflow with declared taskflow id (bounded taskflow, template)
	 */
	public static final String ACTIVITY_BREAKPOINT_FACADE_BRKPT_CONDITION = "activityBreakpointDetail.getTaskFlowId().equals(\"%s\") && activityBreakpointDetail.getActivityId().equals(\"%s\")"; //$NON-NLS-1$

	/**
	 * This is for unbounded taskflows
	 */
	public static final String ACTIVITY_BREAKPOINT_FACADE_UNBOUNDED_BRKPT_CONDITION = "activityBreakpointDetail.getTaskFlowId()==null && activityBreakpointDetail.getActivityId().equals(\"%s\")"; //$NON-NLS-1$
	/**
	 * ADF DataBinding Breakpoint related constants and variables ***************************************************************************************
	 * 
	 */

	public static final String PAGEDEF_VALUE_BINDING_TYPE = "oracle.jbo.uicli.binding.JUCtrlValueBinding";

	public static final String PAGEDEF_TASKFLOW_BINDING_TYPE = "oracle.adf.controller.internal.binding.DCTaskFlowBinding";

	public static final String PAGEDEF_ITERATOR_BINDING_TYPE = "oracle.adf.model.binding.DCIteratorBinding";

	public static final String PAGEDEF_ACTION_BINDING_TYPE = "oracle.jbo.uicli.binding.JUCtrlActionBinding";

	/**
	 * Map from pagedef binding type to its target binding method signature
	 */

	@SuppressWarnings("serial")
	private static final HashMap<String, String[]> PAGEDEF_BINDING_METHOD_SIGNATURE = new HashMap<String, String[]>();
	static {
		// {"beforeBound.method", "onBound.method"}
		PAGEDEF_BINDING_METHOD_SIGNATURE.put(PAGEDEF_VALUE_BINDING_TYPE,
				new String[] { "_beforeSetInputValue", "callAfterSetAttribute" });
		// Each array holds the "before" hook at index 0 and the "on/after" hook at index 1.
		// isInBeforeBindingMethod relies on that order.
		PAGEDEF_BINDING_METHOD_SIGNATURE.put(PAGEDEF_TASKFLOW_BINDING_TYPE,
				new String[] { "debugBeforeBegin", "debugBeforeEnd" });
		PAGEDEF_BINDING_METHOD_SIGNATURE.put(PAGEDEF_ITERATOR_BINDING_TYPE, new String[] { "refresh",
				"afterRefresh" });
		PAGEDEF_BINDING_METHOD_SIGNATURE.put(PAGEDEF_ACTION_BINDING_TYPE,
				new String[] { "_dbg_invokeOperation", "_dbg_AfterInvokeOperation" });
	}

	/**
	 * BindingBreakpoint marker attributes
	 */
	public static final String BINDING_ID = "BINDING_ID";

	public static final String PAGEDF_NAME = "PAGEDF_NAME";

	public static final String IS_BREAK_BEFORE = "IS_BREAK_BEFORE";

	/**
	 * getBreakpointState in TaskflowBreakpointService compares this value with
	 * "taskflowName#activityId", so a HIT is only reported when it is stored in that form.
	 */
	private static String currentActivity = null;

	/**
	 * Shared static state with no owner beyond this class. It stays set until a setter or reset
	 * replaces it.
	 */
	private static Object currentBindingElement = null;

	private AdfDebugModel() {
		// LEFT EMPTY ON PURPOSE
	}

	//
	// ADF Lifecycle Phase API
	//

	public static IAdfLifecyclePhaseBreakpoint createLifecyclePhaseBreakpoint(String phaseName, boolean before,
			boolean after, boolean register, Map attributes) throws CoreException {
		// A null map is replaced by an empty one, so the breakpoint constructor always receives a
		// map. A caller's non-null map is passed on as is.
		if (attributes == null) {
			attributes = new HashMap(10);
		}
		return new AdfLifecyclePhaseBreakpoint(phaseName, before, after, register, attributes);
	}

	//
	// Taskflow Activity Debug API
	// 

	public static ActivityBreakpoint createTaskflowActivityBreakpoint(IResource resource, String taskflowName,
			String activityId, boolean register, Map attributes) throws CoreException {
		if (attributes == null) {
			attributes = new HashMap(10);
		}
		return new ActivityBreakpoint(resource, taskflowName, activityId, register, attributes);
	}

	//
	// ADF DataBinding Debug API 
	//

	public static BindingBreakpoint createValueBindingBreakpoint(IResource resource, String id, boolean breakBefore)
			throws CoreException {
		// Binding factories always start from a new empty attribute map, so callers cannot supply
		// extra marker attributes here.
		Map attributes = new HashMap(10);
		return new ValueBindingBreakpoint(resource, id, breakBefore, attributes);
	}

	public static BindingBreakpoint createActionBindingBreakpoint(IResource resource, String id, boolean breakBefore)
			throws CoreException {
		Map attributes = new HashMap(10);
		return new ActionBindingBreakpoint(resource, id, breakBefore, attributes);
	}

	public static BindingBreakpoint createMethodBindingBreakpoint(IResource resource, String id, boolean breakBefore)
			throws CoreException {
		Map attributes = new HashMap(10);
		return new MethodBindingBreakpoint(resource, id, breakBefore, attributes);
	}

	public static BindingBreakpoint createTaskflowExecutableBreakpoint(IResource resource, String id, boolean breakBefore)
			throws CoreException {
		Map attributes = new HashMap(10);
		return new TaskflowExecutableBreakpoint(resource, id, breakBefore, attributes);
	}

	public static void removeDCBindingBreakpoint(IResource resource, String id, boolean breakBefore)
			throws CoreException {
		IBreakpointManager brkptMgr = DebugPlugin.getDefault().getBreakpointManager();
		// Only the first matching breakpoint is removed. With no match the call does nothing and
		// does not throw.
		IBreakpoint bk = findBidningBreakpoint(resource, id, breakBefore);
		if (bk != null) {
			// The true argument also deletes the breakpoint's marker, not just its registration.
			brkptMgr.removeBreakpoint(bk, true);
		}
	}

	/**
	 * Scans every registered breakpoint of every debug model, unlike TaskflowBreakpointService,
	 * which filters by getModelIdentifier.
	 */
	public static BindingBreakpoint findBidningBreakpoint(IResource resource, String id, boolean breakBefore) {
		IBreakpointManager brkptMgr = DebugPlugin.getDefault().getBreakpointManager();
		IBreakpoint[] breakpoints = brkptMgr.getBreakpoints();
		for (IBreakpoint brkpt : breakpoints) {
			if (brkpt.getMarker().getResource().equals(resource)) {
				if (brkpt instanceof BindingBreakpoint) {
					BindingBreakpoint bk = (BindingBreakpoint) brkpt;
					// Id and direction must both match, so a before and an after breakpoint on the
					// same binding are found separately.
					if (bk.getId().equals(id) && breakBefore == bk.isBreakBefore()) {
						return bk;
					}
				}
			}
		}
		// No breakpoint on this resource with this id and flag.
		return null;
	}

	public static IteratorBreakpoint createIteratorBreakpoint(IResource resource, String id, boolean breakBefore)
			throws CoreException {
		Map attributes = new HashMap(10);
		return new IteratorBreakpoint(resource, id, breakBefore, attributes);
	}

	/**
	 * Returns the ADF specific model identifier
	 * 
	 * @return the ADF specific model identifier
	 */
	public static String getModelIdentifier() {
		// TaskflowBreakpointService uses this identifier to ask the breakpoint manager for this
		// model's breakpoints only.
		return "oracle.eclipse.tools.weblogic.debugger";
	}

	public static void reset() {
		setCurrentActivity(null);
		setCurrentBindingElement(null);
	}

	public static String getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(String activity) {
		currentActivity = activity;
	}

	public static Object getCurrentBindingElement() {
		return currentBindingElement;
	}

	public static void setCurrentBindingElement(Object element) {
		currentBindingElement = element;
	}

	public static String getBindingId(IMarker marker) {
		// Yields null when the marker has no BINDING_ID attribute.
		String id = marker.getAttribute(BINDING_ID, null);
		return id;
	}

	/**
	 * Test if user is stopped debugging within an ADF binding method
	 */
	public static boolean isAdfBindingBreakpointHit(JDIStackFrame frame) {
		try {
			String typeName = frame.getDeclaringTypeName();
			String methodName = frame.getMethodName();

			// The lookup uses the frame's exact declaring type. A hook overridden in a subclass
			// has that subclass as declaring type and finds no entry.
			String[] sigMethodNames = PAGEDEF_BINDING_METHOD_SIGNATURE.get(typeName);

			// Example: a frame in DCIteratorBinding.afterRefresh gets {"refresh","afterRefresh"},
			// index 1 matches, and the method returns true.
			if (sigMethodNames != null
					&& (sigMethodNames[0].equals(methodName) || sigMethodNames[1].equals(methodName))) {
				return true;
			}
		} catch (Exception e) {
			// Any exception, such as a debug failure reading the frame, is printed and counted as
			// no hit.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Test if the frame is in the "before" method of an ADF binding
	 */
	public static boolean isInBeforeBindingMethod(JDIStackFrame frame) {
		try {
			String typeName = frame.getDeclaringTypeName();
			String methodName = frame.getMethodName();

			String[] sigMethodNames = PAGEDEF_BINDING_METHOD_SIGNATURE.get(typeName);

			// Only index 0 yields true. For JUCtrlActionBinding, _dbg_invokeOperation gives true
			// and _dbg_AfterInvokeOperation gives false.
			if (sigMethodNames == null) {
				return false;
			} else if (sigMethodNames[0].equals(methodName)) {
				return true;
			} else if (sigMethodNames[1].equals(methodName)) {
				return false;
			}
			return false;
		} catch (Exception e) {
			// Failures reading the frame are printed and treated as not in a before method.
			e.printStackTrace();
		}
		return false;
	}
}
