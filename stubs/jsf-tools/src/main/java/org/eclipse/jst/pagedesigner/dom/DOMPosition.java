/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dom.DOMPosition. */
package org.eclipse.jst.pagedesigner.dom;

public class DOMPosition {
}
