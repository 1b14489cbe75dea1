/*
 * A view of a top-level page in the debugger. It fetches the page's view root and region list from
 * the debuggee through AdfViewDebugUtils, at most once each, and caches what it builds. The
 * JspViewContext is also created on first request and reused after that. Labels use the view id,
 * which defaults to a fixed document label.
 */
package oracle.adf.share.dt.debug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.Context;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

public class JspView extends BaseView {
    public JspView() {
        this("JSP Document");
    }


    public JspView(String viewId) {
        super(viewId);
    }



    public String getShortLabel() {
        return getViewId();
    }
    
    public Image getIcon()
    {
        return OracleIcons.getIcon("JSP");
    }


    public Collection<RegionInfo> getContainedRegions(DebuggerEvaluator evaluator) {
        // The flag is set before the fetch, so a failed fetch is not retried: this call and later
        // calls return an empty list.
        if (!_attemptedToRegions) {
            _attemptedToRegions = true;
            DebuggeeData regions = AdfViewDebugUtils.getRegionList(evaluator);
            if (regions == null) {
                _regions = Collections.emptyList();
                return _regions;
            }
            ArrayList<RegionInfo> ret = new ArrayList<>();
        
            List<? extends DebuggeeData> children = regions.getChildren();
            if (children != null) {
                // Each region entry becomes a RegionInfo that reads its fields only when first
                // asked. A null child list leaves the result empty.
                for (DebuggeeData region : children) {
                    ret.add(new RegionInfo(region));
                }
            }
            _regions = Collections.unmodifiableCollection(ret);
        }
        
        return _regions;
    }


    public ComponentInfo getViewRoot(DebuggerEvaluator evaluator) {
        if (!_attemptedToFindRoot) {
            // As with regions, the flag is set first. If the lookup returns null, this call and
            // all later ones return null without asking the debuggee again.
            _attemptedToFindRoot = true;
            DebuggeeData viewRoot = AdfViewDebugUtils.getViewRoot(evaluator);
            if (viewRoot == null) {
                return null;
            }
            _root = new ComponentInfo(viewRoot);
        }
        
        return _root;
    }



    public JspViewContext getJspViewContext(Context ideContext) {
        // Only the first caller's IDE context is passed on, and later arguments are ignored.
        if (_context == null) {
            _context = new JspViewContext(ideContext);
        }
        
        return _context;
    }


    private boolean                          _attemptedToFindRoot = false;
    private ComponentInfo                      _root;
    private boolean                          _attemptedToRegions  = false;
    private Collection<RegionInfo>              _regions;
    private JspViewContext                   _context;
}
