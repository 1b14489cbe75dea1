/*
 * Supplies the table cell editor for choosing a timeline series row's start date. Each edit builds
 * a read-only combo listing labels of the date attributes that the model offers for that row's
 * series value. getValue shows the label of the current start date. setValue does not write to the
 * model: it turns a picked label into a property change event for registered listeners. Only the
 * newest combo is kept, and the previous one is disposed when the next edit begins.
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

public class ItemStartDateEditingSupport extends EditingSupport {

	/**
	 * Property name carried by the events that setValue fires, so a listener can tell these events
	 * apart from others.
	 */
	public static final String CHANGE_ITEM_START_DATE = "change item start date"; //$NON-NLS-1$

    private final PropertyChangeSupport _propChangeSupport =
                                    new PropertyChangeSupport(this);
    private final ITimelineOptionsModel _model;
    /**
     * Replaced on every getCellEditor call, so it holds only the combo for the row being edited.
     */
    private CellEditor _cellEditor;

    private static final String EMPTY_STRING = ""; //$NON-NLS-1$

    public ItemStartDateEditingSupport(TableViewer viewer,
                                   ITimelineOptionsModel model) {
        super(viewer);
        _model = model;
    }


    @Override
    protected boolean canEdit(Object element) {
        return true;
    }


    @Override
    protected CellEditor getCellEditor(Object element) {
        ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem =
                (ITimelineOptionsModel.ITimelineSeriesDataItem)element;
        // Get the possible values of Start dates for this
        // serie and create a CustomComboBoxCellEditor containing
        // those values.
        List<String> items = new ArrayList<String>();
        // The choices depend on the row's series value, so the editor has to be built per element
        // rather than once in the constructor.
        for (IDataControlChild attrs : _model.getDateAttributes(seriesDataItem.getSeriesValue()))
        {
          String label = DTRTUtil.getLabel(attrs.getDescriptor());
          // When a descriptor has no label, the attribute's non-null text is used instead, so
          // every combo entry shows some text.
          label = label == null ? DTRTUtil.toNotNullText(attrs) : label;
          items.add(label);
        }
        // Disposing the previous combo before making a new one keeps at most one such widget alive
        // on the table.
        if (_cellEditor != null) {
          _cellEditor.dispose();
        }
        _cellEditor = new CustomComboBoxCellEditor(((TableViewer)getViewer()).getTable(), items.toArray(new String[items.size()]), SWT.FLAT | SWT.READ_ONLY);
        return _cellEditor;
    }


    @Override
    public Object getValue(Object element) {
        ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem =
                (ITimelineOptionsModel.ITimelineSeriesDataItem)element;
        // With no start date, or a date whose descriptor has no label, the cell shows the empty
        // string.
        if(seriesDataItem.getItemStartDate() != null) {
          String value = DTRTUtil.getLabel(seriesDataItem.getItemStartDate().getDescriptor());
          return value == null ? EMPTY_STRING : value;
        } else {
          return EMPTY_STRING;
        }
    }


    @Override
    protected void setValue(Object element, Object value) {
      ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem =
              (ITimelineOptionsModel.ITimelineSeriesDataItem)element;
      if (value instanceof String) {
          // The old value is worked out the same way getValue does, so an unset start date
          // compares as the empty string and picking it again fires nothing.
          String oldValue = EMPTY_STRING;
          if(seriesDataItem.getItemStartDate() != null) {
            oldValue = DTRTUtil.getLabel(seriesDataItem.getItemStartDate().getDescriptor());
            oldValue = oldValue == null ? EMPTY_STRING : oldValue;
          }
          // Notify listeners if value changed
          if(!value.equals(oldValue)) {
            // The old-value slot carries the row item and the new-value slot carries the picked
            // label, so a listener reads the row through getOldValue. An item never equals a
            // string, so PropertyChangeSupport does not suppress the event as unchanged.
            _propChangeSupport.firePropertyChange(CHANGE_ITEM_START_DATE, seriesDataItem, value);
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
