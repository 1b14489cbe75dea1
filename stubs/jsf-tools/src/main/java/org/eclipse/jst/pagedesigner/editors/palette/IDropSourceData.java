/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

/** What is dropped on a page: an id in a namespace. */
public interface IDropSourceData {
    /** @return the id (a tag name for tags) */
    String getId();

    /** @return the namespace (a tag library uri) */
    String getNamespace();
}
