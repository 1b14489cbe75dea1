/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.runtime.internal.view.model.common;

/** An attribute a tag declares. */
public interface ITagAttribute {
    /** @return the attribute name */
    String getName();

    /** @return its description, or null */
    String getDescription();

    /** @return true if the tag requires it */
    boolean isRequired();
}
