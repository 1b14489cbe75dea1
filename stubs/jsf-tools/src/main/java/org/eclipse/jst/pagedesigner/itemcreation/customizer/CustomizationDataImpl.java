/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;

/** Customization data held in memory. */
public class CustomizationDataImpl implements ICustomizationData {
    private final TagIdentifier tagId;
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private final List<ICustomizationData> children = new ArrayList<ICustomizationData>();

    /** @param tagId the tag */
    public CustomizationDataImpl(TagIdentifier tagId) {
        this.tagId = tagId;
    }

    public TagIdentifier getTagIdentifier() {
        return tagId;
    }

    public IAttributeData getAttributeData() {
        return new IAttributeData() {
            public Map<String, String> getAttributes() {
                return attributes;
            }

            public void addAttribute(String name, String value) {
                attributes.put(name, value);
            }
        };
    }

    public IChildrenData getChildrenData() {
        return new IChildrenData() {
            public Collection<ICustomizationData> getChildList() {
                return children;
            }

            public void addChild(ICustomizationData child) {
                children.add(child);
            }
        };
    }

    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(this) ? adapter.cast(this) : null;
    }
}
