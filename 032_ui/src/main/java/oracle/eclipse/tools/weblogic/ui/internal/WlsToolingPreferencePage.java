/*
 * Preference page that passes a fixed page id to ExtensiblePreferencePage, sets a localized
 * description, and removes the Restore Defaults and Apply buttons.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import oracle.eclipse.tools.common.ui.preferences.ExtensiblePreferencePage;

import org.eclipse.osgi.util.NLS;

public final class WlsToolingPreferencePage extends ExtensiblePreferencePage {

    private static final String PAGE_ID = "oracle.eclipse.tools.weblogic.ui.WlsToolingPreferencePage";

    public WlsToolingPreferencePage() {
        super(PAGE_ID);

        setDescription(Resources.pageDescription);
        noDefaultAndApplyButton();
    }

    private static final class Resources extends NLS {

        public static String pageDescription;

        static {
            initializeMessages(WlsToolingPreferencePage.class.getName(), Resources.class);
        }

    }

}
