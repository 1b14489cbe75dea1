/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.ui.dialogs.StyleDialog. */
package org.eclipse.jst.pagedesigner.ui.dialogs;

public class StyleDialog {
}
