/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dom.IDOMPosition. */
package org.eclipse.jst.pagedesigner.dom;

public interface IDOMPosition {
}
