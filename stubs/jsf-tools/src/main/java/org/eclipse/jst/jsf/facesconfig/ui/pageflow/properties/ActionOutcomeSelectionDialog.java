/* Stand-in for the JSF tools class org.eclipse.jst.jsf.facesconfig.ui.pageflow.properties.ActionOutcomeSelectionDialog. */
package org.eclipse.jst.jsf.facesconfig.ui.pageflow.properties;

public class ActionOutcomeSelectionDialog {
}
