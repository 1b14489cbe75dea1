/* Stand-in for the JSF tools class org.eclipse.jst.jsf.facesconfig.ui.FacesConfigEditor. */
package org.eclipse.jst.jsf.facesconfig.ui;

public class FacesConfigEditor {
}
