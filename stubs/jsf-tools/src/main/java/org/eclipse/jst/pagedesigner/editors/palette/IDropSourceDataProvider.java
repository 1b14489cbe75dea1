/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

/** Something that holds drop data (a palette item). */
public interface IDropSourceDataProvider {
    /** @return the drop data */
    IDropSourceData getDropSourceData();
}
