/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.parts.ElementEditPart. */
package org.eclipse.jst.pagedesigner.parts;

public class ElementEditPart {
}
