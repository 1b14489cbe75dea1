/*
 * Wraps one page flow stack entry's debuggee data and links it to the next entry, so a chain of
 * these elements renders as a nested tree in which each node has at most one child. Each entry
 * also carries its stack index, a view port id, the debuggee data of its activity binding
 * container and a data control frame name for callers to read.
 */
package oracle.adfdt.controller.adfc.debug.pageflowstack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;

public class PageFlowStackEntryElement
    extends DebuggeeDataDecorator {
    /**
     * Package-private, so entries are created only by subclasses or code in this package. The next
     * entry must already exist, so a chain is built starting from the entry that reports itself as
     * top.
     */
    PageFlowStackEntryElement(String viewPortId,
                              int pageFlowStackIndex,
                              DebuggeeData pageFlowStackEntryAsDebuggeeData,
                              DebuggeeData activityBindingContainerAsDebuggeeData,
                              String dataControlFrameName,
                              PageFlowStackEntryElement nextPageFlowStackEntryElement) {
        super(pageFlowStackEntryAsDebuggeeData);
        mViewPortId = viewPortId;
        mPageFlowStackIndex = pageFlowStackIndex;
        mActivityBindingContainerAsDebuggeeData = activityBindingContainerAsDebuggeeData;
        mDataControlFrameName = dataControlFrameName;
        mNextPageFlowStackEntryElement = nextPageFlowStackEntryElement;
    }

    /**
     * Replaces the decorator's child listing: the wrapped data's own children are never shown,
     * only the next entry, or nothing for the top entry.
     */
    @Override
    public Iterator<Element> getChildren() {
        List<Element> children = new ArrayList<Element>(2);
        if (mNextPageFlowStackEntryElement != null) {
            children.add(mNextPageFlowStackEntryElement);
        }
        return children.iterator();
    }

    public String
    getViewPortId() {
        return mViewPortId;
    }

    public int
    getPageFlowStackIndex() {
        return mPageFlowStackIndex;
    }

    public DebuggeeData
    getActivityBindingContainerAsDebuggeeData() {
        return mActivityBindingContainerAsDebuggeeData;
    }

    public String
    getDataControlFrameName() {
        return mDataControlFrameName;
    }

    /**
     * An entry is top exactly when it has no next entry, so the last element of the chain is the
     * top.
     */
    public boolean
    isTop() {
        if ( mNextPageFlowStackEntryElement == null ) {
            return  true;
        }

        return  false;
    }

    private String mViewPortId;
    private int mPageFlowStackIndex;
    private DebuggeeData mActivityBindingContainerAsDebuggeeData;
    private String mDataControlFrameName;
    private PageFlowStackEntryElement mNextPageFlowStackEntryElement;
}
