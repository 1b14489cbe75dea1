/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

public interface IDropCustomizer {
}
