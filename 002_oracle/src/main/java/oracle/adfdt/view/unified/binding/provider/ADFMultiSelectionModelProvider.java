/*
 * Supplies a multi-selection component with a list control binding, created on first use, and
 * builds expressions from that binding's id. The first getter call creates the binding, sets list
 * operation mode 2 and the "ListObject" item value mode, and caches it for every later call. The
 * expression getters create it with population, which may open the binding editor.
 * getOrCreateUnpopulatedBinding skips that step.
 */
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.binding.meta.NamedDefinition;

public class ADFMultiSelectionModelProvider
  extends ADFBaseProvider
{
  public ADFMultiSelectionModelProvider(ADFDesignTimeContext dtContext, 
                                        DataControl dataControl, 
                                        NamedDefinition dataControlDefinition)
  {
    super(dtContext, dataControl);
    _definition = dataControlDefinition;
  }

  public ControlBinding getOrCreateUnpopulatedBinding()
  {
    // Because creation happens once, calling this first means the later expression getters reuse
    // the cached binding and never launch the editor.
    return _getOrCreateControlBinding(false);
  }

  public NamedDefinition getDefinition()
  {
    return _definition;
  }


  private ControlBinding _getOrCreateControlBinding() 
  {
    //if you need _binding, call _getOrCreateControlBinding(true)
    ControlBinding binding = _getOrCreateControlBinding(true);
    return binding;
  }
  
  private ControlBinding _getOrCreateControlBinding(boolean populateBinding) 
  {
    // Creation and the optional population run only while no binding is cached, so later calls
    // just return it.
    if (_binding == null)
    {
      // createUniqueBinding picks between the unique and plain factory paths; both use the LIST
      // binding info and cast the result to CtrlList.
      if(createUniqueBinding())
      {
        _binding = (CtrlList)createUniqueControlBinding(_definition, DefaultBindingFactory.LIST);
      }
      else
      {
        _binding = (CtrlList)createControlBinding(_definition, DefaultBindingFactory.LIST);
      }
      _binding.setListOperMode(2);
      _binding.setSelectItemValueMode("ListObject");
      if(populateBinding)
      {
        populateSelection();
      }
    }
    return _binding;
  }
  
  public String getSelectionExpression()
  {
    // Each expression getter goes through the populating path, so the first one called may open
    // the binding editor.
    return ExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), 
                                                                        "inputValue");
  }

  public String getChildIteratorExpression()
  {
    return ExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), 
                                                                        "items");
  }

  public String getValidatorExpression()
  { 
    return ExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), 
                                                                        "validator");
  }

  public String getLabelExpression()
  {
    return ExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), 
                                                                        "label");
  }
  
  protected void populateSelection()
  {
    if (_binding.hasCustomDialog())
    {
      // If the editor reports false, the create-or-bind operation is cancelled, but _binding stays
      // assigned.
      boolean ok = getDTContext().launchBindingEditor(_binding);
      if (!ok) ADFBindingUtils.cancelCreateOrBind();
    }
  }
  
  /**
   * Null until the first getter call, then reused for the provider's lifetime.
   */
  private CtrlList _binding;
  private final NamedDefinition _definition;
  
}
