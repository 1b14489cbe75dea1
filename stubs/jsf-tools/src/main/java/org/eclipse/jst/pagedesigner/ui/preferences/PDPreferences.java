/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.ui.preferences.PDPreferences. */
package org.eclipse.jst.pagedesigner.ui.preferences;

public class PDPreferences {
}
