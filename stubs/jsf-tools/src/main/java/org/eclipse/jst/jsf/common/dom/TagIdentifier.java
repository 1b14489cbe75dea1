/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.dom;

import javax.xml.namespace.QName;

/** A tag: its library uri and name. */
public abstract class TagIdentifier {
    /** @return the library uri */
    public abstract String getUri();

    /** @return the tag name */
    public abstract String getTagName();

    /** @return uri and name as a qualified name */
    public final QName asQName() {
        return new QName(getUri(), getTagName());
    }

    /**
     * @param other a tag
     * @return true if both name the same tag of the same library
     */
    public final boolean isSameTagType(TagIdentifier other) {
        return other != null && String.valueOf(getUri()).equals(String.valueOf(other.getUri()))
            && String.valueOf(getTagName()).equals(String.valueOf(other.getTagName()));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TagIdentifier && isSameTagType((TagIdentifier) obj);
    }

    @Override
    public int hashCode() {
        return String.valueOf(getUri()).hashCode() * 31 + String.valueOf(getTagName()).hashCode();
    }

    @Override
    public String toString() {
        return getUri() + ":" + getTagName(); //$NON-NLS-1$
    }
}
