/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.utils.SelectionHelper. */
package org.eclipse.jst.pagedesigner.utils;

public class SelectionHelper {
}
