/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dom.DOMPositionHelper. */
package org.eclipse.jst.pagedesigner.dom;

public class DOMPositionHelper {
}
