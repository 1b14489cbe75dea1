/*
 * Wraps a debuggee value as the ADF context node in the debugger's data views. It delegates to
 * DebuggeeDataDecorator and replaces only the icon, the three labels and the children.
 */
package oracle.adf.share.dt.debug;

import java.util.Iterator;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;

import org.eclipse.swt.graphics.Image;

public class AdfContextElement extends DebuggeeDataDecorator {
    public AdfContextElement(DebuggeeData delegate) {
        super(delegate);
    }

    @Override
    public Image getIcon() {
        return OracleIcons.getIcon("ADF_DATA");
    }

    @Override
    public String getShortLabel() {
        return SHORT_LABEL;
    }

    @Override
    public String getLongLabel() {
        return LONG_LABEL;
    }

    @Override
    public String getToolTipText() {
        return TOOL_TIP_TEXT;
    }

    @Override
    public Iterator<Element> getChildren() {
        return null;
    }

    /**
     * Reading these constants initializes AdfContextDebugArb first, so its message fields are
     * filled before they are copied; the copies are taken once, when this class is initialized.
     */
    private static final String SHORT_LABEL = AdfContextDebugArb.ADF_CONTEXT_SHORT_LABEL;
    private static final String LONG_LABEL = AdfContextDebugArb.ADF_CONTEXT_LONG_LABEL;
    private static final String TOOL_TIP_TEXT = AdfContextDebugArb.ADF_CONTEXT_TOOL_TIP_TEXT;
}
