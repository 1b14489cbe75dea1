/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.customizer.AbstractDropCustomizer. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

public abstract class AbstractDropCustomizer {
}
