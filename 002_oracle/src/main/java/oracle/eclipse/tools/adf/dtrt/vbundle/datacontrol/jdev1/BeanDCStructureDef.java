/*
 * Wraps a bean class's structure definition so that its attribute, accessor, operation,
 * constructor and criteria definitions are filled in only when first asked for. Each overridden
 * getter checks whether the inherited container already has entries. If it has none, it calls a
 * loader that fetches the underlying definition through the project once, on demand, and asks
 * BeanDCDefinitionLoader to copy that kind of member onto this object. Five flags record which
 * kinds have been copied. A structure change clears the flags, drops the underlying definition and
 * metadata, and then tells the weakly held listeners.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.EditableStructureDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.meta.StructureDefinitionListener;

class BeanDCStructureDef extends StructureDef implements EditableStructureDefinition, StructureDefinitionListener
{
  /**
   * Source of the underlying definition when none was given; while it is null, loadStructure never
   * fetches one.
   */
  private Project _project;
  /**
   * Bind path passed to the loaders for each copied definition; the data-control constructor sets
   * it from the native definition's full name, and setBindPath replaces it.
   */
  private String _bindPath;
  /**
   * Underlying definition whose members are copied onto this object; cleared on a structure change
   * so that it is fetched again.
   */
  private StructureDefinition _definition;
  JUDTAdapterDataControl _adapterdc;
  
  private boolean _loadedConstructor = false;
  private boolean _loadedAttr = false;
  private boolean _loadedAcc = false;
  private boolean _loadedOper = false;
  private boolean _loadedCriteria = false;
  /**
   * When true, loadOperationDefinitions also adds the transaction operations.
   */
  private boolean _supportsTransaction = false;
  /**
   * Listeners are weak keys, so a listener that nothing else references can be garbage collected
   * and drop out without removeListener; callers must keep their own reference to stay registered.
   */
  private Set<StructureDefinitionListener> _structureListeners = Collections.newSetFromMap(new WeakHashMap<StructureDefinitionListener, Boolean>());

  public BeanDCStructureDef(Project project, String className)
  {
    super(className);
    this._project = project;
  }
  
  /**
   * Can be used to create a BeanDCStructureDef from a JUDTAdapterDataControl and a basic StructureDef.
   * BeanDCStructureDef is able to load attributes lazily.
   */
  public BeanDCStructureDef(Project project, JUDTAdapterDataControl adapterdc, StructureDef dcDef)
  {
    this(project, dcDef.getFullName());
    _adapterdc = adapterdc;
    _definition = dcDef;
    _bindPath = adapterdc.getNativeDataControlDefinition().getFullName();
    // Read once here from the data control's "SupportsTransactions" attribute; the field is not
    // refreshed afterwards.
    _supportsTransaction = adapterdc.getBooleanTrueAttribute("SupportsTransactions");
    ((BeanDCStructureDef)dcDef)._adapterdc = adapterdc;
  }

  /**
   * This property is used to add the correct bindpath in view definition attribute definitions.
   */
  public void setBindPath(String bindPath)
  {
    _bindPath = bindPath;
  }
  
  public Project getProject()
  {
    return _project;
  }

  @Override
  public DefinitionContainer getAttributeDefinitions()
  {
    // Loads only when the inherited container is null or empty; once it has entries, this getter
    // returns them directly without touching the loader.
    if(!hasAttribute())
    {
      loadAttributeDefinitions();
    }
    return super.getAttributeDefinitions();
  }

  @Override
  public DefinitionContainer getOperationDefinitions()
  {
    if(!hasOperation())
    {
      loadOperationDefinitions();
    }
    return super.getOperationDefinitions();
  }

  @Override
  public DefinitionContainer getAccessorDefinitions()
  {
    if(!hasAccessor())
    {
      loadAccessorDefinitions();
    }
    return super.getAccessorDefinitions();
  }

  @Override
  public DefinitionContainer getConstructorOperationDefinitions()
  {
    if(!hasConstructor())
    {
      loadConstructorDefinitions();
    }
    return super.getConstructorOperationDefinitions();
  }

  @Override
  public DefinitionContainer getCriteriaDefinitions()
  {
    if(!hasCriteria())
    {
      loadCriteriaDefinitions();
    }
    return super.getCriteriaDefinitions();
  }

  private void loadAttributeDefinitions()
  {
    // The flag guards against copying twice; if the underlying definition has no attributes, the
    // flag stays false and the check runs again on the next call.
    if(!_loadedAttr && loadStructure().hasAttribute())
    {
      BeanDCDefinitionLoader.addAttributeDefs(this, _definition, _bindPath);
      _loadedAttr = true;
    }
  }

  private void loadAccessorDefinitions()
  {
    if(!_loadedAcc && loadStructure().hasAccessor())
    {
      BeanDCDefinitionLoader.addAccessorDefs(this, _definition, _bindPath);
      _loadedAcc = true;
    }
  }

  private void loadOperationDefinitions()
  {
    // Unlike the other loaders, this one sets its flag even when nothing was added, so transaction
    // operations are added at most once until the next structure change.
    if(!_loadedOper)
    {
      if(loadStructure().hasOperation())
      {
        BeanDCDefinitionLoader.addMethodsDefs(this, _definition, _bindPath);        
      }
      
      if(_supportsTransaction)
      {
        BeanDCDefinitionLoader.addTransactionOperations(this);
      }
      _loadedOper = true;
    }
  }

  private void loadConstructorDefinitions()
  {
    if(!_loadedConstructor && loadStructure().hasConstructor())
    {
      BeanDCDefinitionLoader.addConstructors(this, _definition, _bindPath);
      _loadedConstructor = true;
    }
  }
  
  private void loadCriteriaDefinitions()
  {
    if(!_loadedCriteria && loadStructure().hasCriteria())
    {
      BeanDCDefinitionLoader.addCriteriaDefinitions(this, _definition);
      _loadedCriteria = true;
    }    
  }
  
  /**
   * Fetches the underlying definition only when a project exists and no definition is held yet,
   * since the data-control constructor supplies one directly. It then passes the data control to
   * that definition and registers this object with BeanDCHelper. The result is cast to
   * BeanDCStructureDef, so the project must return that type.
   */
  private BeanDCStructureDef loadStructure()
  {
    if(_project!=null && _definition==null)
    {
      String className = getFullName();
      _definition = _project.loadStructure(className);
      ((BeanDCStructureDef)_definition)._adapterdc = _adapterdc;
      BeanDCHelper.addVisitDefinition(_adapterdc, this);
    }
    return (BeanDCStructureDef)_definition;
  }

  public boolean hasConstructor()
  {
    // True only when the inherited container is non-null and non-empty: null gives false, an empty
    // container gives false, and one entry gives true.
    return super.getConstructorOperationDefinitions()!=null && (super.getConstructorOperationDefinitions()==null || !super.getConstructorOperationDefinitions().isEmpty());
  }

  public boolean hasAttribute()
  {
    return super.getAttributeDefinitions()!=null && (super.getAttributeDefinitions()==null || !super.getAttributeDefinitions().isEmpty());
  }

  public boolean hasAccessor()
  {
    return super.getAccessorDefinitions()!=null && (super.getAccessorDefinitions()==null || !super.getAccessorDefinitions().isEmpty());
  }

  public boolean hasOperation()
  {
    return super.getOperationDefinitions()!=null && (super.getOperationDefinitions()==null || !super.getOperationDefinitions().isEmpty());
  }

  public boolean hasCriteria()
  {
    return super.getCriteriaDefinitions()!=null && (super.getCriteriaDefinitions()==null || !super.getCriteriaDefinitions().isEmpty());
  }
  
  public void addListener(StructureDefinitionListener listener)
  {
    _structureListeners.add(listener);
  }
  
  public void removeListener(StructureDefinitionListener listener)
  {
    _structureListeners.remove(listener);
  }

  @Override
  public void structureChanged()
  {
    // Flags and the underlying definition are reset before listeners run, so a listener that reads
    // definitions during the callback finds the loaders re-armed rather than the old state.
    clearLoadedDefinitions();
    notifyStructureChanged();
  }
  
  protected void notifyStructureChanged()
  {
    for(StructureDefinitionListener listener:_structureListeners)
    {
      listener.structureChanged();
    }
  }

  private void clearLoadedDefinitions()
  {
    _loadedConstructor = false;
    _loadedAttr = false;
    _loadedAcc = false;
    _loadedOper = false;
    _loadedCriteria = false;
    _definition = null;
    clearMetadata();
  }

}
