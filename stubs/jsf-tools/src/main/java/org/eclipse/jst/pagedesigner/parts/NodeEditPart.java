/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.parts.NodeEditPart. */
package org.eclipse.jst.pagedesigner.parts;

public class NodeEditPart {
}
