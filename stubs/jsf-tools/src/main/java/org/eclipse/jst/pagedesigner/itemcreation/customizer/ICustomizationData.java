/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;

/** How a dropped tag is filled in: its attributes and child tags. */
public interface ICustomizationData extends IAdaptable {
    /** @return the tag */
    TagIdentifier getTagIdentifier();

    /** @return the attributes to set */
    IAttributeData getAttributeData();

    /** @return the child tags to add */
    IChildrenData getChildrenData();

    /** Attributes of a dropped tag. */
    interface IAttributeData {
        /** @return name to value, in order */
        Map<String, String> getAttributes();

        /**
         * @param name an attribute
         * @param value its value
         */
        void addAttribute(String name, String value);
    }

    /** Children of a dropped tag. */
    interface IChildrenData {
        /** @return the children's data, in order */
        Collection<ICustomizationData> getChildList();

        /** @param child a child's data */
        void addChild(ICustomizationData child);
    }
}
