/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.utils.CommandUtil. */
package org.eclipse.jst.pagedesigner.utils;

public class CommandUtil {
}
