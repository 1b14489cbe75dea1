/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.AbstractPropertySheetPageFactory. */
package org.eclipse.jst.pagedesigner.editors;

public abstract class AbstractPropertySheetPageFactory {
}
