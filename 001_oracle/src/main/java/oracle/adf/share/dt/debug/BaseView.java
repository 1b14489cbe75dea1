/*
 * Base element for one view in the debugger tree, identified by a fixed view id and optionally
 * tied to a page name and a source URL. When the page name is set, it replaces the inherited long
 * label and tool tip. It also seeds the EL evaluation context that getCurrentElContext builds on
 * demand. Subclasses supply the view root and the JSP view context.
 */
package oracle.adf.share.dt.debug;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.DefaultElement;
import oracle.ide.model.Locatable;
import oracle.ide.runner.DebuggerEvaluator;

public abstract class BaseView extends DefaultElement implements Locatable {
    /**
     * Construct BaseView
     *
     * @param viewId
     */
    public BaseView(String viewId) {
        _viewId = viewId;
    }

    public abstract ComponentInfo getViewRoot(DebuggerEvaluator evaluator);

    public abstract JspViewContext getJspViewContext(Context context);

    public String getLongLabel() {
        if (_page != null) {
            return _page;
        }

        return super.getLongLabel();
    }

    public String getToolTipText() {
        if (_page != null) {
            return _page;
        }

        return super.getToolTipText();
    }

    @Override
    public boolean mayHaveChildren() {
        // This always reports that children are possible, without evaluating anything.
        return true;
    }

    public String getViewId() {
        return _viewId;
    }

    public boolean isRootComponentRelevant() {
        return false;
    }

    public void setContextualData(final Object contextualData) {
        _contextualData = contextualData;
    }

    public Object getContextualData() {
        return _contextualData;
    }

    public ELEvaluationContext getCurrentElContext() {
        // The context is built once from the page at that moment and then reused. Calling setPage
        // afterwards does not change it unless a subclass resets the protected eeContext field.
        if (eeContext == null) {

            eeContext = new ELEvaluationContext(getPage());
        }

        return eeContext;
    }

    public void setPage(String page) {
        _page = page;
    }

    public String getPage() {
        return _page;
    }

    @Override
    public URL getURL() {
        return _url;
    }

    /**
     * Set a URL to link up with the source for this JSP.
     *
     * @param url
     */
    @Override
    public void setURL(URL url) {
        _url = url;
    }

    /**
     * Returns whether the page template content is shown. True by default.
     */
    public boolean isShowingPageTemplateContent() {
        return _isShowingPageTemplateContent;
    }

    public void setShowingPageTemplateContent(boolean showingPageTemplateContent) {
        this._isShowingPageTemplateContent = showingPageTemplateContent;
    }

    private boolean _isShowingPageTemplateContent = true;
    private final String _viewId;
    protected ELEvaluationContext eeContext;
    private Object _contextualData;
    private String _page;
    private URL _url;
}
