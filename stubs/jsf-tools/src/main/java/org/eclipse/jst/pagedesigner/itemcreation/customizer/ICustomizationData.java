/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

public interface ICustomizationData {
}
