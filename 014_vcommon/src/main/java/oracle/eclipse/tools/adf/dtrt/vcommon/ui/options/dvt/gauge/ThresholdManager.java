/*
 * Couples the threshold table to the model: it adds and removes thresholds in the model, relays
 * cell edits, and fires a PropertyChangeSupport event named ADD_THRESHOLD, REMOVE_THRESHOLD or
 * CHANGE_THRESHOLD to registered listeners after each. The ColumnName enum maps the table's column
 * property strings to the constants the cell modifier switches on.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;

/**
 * The master that coordinates data,events between the <code>Threshold</code>,
 * cell modifier,content provider and label provider
 * 
 */
public class ThresholdManager
{
  public static enum ColumnName
  {
    INDEX("index"), VALUE("value"), LABEL("label"), COLOR("color"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    private final String _name;

    ColumnName(String name)
    {
      _name = name;
    }

    @Override
    public String toString()
    {
      return _name;
    }

    public static ColumnName forName(String name)
    {
      for (ColumnName columnName : ColumnName.values())
      {
        if (columnName._name.equals(name))
        {
          return columnName;
        }
      }
      // Unknown or null names give null, and a switch over that result would throw
      // NullPointerException.
      return null;
    }
  }

  /**
   * Order follows the enum declaration: index, value, label, color.
   */
  private final static String[] COLUMN_NAMES_LIST =
    new String[] { ColumnName.INDEX.toString(),
                         ColumnName.VALUE.toString(),
                         ColumnName.LABEL.toString(),
                         ColumnName.COLOR.toString() };

  public static final String ADD_THRESHOLD = "Add Threshold"; //$NON-NLS-1$
  public static final String REMOVE_THRESHOLD = "Remove Threshold"; //$NON-NLS-1$
  public static final String CHANGE_THRESHOLD = "Change Threshold"; //$NON-NLS-1$

  private final PropertyChangeSupport _propChangeSupport =
    new PropertyChangeSupport(this);

  private final IGaugeOptionsModelWithThreshold _model;

  public ThresholdManager(IGaugeOptionsModelWithThreshold model)
  {
    _model = model;
  }

  public static ColumnName getColumnName(String name)
  {
    return ColumnName.forName(name);
  }

  public static String[] getColumnNames()
  {
    // The shared array itself is returned, so a caller writing into it changes the names for every
    // table.
    return COLUMN_NAMES_LIST;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _propChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _propChangeSupport.removePropertyChangeListener(listener);
  }

  public void createThreshold()
  {
    _model.createGaugeThreshold(false);
    // PropertyChangeSupport suppresses an event only when old and new are equal and non-null, so
    // null/null still reaches listeners.
    _propChangeSupport.firePropertyChange(ADD_THRESHOLD, null, null);
  }

  public void removeThreshold(IGaugeThreshold threshold)
  {
    _model.removeGaugeThreshold(threshold);
    _propChangeSupport.firePropertyChange(REMOVE_THRESHOLD, threshold, null);
  }

  public void updateThreshold(IGaugeThreshold threshold,
                              String oldValue)
  {
    // Only the color edit passes an old value; for value and label edits oldValue is null. Because
    // the new value is the threshold object, old and new never match and the event always fires.
    _propChangeSupport.firePropertyChange(CHANGE_THRESHOLD, oldValue, threshold);
  }
}
