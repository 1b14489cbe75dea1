/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.utils.JSPUtil. */
package org.eclipse.jst.pagedesigner.utils;

public class JSPUtil {
}
