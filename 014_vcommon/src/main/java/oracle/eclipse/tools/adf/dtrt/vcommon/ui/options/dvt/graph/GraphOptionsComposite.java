package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite that hosts the superclass graphs options composite and a 
 * graph specific composite. 
 * The associated graph options model will be updated with the value input
 * on the graph specific composite.
 *
 * @param <O> type of the graph options model.
 */
public class GraphOptionsComposite<O extends IGraphOptionsModel> extends BaseGraphOptionsComposite<O>
{
  private Button _rowSelectionButton;

  /**
   * Construction
   *
   * @param parent composite's parent composite.
   * @param style composite's style.
   * @param model options model for the graph options.
   */
  public GraphOptionsComposite(Composite parent, int style, O model)
  {
    super(parent, style, model);

    // The row selection button is created after the superclass has built its content, so it
    // appears below it in the parent layout.
    addRowSelectionOption(this);
    // Listeners are attached only after the button exists; reversing these two calls would
    // dereference a null button.
    addListeners();
  }
  
  /**
   * Creates the correct graph UI composite based on the type of graph, which
   * allows the user to choose the graph series and groups items.
   *
   * @param parent parent composite.
   *
   * @return correct graph UI composite for selecting graph series and groups items
   *         based on the models graph type.
   */
  @Override
  protected ModelChangeComposite<?> createAttributeSelectionComposite(Composite parent)
  {
    GraphType graphType = getModel().getType();
    
    // Types without a dedicated composite, such as area, bar, line, combo or radar, fall back to
    // the axis graph composite.
    return GraphType.BUBBLE.equals(graphType)   ?
             new BubbleGraphAttributeSelectionComposite(parent, SWT.NONE, getModel()) : 
           GraphType.FUNNEL.equals(graphType)   ?
             new FunnelGraphAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
           GraphType.PARETO.equals(graphType)   ?
             new ParetoGraphAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
           GraphType.SCATTER.equals(graphType)  ?
             new ScatterGraphAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
           GraphType.STOCK.equals(graphType)    ?
             new StockGraphAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
             new AxisGraphAttributeSelectionComposite(parent, SWT.NONE, getModel());
  }
  
  /**
   * Add a row selection option. 
   * @param parent
   */
  private void addRowSelectionOption(Composite parent)
  {
    _rowSelectionButton = new Button(parent, SWT.CHECK);
    _rowSelectionButton.setText(Messages.GraphOptionsPage_setRowSelectionButton);
    _rowSelectionButton.setSelection(getModel().isRowSelection());
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    _rowSelectionButton.setLayoutData(data);
  }
  
  /**
   * Updates the model's row selection when the row selection button changes.
   */
  private void addListeners()
  {
    _rowSelectionButton.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // The button state is copied into the model before the event fires, so listeners see the
        // new value.
        getModel().setRowSelection(_rowSelectionButton.getSelection());
        
        firePropertyChange();
      }
    });
  }
}
