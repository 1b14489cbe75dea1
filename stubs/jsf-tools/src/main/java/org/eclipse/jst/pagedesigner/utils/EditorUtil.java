/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.utils.EditorUtil. */
package org.eclipse.jst.pagedesigner.utils;

public class EditorUtil {
}
