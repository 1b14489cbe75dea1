/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation;

/** Replaces the tag that is dropped. */
public interface ITagDropOverrider {
    /** @return the tag name to drop instead, or null */
    String getTagNameOverride();

    /** @return the uri to use instead, or null */
    String getUriOverride();

    /** @return the default prefix to use instead, or null */
    String getDefaultPrefixOverride();
}
