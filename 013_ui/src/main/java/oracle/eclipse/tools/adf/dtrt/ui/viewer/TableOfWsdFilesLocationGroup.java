/*
 * Shows a project's structure sources in a two-column table and reports the user's pick to
 * registered listeners. The constructor stores the sources and the preselected source, and
 * createControl builds the label, table and viewer and then preselects that source. Each viewer
 * selection change passes through handleSelection, which records it in currentSelection and
 * forwards it to every IFileSelectionChangedListener. A double-click also closes the owning
 * dialog. dispose drops all references and empties the sources collection.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public final class TableOfWsdFilesLocationGroup {
     
    /**
     * Project whose name is shown in the table label; the constructor asserts that it is non-null.
     */
    private IProject project;
    private Table table;
    private TableViewer tableViewer;
    private Label wsdlTableLabel;

    /**
     * Holds IFileSelectionChangedListener instances; the Eclipse ListenerList does not add the
     * same listener twice.
     */
    private ListenerList listeners = new ListenerList();
    /**
     * Last selection reported by the viewer, or the preselection made in createControl;
     * resetSelection reapplies it and the double-click handler reads it.
     */
    private IStructuredSelection currentSelection;
    /**
     * Viewer input: the same collection object the caller passed, not a copy.
     */
    private Collection<? extends IStructure.IStructureSource> structureSources;
    private IStructure.IStructureSource currentStructureSource;
    /**
     * Closed on a double-click that leaves a non-empty selection.
     */
    private Dialog dialog;

    /**
     * Constructor for TableOfWsdFilesLocationGroup.
     * 
     * @param dialog
     * @param project
     * @param structureSources
     * @param currentStructureSource
     */
    public TableOfWsdFilesLocationGroup(Dialog dialog, IProject project,
            Collection<? extends IStructure.IStructureSource> structureSources,
            IStructure.IStructureSource currentStructureSource) {
        // Both checks run only when assertions are enabled; otherwise a null project fails later
        // in createControl, where its name is read.
        assert (project != null);
        assert (structureSources != null);
        this.dialog = dialog;
        this.project = project;
        this.structureSources = structureSources;
        this.currentStructureSource = currentStructureSource;
    }

    /**
     * Releases references only and disposes no widgets. Listeners and the sources collection are
     * emptied before being dropped, so the caller's collection is left empty as well.
     */
    public void dispose() {
        table= null;
        tableViewer= null;
        if (listeners != null) {
            listeners.clear();
            listeners= null;
        }
        currentSelection= null;
        currentStructureSource = null;
        if (structureSources != null) {
            structureSources.clear();
            structureSources = null;
        }
        dialog = null;
    }

    /**
     * Creates the controls and listeners to be used.
     * 
     * @param parent
     */
    public final void createControl(final Composite parent) {
        // The label and table are added straight to parent and given GridData, so the parent must
        // already use a GridLayout.
        assert (parent.getLayout() instanceof GridLayout);
        
        wsdlTableLabel = new Label(parent, SWT.NONE);
        // The label text is the message with the project name bound into its placeholder.
        wsdlTableLabel.setText(NLS.bind(Messages.wsdl_table_location_group_table_label, project.getName()));
                
        // SINGLE limits the selection to at most one row, so listeners receive zero or one
        // element.
        table = new Table(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL 
                | SWT.BORDER);
        table.setLinesVisible(true);
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setLayout(new GridLayout());
        
        // The TableLayout replaces the GridLayout set just above and sizes the columns from the
        // ColumnWeightData added below.
        TableLayout layout = new TableLayout();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setLayout(layout);
        table.setHeaderVisible(true);
        
        // create Columns
        layout.addColumnData(new ColumnWeightData(20));
        TableColumn fileColumn = new TableColumn(table, SWT.LEFT);
        fileColumn.setText(Messages.wsdl_table_location_group_wsdl_column);
        fileColumn.setAlignment(SWT.LEFT);
        
        layout.addColumnData(new ColumnWeightData(20));
        TableColumn locationColumn = new TableColumn(table, SWT.LEFT);
        locationColumn.setText(Messages.wsdl_table_location_group_location_column);
        locationColumn.setAlignment(SWT.LEFT);

        tableViewer = new TableViewer(table);
        // The comparator finds the table on its first compare call and hooks the column headers so
        // that clicking a header sorts by that column.
        tableViewer.setComparator(new TableViewerComparator());
        // Every selection change, whether from the user or from setSelection, goes through
        // handleSelection, so listeners always see the same value as currentSelection.
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                handleSelection(selection);
            }
        });
        tableViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                handleSelection(selection);
                // Double-click closes the dialog only when a selection was recorded. An empty
                // selection does not count, so double-clicking with no row selected keeps it
                // open.
                if (currentSelection != null && !currentSelection.isEmpty()) {
                    dialog.close();
                }
            }
        });
        // ArrayContentProvider accepts the collection directly, so each structure source becomes
        // one row.
        tableViewer.setContentProvider(ArrayContentProvider.getInstance());
        tableViewer.setLabelProvider(new ITableLabelProvider() {
            public void removeListener(ILabelProviderListener listener) {
            }
            
            public boolean isLabelProperty(Object element, String property) {
                return false;
            }
            
            public void dispose() {
            }
            
            public void addListener(ILabelProviderListener listener) {
            }
            
            // Column 0 shows the file name and column 1 shows the full workspace path of the
            // file's parent container. Elements that are not IFileSource, and any other column
            // index, yield null.
            public String getColumnText(Object element, int columnIndex) {
                return !(element instanceof IStructure.IFileSource) ? null :
                    columnIndex == 0 ? ((IStructure.IFileSource) element).getFile().getName() :
                    columnIndex == 1 ? ((IStructure.IFileSource) element).getFile().getParent().getFullPath().toString() :
                    null;
            }
            
            // Only column 0 gets an icon, built from the file source's descriptor.
            public Image getColumnImage(Object element, int columnIndex) {
                return !(element instanceof IStructure.IFileSource) ? null :
                    columnIndex == 0 ? DTRTUIUtil.getImage(((IStructure.IFileSource) element).getDescriptor()) :
                    null;
            }
        });

        // Setting the input fills the rows and sorts them through the comparator.
        tableViewer.setInput(structureSources);
        
        // The selection is recomputed on each createControl call, so an earlier value is never
        // reused.
        currentSelection = null;
        // Only a file source can be preselected; any other current source leaves the table
        // unselected. Passing true makes the viewer scroll to the row.
        if (currentStructureSource instanceof IStructure.IFileSource) {
            currentSelection = new StructuredSelection(currentStructureSource);
            tableViewer.setSelection(currentSelection, true);
        }
    }

    /**
     * Shared by the selection and double-click listeners; recording first means currentSelection
     * is already updated when listeners run and when the double-click test reads it.
     */
    private void handleSelection(IStructuredSelection selection) {
        currentSelection = selection;
        fireSelectionChanged(currentSelection);
    }

    /**
     * Does nothing until a selection has been recorded; otherwise it reselects the last recorded
     * row and scrolls it into view.
     */
    public void resetSelection() {
        if (currentSelection != null) {
            tableViewer.setSelection(currentSelection, true);
        }
    }
    
    /**
     * Adds the WsdlSelectionChangedListener.
     * 
     * @param listener
     */
    public final void addWsdlSelectionChangedListener(final IFileSelectionChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes the WsdlSelectionChangedListener.
     * 
     * @param listener
     */
    public final void removeWsdlSelectionChangedListener(final IFileSelectionChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates over the array snapshot from ListenerList, so listeners may add or remove
     * themselves during notification. The boolean each listener returns is ignored.
     */
    private void fireSelectionChanged(IStructuredSelection selection) {
        Object[] listenerArray = listeners.getListeners();
        for (int i = 0; i < listenerArray.length; i++) {
            ((IFileSelectionChangedListener)listenerArray[i]).fileSelectionChanged(selection);
        }
    }

    /**
     * WsdlSelectionChangedListener interface.
     * 
     */
    public static interface IFileSelectionChangedListener {
        /**
         * Invoked when the file selection in the table changes.
         * 
         * @param fileSelectionChangedEvent 
         * @return boolean
         */
        public boolean fileSelectionChanged(IStructuredSelection fileSelectionChangedEvent);
    }
}
