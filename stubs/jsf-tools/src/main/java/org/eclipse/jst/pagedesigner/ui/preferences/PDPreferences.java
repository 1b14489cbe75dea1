/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.ui.preferences;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Preferences of the web page editor. */
public final class PDPreferences {
    private static final Set<String> HIDDEN_PREVIEW_CONTENT_TYPES = new CopyOnWriteArraySet<String>();

    private PDPreferences() {
    }

    /** @param contentTypeId a content type whose pages get no preview page */
    public static void addHiddenPreviewPageContentType(String contentTypeId) {
        HIDDEN_PREVIEW_CONTENT_TYPES.add(contentTypeId);
    }

    /**
     * @param contentTypeId a content type
     * @return true if its pages get no preview page
     */
    public static boolean isPreviewPageHidden(String contentTypeId) {
        return HIDDEN_PREVIEW_CONTENT_TYPES.contains(contentTypeId);
    }
}
