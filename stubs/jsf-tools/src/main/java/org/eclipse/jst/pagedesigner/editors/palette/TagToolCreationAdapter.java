/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

import org.eclipse.jst.pagedesigner.editors.palette.impl.PaletteItemManager;
import org.eclipse.jst.pagedesigner.editors.palette.impl.TaglibPaletteDrawer;

/** A tag as drop data. */
public class TagToolCreationAdapter implements ITagDropSourceData {
    private final String uri;
    private final String tagName;
    private final String defaultPrefix;
    private final String id;

    /**
     * @param uri the tag library uri
     * @param tagName the tag
     * @param defaultPrefix the prefix to use by default
     * @param id the id
     */
    public TagToolCreationAdapter(String uri, String tagName, String defaultPrefix, String id) {
        this.uri = uri;
        this.tagName = tagName;
        this.defaultPrefix = defaultPrefix;
        this.id = id;
    }

    /**
     * @param uri a tag library uri
     * @param tagName a tag
     * @param context the page
     * @return the palette's drop data for that tag, or plain drop data if the palette has none
     */
    public static ITagDropSourceData findProviderForContainer(String uri, String tagName, IPaletteContext context) {
        PaletteItemManager manager = PaletteItemManager.getInstance(context);
        if (manager != null) {
            for (TaglibPaletteDrawer drawer : manager.getAllCategories()) {
                if (drawer.getURI().equals(uri)) {
                    for (Object o : drawer.getChildren()) {
                        if (o instanceof TagToolPaletteEntry && tagName.equals(((TagToolPaletteEntry) o).getTagName())) {
                            return ((TagToolPaletteEntry) o).getTemplate();
                        }
                    }
                }
            }
        }
        return new TagToolCreationAdapter(uri, tagName, null, tagName);
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return uri;
    }

    public String getTagName() {
        return tagName;
    }

    public String getDefaultPrefix() {
        return defaultPrefix;
    }
}
