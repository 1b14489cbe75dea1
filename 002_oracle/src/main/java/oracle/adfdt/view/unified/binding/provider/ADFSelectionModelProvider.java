package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.adfdt.view.unified.binding.util.PropertyGenerationUtils;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.VariableDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base provider for single-selection list components. When the component sits inside a table
 * column, expressions are built against the column's row attribute instead of this provider's own
 * binding.
 */
public abstract class ADFSelectionModelProvider
  extends ADFBaseProvider
{

  public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, 
                                   DataControl dataControl, 
                                   NamedDefinition dataControlDefinition)
  {
    this(dtContext, dataControl, dataControlDefinition, null, false);
  }

  public ADFSelectionModelProvider(ADFDesignTimeContext dtContext,
                                   DataControl dataControl,
                                   NamedDefinition dataControlDefinition,
                                   String boundAttributeId,
                                   boolean supportsMRU) 
  {
    super(dtContext, dataControl);
    _definition = dataControlDefinition;
    _attributeId = boundAttributeId;
    _supportsMRU = supportsMRU;
  }

  /**
   * Initializes this provider from its parent.  Do any necessary copying of state here.
   * NOTE:  Typically, this should do nothing, since binding can happen is 
   * {@link #configureModelFromView(Node)}
   * @param parent
   */
  public void initializeFromParent(ModelProvider parent)
  {
    // Only a column parent supplies state; any other parent leaves the fields unchanged.
    if(parent instanceof ColumnModelProvider)
    {
      ColumnModelProvider colProvider = (ColumnModelProvider)parent;
      this._attributeId = colProvider.getAttributeId();
      this._rootAccessorId = colProvider.getRootAccessorId();
      this._tableBindingPrefix = colProvider.getTableBindingPrefix();
    }
  }
  
  /**
   * Can be called to do any additional model-processing based on an existing view node.
   * For example, this may get called when editing an existing node.  Returns false if 
   *  user intervention is required, otherwise true.
   */
  @SuppressWarnings("unused")
  public boolean configureModelFromView(Node insertParent)
  {
    //Default assumes that we do some model manipulations to see if this component is the
    //parent of a table.  If so, we see if we can find an inputList or inputComboboxList
    Element table = getParentTable(insertParent);
    // Outside a table nothing needs configuring, so no user intervention is required.
    if (table == null) 
    {
      return true;
    }
    String value = table.getAttributeNS(null,"value");
    String bindingId = ExpressionUtils.getBindingIdFromExpression(value);
    TableModelProvider tableProvider = getTableModelProvider(getDTContext(), 
                                                             getDTBaseBindingContainer(), 
                                                             bindingId);
    if (tableProvider == null) return true;
    // The cast assumes the definition is a VariableDefinition whenever the component is inside a
    // bound table.
    VariableDefinition definition = (VariableDefinition)_definition;
    ColumnModelProvider colProviderBase = 
      tableProvider.getBaseColumnModelBinding(definition);
    // Only an ADFColumnModelProvider offers the prefix and hier update hook; other column
    // providers leave this provider's state as it was.
    if (colProviderBase != null && colProviderBase instanceof ADFColumnModelProvider)
    {
      ADFColumnModelProvider colProvider = (ADFColumnModelProvider)colProviderBase;
      _tableBindingPrefix = colProvider.getTableBindingPrefix();
      _attributeId = colProvider.getAttributeId();
      _rootAccessorId = colProvider.getRootAccessorId();
      //If the attribute is not just a list, make sure it hooks up.  If it is
      //a list, the accessor and list should always be the same thing, but we 
      //should not create a binding for this.
      if(!JSR227Util.hasDefaultBindingType(definition, DefaultBindingFactory.LIST))
      {
        colProvider.__setHierUpdateStrategy(new ADFColumnModelProvider.UpdateHierStrategy() {
          public void updatePrimaryRule(CtrlHierTypeBinding primaryRule)
          {
            primaryRule.addOrSetAttrNameAndBinds(_attributeId, getOrCreateUnpopulatedBinding().getId());
            _bindingRequiresPopulation = true;
          }
        });
      }
      // Runs after the strategy is set, so the column initialization applies the update above.
      tableProvider.initializeColumnModel(colProvider);
      //Grab the iterator as well:
      String itorVar = table.getAttributeNS(null,"var");
      // An empty var attribute leaves any earlier iterator var in place; a present one is trimmed.
      if (itorVar != null && !"".equals(itorVar))
      {
        _tableIteratorVar = itorVar.trim();
      }
    }
    return true;
  }

  protected abstract TableModelProvider getTableModelProvider(ADFDesignTimeContext dtContext,
                                                              PageDefinition pageDefinition,
                                                              String bindingId);


  /**
   * Returns the parent element that will actually get the binding.
   * @param insertParent - The parent of the node where this field 
   *  is being inserted.
   * @return The parent node or a parent of which will actually get the binding.
   *   such as depending on the <code>method</code> or the <code>value</code>. 
   */
  protected abstract Element getParentTable(Node insertParent);
  
  public String getSelectionExpression()
  {
    return _createExpression("inputValue");
  }
  
  public String getSelectionExpression(String baseExpr)
  {
    return _createExpression(baseExpr, "inputValue");
  }  

  public String getChildIteratorExpression()
  {
    return _createExpression("items");
  }
  
  public String getChildIteratorExpression(String baseExpr)
  {
    return _createExpression(baseExpr, "items");
  }

  public String getValidatorExpression()
  { 
    return _createExpression("validator");
  }

  public String getValidatorExpression(String baseExpr)
  { 
    return _createExpression(baseExpr, "validator");
  }

  public String getLabelExpression()
  {
    return _createExpression("label");
  }
  
  public String getLabelExpression(String baseExpr)
  {
    return _createExpression(baseExpr, "label");
  }

  /**
   * A table prefix means the component is a column cell, so the hint resolves through the table
   * row attribute. Otherwise it resolves on this provider's own binding.
   */
  public String getRequiredExpression()
  {
    if (_tableBindingPrefix != null)
    {
      ensureBindingConfigured();
      return PropertyGenerationUtils.buildHintProperty(_tableBindingPrefix,
                                                       _attributeId, _rootAccessorId,
                                                       "mandatory");
    }
    return PropertyGenerationUtils.buildBaseHintProperty(_getOrCreateControlBinding().getId(), 
                                                         "mandatory");
  }

  public String getShortDescExpression()
  {
    if (_tableBindingPrefix != null)
    {
      ensureBindingConfigured();
      return PropertyGenerationUtils.buildHintProperty(_tableBindingPrefix,
                                                       _attributeId, _rootAccessorId,
                                                       "tooltip");
    }
    return PropertyGenerationUtils.buildBaseHintProperty(_getOrCreateControlBinding().getId(), 
                                                         "tooltip");
  }

  public String getRenderedExpression(String baseExpression)
  {
    // Renders only when the root accessor is non-null on the base expression; null when either
    // piece is missing.
    return ((_rootAccessorId != null) && (baseExpression != null)) ?
             ExpressionUtils.createExpression(new String[] { ExpressionUtils.createPropertyExpression(baseExpression, _rootAccessorId)
                                              + " != null" })
            : null;
  }
  
  public boolean isBoundToIterator()
  {
    if (_tableBindingPrefix != null) return true;
    return false;
  }
  
  public String getIteratorVar()
  {
    return _tableIteratorVar;
  }
  
  /**
   * Definitions whose default binding type is already LIST need no editor, and neither does a
   * provider told to ignore population.
   */
  public boolean requiresEditorPopulation() 
  {
    if(_ignorePopulation) return false;
    if(_definition instanceof VariableDefinition)
    {
      if (JSR227Util.hasDefaultBindingType((VariableDefinition)_definition, 
                                           DefaultBindingFactory.LIST))
      {
          return false;
      }
    }
    return true;
  }
  
  /**
   * Allow VA code to quickly set this so we know we don't have to "display" the editor.
   * Really only for hooking up table columns right now, since for those we want to hook
   * up inline instead of popping up an editor.  This will be for special cases only as
   * the developer must know what they are doing.
   * @param ignorePopulation 
   */
  public void setIgnorePopulation(boolean ignorePopulation)
  {
    _ignorePopulation = ignorePopulation;
  }
  /**
    * Pop open the UI for populating the MRU - make sure this is NOT
    * called from the {@link #configureModelFromView(Node)} as those frames
    * can get confused if we pop up a UI
    *
    */  
  public void populateSelection()
  {
    // Throws NullPointerException if no binding has been created yet; callers create it first.
    if (_binding.hasCustomDialog())
    {
      boolean ok = getDTContext().launchBindingEditor(_binding);
      if (!ok) ADFBindingUtils.cancelCreateOrBind();
    }
  }

  public ControlBinding getOrCreateUnpopulatedBinding()
  {
    return _getOrCreateControlBinding(false);
  }

  public NamedDefinition getDefinition()
  {
    return _definition;
  }
  
  /**
   * Runs the deferred population at most once. The flag is cleared even when no editor is needed,
   * so later expression calls do not prompt again.
   */
  protected void ensureBindingConfigured()
  {
    if (_bindingRequiresPopulation)
    {
      if (requiresEditorPopulation())
      {
        populateSelection();
      }
      _bindingRequiresPopulation = false;
    }
  }
  
  /**
   * Subclasses may return a different binding type; only the LIST type gets the "ListObject" value
   * mode.
   */
  protected BindingInfo getSelectionBindingInfo()
  {
    return DefaultBindingFactory.LIST;
  }
  
  protected ControlBinding getControlBinding()
  {
    return _getOrCreateControlBinding();
  }
  
  protected String getTableDrivenAttributeId()
  {
    return _attributeId;
  }
  
  private String _createExpression(String toFetch)
  {
    return _createExpression(null, toFetch);
  }

  /**
   * Builds a column attribute expression when a base expression is given,
   * otherwise an expression on this provider's own control binding.
   */
  private String _createExpression(String baseExpr, String toFetch)
  {
    // A base expression selects the table column path and ignores this provider's own binding
    // apart from any deferred population.
    if (baseExpr != null)
    {
      ensureBindingConfigured();
      return PropertyGenerationUtils.buildColumnAttributeExpression(baseExpr,
                                                                    _attributeId, _rootAccessorId,
                                                                    toFetch);
    }
    else
    {
      ControlBinding binding = _getOrCreateControlBinding();
      return ExpressionUtils.createBaseExpression(binding.getId(), toFetch);
    }
  }
 
  private ControlBinding _getOrCreateControlBinding() 
  {
    //if you need _binding, call _getOrCreateControlBinding(true)
    ControlBinding binding = _getOrCreateControlBinding(true);
    // Also runs deferred population, so any caller that needs a binding id has its column binding
    // configured first.
    ensureBindingConfigured();
    return binding;
  }
  
  /**
   * Creates the binding only once. Every later call returns the cached binding and skips the
   * population step whatever the flag.
   */
  private ControlBinding _getOrCreateControlBinding(boolean populateBinding) 
  {
    if (_binding == null)
    {
      BindingInfo bindingInfo = getSelectionBindingInfo();
      if(createUniqueBinding())
      {
        _binding = createUniqueControlBinding(_definition, getSelectionBindingInfo());
      }
      else
      {
        _binding = createControlBinding(_definition, getSelectionBindingInfo());
      }
      // The MRU setting applies only when the factory actually returned a CtrlList.
      if(_binding instanceof CtrlList)
      {
        ((CtrlList)_binding).setSupportsMRU(_supportsMRU);
      }
      // Casting is valid only because a LIST binding type yields a CtrlList.
      if(DefaultBindingFactory.LIST.equals(bindingInfo))
      {
        ((CtrlList)_binding).setSelectItemValueMode("ListObject");
      }
      if(populateBinding)
      {
        if ((requiresEditorPopulation()))
        {
          populateSelection();
        }
      }
    }
    return _binding;
  }
    
  /**
   * Set only by the column update strategy and cleared by ensureBindingConfigured.
   */
  private boolean _bindingRequiresPopulation = false;
  private final NamedDefinition _definition;
  private ControlBinding _binding;
  private String _tableBindingPrefix;
  private String _attributeId;
  private String _rootAccessorId;
  private String _tableIteratorVar;
  private boolean _supportsMRU;
  private boolean _ignorePopulation = false;
}
