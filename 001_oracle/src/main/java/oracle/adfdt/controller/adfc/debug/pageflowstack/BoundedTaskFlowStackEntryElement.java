/*
 * Represents one page flow stack entry for a bounded task flow. It adds the task flow's local id,
 * document name and fully qualified name to the stack-entry state kept by the parent class. The
 * labels, tool tip and icon are taken from these names rather than from the wrapped debuggee data.
 */
package oracle.adfdt.controller.adfc.debug.pageflowstack;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.runner.DebuggeeData;

import org.eclipse.swt.graphics.Image;

public class BoundedTaskFlowStackEntryElement
    extends PageFlowStackEntryElement {
    public BoundedTaskFlowStackEntryElement(String viewPortId,
                                     int pageFlowStackIndex,
                                     DebuggeeData pageFlowStackEntryAsDebuggeeData,
                                     String localTaskFlowId,
                                     String documentName,
                                     String fullyQualifiedName,
                                     DebuggeeData activityBindingContainerAsDebuggeeData,
                                     String dataControlFrameName,
                                     PageFlowStackEntryElement nextPageFlowStackEntryElement) {
        // The superclass copies labels and icon from the entry's debuggee data, but the getters
        // overridden below replace all four, so those copied values are never shown.
        super(viewPortId, pageFlowStackIndex, pageFlowStackEntryAsDebuggeeData,
              activityBindingContainerAsDebuggeeData, dataControlFrameName,
              nextPageFlowStackEntryElement);
        mLocalTaskFlowId = localTaskFlowId;
        mDocumentName = documentName;
        mFullyQualifiedName = fullyQualifiedName;
    }

    String getLocalTaskFlowId() {
        return mLocalTaskFlowId;
    }

    public String getDocumentName() {
        return mDocumentName;
    }

    public String getFullyQualifiedName() {
        return mFullyQualifiedName;
    }

    /**
     * The short label is the local task flow id, while the long label and tool tip both show the
     * fully qualified name; a null name gives a null label.
     */
    @Override
    public String
    getShortLabel() {
        return mLocalTaskFlowId;
    }

    @Override
    public String
    getLongLabel() {
        return mFullyQualifiedName;
    }

    @Override
    public String
    getToolTipText() {
        return mFullyQualifiedName;
    }

    @Override
    public Image
    getIcon() {
        return OracleIcons.getIcon("task-flow");
    }

    private String mLocalTaskFlowId;
    private String mDocumentName;
    private String mFullyQualifiedName;
}
