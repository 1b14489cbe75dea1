/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.elementedit.IElementEdit. */
package org.eclipse.jst.pagedesigner.elementedit;

public interface IElementEdit {
}
