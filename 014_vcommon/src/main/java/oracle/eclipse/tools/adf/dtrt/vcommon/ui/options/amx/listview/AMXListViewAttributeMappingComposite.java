/*
 * Shows how each AMX primitive element maps to a bound value. An optional preview image sits on
 * the left, and a three-column table on the right lists each element's position, its component and
 * the display name of its value binding. The table's content, its label text and the value-column
 * editing all read the same IAMXPrimitiveCollection obtained from the model. The value column is
 * edited through ValueBindingLabelEditingSupport using the model's attribute definition names.
 * updateLayout re-reads the collection and the image path, so model changes become visible once it
 * is called.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveCollection;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class AMXListViewAttributeMappingComposite<O extends IAMXListViewOptionsModel> extends
        ModelChangeComposite<IAMXListViewOptionsModel> implements PropertyChangeListener
{
    private static final String SERIAL_COLUMN = "serial";
    private static final String ELEMENT_COLUMN = "element";
    private static final String VALUE_BINDING_COLUMN = "valueBinding";

    /**
     * Column property names, in the same order as the table columns at index 0 to 2.
     */
    protected static final String[] COLUMN_NAMES = new String[] { SERIAL_COLUMN, ELEMENT_COLUMN,
        VALUE_BINDING_COLUMN };

    /**
     * Kept so updateLayout can refresh the rows after the model changes.
     */
    private TableViewer _tableViewer;
    /**
     * Kept so updateLayout can swap in a new preview image.
     */
    private Label _imageLabel;

    public AMXListViewAttributeMappingComposite( Composite parent, int style,
                                                 IAMXListViewOptionsModel model )
    {
        super(parent, style, model);
        setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        setLayout(layout);
        _imageLabel = new Label(this, SWT.NONE);
        GridData gd = new GridData();
        gd.verticalAlignment = SWT.TOP;
        _imageLabel.setLayoutData(gd);
        // With no image path the label stays empty but still occupies the first grid column, which
        // keeps the table in the second.
        Image image = createListViewTypeImage();
        if (image != null)
        {
            _imageLabel.setImage(image);
        }
        createTableViewer(this);
    }

    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
    }

    /**
     * Returns null when the model has no composite image path; both callers skip setImage in that
     * case.
     */
    protected Image createListViewTypeImage()
    {
        String path = getModel().getCompositeImagePath();
        if (path != null)
            return DTRTUIUtil.getImage(DTRTvCommonUtil.createImageData(path));
        return null;

    }

    protected TableViewer createTableViewer( Composite parent )
    {
        // Create the table
        Composite tableComp = new Composite(parent, SWT.NONE);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        // minimumHeight keeps at least 200 pixels of rows visible, and horizontalIndent spaces the
        // table 15 pixels from the image.
        data.minimumHeight = 200;
        data.horizontalIndent = 15;
        tableComp.setLayoutData(data);
        // SINGLE with FULL_SELECTION allows only one selected row at a time, highlighted across
        // all columns.
        int tableStyle =
            SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER |
            SWT.HIDE_SELECTION;
        Table table = new Table(tableComp, tableStyle);
        table.setFont(parent.getFont());
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        TableColumn serialColumn = new TableColumn(table, SWT.LEFT, 0);
        serialColumn.setText(Messages.AMXSimpleListViewAttributeMappingComposite_hash);
        TableColumn elementColumn = new TableColumn(table, SWT.LEFT, 1);
        elementColumn.setText(Messages.LISTVIEW_EDITOR_COMPONENT_COLUMN_HEADER);
        TableColumn labelCol = new TableColumn(table, SWT.LEFT, 2);
        labelCol.setText(Messages.LISTVIEW_EDITOR_VALUE_COLUMN_HEADER);

        // TableColumnLayout must be the layout of the table's own parent, which is why the table
        // sits in the extra tableComp. Weights 10, 30 and 60 split the width proportionally, so a
        // 500-pixel table gives the columns roughly 50, 150 and 300 pixels.
        TableColumnLayout tcLayout = new TableColumnLayout();
        tableComp.setLayout(tcLayout);
        tcLayout.setColumnData(serialColumn, new ColumnWeightData(10));
        tcLayout.setColumnData(elementColumn, new ColumnWeightData(30));
        tcLayout.setColumnData(labelCol, new ColumnWeightData(60));

        // Create the table viewer
        TableViewer tableViewer = new TableViewer(table);
        _tableViewer = tableViewer;
        tableViewer.setColumnProperties(COLUMN_NAMES);
        tableViewer.setContentProvider(new ElementToValueTableContentProvider());
        // The label provider gets the same collection as the input because it needs it to compute
        // row numbers and value display names.
        tableViewer.setLabelProvider(new ElementToValueTableLabelProvider(getModel().getAMXPrimitiveCollection()));
        tableViewer.setInput(getModel().getAMXPrimitiveCollection());
        // Column 2 is wrapped in a TableViewerColumn so it can carry its own editing support and
        // label provider; its text matches the table label provider's case 2.
        TableViewerColumn valueBindingColumnViewer = new TableViewerColumn(tableViewer,
                                                                   table.getColumn(2));

        valueBindingColumnViewer.setEditingSupport(new ValueBindingLabelEditingSupport(_tableViewer,
                                                      getModel().getAttributeDefinitionNames(), 
                                                      getModel().getAMXPrimitiveCollection()));
        valueBindingColumnViewer.setLabelProvider(new ColumnLabelProvider() {

            @Override
            public String getText(Object element)
            {
                if(element instanceof IAMXPrimitiveDefinition){
                    IAMXPrimitiveDefinition amxPrimitiveDef = (IAMXPrimitiveDefinition)element;
                    return getModel().getAMXPrimitiveCollection().getDefinitionDisplayName(amxPrimitiveDef.getValueObject());
                }
                return null;
            }


        });
        return tableViewer;
    }

    @Override
    public void updateLayout()
    {
        super.updateLayout();
        _tableViewer.refresh();
        Image image = createListViewTypeImage();
        if (image != null)
        {
            _imageLabel.setImage(image);
        }
    }
    /**
     * Turns an IAMXPrimitiveCollection input into rows made from its items; any other input yields
     * no rows.
     */
    static class ElementToValueTableContentProvider implements IStructuredContentProvider
    {
        @Override
        public void dispose()
        {
        }

        public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
        {
        }

        public Object[] getElements( Object inputElement )
        {
            if (inputElement instanceof IAMXPrimitiveCollection)
                return ((IAMXPrimitiveCollection)inputElement).getItems().toArray();
            return new Object[0];
        }
    }

    static class ElementToValueTableLabelProvider extends LabelProvider implements
            ITableLabelProvider
    {
        /**
         * The same collection the viewer uses as input; getEntryIndex relies on this to find each
         * row's position.
         */
        private IAMXPrimitiveCollection _amxPrimitiveCollection;
        
        public ElementToValueTableLabelProvider( IAMXPrimitiveCollection iamxPrimitiveCollection )
        {
            _amxPrimitiveCollection = iamxPrimitiveCollection;
        }

        @Override
        public Image getColumnImage( Object element, int columnIndex )
        {
            return null;
        }

        @Override
        public String getColumnText( Object element, int columnIndex )
        {
            if (element instanceof IAMXPrimitiveDefinition)
            {
                IAMXPrimitiveDefinition definition = (IAMXPrimitiveDefinition)element;
                switch (columnIndex)
                {
                    case 0:
                        // The shown number is one-based; see getEntryIndex.
                        return String.valueOf(getEntryIndex(definition));
                    case 1:
                        return definition.getComponent();
                    case 2:
                        return _amxPrimitiveCollection.getDefinitionDisplayName(definition.getValueObject());
                }
            }
            // Unknown elements and any column index above 2 get null text.
            return null;
        }

        private int getEntryIndex( IAMXPrimitiveDefinition amxPrimitiveDefinition )
        {
            // indexOf gives a zero-based position, so the first item shows 1 and the third shows
            // 3. An element no longer in the collection yields -1 + 1 = 0, and items that are
            // equal to each other all show the position of the first.
            return _amxPrimitiveCollection.getItems().indexOf(amxPrimitiveDefinition) + 1;
        }

    }
}
