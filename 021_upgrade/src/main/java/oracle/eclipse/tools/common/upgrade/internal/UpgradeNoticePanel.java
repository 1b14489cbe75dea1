/*
 * A one-column SWT composite that shows a wrapped, localized message above a bordered, vertically
 * scrolling list of project names. setProjects replaces the list contents with the given projects'
 * names sorted case-insensitively.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * Semi-generic panel for displaying a message followed by a list of item names.
 */
public final class UpgradeNoticePanel extends Composite {

    private final Label noticeLabel;
    private final List projects;

    public UpgradeNoticePanel(final Composite parent, final int style) {
        super(parent, style);

        // create layout

        GridLayout layout = new GridLayout(1, false);
        setLayout(layout);

        // create message label
        noticeLabel = new Label(this, SWT.WRAP);
        // The 350-pixel width hint gives the wrapping label a width to wrap at, instead of sizing
        // to the full length of the message.
        noticeLabel.setLayoutData(GridLayoutUtil.gdwhint(GridLayoutUtil.gdhfill(), 350));
        noticeLabel.setText(Resources.upgradeNoticeMessage);

        // Display.getCurrent returns null off the UI thread, so this constructor must run on the
        // UI thread.
        Color bgcolor = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

        // create projects list

        projects = new List(this, SWT.BORDER | SWT.V_SCROLL);
        projects.setLayoutData(GridLayoutUtil.gdvindent(GridLayoutUtil.gdfill(), 5));
        // Gives the list the standard widget background instead of the usual list colour.
        projects.setBackground(bgcolor);
    }

    public void setProjects(final Set<IProject> projects) {
        // Clears earlier names, so repeated calls replace the list instead of appending to it.
        this.projects.removeAll();

        // Copies the set into a list, since a set cannot be sorted and the caller's set is left
        // untouched.
        final ArrayList<IProject> sortedList = new ArrayList<>(projects);

        Comparator<IProject> comparator = new Comparator<IProject>()
        {

            @Override
            public int compare(IProject pj1,
                               IProject pj2) {
                // For example, "beta" sorts before "Gamma". Collections.sort is stable, so names
                // equal apart from case keep the set's iteration order.
                return pj1.getName().compareToIgnoreCase(pj2.getName());
            }
        };

        Collections.sort(sortedList, comparator);

        for (final IProject proj : sortedList) {
            this.projects.add(proj.getName());
        }
    }

    private static final class Resources extends NLS {
        public static String upgradeNoticeMessage;
        static
        {
            // Fills upgradeNoticeMessage from the message bundle named after the panel class.
            initializeMessages(UpgradeNoticePanel.class.getName(), Resources.class);
        }
    }
}
