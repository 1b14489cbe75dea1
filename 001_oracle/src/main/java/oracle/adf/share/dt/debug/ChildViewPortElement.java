/*
 * A view port node for a child view port in the debugger data views, with its own label, icon and
 * tool tip, and a link back to its root view port element.
 */
package oracle.adf.share.dt.debug;

import java.text.MessageFormat;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;

import org.eclipse.swt.graphics.Image;

/**
 * Represents a child ADF view port state in the data inspection and evaluation views.
 */
public class ChildViewPortElement extends ViewPortElement {

    public ChildViewPortElement() {
    }

    public String getShortLabel() {
        return SHORT_LABEL;
    }

    public String getToolTipText() {
        // Picks the when-current pattern if this is the current view port, then formats either
        // pattern with the view port id as its only argument.
        if (isCurrentViewPort()) {
            return MessageFormat.format(TOOL_TIP_TEXT_WHEN_CURRENT, getViewPortId());
        }
        return MessageFormat.format(TOOL_TIP_TEXT, getViewPortId());
    }

    public Image getIcon() {
        return OracleIcons.getIcon("CHILD_VIEW_PORT");
    }

    public RootViewPortElement getRootViewPortElement() {
        return _mRootViewPortElement;
    }

    public void setRootViewPortElement(RootViewPortElement mRootViewPortElement) {
        this._mRootViewPortElement = mRootViewPortElement;
    }

    private static final String SHORT_LABEL = AdfcDebugArb.CHILD_VIEW_PORT_SHORT_LABEL;
    private static final String TOOL_TIP_TEXT = AdfcDebugArb.CHILD_VIEW_PORT_TOOL_TIP_TEXT;
    private static final String TOOL_TIP_TEXT_WHEN_CURRENT =
        AdfcDebugArb.CHILD_VIEW_PORT_TOOL_TIP_TEXT_WHEN_CURRENT;
    /**
     * This stays null until setRootViewPortElement is called; nothing in this class sets it
     * otherwise.
     */
    private RootViewPortElement _mRootViewPortElement;

}
