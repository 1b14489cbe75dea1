/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.customizer.CustomizationDataImpl. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

public class CustomizationDataImpl {
}
