/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.ui.pageflow.properties;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Picks an action outcome: typed, or one of the literal action values of the page. */
public class ActionOutcomeSelectionDialog extends Dialog {
    private static final Pattern ACTION = Pattern.compile("\\baction\\s*=\\s*[\"']([^\"'#$]+)[\"']"); //$NON-NLS-1$
    private final String jspName;
    private String selectedAction;
    private Text text;

    /**
     * @param parentShell the parent
     * @param defaultAction the initial outcome
     * @param jspName the workspace path of the page whose actions are offered, may be null
     */
    public ActionOutcomeSelectionDialog(Shell parentShell, String defaultAction, String jspName) {
        super(parentShell);
        this.selectedAction = defaultAction;
        this.jspName = jspName;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Select Action Outcome"); //$NON-NLS-1$
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText("Outcome:"); //$NON-NLS-1$
        text = new Text(area, SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        text.setText(selectedAction == null ? "" : selectedAction); //$NON-NLS-1$
        new Label(area, SWT.NONE).setText("Actions of the page:"); //$NON-NLS-1$
        final List list = new List(area, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 120;
        list.setLayoutData(gd);
        for (String a : pageActions()) {
            list.add(a);
        }
        list.addListener(SWT.Selection, e -> {
            if (list.getSelectionIndex() >= 0) {
                text.setText(list.getItem(list.getSelectionIndex()));
            }
        });
        return area;
    }

    private Set<String> pageActions() {
        Set<String> result = new LinkedHashSet<String>();
        if (jspName == null) {
            return result;
        }
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(jspName));
        if (file.exists()) {
            try (java.io.InputStream in = file.getContents(true)) {
                Matcher m = ACTION.matcher(new String(in.readAllBytes(), file.getCharset()));
                while (m.find()) {
                    result.add(m.group(1));
                }
            } catch (Exception e) {
                // no actions offered
            }
        }
        return result;
    }

    @Override
    protected void okPressed() {
        selectedAction = text.getText();
        super.okPressed();
    }

    /** @return the outcome chosen */
    public String getSelectedAction() {
        return selectedAction;
    }
}
