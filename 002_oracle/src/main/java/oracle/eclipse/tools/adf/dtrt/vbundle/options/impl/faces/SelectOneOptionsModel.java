/*
 * Holds the selections for a select-one list binding: the base data source, its attribute children
 * as target candidates, and the chosen list data source, list attribute and display attribute. The
 * candidate data controls, the model LOVs and the validator are fixed at construction. The list
 * source and the two attributes start null and are set through setters; SelectOneOptionsMapper
 * reads them when it validates and updates options.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectOneOptionsModel;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;

public class SelectOneOptionsModel implements ISelectOneOptionsModel
{
  private final List<? extends IDataControlObject> _dataControls;
  private final List<? extends StructureObjectCustomization.LOV> _modelLOVs;
  private IDataControlObject _listDataSource;
  private IDataControlObject _listAttribute;
  private IDataControlObject _displayAttribute;
  private IValidator _validator;
  private List<? extends IDataControlObject> _selectedTargetAttributes;
  private List<? extends IDataControlObject> _allTargetAttributes;
  private IDataControlObject _dcObject;

  /**
   * baseDataSource is dereferenced at once through getChildAttributes, so it must be non-null. A
   * non-null selectedAttribute becomes the only target; a null one selects every attribute child
   * of the base.
   */
  public SelectOneOptionsModel(
    IDataControlObject baseDataSource, 
    IDataControlObject selectedAttribute, 
    List<? extends IDataControlObject> dataControls,
    List<? extends StructureObjectCustomization.LOV> modelLOVs,
    IValidator validator
  )
  {
    _dataControls = dataControls;
    _modelLOVs = modelLOVs;
    _validator = validator;
    _dcObject = baseDataSource;
    // Computed once; later changes to the base's children are not reflected here.
    _allTargetAttributes = getChildAttributes(_dcObject);
    if (selectedAttribute != null)
    {
      _selectedTargetAttributes = addChildDataControl(selectedAttribute);
    }
    else
    {
      _selectedTargetAttributes = getChildAttributes(_dcObject);
    }
  }

  public List<? extends IDataControlObject> getDataControls()
  {
    return _dataControls;
  }

  public IDataControlObject getListDataSource()
  {
    return _listDataSource;
  }
  
  public void setListDataSource(IDataControlObject dataControlObject)
  {
    _listDataSource = dataControlObject;
  }

  public IDataControlObject getListAttribute()
  {
    return _listAttribute;
  }  
  
  public void setListAttribute(IDataControlObject dataControlObject)
  {
    _listAttribute = dataControlObject;
  }

  public IDataControlObject getDisplayAttribute()
  {
    return _displayAttribute;
  }  
  
  public void setDisplayAttribute(IDataControlObject dataControlObject)
  {
    _displayAttribute = dataControlObject;
  }

  /**
   * Delegates to the validator given at construction, which must be non-null.
   */
  public IStatus validListDataSource(IDataControlObject dcObject)
  {
    return _validator.validate(dcObject);
  }

  /**
   * Keeps only DataControlChild instances whose decorated object is a NamedDefinition of attribute
   * type, in getChildren order; the returned list cannot be modified.
   */
  public List<? extends IDataControlObject> getChildAttributes(IDataControlObject dcObject)
  {
    List<IDataControlChild> list = new ArrayList<IDataControlChild>();
    for (IDataControlChild child : dcObject.getChildren())
    {
      if (child instanceof DataControlChild)
      {
        Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
        if (decoratedObject instanceof NamedDefinition)
        {
          NamedDefinition nd = (NamedDefinition)decoratedObject;
          // 30 is the attribute definition type
          if (nd.getDefinitionType() == Definition.TYPE_ATTRIBUTE)
          {
            list.add(child);
            
          }
        }
      }
    }
    return Collections.unmodifiableList(list);
  }  

  /**
   * Only the first LOV is considered. For example, a list of [null, lov] answers false, while
   * [lov, null] answers true.
   */
  public boolean hasModelListBinding()
  {
    if (_modelLOVs == null || _modelLOVs.isEmpty() || _modelLOVs.get(0) == null)
    {
      return false;
    }
    return true;
  }

  /**
   * The first LOV's name, or an empty string when there is no model list binding.
   */
  public String getModelListBindingName()
  {
    return hasModelListBinding() ? _modelLOVs.get(0).getName() : "";
  }
  
  /**
   * Always false for this model.
   */
  public boolean isCollection()
  {
    return false;
  }

  public List<? extends IDataControlObject> getTargetAttributes()
  {
    return _selectedTargetAttributes;
  }

  /**
   * Replaces the selection as given; it is not checked against getAllTargetAttributes.
   */
  public void setTargetAttributes(List<? extends IDataControlObject> targetAttributes)
  {
    _selectedTargetAttributes = targetAttributes;
  }

   public List<? extends IDataControlObject> getAllTargetAttributes()
  {
    return _allTargetAttributes;
  }

  public IDataControlObject getBaseDataSource()
  {
    return _dcObject;
  }

  /**
   * A mutable one-element list, unlike the unmodifiable list from getChildAttributes.
   */
  private List<? extends IDataControlObject> addChildDataControl(IDataControlObject child)
  {
    List<IDataControlObject> list = new ArrayList<IDataControlObject>();
    list.add(child);
    return list;
  }
}
