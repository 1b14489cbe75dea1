/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.runtime.internal.view.model.common;

import java.util.Collection;

/** A tag library: its uri and tags. */
public abstract class Namespace {
    /** @return the library uri */
    public abstract String getNSUri();

    /** @return the library's tags */
    public abstract Collection<? extends ITagElement> getViewElements();

    /**
     * @param name a tag name
     * @return the tag, or null
     */
    public ITagElement getViewElement(String name) {
        for (ITagElement tag : getViewElements()) {
            if (tag.getName().equals(name)) {
                return tag;
            }
        }
        return null;
    }
}
