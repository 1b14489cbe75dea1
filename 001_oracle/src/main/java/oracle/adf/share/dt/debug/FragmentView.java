/*
 * A view of a page fragment inside a region. Its root component comes from the RegionInfo it
 * wraps, and it shares the JspViewContext of its enclosing page instead of creating one.
 */
package oracle.adf.share.dt.debug;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.Context;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

public class FragmentView extends BaseView {
    public FragmentView(JspViewContext jvContext, 
                        RegionInfo     regionInfo) {
        this(jvContext, regionInfo, "JSFF Fragment");
    }


    public FragmentView(JspViewContext jvContext, 
                        RegionInfo     regionInfo,
                        String         viewId) {
        super(viewId);
        _jvContext  = jvContext;
        _regionInfo = regionInfo;
    }



    /**
     * The evaluator is not used, and a null region info gives a null root.
     */
    public ComponentInfo getViewRoot(DebuggerEvaluator evaluator) {
        return (_regionInfo != null) 
               ? _regionInfo.getRegion() 
               : null;
    }

    /**
     * Ignores the IDE context and returns the context passed at construction.
     */
    public JspViewContext getJspViewContext(Context ideContext) {
        return _jvContext;
    }



    public String getShortLabel() {
        return getViewId();
    }
    
    public Image getIcon()
    {
        return OracleIcons.getIcon("JSFFRAGMENT");
    }

    private final JspViewContext   _jvContext;
    private final RegionInfo       _regionInfo;

}
