/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dom;

import org.w3c.dom.Node;

/** A position in a DOM: a container node and an offset (child index, or character for text). */
public interface IDOMPosition {
    /** @return the container */
    Node getContainerNode();

    /** @return the offset in the container */
    int getOffset();

    /** @return true if the container is a text node */
    boolean isText();

    /** @return the child after the position, or null */
    Node getNextSiblingNode();

    /** @return the child before the position, or null */
    Node getPreviousSiblingNode();
}
