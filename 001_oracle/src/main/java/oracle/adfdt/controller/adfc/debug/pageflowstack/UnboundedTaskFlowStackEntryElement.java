/*
 * Represents a page flow stack entry for the unbounded task flow, showing a fixed short label,
 * tool tip and icon instead of ones taken from the debuggee data.
 */
package oracle.adfdt.controller.adfc.debug.pageflowstack;

import oracle.adf.share.dt.debug.AdfcDebugArb;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.runner.DebuggeeData;

import org.eclipse.swt.graphics.Image;

public class UnboundedTaskFlowStackEntryElement
    extends PageFlowStackEntryElement {
    public UnboundedTaskFlowStackEntryElement(String viewPortId,
                                              int pageFlowStackIndex,
                                              DebuggeeData pageFlowStackEntryAsDebuggeeData,
                                              DebuggeeData activityBindingContainerAsDebuggeeData,
                                              String dataControlFrameName,
                                              PageFlowStackEntryElement nextPageFlowStackEntryElement) {
        super(viewPortId, pageFlowStackIndex, pageFlowStackEntryAsDebuggeeData,
              activityBindingContainerAsDebuggeeData, dataControlFrameName,
              nextPageFlowStackEntryElement);
    }

    /**
     * Every unbounded entry shows the same short label. The long label is not overridden, so it
     * still comes from the wrapped entry data and is null when that data is null.
     */
    @Override
    public String
    getShortLabel() {
        return  SHORT_LABEL;
    }

    @Override
    public String
    getToolTipText() {
        return  TOOL_TIP_TEXT;
    }

    @Override
    public Image
    getIcon() {
        return  OracleIcons.getIcon("UNBOUNDED_TASK_FLOW");
    }

    /**
     * Both texts are read from the resource constants once, when the class is initialized.
     */
    private static final String SHORT_LABEL =
        AdfcDebugArb.UNBOUNDED_TASK_FLOW_STACK_ENTRY_SHORT_LABEL;
    private static final String TOOL_TIP_TEXT =
        AdfcDebugArb.UNBOUNDED_TASK_FLOW_STACK_ENTRY_TOOL_TIP_TEXT;
}
