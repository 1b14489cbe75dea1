/*
 * Supplies the table cell editor for a timeline row's series. A single read-only combo lists the
 * labels of the model's series accessors; it is built in the constructor and reused for every row.
 * getValue shows the row's current series label. setValue compares the picked label with that
 * label and, when they differ, fires a property change event naming the row and the new label
 * instead of changing the model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CustomComboBoxCellEditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;

public class SeriesValueEditingSupport extends EditingSupport {

	/**
	 * Property name on the events fired by setValue.
	 */
	public static final String CHANGE_SERIES_VALUE = "change series value"; //$NON-NLS-1$

    private final PropertyChangeSupport _propChangeSupport =
                                    new PropertyChangeSupport(this);
    /**
     * Shared by all rows, since the accessor list does not depend on the row; it is created once
     * and never rebuilt here.
     */
    private final CellEditor _cellEditor;

    public SeriesValueEditingSupport(TableViewer viewer,
                                   ITimelineOptionsModel model) {
        super(viewer);

        // Get the possible values of Series and create a
        // CustomComboBoxCellEditor containing those values.
        // The label is shown, falling back to the accessor text.
        List<String> items = new ArrayList<String>();
        // The accessor list is read once at construction, so later changes to the model's
        // accessors do not reach this combo.
        for (IDataControlChild accessor : model.getAccessorsForSeries()) {
          String label =  DTRTUtil.getLabel(accessor.getDescriptor());
          label = label == null ? DTRTUtil.toNotNullText(accessor) : label;   
          items.add(label);
        }
        _cellEditor = new CustomComboBoxCellEditor(viewer.getTable(), items.toArray(new String[items.size()]), SWT.FLAT | SWT.READ_ONLY);
    }


    @Override
    protected boolean canEdit(Object element) {
        return true;
    }


    @Override
    protected CellEditor getCellEditor(Object element) {
        return _cellEditor;
    }


    @Override
    public Object getValue(Object element) {
        ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem =
                (ITimelineOptionsModel.ITimelineSeriesDataItem)element;
        String value = DTRTUtil.getLabel(seriesDataItem.getSeriesValue().getDescriptor());
        return value == null ? "" : value; //$NON-NLS-1$
    }


    @Override
    protected void setValue(Object element, Object value) {
        ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem =
                (ITimelineOptionsModel.ITimelineSeriesDataItem)element;
        // Values that are not strings are ignored, and nothing is fired for them.
        if (value instanceof String) {
            String oldValue = DTRTUtil.getLabel(seriesDataItem.getSeriesValue().getDescriptor());
            // Notify listeners if value changed
            if(!value.equals(oldValue)) {
              // The old-value slot holds the row item and the new-value slot holds the picked
              // label, so listeners identify the row through getOldValue.
              _propChangeSupport.firePropertyChange(CHANGE_SERIES_VALUE, seriesDataItem, value);
            }
        }
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _propChangeSupport.addPropertyChangeListener(listener);
    }


    public void removePropertyChangeListener(PropertyChangeListener listener) {
        _propChangeSupport.removePropertyChangeListener(listener);
    }
}
