/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

/** A tag to drop. */
public interface ITagDropSourceData extends IDropSourceData {
    /** @return the tag name */
    String getTagName();

    /** @return the prefix to use when the page declares none for the namespace */
    String getDefaultPrefix();
}
