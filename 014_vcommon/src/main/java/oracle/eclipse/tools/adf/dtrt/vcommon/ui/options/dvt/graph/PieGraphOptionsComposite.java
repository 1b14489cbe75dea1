package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Pie Graph options composite.
 *
 */
public class PieGraphOptionsComposite
  extends GraphOptionsComposite<IPieGraphOptionsModel> {

  /**
   * Creates a new PieGraphOptionsComposite instance.
   *
   * @param parent the parent composite.
   * @param style the SWT style bits for the new composite.
   * @param model the model for the Pie graph options model.
   */
  public PieGraphOptionsComposite(Composite parent, int style,
    IPieGraphOptionsModel model) {
    super(parent, style, model);
  }

  @Override
  protected ModelChangeComposite<?> createAttributeSelectionComposite(Composite parent) {
    // The stack picks the pie, ring, multi or bar variant from the model rather than fixing one
    // composite here.
    return new PieGraphCompositeStack(parent, SWT.NONE, getModel());
  }
}
