/*
 * Builds a panel that assigns a model's edge attributes to the series edge and the groups edge of
 * a graph. Each edge gets a row with a label, a read-only text of comma-separated names, and a
 * browse button that opens a ListShuttleDialog. An optional swap button exchanges the two edges
 * and flips the model's data-on-series flag. The constructor creates all widgets before it
 * attaches listeners, since the listener methods use the button fields. Every accepted change
 * writes to the model, refreshes the texts and fires a property change. Subclasses supply the
 * label and swap texts; the nested providers feed the dialog's two lists.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBaseGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite to declare the series and group edge attributes.
 */
@SuppressWarnings("restriction")
public abstract class AttributeSelectionComposite<O extends IBaseGraphOptionsModel> extends ModelChangeComposite<O> {
    /**
     * Read-only; refreshed after the dialog, a swap, or updateLayout.
     */
    private Text   _seriesEdgeValues;
    private Text   _groupsEdgeValues;
    private Button _seriesButton;
    private Button _groupsButton;
    /**
     * Stays null unless the model supports swapping edge data.
     */
    private Button _swapButton;
    
    /** Constructor */
    public AttributeSelectionComposite(Composite parent, int style, O model) {
        super(parent, style, model);
        setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginWidth = 0;
        setLayout(layout);
        
        // Order matters: the buttons must exist before addListeners uses them.
        createEdgesComposite(this);
        addDataChangeOptions(this);
        addListeners();
    }

    protected void createEdgesComposite(Composite parent) {
        Composite edgesComposite = new Composite(parent, SWT.NONE);
        // Three columns (label, names text, browse button), so each edge fills one row.
        GridLayout layout = new GridLayout(3, false);
        layout.marginWidth = 0;
        edgesComposite.setLayout(layout);
        createSeriesEdgeComposite(edgesComposite);
        createGroupsEdgeComposite(edgesComposite);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
        edgesComposite.setLayoutData(gd);
    }
    
    protected void createSeriesEdgeComposite(Composite parent) {
        Label seriesEdgeLabel = new Label(parent, SWT.LEFT);
        seriesEdgeLabel.setText(getSeriesEdgeLabelText());
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        seriesEdgeLabel.setLayoutData(data);
        _seriesEdgeValues = new Text(parent, SWT.SINGLE | SWT.BORDER);
        // The abstract text getters are called here, during the superclass constructor, so
        // subclass implementations must not depend on their own instance fields.
        setEdgeValuesText(_seriesEdgeValues, getModel().getSeriesItemContexts());
        _seriesEdgeValues.setEditable(false);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        _seriesEdgeValues.setLayoutData(data);
        _seriesButton = new Button(parent, SWT.PUSH);
        _seriesButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        _seriesButton.setToolTipText(getSeriesEdgeToolTipText());
        data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        _seriesButton.setLayoutData(data);       
    }
    
    protected void createGroupsEdgeComposite(Composite parent) {
        Label groupsEdgeLabel = new Label(parent, SWT.LEFT);
        groupsEdgeLabel.setText(getGroupsEdgeLabelText());
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        groupsEdgeLabel.setLayoutData(data);
        _groupsEdgeValues = new Text(parent, SWT.SINGLE | SWT.BORDER);
        setEdgeValuesText(_groupsEdgeValues, getModel().getGroupsItemContexts());
        _groupsEdgeValues.setEditable(false);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        _groupsEdgeValues.setLayoutData(data);
        _groupsButton = new Button(parent, SWT.PUSH);
        _groupsButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        _groupsButton.setToolTipText(getGroupEdgeToolTipText());
        data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        _groupsButton.setLayoutData(data);       
    }
    
    protected abstract String getSeriesEdgeLabelText();
    protected String getSeriesEdgeToolTipText() { 
        return Messages.GraphOptionsPage_addAttributeToolTip; 
    }
    protected abstract String getGroupsEdgeLabelText();
    protected String getGroupEdgeToolTipText() { 
        return Messages.GraphOptionsPage_addAttributeToolTip; 
    }
    protected abstract String getSwapButtonText();
    
