/*
 * Lets the user choose which artifact types and file extensions the dependency diagram hides, then
 * asks the editor to rebuild with the new filter. run() collects candidate type ids from the
 * model's artifact type filters and candidate extensions from the resource artifacts shown as
 * nodes. It merges in whatever the current filter already names, so an entry that is hidden stays
 * listed even when no node shows it. Both sorted sets and the old filter go to the nested dialog.
 * The dialog shows one checkable table per set, pre-checked from the old filter, and builds a new
 * filter only on OK, so Cancel leaves the editor as it was.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.action;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactTypeFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditor;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditorMessages;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyFilter;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.DependencyEditorModel;
import oracle.eclipse.tools.common.ui.diagram.model.Node;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Asks which artifact types and file extensions the dependency diagram hides, then rebuilds the
 * diagram with the new filter. A checked entry is hidden.
 */
public class FilterDependenciesAction extends Action
{
    /**
     * Supplies the model, the current filter, the parent shell and the refresh call that applies
     * the chosen filter.
     */
    private final DependencyEditor _editor;

    public FilterDependenciesAction(DependencyEditor editor)
    {
        _editor = editor;
        // The same message serves as the dialog's title in configureShell.
        setText(DependencyEditorMessages.filter_dependency);
    }

    @Override
    public void run()
    {
        DependencyEditorModel model = (DependencyEditorModel) _editor.getModel();
        // Without a model there is nothing to list, so the action returns without opening the
        // dialog.
        if (model == null)
            return;
        // The current filter is dereferenced without a null check, so the editor must always
        // return one; only its lists may be null.
        DependencyFilter old = _editor.getDependencyFilter();
        // A TreeSet sorts the ids and drops duplicates, so an id that is both in the model and in
        // the old filter becomes a single row.
        TreeSet<String> types = new TreeSet<String>();
        for (ArtifactTypeFilter f : model.getArtifactTypeFilter())
            types.add(f.getId());
        // Keeping the old filter's types in the list means a type that is hidden now can still be
        // unchecked, even if its nodes are gone from the diagram.
        if (old.getTypes() != null)
            types.addAll(old.getTypes());
        TreeSet<String> extensions = new TreeSet<String>();
        // Only artifact nodes that wrap resource artifacts contribute. For example, nodes for
        // page.amx and frag.amxf give the set {amx, amxf}.
        for (Node node : model.getNodes())
        {
            if (node instanceof ArtifactNode && ((ArtifactNode) node).getArtifact() instanceof ResourceArtifact)
            {
                String ext = ((ResourceArtifact) ((ArtifactNode) node).getArtifact()).getLocation().getResource().getFileExtension();
                // A file name without an extension, such as NOTES, yields null and adds no row.
                if (ext != null)
                    extensions.add(ext);
            }
        }
        // Extensions that are hidden now are kept for the same reason as the types above.
        if (old.getFileExtensions() != null)
            extensions.addAll(old.getFileExtensions());

        FilterDialog dialog = new FilterDialog(_editor.getSite().getShell(), old, types, extensions);
        // The dialog's filter field is set only in okPressed, so it is read only after OK.
        if (dialog.open() == Dialog.OK)
            _editor.refreshNewFilter(dialog.filter);
    }

    /**
     * Holds the candidate sets and the old filter it was given, the widgets it builds in
     * createDialogArea, and the filter it produces.
     */
    private static class FilterDialog extends Dialog
    {
        private final DependencyFilter old;
        private final TreeSet<String> types;
        private final TreeSet<String> extensions;
        private Table typeTable;
        private Table extTable;
        private Text customText;
        private Button groupBtn;
        /**
         * Package-visible result read by run(); it stays null unless OK was pressed.
         */
        DependencyFilter filter;

        FilterDialog(Shell shell, DependencyFilter old, TreeSet<String> types, TreeSet<String> extensions)
        {
            super(shell);
            this.old = old;
            this.types = types;
            this.extensions = extensions;
        }

        @Override
        protected void configureShell(Shell shell)
        {
            super.configureShell(shell);
            shell.setText(DependencyEditorMessages.filter_dependency);
        }

        @Override
        protected Control createDialogArea(Composite parent)
        {
            Composite c = (Composite) super.createDialogArea(parent);
            // Replaces the inherited layout with a single column, so each label sits above its
            // table or field.
            c.setLayout(new GridLayout(1, false));
            new Label(c, SWT.WRAP).setText(DependencyEditorMessages.filter_dependency_desc);
            new Label(c, SWT.NONE).setText(DependencyEditorMessages.filter_dependency_artifact_types_label);
            typeTable = table(c, types, old.getTypes());
            new Label(c, SWT.NONE).setText(DependencyEditorMessages.filter_dependency_file_extensions_label);
            extTable = table(c, extensions, old.getFileExtensions());
            new Label(c, SWT.NONE).setText(DependencyEditorMessages.filter_dependency_custom_filter_extensions);
            customText = new Text(c, SWT.BORDER);
            customText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            customText.setMessage(DependencyEditorMessages.filter_dependency_custom_example);
            // When the old filter has no custom text, the field stays empty and shows the hint
            // message instead.
            if (old.getCustomFileExtensions() != null)
                customText.setText(old.getCustomFileExtensions());
            groupBtn = new Button(c, SWT.CHECK);
            groupBtn.setText(DependencyEditorMessages.FilterDependenciesAction_grpElBndsBtn);
            groupBtn.setSelection(old.getGroupADFBindings());
            return c;
        }

        /**
         * Each value becomes one row, checked only when the checked list contains it; a null list
         * leaves every row unchecked. The 100-pixel height hint together with V_SCROLL keeps a
         * long list scrolling instead of stretching the dialog.
         */
        private static Table table(Composite parent, TreeSet<String> values, List<String> checked)
        {
            Table table = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL);
            GridData gd = new GridData(GridData.FILL_BOTH);
            gd.heightHint = 100;
            table.setLayoutData(gd);
            for (String v : values)
            {
                TableItem item = new TableItem(table, SWT.NONE);
                item.setText(v);
                item.setChecked(checked != null && checked.contains(v));
            }
            return table;
        }

        /**
         * Returns the text of the checked rows in table order, which is the sorted order of the
         * set. With nothing checked it returns an empty list, never null.
         */
        private static List<String> checked(Table table)
        {
            List<String> list = new ArrayList<String>();
            for (TableItem item : table.getItems())
                if (item.getChecked())
                    list.add(item.getText());
            return list;
        }

        @Override
        protected void okPressed()
        {
            // A fresh filter is built instead of changing the old one, so the editor's current
            // filter is untouched until refreshNewFilter applies this one.
            filter = new DependencyFilter();
            filter.setTypes(checked(typeTable));
            filter.setFileExtensions(checked(extTable));
            filter.setCustomFileExtensions(customText.getText());
            filter.setGroupADFBindings(groupBtn.getSelection());
            // The superclass closes the dialog and disposes the widgets, so every value must be
            // read from them before this call.
            super.okPressed();
        }
    }
}
