package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.binding.meta.NamedDefinition;

/**
 * Baseline ModelProvider implementation for use with
 * multi selection List Binding Controls.
 */
public class ADFMultiSelectionModelProvider extends ADFBaseProvider
{
  public ADFMultiSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                        NamedDefinition dataControlDefinition)
  {
    super(dtContext, dataControl);
    _definition = dataControlDefinition;
  }

  /**
   * Obtain an unpopulated {@code ControlBinding} for this instance. If
   * one was previously created then it will be returned.
   * @see #populateSelection()
   * @return 
   */
  public ControlBinding getOrCreateUnpopulatedBinding()
  {
    // Passing false creates the binding without running populateSelection, and a binding created
    // this way is never populated later.
    return _getOrCreateControlBinding(false);
  }
  
  public NamedDefinition getDefinition()
  {
    return _definition;
  }
  
  /**
   * The expression getters use this path, so the first of them to run can open the binding editor.
   */
  private ControlBinding _getOrCreateControlBinding()
  {
    ControlBinding binding = _getOrCreateControlBinding(true);
    // no further ensure magic here ...
    return binding;
  }
  
  private ControlBinding _getOrCreateControlBinding(boolean populateBinding)
  {
    if(_binding == null)
    {
       // The cast assumes the LIST factory produces a CtrlList.
       _binding = (CtrlList) createControlBinding(_definition, DefaultBindingFactory.LIST);
       // Set once at creation; a binding returned from the cache keeps whatever mode it already
       // has.
       _binding.setListOperMode(2);
       if (populateBinding)
       {
         populateSelection();
       }
    }
    return _binding;
  }

  /**
   * Obtain an expression pointing at the selected value
   * @return 
   */
  public String getSelectionExpression()
  {
    return JSFExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), "inputValue");
  }
  
  /**
   * Obtain an expression pointing at the child iterator points
   * @return 
   */
  public String getChildIteratorExpression()
  {
    return JSFExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), "items");
  }

  /**
   * Obtain an expression pointing at the selection label
   * @return 
   */
  public String getLabelExpression()
  {
    return JSFExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), "label");
  }
  
  /**
   * this method is called lazily from within _getOrCreateControlBinding if
   * the binding is a fresh instance.
   */
  protected void populateSelection()
  {
    // in the multi select case, the popup is actually just popped if there is a custom
    // dialog definition.
    if(_binding.hasCustomDialog())
    {
      boolean ok = getDTContext().launchBindingEditor(_binding);
      if(!ok)
      {
        // Runs only when the editor reports false; whether it returns or throws is decided by
        // ADFBindingUtils.
        ADFBindingUtils.cancelCreateOrBind();
      }
    }
  }  
  
  /**
   * this is the model def to which this model provider applies
   */
  private final NamedDefinition _definition;
 /**
  * this is the lazily initialized binding representing the multi selection case
  */
  private CtrlList _binding;
}
