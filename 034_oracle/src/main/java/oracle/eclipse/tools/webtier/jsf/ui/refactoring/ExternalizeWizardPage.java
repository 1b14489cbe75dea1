/*
 * Builds the externalize strings page and keeps NLSRefactoring in step with it. Picking a bundle
 * makes that group the refactoring's selected group and loads its substitutions into the checkbox
 * table. The prefix field writes straight into the refactoring, and checking a row or editing its
 * key changes that NLSSubstitution itself. After a bundle change, a check change or a key edit,
 * validate recomputes page completion from the checked rows.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the externalize strings wizard: the message bundle to use (one group of texts per
 * bundle), the key prefix, and the texts of the page with their keys; a checked text gets
 * externalized.
 */
public class ExternalizeWizardPage extends UserInputWizardPage {

    private final NLSRefactoring refactoring;
    /**
     * Assigned in createControl before column and select run, since both read it.
     */
    private CheckboxTableViewer viewer;

    /**
     * The file's name becomes the page title. The refactoring receives every choice made on the
     * page.
     */
    public ExternalizeWizardPage(final NLSRefactoring refactoring, final IFile file) {
        super("ExternalizeWizardPage"); //$NON-NLS-1$
        this.refactoring = refactoring;
        setTitle(file.getName());
    }

    public void createControl(final Composite parent) {
        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));

        new Label(composite, SWT.NONE).setText(Messages.ExternalizeWizardPage_bundle);
        final Combo bundles = new Combo(composite, SWT.READ_ONLY);
        bundles.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Combo items are added in the same order as groups, so a combo index maps straight to
        // groups[index] in the listener below.
        final NLSSubstitutionGroup[] groups = refactoring.getSubstitutionGroups();
        for (NLSSubstitutionGroup group : groups) {
            bundles.add(group.getLabel());
        }

        new Label(composite, SWT.NONE).setText(Messages.ExternalizeWizardPage_prefix);
        final Text prefix = new Text(composite, SWT.BORDER);
        prefix.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // A null prefix shows as an empty field. setText runs before the modify listener is added,
        // so it does not write back into the refactoring.
        prefix.setText(refactoring.getPrefix() == null ? "" : refactoring.getPrefix()); //$NON-NLS-1$
        // Each edit stores the prefix and refreshes the table labels; page completion is not
        // rechecked here.
        prefix.addModifyListener(e -> {
            refactoring.setPrefix(prefix.getText());
            viewer.refresh();
        });

        viewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER | SWT.FULL_SELECTION);
        final GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = 2;
        data.heightHint = 200;
        viewer.getTable().setLayoutData(data);
        viewer.getTable().setHeaderVisible(true);
        column(Messages.ExternalizeWizardPage_value, false);
        column(Messages.ExternalizeWizardPage_key, true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        // Checking a row sets EXTERNALIZED and unchecking sets IGNORED, so the model state always
        // matches the check mark.
        viewer.addCheckStateListener(event -> {
            ((NLSSubstitution) event.getElement()).setState(event.getChecked() ? NLSSubstitution.EXTERNALIZED : NLSSubstitution.IGNORED);
            validate();
        });
        bundles.addModifyListener(e -> select(groups[bundles.getSelectionIndex()]));
        // With at least one group, the first is shown at once by calling select directly. With
        // none, the table stays empty and validate is not run.
        if (groups.length > 0) {
            bundles.select(0);
            select(groups[0]);
        }
        setControl(composite);
    }

    private void column(final String title, final boolean key) {
        final TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText(title);
        column.getColumn().setWidth(key ? 200 : 260);
        column.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(final Object element) {
                // Labels read the substitution each time, so refresh or update shows a changed key
                // at once.
                return key ? ((NLSSubstitution) element).getKey() : ((NLSSubstitution) element).getValue();
            }
        });
        if (key) {
            column.setEditingSupport(new EditingSupport(viewer) {
                // Created on first use in getCellEditor and then reused for every row.
                private CellEditor editor;

                @Override
                protected CellEditor getCellEditor(final Object element) {
                    if (editor == null) {
                        editor = new TextCellEditor(viewer.getTable());
                    }
                    return editor;
                }

                @Override
                protected boolean canEdit(final Object element) {
                    // Keys of unchecked rows cannot be edited.
                    return ((NLSSubstitution) element).getState() == NLSSubstitution.EXTERNALIZED;
                }

                @Override
                protected Object getValue(final Object element) {
                    return ((NLSSubstitution) element).getKey();
                }

                @Override
                protected void setValue(final Object element, final Object value) {
                    ((NLSSubstitution) element).setKey((String) value);
                    // After the typed text is stored as the key, only this row is redrawn and
                    // completion is rechecked.
                    viewer.update(element, null);
                    validate();
                }
            });
        }
    }

    /**
     * Makes the group current in the refactoring, shows its substitutions, and normalizes their
     * states. Any state other than EXTERNALIZED becomes IGNORED, so each row is either checked and
     * EXTERNALIZED or unchecked and IGNORED.
     */
    private void select(final NLSSubstitutionGroup group) {
        refactoring.setSelectedGroup(group);
        final NLSSubstitution[] substitutions = group.getSubstitutions();
        viewer.setInput(substitutions);
        for (NLSSubstitution substitution : substitutions) {
            // an unchecked text is left as it is in the page
            if (substitution.getState() != NLSSubstitution.EXTERNALIZED) {
                substitution.setState(NLSSubstitution.IGNORED);
            }
            // Check marks are set after setInput, because the viewer only holds checks for
            // elements it already shows.
            viewer.setChecked(substitution, substitution.getState() == NLSSubstitution.EXTERNALIZED);
        }
        validate();
    }

    /** The page is complete once a text is to be externalized. */
    private void validate() {
        // The table holds only the current group's rows, so switching bundles recomputes
        // completion for that group; zero checked rows leaves the page incomplete.
        final Object[] checked = viewer.getCheckedElements();
        setPageComplete(checked.length > 0);
    }
}
