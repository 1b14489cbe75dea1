package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.rich.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.rich.binding.provider.TableModelProvider;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdt.view.rich.binding.util.ModelProviderUtils;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.VariableDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Baseline ModelProvider implementation for use with
 * List Binding Controls such as EL bound selectItems.
 */
public class ADFSelectionModelProvider extends ADFBaseProvider
{
  public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                   NamedDefinition dataControlDefinition)
  {
    this(dtContext, dataControl, dataControlDefinition, null, false);
  }
  
  public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                   NamedDefinition dataControlDefinition, 
                                   String boundAttributeId, boolean supportsMRU)
  {
    super(dtContext, dataControl);
    _definition = dataControlDefinition;
    _attributeId = boundAttributeId;
    _supportsMRU = supportsMRU;
  }

  public NamedDefinition getDefinition()
  {
    return _definition;
  }

  public void initializeFromParent(ModelProvider parent)
  {
    if(parent instanceof ColumnModelProvider)
    {
      ColumnModelProvider colProvider = (ColumnModelProvider)parent;
      _attributeId = colProvider.getAttributeId();
      _rootAccessorId = colProvider.getRootAccessorId();
      _tableBindingPrefix = colProvider.getTableBindingPrefix();
    }
  }
  
  public boolean configureModelFromView(Node insertParent)
  {
    // Returning true on every path means a missing table or table provider is not a configuration
    // failure.
    Element table = ProviderUtils.getParentTable(insertParent);
    if(table == null)
    {
      return true;
    }
    
    String value = table.getAttributeNS(null, "value");
    String bindingId  = JSFExpressionUtils.getBindingIdFromExpression(value);
    TableModelProvider tableProvider = 
      ModelProviderUtils.getTableModelProvider(getDTContext(), 
                                               getDTBaseBindingContainer(), 
                                               bindingId);
    if(tableProvider == null)
    {
      return true;
    }
    // The cast assumes _definition is a VariableDefinition whenever the insert point lies inside a
    // table.
    VariableDefinition definition = (VariableDefinition)_definition;
    ColumnModelProvider colProviderBase = tableProvider.getBaseColumnModelBinding(definition);
    if(colProviderBase != null && colProviderBase instanceof ADFColumnModelProvider)
    {
      ADFColumnModelProvider colProvider = (ADFColumnModelProvider)colProviderBase; 
      _tableBindingPrefix = colProvider.getTableBindingPrefix();
      _attributeId = colProvider.getAttributeId();
      _rootAccessorId = colProvider.getRootAccessorId();
      
      /*
       * Only when the definition has no default list binding type ...
       */
      if(!JSR227Util.hasDefaultBindingType(definition, DefaultBindingFactory.LIST))
      {
        // The hook only flags population as pending; the editor opens later through
        // ensureBindingConfigured when an expression is requested.
        colProvider.__setHierUpdateStrategy(new ADFColumnModelProvider.UpdateHierStrategy()
        {
          @Override
          public void updatePrimaryRule(CtrlHierTypeBinding primaryRule)
          {
            // getOrCreateUnpopulatedBinding avoids opening the editor while the table rule is
            // being updated.
            primaryRule.addOrSetAttrNameAndBinds(_attributeId, getOrCreateUnpopulatedBinding().getId());
            _bindingRequiresPopulation = true;
          }
        });
      }
      
      // force the child to load its column model now
      tableProvider.initializeColumnModel(colProvider);
      String itorVar = table.getAttributeNS(null, "var");
      // An empty var attribute leaves _tableIteratorVar unchanged, which may still be null.
      if(itorVar != null && !"".equals(itorVar))
      {
        _tableIteratorVar = itorVar.trim();
      }
    }
    return true;
  }

  /**
   * Obtain an expression pointing at the selected value
   * relative to this model
   * @return 
   */
  public String getSelectionExpression()
  {

    return  _createExpression("inputValue");
  }

  /**
   * Obtain an expression pointing at the selected value
   * relative to the specified iterator
   * @return 
   */
  public String getSelectionExpression(String baseExpr)
  {
    return _createExpression(baseExpr, "inputValue");
  }
  
  /**
   * Obtain an expression pointing at the list items
   * relative to this model
   * @return 
   */
  public String getChildIteratorExpression()
  {
    return _createExpression("items");
  }

  /**
   * Obtain an expression pointing at the list items
   * relative to the designated iterator
   * @return 
   */
  public String getChildIteratorExpression(String baseExpr)
  {
    return _createExpression(baseExpr, "items");
  }

  /**
   * Obtain an expression pointing at the selection label
   * relative to this model
   * @return 
   */
  public String getLabelExpression()
  {
    return _createExpression("label");
  }

  /**
   * Obtain an expression pointing at the selection label
   * relative to the designated iterator.
   * @return 
   */
  public String getLabelExpression(String baseExpr)
  {
    return _createExpression(baseExpr, "label");
  }
  
  public String getRequiredExpression()
  {
    // With a table prefix the hint is built from the column path and no standalone binding id is
    // required.
    if(_tableBindingPrefix != null)
    {      
      ensureBindingConfigured();
      return ProviderUtils.buildHintProperty(
        _tableBindingPrefix, _attributeId, _rootAccessorId, "mandatory");
    }
    return ProviderUtils.buildBaseHintProperty(_getOrCreateControlBinding().getId(), "mandatory");
  }
  
  public String getShortDescExpression()
  {
    if(_tableBindingPrefix != null)
    {
      ensureBindingConfigured();
      return ProviderUtils.buildHintProperty(
        _tableBindingPrefix, _attributeId, _rootAccessorId, "tooltip");
    }
    return ProviderUtils.buildBaseHintProperty(_getOrCreateControlBinding().getId(), "tooltip");
  }

  public boolean isBoundToIterator()
  {
    if(_tableBindingPrefix != null)
    {
      return true;
    }
    return false;
  }
  
  public String getIteratorVar()
  {
    return _tableIteratorVar;
  }
  
  /**
   * Obtain an unpopulated {@code ControlBinding} for this instance. If
   * one was previously created then it will be returned.
   * @see #populateSelection()
   * @return a {@code ControlBinding} 
   */
  public ControlBinding getOrCreateUnpopulatedBinding()
  {
    return _getOrCreateControlBinding(false);
  }

  /**
   * Set this to true to cause the {@code requiresEditorPopulation()} method
   * to return false.
   * @param ignorePopulation
   */
  public void setIgnorePopulation(boolean ignorePopulation)
  {
    _ignorePopulation = ignorePopulation;
  }

  /**
   * Determines if {@code populateSelection()} should be called prior to
   * completion of binding creation. Returns false when population is ignored
   * or the definition has a default list binding type, otherwise true.
   */  
  public boolean requiresEditorPopulation()
  {
    // ignoring population, then bail
    if(_ignorePopulation)
    {
      return false;
    }
    // definitions with a default list binding need no editor
    if(_definition instanceof VariableDefinition && 
       JSR227Util.hasDefaultBindingType((VariableDefinition)_definition, DefaultBindingFactory.LIST))
    {
      return false;
    }
    return true;
  }
  
   /**
    * this method is called lazily from within _getOrCreateControlBinding if
    * the binding is a fresh instance.
    */
  public void populateSelection()
  {
    if(_binding.hasCustomDialog())
    {
      boolean ok = getDTContext().launchBindingEditor(_binding);
      if(!ok)
      {
        ADFBindingUtils.cancelCreateOrBind();
      }
    }
  }

  /**
   * this is called to maybe invoke `populate` if required and set it
   * to false to prevent future re-calls
   */
  protected void ensureBindingConfigured()
  {
    // The flag is cleared even when no editor runs, so population is attempted at most once per
    // request.
    if(_bindingRequiresPopulation)
    {
      if(requiresEditorPopulation())
      {
        populateSelection();
      }
      _bindingRequiresPopulation = false;
    }
  }
  
  /**
   * Obtain the binding info used to create the selection binding.
   * The default behaviour returns {@code DefaultBindingFactory.LIST}
   * but subclasses may override.
   * @return 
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
  
  private String _createExpression(String baseExpr, String toFetch)
  {
    // A base expression addresses the column attribute through the iterator instead of the
    // binding's own id.
    if(baseExpr != null)
    {
      ensureBindingConfigured();
      return ProviderUtils.buildColumnAttributeExpression(
        baseExpr, _attributeId, _rootAccessorId, toFetch);
    }
    return JSFExpressionUtils.createBaseExpression(_getOrCreateControlBinding().getId(), toFetch);
  }
  
  private ControlBinding _getOrCreateControlBinding()
  {
    ControlBinding binding = _getOrCreateControlBinding(true);
    // Runs after creation, so a binding created by populating can still satisfy a pending table
    // population; that call is a no-op because the flag is cleared.
    ensureBindingConfigured();
    return binding;
  }
  
  private ControlBinding _getOrCreateControlBinding(boolean populateBinding)
  {
    if(_binding == null)
    {
       _binding = createUniqueBinding() ? createUniqueControlBinding(_definition, getSelectionBindingInfo())
                                        : createControlBinding(_definition, getSelectionBindingInfo());
       // MRU applies only to CtrlList bindings; a subclass whose getSelectionBindingInfo yields
       // another type skips it.
       if(_binding instanceof CtrlList)
       {
         ((CtrlList)_binding).setSupportsMRU(_supportsMRU);
       }
       // Population runs only when the binding is first created; later calls return the cached
       // binding unchanged.
       if (populateBinding && requiresEditorPopulation())
       {
         this.populateSelection();
       }
    }
    return _binding;
  }

  /**
   * this is the model def to which this model provider applies
   */
  private final NamedDefinition _definition;
 /**
  * this is the lazily initialized binding representing the single selection case
  */
  private ControlBinding _binding;
  private String _attributeId;
  private String _rootAccessorId;
  private String _tableIteratorVar;
  private String _tableBindingPrefix;
  private boolean _supportsMRU;
  private boolean _bindingRequiresPopulation = false;
  private boolean _ignorePopulation = false;
}
