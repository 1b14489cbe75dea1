/*
 * Shows a checklist dialog of numbered warnings so the user can tick the ones to ignore, and
 * collects the ticked ids. Before the dialog opens, the caller sets a TreeMap of id to description
 * as input, plus optional sizing and initial selections. createDialogArea then builds a wrapping
 * label, a three-column checkbox table, and the providers that turn each map entry into a row.
 * When OK is pressed, the keys of the checked entries are copied into a sorted set that
 * getSelectedIds returns. Only an OK button is shown unless the cancel button is turned back on.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.dialogs.SelectionDialog;

public class PublishWarningDialog extends SelectionDialog
{

    /**
     * Both providers are created in initTableViewerProviders, called from createDialogArea, so
     * they are null until the dialog area is built.
     */
    private IStructuredContentProvider fContentProvider;
    private ITableLabelProvider fLabelProvider;
    /**
     * Must be a TreeMap<Integer, String> of warning id to description; getElements casts it, so
     * any other type fails with a ClassCastException when the table is filled.
     */
    private Object fInput;
    private CheckboxTableViewer fTableViewer;
    /**
     * Read only in createButtonsForButtonBar, so changing it after the button bar is built has no
     * effect.
     */
    private boolean fAddCancelButton = true;
    /**
     * Both sizes are in characters and are converted to pixels in createDialogArea; their setters
     * must be called before the dialog opens to take effect.
     */
    private int widthInChars = 80;
    private int heightInChars = 15;
    /**
     * Filled in okPressed with the ids of checked rows; the TreeSet keeps them ascending and drops
     * duplicates, and it stays empty if the dialog closes without OK.
     */
    private java.util.TreeSet<Integer> selectedIDs = new TreeSet<Integer>();

    public PublishWarningDialog(Shell parent)
    {
        super(parent);
        setTitle(Resources.dlgTitle);
        // Defaults to an OK-only dialog; callers that want Cancel call setAddCancelButton(true)
        // before opening.
        setAddCancelButton(false);
    }

    public void setInput(Object input)
    {
        fInput = input;
    }


    public void setAddCancelButton(boolean addCancelButton)
    {
        fAddCancelButton = addCancelButton;
    }

    /**
     * Returns null until createDialogArea has run.
     */
    public TableViewer getTableViewer()
    {
        return fTableViewer;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        // With the flag off, only OK is created, as the default button; otherwise the superclass
        // adds its usual buttons.
        if (!fAddCancelButton)
        {
            createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        }
        else
        {
            super.createButtonsForButtonBar(parent);
        }
    }

    /**
     * Create contents of the dialog
     * @param container
     */
    @Override
    protected Control createDialogArea(Composite container)
    {
        Composite parent = (Composite)super.createDialogArea(container);
        createMessageArea(parent);
        // The providers must exist before they are handed to the viewer below.
        initTableViewerProviders();

        GridData gd = new GridData( GridData.FILL_HORIZONTAL );
        // A fixed width hint lets the SWT.WRAP label wrap instead of widening the dialog to the
        // full length of its text.
        gd.widthHint = 480;
        Label label1 = new Label(parent, SWT.WRAP);
        label1.setText(Resources.selectIngnorableWarningsLabel);
        label1.setLayoutData(gd);

        fTableViewer = CheckboxTableViewer.newCheckList(parent, getTableStyle());

        fTableViewer.setContentProvider(fContentProvider);
        fTableViewer.setLabelProvider(fLabelProvider);

        gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = convertHeightInCharsToPixels(heightInChars);
        gd.widthHint = convertWidthInCharsToPixels(widthInChars);
        Table table = fTableViewer.getTable();
        table.setLayoutData(gd);
        table.setFont(container.getFont());
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        // Column 0 has no title and gets null text; it carries the row's check box from the check
        // list table.
        TableColumn column = new TableColumn(table, 0);
        column.setWidth(20);

        // These column indexes match the ones getColumnText tests: 1 shows the id and 2 the
        // description.
        column = new TableColumn(table, 1);
        column.setWidth(40);
        column.setText(Resources.idLabel);

        column = new TableColumn(table, 2);
        column.setWidth(400);
        column.setText(Resources.descriptionLabel);

        // Input is set only after the providers and columns exist, so every row is filled in all
        // three columns.
        fTableViewer.setInput(fInput);

        // Initial selections are matched by equality against the map entries, so they must be
        // Map.Entry objects with the same key and value to appear checked.
        Object[] initilaSelections = getInitialElementSelections().toArray();
        fTableViewer.setCheckedElements(initilaSelections);
        return parent;
    }

    private void initTableViewerProviders()
    {
        fContentProvider = new IStructuredContentProvider()
        {
            public Object[] getElements(Object inputElement)
            {
                // Rows come out in ascending key order because the input is a TreeMap; for
                // example, ids 12, 3 and 7 display as 3, 7, 12.
                TreeMap<Integer, String> warnings = (TreeMap<Integer, String>)inputElement;

                Set<Map.Entry<Integer, String>> set = warnings.entrySet();

                return set.toArray();

            }

            public void dispose()
            {
            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
            {
            }

        };

        fLabelProvider = new ITableLabelProvider()
        {

            public void removeListener(ILabelProviderListener listener)
            {
            }

            public boolean isLabelProperty(Object element, String property)
            {
                return true;
            }

            public void dispose()
            {
            }

            public void addListener(ILabelProviderListener listener)
            {

            }

            public String getColumnText(Object element, int columnIndex)
            {
                Map.Entry<Integer, String> warning = (Map.Entry<Integer, String>)element;

                if (columnIndex == 1)
                {
                    // The Integer key becomes text by string concatenation, so 7 becomes "7".
                    return warning.getKey() + "";
                }
                else if (columnIndex == 2)
                {
                    return warning.getValue();
                }

                // Column 0 and any other index get no text.
                return null;
            }

            public Image getColumnImage(Object element, int columnIndex)
            {
                return null;
            }

        };
    }

    protected int getTableStyle()
    {
        return 2819;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.dialogs.SelectionDialog#okPressed()
     */
    @Override
    protected void okPressed()
    {
        // Only rows checked at this moment count, and each is a Map.Entry supplied by getElements.
        Object[] selection = fTableViewer.getCheckedElements();

        for (Object element : selection)
        {
            @SuppressWarnings("unchecked")
            Map.Entry<Integer, String> e = (Map.Entry<Integer, String>)element;
            selectedIDs.add(e.getKey());
        }
        // Ids are gathered before the superclass closes the dialog, because the table's widgets
        // are disposed on close.
        super.okPressed();
    }

    public Set<Integer> getSelectedIds()
    {
        // Returns the live set itself, not a copy.
        return selectedIDs;
    }

    public int getHeightInChars()
    {
        return heightInChars;
    }

    public int getWidthInChars()
    {
        return widthInChars;
    }

    public void setHeightInChars(int heightInChars)
    {
        this.heightInChars = heightInChars;
    }

    public void setWidthInChars(int widthInChars)
    {
        this.widthInChars = widthInChars;
    }

    /**
     * Loads the four strings, at first use, from the bundle named after the dialog class.
     */
    private static final class Resources extends NLS
    {
        private static final String BUNDLE_NAME = PublishWarningDialog.class.getName();

        public static String dlgTitle;
        public static String idLabel;
        public static String descriptionLabel;
        public static String selectIngnorableWarningsLabel;

        static
        {
            initializeMessages( BUNDLE_NAME, Resources.class );
        }

    }

}