    /**
     * Joins names with ", " and adds no trailing separator: [A, B, C] gives "A, B, C". A null list
     * gives empty text, and a null control is ignored.
     */
    protected void setEdgeValuesText(Text textControl, List<EdgeItemContext> selectedItems) {
        if (textControl == null) {
            return;
        }
        
        StringBuilder edgeValues = new StringBuilder();
        if (selectedItems != null) {
            int i = 0;
            for (EdgeItemContext item : selectedItems) {
                edgeValues.append(item.getName());
                if (i < selectedItems.size() - 1) {
                    edgeValues.append(", ");
                }
                ++i;
            }
        }
        textControl.setText(edgeValues.toString());
    }
    
    protected void addDataChangeOptions(Composite parent) {
        if (getModel().isSwappingEdgeDataSupported()) {
            // Created only when supported; addSwapButtonListener checks the same condition before
            // using this field.
            _swapButton = new Button(parent, SWT.PUSH);
            _swapButton.setText(getSwapButtonText());
            GridData data = new GridData(SWT.END, SWT.CENTER, false, false);
            _swapButton.setLayoutData(data);
        }
    }
    
    protected void addListeners() {
        addSeriesButtonListener();
        addGroupsButtonListener();
        addSwapButtonListener();
    }

    protected void addSeriesButtonListener() {
        _seriesButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ListShuttleDialog<EdgeItemContext> dialog = 
                    new ListShuttleDialog<EdgeItemContext>(e.display.getActiveShell());
                
                dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
                dialog.setAvailableItemsContentProvider(new EdgeItemContextContentProvider());
                dialog.setAvailableItemsLabelProvider(new AvailableAttrsLabelProvider());
                // Offers all contexts except those on the groups edge, so an attribute cannot be
                // placed on both edges.
                dialog.setAllItemsInput(getAvailableSeriesItemContexts());
                dialog.setSelectedItemsContentProvider(new EdgeItemContextContentProvider());
                // The series edge carries the data when isDataOnSeries is true, which sets how
                // numeric items are shown.
                dialog.setSelectedItemsLabelProvider(new SelectedAttrsLabelProvider(getModel().isDataOnSeries()));
                dialog.setInitiallySelectedItemsInput(getModel().getSeriesItemContexts());
                if (dialog.open() == Window.OK) {
                    List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
                    // Roles are set on the chosen contexts before they are stored in the model and
                    // shown.
                    updateEdgeItemContexts(selectedItems, getModel().isDataOnSeries());
                    getModel().setSeriesItemContexts(selectedItems);
                    setEdgeValuesText(_seriesEdgeValues, selectedItems);
                    firePropertyChange();
                }
            }
        });
    }
    
    protected void addGroupsButtonListener() {
        _groupsButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ListShuttleDialog<EdgeItemContext> dialog = 
                    new ListShuttleDialog<EdgeItemContext>(e.display.getActiveShell());
                dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
                dialog.setAvailableItemsContentProvider(new EdgeItemContextContentProvider());
                dialog.setAvailableItemsLabelProvider(new AvailableAttrsLabelProvider());
                // Offers all contexts except those on the series edge.
                dialog.setAllItemsInput(getAvailableGroupsItemContexts());
                dialog.setSelectedItemsContentProvider(new EdgeItemContextContentProvider());
                // The groups edge carries the data exactly when the series edge does not, hence
                // the negation.
                dialog.setSelectedItemsLabelProvider(new SelectedAttrsLabelProvider(!getModel().isDataOnSeries()));
                dialog.setInitiallySelectedItemsInput(getModel().getGroupsItemContexts());
                if (dialog.open() == Window.OK) {
                    List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
                    updateEdgeItemContexts(selectedItems, !getModel().isDataOnSeries());
                    getModel().setGroupsItemContexts(selectedItems);
                    setEdgeValuesText(_groupsEdgeValues, selectedItems);
                    firePropertyChange();
                }
            }
        });
    }
    
    protected void addSwapButtonListener() {
        if (!getModel().isSwappingEdgeDataSupported()) {
            return;
        }
        
        _swapButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Copies the series contents before the series list is replaced, so the old series
                // items can become the groups list.
                List<EdgeItemContext> temp = new ArrayList<EdgeItemContext>(getModel().getSeriesItemContexts());
                getModel().setSeriesItemContexts(getModel().getGroupsItemContexts());
                getModel().setGroupsItemContexts(temp);
                // Flips which edge carries the data, so the data role moves along with the swapped
                // attributes.
                getModel().setDataOnSeries(!getModel().isDataOnSeries());
                
                // Both texts are refreshed from the model after the swap.
                setEdgeValuesText(_seriesEdgeValues, getModel().getSeriesItemContexts());
                setEdgeValuesText(_groupsEdgeValues, getModel().getGroupsItemContexts());
                firePropertyChange();
            }
        });
    }
    
    /**
     * Starts from all edge contexts and removes those on the groups edge; removeAll matches items
     * by equals.
     */
    private List<EdgeItemContext> getAvailableSeriesItemContexts() {
        List<EdgeItemContext> contexts = new ArrayList<EdgeItemContext>(getModel().getAllEdgeItemContexts());
        contexts.removeAll(getModel().getGroupsItemContexts());
        return contexts;    
    }
    
    private List<EdgeItemContext> getAvailableGroupsItemContexts() {
        List<EdgeItemContext> contexts = new ArrayList<EdgeItemContext>(getModel().getAllEdgeItemContexts());
        contexts.removeAll(getModel().getSeriesItemContexts());
        return contexts;    
    }
    
    /**
     * Items on the data edge become data items and are not treated as text; items on the other
     * edge are not data items, and numeric ones among them are treated as text. Example: a numeric
     * attribute moved to the non-data edge ends with dataItem false and treatAsText true.
     */
    protected void updateEdgeItemContexts(List<EdgeItemContext> selectedItems, boolean setAsDataItem) {
        for (EdgeItemContext context : selectedItems) {
            context.setDataItem(setAsDataItem);
            context.setTreatAsText(!setAsDataItem && context.isNumeric());
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void updateLayout() {
        // Reads both lists again from the model, so the texts follow changes made outside this
        // panel.
        setEdgeValuesText(_seriesEdgeValues, getModel().getSeriesItemContexts());
        setEdgeValuesText(_groupsEdgeValues, getModel().getGroupsItemContexts());
        super.updateLayout();
    }

    /**
     * Returns the list it last received as input; getElements ignores its own argument.
     */
    public static class EdgeItemContextContentProvider implements IStructuredContentProvider {
        private List<EdgeItemContext> _itemContexts;

        /** {@inheritDoc} */
        @Override
        public void dispose() {
        }

        /** {@inheritDoc} */
        @Override
        @SuppressWarnings("unchecked")
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // The viewer's input must be a List of EdgeItemContext; the cast is unchecked.
            _itemContexts = (List<EdgeItemContext>)newInput;
        }

        /** {@inheritDoc} */
        @Override
        public Object[] getElements(Object inputElement) {
            // Needs inputChanged to have supplied a list first.
            return _itemContexts.toArray();
        }
    }
    
    /**
     * Labels an attribute by its name, with a number icon when it is numeric and a string icon
     * otherwise; anything else gets no text or image.
     */
    public static class AvailableAttrsLabelProvider extends LabelProvider {
        public Image getImage(Object element) {
            if (element instanceof EdgeItemContext) {
                EdgeItemContext itemContext = (EdgeItemContext)element;
                if (itemContext.isNumeric()) {
                    return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_NUMBER_ICON);
                } else {
                    return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_STRING_ICON);
                }
            }
            return null;
        }
        
        public String getText(Object element) {
            if (element instanceof EdgeItemContext) {
                return ((EdgeItemContext)element).getName();
            }
            return null;
        }
    }
    
    /**
     * Icons for the selected list also show the role an attribute will take on that edge.
     */
    public static class SelectedAttrsLabelProvider extends AvailableAttrsLabelProvider {
        private final boolean _isForEdgeWithData;
        
        public SelectedAttrsLabelProvider(boolean isForEdgeWithData) {
            _isForEdgeWithData = isForEdgeWithData;
        }
        
        public Image getImage(Object element) {
            if (element instanceof EdgeItemContext) {
                EdgeItemContext itemContext = (EdgeItemContext)element;
                if (itemContext.isNumeric()) {
                    // A numeric attribute gets the numeric-as-string icon if it is already treated
                    // as text or if this edge does not carry data. This matches how
                    // updateEdgeItemContexts will mark it.
                    if (itemContext.isTreatAsText() || !_isForEdgeWithData) {
                        return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_NUMERIC_AS_STRING);
                    } else {
                        return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_NUMBER_ICON);
                    }
                } else {
                    return getImageFromBundle(DTRTvCommonBundleIcon.DATABINDING_STRING_ICON);
                }
            }
            return null;
        }
    }
    
    /**
     * Shared by both label providers.
     */
    private static Image getImageFromBundle(DTRTvCommonBundleIcon icon) {
        return  DTRTUIUtil.getImage(icon);
    }
    
}
