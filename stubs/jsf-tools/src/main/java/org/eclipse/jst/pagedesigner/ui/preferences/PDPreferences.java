/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.ui.preferences;

/** Preferences of the web page editor. */
public final class PDPreferences {
    private PDPreferences() {
    }

    /** @param contentTypeId a content type whose pages get no preview page; the stand-in editor has none */
    public static void addHiddenPreviewPageContentType(String contentTypeId) {
    }
}
