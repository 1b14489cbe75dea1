/*
 * Removes one navigator content extension from the set of extensions active in a Common Navigator
 * viewer. The extension id and the action site come from the constructor. runWithEvent collects
 * the ids that are both visible and active, leaves out the id to hide, and passes the rest to
 * UpdateActiveExtensionsOperation. Before it does so, it may show an information dialog, unless a
 * preference says not to. run goes through the same path with a null event, and the nested
 * Resources class supplies the localized texts.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf;

import java.util.ArrayList;

import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.internal.navigator.filters.UpdateActiveExtensionsOperation;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.INavigatorContentDescriptor;

/**
 * Hide action executed when users right click on server in Servers view.
 */
public class HideAction extends Action {
    /**
     * Preference key read before the dialog opens; when its boolean is true the dialog is skipped.
     * It is also handed to the dialog and written after it closes, so a checked toggle lasts
     * across runs.
     */
    private final static String PREF_KEY_DONNOT_WARN_UN_HIDE_WLS_SERVER_VIEW_EXTENSION = "PREF_KEY_DONNOT_WARN_UN_HIDE_WLS_SERVER_VIEW_EXTENSION";

    private ICommonActionExtensionSite actionSite;
    /**
     * Id of the extension to hide; when it is null, runWithEvent changes nothing and only calls
     * super.run().
     */
    String idToHide = null;

    public HideAction(ICommonActionExtensionSite actionSite, String id) {
        super();

        setText(Resources.hide);
        idToHide = id;
        this.actionSite = actionSite;
    }

    /**
     * The new active set is computed, not edited in place: with visible extensions A, B and C,
     * where A and C are active and idToHide is C, the list becomes [A]. The event argument is
     * never read.
     */
    public void runWithEvent(Event event) {
        if (idToHide != null) {

            ArrayList<String> newset = new ArrayList<String>();
            INavigatorContentDescriptor[] visibleExtensions = actionSite.getContentService().getVisibleExtensions();
            for (int i = 0; i < visibleExtensions.length; i++) {
                String id = visibleExtensions[i].getId();

                // Visible but inactive extensions are left out so they stay inactive after the
                // update; only currently active ones are carried over.
                if (actionSite.getContentService().isActive(id)) {
                    if (!idToHide.equals(id)) {
                        newset.add(id);
                    }
                }
            }

            String[] contentExtensionIdsToActivate = new String[newset.size()];

            newset.toArray(contentExtensionIdsToActivate);

            StructuredViewer v = actionSite.getStructuredViewer();

            // If the viewer is not a CommonViewer, no dialog is shown and the active extensions
            // stay as they were.
            if (v instanceof CommonViewer) {
                CommonViewer cv = (CommonViewer)v;

                boolean doNotDisplay =
                    WlsUiPlugin.getInstance().getPreferenceStore().getBoolean(PREF_KEY_DONNOT_WARN_UN_HIDE_WLS_SERVER_VIEW_EXTENSION);
                if (!doNotDisplay) {
                    MessageDialogWithToggle toggle = MessageDialogWithToggle.openInformation(Display.getCurrent().getActiveShell(),
                                                              Resources.information,
                                                              Resources.howToShowWeblogicExtensionToServerView,
                                                              Resources.dontDisplayThisAgain, false,
                                                              WlsUiPlugin.getInstance().getPreferenceStore(),
                                                              PREF_KEY_DONNOT_WARN_UN_HIDE_WLS_SERVER_VIEW_EXTENSION);

                    // The toggle state is read back and stored under the same key, so ticking the
                    // box turns the dialog off for later hides.
                    boolean val = toggle.getToggleState();
                    WlsUiPlugin.getInstance().getPreferenceStore().setValue(PREF_KEY_DONNOT_WARN_UN_HIDE_WLS_SERVER_VIEW_EXTENSION,
                                                                 val);
                }

                // The operation gets the complete list of ids to keep active, so the hidden id is
                // deactivated simply by being absent from it.
                UpdateActiveExtensionsOperation updateExtensions =
                    new UpdateActiveExtensionsOperation(cv, contentExtensionIdsToActivate);

                updateExtensions.execute(null, null);
            }
        }
        super.run();
    }

    /**
     * Menu invocation without an event uses the same logic through runWithEvent.
     */
    public void run() {
        runWithEvent(null);
    }

    /**
     * NLS fills these static strings from a message bundle named after HideAction's fully
     * qualified class name.
     */
    private static final class Resources extends NLS {
        public static String information, howToShowWeblogicExtensionToServerView, dontDisplayThisAgain, hide;

        static {
            initializeMessages(HideAction.class.getName(), Resources.class);
        }
    }
}
