/*
 * Builds the timeline options panel: a three-column grid with start and end date pickers and an
 * axis-scale combo, then the series data table spanning all columns. Each control writes straight
 * into the shared options model when the user changes it, then calls firePropertyChange so the
 * owner can re-validate. Events from the series data composite are passed on the same way through
 * propertyChange, so listeners need only subscribe to this panel. dispose detaches that listener
 * before disposing the child.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;

public class TimelineOptionsComposite
  extends ModelChangeComposite<ITimelineOptionsModel>
  implements PropertyChangeListener {
  
  /**
   * Order matters here. The combo's items come from this list, and a selected index is mapped back
   * through it, so index 2 stores "months".
   */
  private static final List<String> AXIS_SCALES = new ArrayList<String>();
  static {
    AXIS_SCALES.add("days"); //$NON-NLS-1$
    AXIS_SCALES.add("weeks"); //$NON-NLS-1$
    AXIS_SCALES.add("months"); //$NON-NLS-1$
    AXIS_SCALES.add("years"); //$NON-NLS-1$
  }

  private final TimelineSeriesDataComposite _seriesDataComposite;

  public TimelineOptionsComposite(Composite parent,
                                 int style,
                                 ITimelineOptionsModel model) {
      super(parent, style, model);
      setFont(parent.getFont());
      setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      setLayout(layout);

      // The range and scale controls are created before the series composite so that they take the
      // top rows of the grid.
      createTimeRangeAndScaleControls(this);

      _seriesDataComposite = new TimelineSeriesDataComposite(this, style, model);
      GridData gd = new GridData();
      // The series table sits 15 pixels below the scale row, spans all three columns, and keeps
      // its natural height at the top.
      gd.verticalIndent = 15;
      gd.horizontalSpan = 3;
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalAlignment = SWT.FILL;
      gd.verticalAlignment = SWT.TOP;
      _seriesDataComposite.setLayoutData(gd);
      // Subscribing here lets row edits from the table reach propertyChange and be relayed to this
      // panel's listeners.
      _seriesDataComposite.addPropertyChangeListener(this);
  }
  

  @Override
  public void dispose() {
      // Removing the listener first stops the child from calling back into this panel while it is
      // being disposed.
      _seriesDataComposite.removePropertyChangeListener(this);
      _seriesDataComposite.dispose();
      super.dispose();
  }
  

  private void createTimeRangeAndScaleControls(Composite parent) {
    Label label = new Label(parent, SWT.WRAP);
    label.setText(Messages.TimelineOptionsPage_configRangeAndScale);
    GridData gd = new GridData();
    // The intro label spans all three columns so it gets rows of its own. The 320 pixel width hint
    // gives the wrapping label a width to wrap at.
    gd.verticalSpan = 3;
    gd.horizontalSpan = 3;
    gd.widthHint = 320;
    gd.horizontalAlignment = SWT.FILL;
    label.setLayoutData(gd);
    
    // Content start date
    label = new Label(parent, SWT.LEFT);
    label.setText(Messages.TimelineOptionsPage_startTime);
    label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
    final DateTime startDateTime = new DateTime(parent, SWT.DATE | SWT.MEDIUM | SWT.DROP_DOWN);
    Calendar time = getModel().getStartTimeRange();
    // SWT DateTime months and Calendar.MONTH are both zero-based, so the model's month passes
    // through unchanged.
    startDateTime.setDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
    gd = new GridData(SWT.FILL, SWT.CENTER, false, false);
    startDateTime.setLayoutData(gd);
    startDateTime.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        // Starting from Calendar.getInstance keeps the current time of day and the default time
        // zone; only the year, month and day come from the picker.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.DAY_OF_MONTH, startDateTime.getDay());
        time.set(Calendar.MONTH, startDateTime.getMonth());
        time.set(Calendar.YEAR, startDateTime.getYear());
        getModel().setStartTimeRange(time);
        firePropertyChange();
      }
    });
    // The invisible placeholder fills the third column, so the next label starts a new grid row.
    Label gridPlaceHolder = new Label(parent, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);
    
    // Content end date
    label = new Label(parent, SWT.LEFT);
    label.setText(Messages.TimelineOptionsPage_endTime);
    label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
    final DateTime endDateTime = new DateTime(parent, SWT.DATE | SWT.MEDIUM | SWT.DROP_DOWN);
    time = getModel().getEndTimeRange();
    // Same mapping as for the start date; the end date is read from the model once, at
    // construction.
    endDateTime.setDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
    gd = new GridData(SWT.FILL, SWT.CENTER, false, false);
    endDateTime.setLayoutData(gd);
    endDateTime.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.DAY_OF_MONTH, endDateTime.getDay());
        time.set(Calendar.MONTH, endDateTime.getMonth());
        time.set(Calendar.YEAR, endDateTime.getYear());
        getModel().setEndTimeRange(time);
        firePropertyChange();
      }
    });
    gridPlaceHolder = new Label(parent, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);
    
    // Content axis scale
    label = new Label(parent, SWT.LEFT);
    label.setText(Messages.TimelineOptionsPage_scale);
    label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
    final Combo combo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    combo.setItems(AXIS_SCALES.toArray(new String[AXIS_SCALES.size()]));
    // A null or empty scale leaves the combo with no selection. A read-only Combo only takes text
    // that matches one of its items.
    if(getModel().getAxisScale() != null && !getModel().getAxisScale().isEmpty()) {
      combo.setText(getModel().getAxisScale());
    }
    combo.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        int index = combo.getSelectionIndex();
        // A negative index means nothing is selected, and the model keeps its previous scale;
        // listeners are still notified below.
        if(index >= 0 && index < AXIS_SCALES.size()) {
          getModel().setAxisScale(AXIS_SCALES.get(index));
        }
        firePropertyChange();
      }
    });
  }

  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Relays every event from the series data composite, whatever its property name, as a change
    // to this panel.
    firePropertyChange();
  }
}
