/*
 * Base class for view port nodes in the debugger tree, built on DebuggeeDataDecorator. It holds
 * the ids, view and page names, client id and binding container data that describe one view port,
 * all set by whoever builds the tree. Subclasses supply the root element. Marking a view port as
 * current also toggles the element's ACTIVE attribute so the tree can show it.
 */
package oracle.adf.share.dt.debug;

import java.util.Iterator;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.runner.DebuggeeData;

public abstract class ViewPortElement extends DebuggeeDataDecorator {
    /**
     * Returns an iterator over NO_CHILDREN instead of any children of the decorated data.
     */
    public Iterator<Element> getChildren() {
        return NO_CHILDREN.iterator();
    }

    public abstract RootViewPortElement getRootViewPortElement();

    public String getViewPortId() {
        return mViewPortId;
    }

    public void setViewPortId(String viewPortId) {
        mViewPortId = viewPortId;
    }

    public String getViewId() {
        return mViewId;
    }

    public void setViewId(String viewId) {
        mViewId = viewId;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    /**
     * RegionList orders elements by looking up this value among its task flow binding names.
     */
    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public boolean isCurrentViewPort() {
        return mCurrentViewPort;
    }

    public void setCurrentViewPort(boolean currentViewPort) {
        // The flag and the ACTIVE attribute are changed together. Setting the field alone would
        // leave the tree showing the old state.
        mCurrentViewPort = currentViewPort;

        Attributes attributes = getAttributes();
        if (mCurrentViewPort) {
            attributes.set(ElementAttributes.ACTIVE);
        } else {
            attributes.unset(ElementAttributes.ACTIVE);
        }
    }

    /**
     * The binding container's debug context and the container itself are kept as two separate
     * debuggee values.
     */
    public DebuggeeData getViewBindingContainerDebugContextAsDebuggeeData() {
        return mViewBindingContainerDebugContextAsDebuggeeData;
    }

    public void setViewBindingContainerDebugContextAsDebuggeeData(
            DebuggeeData viewBindingContainerDebugContextAsDebuggeeData) {
        mViewBindingContainerDebugContextAsDebuggeeData =
                viewBindingContainerDebugContextAsDebuggeeData;
    }

    public DebuggeeData getViewBindingContainerAsDebuggeeData() {
        return mViewBindingContainerAsDebuggeeData;
    }

    public void setViewBindingContainerAsDebuggeeData(DebuggeeData viewBindingContainerAsDebuggeeData) {
        mViewBindingContainerAsDebuggeeData = viewBindingContainerAsDebuggeeData;
    }

    public String getDataControlFrameName() {
        return mDataControlFrameName;
    }

    public void setDataControlFrameName(String dataControlFrameName) {
        mDataControlFrameName = dataControlFrameName;
    }

    private String mViewPortId;
    private String mViewId;
    private String mPageName;
    private String mClientId;
    private boolean mCurrentViewPort;
    private DebuggeeData mViewBindingContainerAsDebuggeeData;
    private DebuggeeData mViewBindingContainerDebugContextAsDebuggeeData;
    private String mDataControlFrameName;
}
