/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.resource.ImageDescriptor;

/** A palette entry that drops a tag. */
public class TagToolPaletteEntry extends ToolEntry {
    private final ITagDropSourceData template;

    /**
     * @param template the tag
     * @param label the label
     * @param shortDescription the description
     * @param iconSmall small icon
     * @param iconLarge large icon
     */
    public TagToolPaletteEntry(ITagDropSourceData template, String label, String shortDescription,
        ImageDescriptor iconSmall, ImageDescriptor iconLarge) {
        super(label, shortDescription, iconSmall, iconLarge);
        this.template = template;
    }

    /** @return the tag */
    public ITagDropSourceData getTemplate() {
        return template;
    }

    /** @return the tag */
    public IDropSourceData getDropSourceData() {
        return template;
    }

    /** @return the tag name */
    public String getTagName() {
        return template == null ? null : template.getTagName();
    }

    /** @return the tag library uri */
    public String getURI() {
        return template == null ? null : template.getNamespace();
    }
}
