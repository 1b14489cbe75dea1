/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.dnd.internal.SourceViewerDragDropHelper. */
package org.eclipse.jst.pagedesigner.dnd.internal;

public class SourceViewerDragDropHelper {
}
