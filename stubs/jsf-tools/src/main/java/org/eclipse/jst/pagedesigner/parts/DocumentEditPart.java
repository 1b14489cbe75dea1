/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.parts;

/** The design view part of the page document. */
public class DocumentEditPart extends NodeEditPart {
}
