/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.runtime.internal.view.model.common;

import java.util.Map;

/** A tag of a tag library. */
public interface ITagElement {
    /** @return the tag name */
    String getName();

    /** @return the library uri */
    String getUri();

    /** @return the tag's attributes by name */
    Map<String, ? extends ITagAttribute> getAttributes();
}
