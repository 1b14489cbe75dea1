/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette.impl;

import org.eclipse.gef.palette.PaletteDrawer;

/** The palette drawer of one tag library. */
public class TaglibPaletteDrawer extends PaletteDrawer {
    private final String uri;
    private final String defaultPrefix;

    /**
     * @param uri the library uri
     * @param label the label
     * @param defaultPrefix the default prefix
     */
    public TaglibPaletteDrawer(String uri, String label, String defaultPrefix) {
        super(label);
        this.uri = uri;
        this.defaultPrefix = defaultPrefix;
        setId(uri);
        setDescription(uri);
    }

    /** @return the library uri */
    public String getURI() {
        return uri;
    }

    /** @return the default prefix */
    public String getDefaultPrefix() {
        return defaultPrefix;
    }
}
