package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Pie Graph Composite Stack class.  This composite holds a stack of attribute
 * selection composites for pie and ring graphs; the one shown on top
 * depends on which graph type is present.
 *
 */
public class PieGraphCompositeStack
  extends ModelChangeComposite<IPieGraphOptionsModel>
  implements PropertyChangeListener{

  /**
   * Indices into _attributeSelectionComposites; they must match the order in which the constructor
   * adds the composites.
   */
  private static final int PIE_COMPOSITE = 0;
  private static final int MULTI_PIE_COMPOSITE = 1;
  private static final int PIE_BAR_COMPOSITE = 2;
  private static final int RING_COMPOSITE = 3;
  private static final int MULTI_RING_COMPOSITE = 4;
  private static final int RING_BAR_COMPOSITE = 5;

  private final StackLayout _attributeSelectionStackLayout = new StackLayout();
  private final List<ModelChangeComposite<?>> _attributeSelectionComposites =
    new ArrayList<>();

  /**
   * Creates a Pie Graph Composite Stack.
   * @param parent - the parent composite
   * @param style - the style bits for the stack
   * @param model - the data model for the graphs
   */
  public PieGraphCompositeStack(Composite parent, int style,
    IPieGraphOptionsModel model) {
    super(parent, style, model);
    this.setFont(parent.getFont());
    setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    setLayout(_attributeSelectionStackLayout);

    // order must match the *_COMPOSITE indices
    _attributeSelectionComposites.add(
      new PieGraphAttributeSelectionComposite(this, style, getModel()));
    _attributeSelectionComposites.add(
      new MultiPieGraphAttributeSelectionComposite(this, style, getModel()));
    _attributeSelectionComposites.add(
      new PieBarGraphAttributeSelectionComposite(this, style, getModel()));
    _attributeSelectionComposites.add(
      new RingGraphAttributeSelectionComposite(this, style, getModel()));
    _attributeSelectionComposites.add(
      new MultiRingGraphAttributeSelectionComposite(this, style, getModel()));
    _attributeSelectionComposites.add(
      new RingBarGraphAttributeSelectionComposite(this, style, getModel()));

    // Each child's property changes are forwarded through this stack to its own listeners.
    for(ModelChangeComposite<?> comp : _attributeSelectionComposites)
      comp.addPropertyChangeListener(this);
    setStackLayoutTopControl();
  }

  /**
   * Set the top control for the stack layout based on the graph type
   */
  private void setStackLayoutTopControl() {
    // Ring or pie is chosen first, then multi, bar, or plain; the multi check wins if both multi
    // and bar are set.
    if (getModel().isRingTypeGraph()) {
      if (getModel().isMultiPieRing()) {
        _attributeSelectionStackLayout.topControl =
          _attributeSelectionComposites.get(MULTI_RING_COMPOSITE);
      } else if (getModel().isPieRingBar()) {
        _attributeSelectionStackLayout.topControl =
          _attributeSelectionComposites.get(RING_BAR_COMPOSITE);
      } else {
        _attributeSelectionStackLayout.topControl =
          _attributeSelectionComposites.get(RING_COMPOSITE);
      }
    } else {
      if (getModel().isMultiPieRing()) {
          _attributeSelectionStackLayout.topControl =
            _attributeSelectionComposites.get(MULTI_PIE_COMPOSITE);
      } else if (getModel().isPieRingBar()) {
          _attributeSelectionStackLayout.topControl =
            _attributeSelectionComposites.get(PIE_BAR_COMPOSITE);
      } else {
        _attributeSelectionStackLayout.topControl =
          _attributeSelectionComposites.get(PIE_COMPOSITE);
      }
    }
    // Needed so StackLayout actually shows the newly chosen top control.
    this.layout();
  }

  @Override
  public void updateLayout() {
    // Every child is refreshed, not just the visible one, so switching graph type shows current
    // data.
    for(ModelChangeComposite<?> comp : _attributeSelectionComposites)
      comp.updateLayout();
    // Runs after the children refresh because the graph type may have changed in the model.
    setStackLayoutTopControl();
  }

  @Override
  public void dispose() {
    // Only detaches the listeners from the children.
    for(ModelChangeComposite<?> comp : _attributeSelectionComposites)
      comp.removePropertyChangeListener(this);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // forward notification
    firePropertyChange();
  }
}
