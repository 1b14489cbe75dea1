/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.PDPlugin. */
package org.eclipse.jst.pagedesigner;

public class PDPlugin {
}
