/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.parts.DocumentEditPart. */
package org.eclipse.jst.pagedesigner.parts;

public class DocumentEditPart {
}
