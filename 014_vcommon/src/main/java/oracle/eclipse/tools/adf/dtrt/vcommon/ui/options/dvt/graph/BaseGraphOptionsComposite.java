/*
 * Builds a graph options panel in a one-column grid: an attribute selection composite supplied by
 * the subclass on top, then a caption and a two-column table listing edge item contexts by name
 * and label, with the label column editable. The panel listens to the selection composite. On each
 * property change it rebuilds the table input from the model, refreshes the viewer and fires its
 * own property change, so listeners above it learn of the edit. updateLayout refreshes the
 * selection composite before the table, and dispose detaches the listener.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBaseGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Base class for graph options composite UI.
 */
public abstract class BaseGraphOptionsComposite<O extends IBaseGraphOptionsModel> 
    extends ModelChangeComposite<O>
    implements PropertyChangeListener {
    
    /**
     * Column property keys handed to the viewer; their order matches table column indices 0 and 1.
     */
    private static final String ATTR_COLUMN  = "name";
    private static final String LABEL_COLUMN = "value";
    private static final String[] COLUMN_NAMES = new String[]{ATTR_COLUMN,LABEL_COLUMN};


    /**
     * Created by the subclass hook during construction; this panel stays registered as its
     * listener until dispose.
     */
    private ModelChangeComposite<?> _attrSelectionComposite;
    /**
     * Protected so subclasses can reach the viewer; its input is a fresh list each time
     * updateAttributeLabelViewerInput runs.
     */
    protected TableViewer           _attrLabelsViewer;


    public BaseGraphOptionsComposite(final Composite parent, 
                                final int style, 
                                final O model) {
        super(parent, style, model);
        
        final Composite container = this;
        container.setFont(parent.getFont());
        container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        final GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        container.setLayout(layout);

        // The hook runs inside this constructor, before any subclass field initializers, so an
        // implementation sees those fields unset; what it returns is placed first in the grid and
        // so sits above the table.
        _attrSelectionComposite = 
                createAttributeSelectionComposite(container);

        _attrSelectionComposite.addPropertyChangeListener(this);

        addAttributeLabels(container);
    }

    @Override
    public void dispose() {
        // The listener is removed before super.dispose() releases the widget and its children.
        _attrSelectionComposite.removePropertyChangeListener(this);
        super.dispose();
    }

    /**
     * Call back to create Attribute Selection Composite.
     */
    protected abstract ModelChangeComposite<?> 
        createAttributeSelectionComposite(
                                       final Composite parent);

    /**
     * Adds the caption and the table, then fills the table at once; _attrLabelsViewer is assigned
     * before the input update because that update calls setInput on it.
     */
    protected void addAttributeLabels(final Composite parent) {
        final Label attrLabelsViewerLabel = new Label(parent, SWT.LEFT);
        attrLabelsViewerLabel.setText(
                Messages.GraphOptionsPage_attributeLabelsLabel);
        GridData data =
            new GridData(SWT.LEFT, SWT.CENTER, true, false);
        attrLabelsViewerLabel.setLayoutData(data);
        _attrLabelsViewer = createTableViewer(parent);
        updateAttributeLabelViewerInput();
    }

    private TableViewer createTableViewer(final Composite parent) {
        // The table gets a composite of its own because TableColumnLayout sizes the columns of the
        // single table inside its composite; the 200 pixel minimum height keeps the table visible
        // when space is tight.
        Composite tableComp = new Composite(parent, SWT.NONE);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.minimumHeight = 200;
        tableComp.setLayoutData(data);

        int tableStyle =
            SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION |
            SWT.HIDE_SELECTION | SWT.BORDER;
        final Table table = new Table(tableComp, tableStyle);
        table.setFont(parent.getFont());
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        TableColumn attrCol = new TableColumn(table, SWT.LEFT, 0);
        attrCol.setText(Messages.GraphOptionsPage_attributeColumnHeader);

        TableColumn labelCol = new TableColumn(table, SWT.LEFT, 1);
        labelCol.setText(Messages.GraphOptionsPage_labelColumnHeader);
        TableColumnLayout tcLayout = new TableColumnLayout();
        tableComp.setLayout(tcLayout);

        //equal width columns
        tcLayout.setColumnData(attrCol, new ColumnWeightData(50));
        tcLayout.setColumnData(labelCol, new ColumnWeightData(50));

       
        // The viewer wraps the table built above, so its columns 0 and 1 are the two created here.
        TableViewer tableViewer = new TableViewer(table);
        tableViewer.setColumnProperties(COLUMN_NAMES);

        // The same content provider class feeds the shuttle dialogs in
        // BubbleGraphAttributeSelectionComposite.
        tableViewer.setContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());

        
        
        TableViewerColumn attrColViewer = 
                    new TableViewerColumn(tableViewer, table.getColumn(0));
            attrColViewer.setLabelProvider(new AttrColumnLabelProvider());

            
        TableViewerColumn labelColViewer = 
            new TableViewerColumn(tableViewer, table.getColumn(1));
        labelColViewer.setLabelProvider(new LabelColumnLabelProvider());
        // Only the label column is editable; the context list and document are read from the model
        // once, here, and are not re-read when the table input changes.
        labelColViewer.setEditingSupport(
            new AttributeLabelEditingSupport(tableViewer,
                                       getModel().getAllEdgeItemContexts(),
                                       getModel().getDocument()));
        
        return tableViewer;
    }

    @Override
    public void updateLayout() {
        // The selection composite refreshes first so the table is rebuilt from the model state it
        // leaves behind.
        _attrSelectionComposite.updateLayout();
        updateAttributeLabelViewerInput();
        _attrLabelsViewer.refresh();
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Rebuilds and redraws the table, then forwards the change so listeners of this panel hear
        // about edits made in the nested composite.
        updateAttributeLabelViewerInput();
        _attrLabelsViewer.refresh();
        firePropertyChange();
    }

    protected void updateAttributeLabelViewerInput() {
        // Series contexts come first, then group contexts; addAll keeps duplicates, so a context
        // in both lists shows twice. Two series and one group give three rows, series rows on top.
        List<EdgeItemContext> input = new ArrayList<EdgeItemContext>();
        input.addAll(getModel().getSeriesItemContexts());
        input.addAll(getModel().getGroupsItemContexts());
        _attrLabelsViewer.setInput(input);
    }

    private final static class AttrColumnLabelProvider extends ColumnLabelProvider {

        public AttrColumnLabelProvider() {
            super();
        }
        
        @Override
        //number icon for numeric data items, numeric-as-string icon for other numeric items, string icon otherwise
        public Image getImage(Object element) {
            if (element instanceof EdgeItemContext) {
                EdgeItemContext itemContext = (EdgeItemContext)element;
                if (itemContext.isNumeric()){
                    // Treat-as-text also yields the numeric-as-string icon, even for a numeric
                    // data item.
                    if (!itemContext.isTreatAsText() && itemContext.isDataItem()){
                        return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_NUMBER_ICON);
                    }else{
                        return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_NUMERIC_AS_STRING);
                    }
                } else {
                    return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_STRING_ICON);
                }
            }
            
            // Elements that are not edge item contexts get no image and, in getText, no text.
            return null;
        }
        
        @Override
        public String getText(Object element) {
            String text = null;
            if (element instanceof EdgeItemContext) {
                EdgeItemContext itemContext = (EdgeItemContext)element;
                text = itemContext.getName();
            }

            return text;
        }
        
        private Image getImageFromBundle(DTRTvCommonBundleIcon icon){
            return DTRTUIUtil.getImage(icon);
        }

        
    }

    /**
     * Shows the label stored on each context, replacing a blank label with a message chosen by the
     * numeric and treat-as-text flags, and the sentinel label with the no-label message.
     */
    private final static class LabelColumnLabelProvider extends ColumnLabelProvider {

        public LabelColumnLabelProvider() {
            super();
        }

        @Override
        public String getText(Object element) {
            String text = null;
            if (element instanceof EdgeItemContext) {
                EdgeItemContext itemContext = (EdgeItemContext)element;
                text = itemContext.getLabel();
                // Null, empty and whitespace-only labels all count as blank; unlike the icon rule,
                // isDataItem is not checked. A numeric context not treated as text gets the
                // use-attribute-name message, any other the use-attribute-value message.
                if (text == null || text.trim().isEmpty()) {
                    if (itemContext.isNumeric() && !itemContext.isTreatAsText()){
                        text = Messages.GraphOptionsPage_labelValueUseAttributeName;
                    }else{
                        text = Messages.GraphOptionsPage_labelValueUseAttributeValue;
                    }
                } else if ("__NO_LABEL".equals(text)) {
                    text = Messages.GraphOptionsPage_labelValueNoLabel;
                }
            }

            return text;
        }

    }
}
