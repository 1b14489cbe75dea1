/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dom.EditModelQuery. */
package org.eclipse.jst.pagedesigner.dom;

public class EditModelQuery {
}
