/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.elementedit.IElementEditFactory. */
package org.eclipse.jst.pagedesigner.elementedit;

public interface IElementEditFactory {
}
