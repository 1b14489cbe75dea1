/*
 * Connects a select-one list binding's pattern options to a lazily built SelectOneOptionsModel.
 * getModel builds the model from the selection model provider's definition, the bind command's
 * widget and its command stack. validateModel checks the list data source, list attribute and
 * display attribute chosen in that model, and updateOptions copies them into SelectOneOptions.
 * Both methods go through getModel, so the model is built on first use and then reused. When the
 * bound child already has a model-defined LOV, validation is skipped and updateOptions records
 * only that LOV's name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectOneOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectOneOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectOneOptionsPageProvider;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 *
 * Note that updating the properties and other actions on model data occur in this OptionsMapper.  The Model
 * itself should just be a "dumb" bean
 *
 */
public class SelectOneOptionsMapper
  extends DefaultOptionsMapper<SelectOneOptions>
{
  /**
   * Only hands the arguments to DefaultOptionsMapper; _model stays null until the first getModel
   * call.
   */
  public SelectOneOptionsMapper(
    BindOperationType opType, 
    Widget<SelectOneOptions> widget,
    CreatorParams<SelectOneOptions> params,
    IBindCommand bindCommand)
  {
    super(opType, widget, params, bindCommand);
  }

  // Note that _model is created in getModel() on demand.
  private ISelectOneOptionsModel _model;
  /**
   * Built lazily and cached. Returns null when the definition is not an attribute (30) or accessor
   * (40) or the command stack or widget has the wrong type; callers such as validateModel and
   * updateOptions check for null before using the result.
   */
  public ISelectOneOptionsModel getModel()
  {
    // If the conditions below fail, _model stays null, so every later call repeats the checks
    // rather than caching a failure.
    if(_model == null)
    {
      NamedDefinition namedDef = getDefinition();
      // Only an attribute (30) or accessor (40) definition is supported here.
      if (
        namedDef != null && 
        ( 
          namedDef.getDefinitionType() == Definition.TYPE_ATTRIBUTE || 
          namedDef.getDefinitionType() == Definition.TYPE_ACCESSOR 
        ) &&
        getBindCommand().getCommandStack() instanceof IDataControlProvider &&
        getBindCommand().getWidget() instanceof WidgetImpl
      )
      {
        WidgetImpl widgetImpl = (WidgetImpl)getBindCommand().getWidget();
        // forObject yields the data control object the widget is bound to, taken as the selected
        // target attribute.
        IDataControlObject selectedDC = widgetImpl.forObject(); 
        IDataControlProvider dataControlProvider = (IDataControlProvider) getBindCommand().getCommandStack();
        // Every data control reachable through the command stack, offered to the model as
        // candidate list sources.
        List<? extends IDataControlObject> dataControls = DTRTObjectUtil.getDataControls(dataControlProvider);
        List<? extends StructureObjectCustomization.LOV> modelLOVs = getModelLOVs();
        // The selected target is selectedDC; its parent is the base data source.
        _model = new SelectOneOptionsModel(selectedDC.getParent(), selectedDC, dataControls, modelLOVs, getValidator(namedDef));
      }
      if (_model != null)
      {
        initModel(_model);
      }
    }
    return _model;
  }

  /**
   * Yields a definition only when the params' model provider is an ADFSelectionModelProvider; any
   * other provider, or null, gives null, which makes getModel return null and checkForSameAccessor
   * return null.
   */
  private NamedDefinition getDefinition()
  {
    NamedDefinition retVal = null;
    ModelProvider modelProvider = getParams().getModelProvider();
    if (modelProvider instanceof ADFSelectionModelProvider)
    {
      ADFSelectionModelProvider adfSModelProvider = (ADFSelectionModelProvider)modelProvider;
      retVal = adfSModelProvider.getDefinition();
    }
    return retVal;
  }  

  /**
   * Returns the LOVs resolvable for the bound data control child, or an empty list.
   */
  private List<? extends StructureObjectCustomization.LOV> getModelLOVs()
  {
    if (getBindCommand().getWidget() instanceof WidgetImpl)
    {
      WidgetImpl wi = (WidgetImpl)getBindCommand().getWidget();
      IDataControlObject dco = wi.forObject();
      if (dco instanceof IDataControlChild)
      {
        // LOVs already defined for this child; a non-empty result makes the model report an
        // existing list binding.
        return StructureUtil.computeResolvableLOVs((IDataControlChild)dco);
      }
    }
    // An empty list, rather than null, lets hasModelListBinding answer false through its isEmpty
    // check.
    return Collections.<StructureObjectCustomization.LOV>emptyList();
  }

  /**
   * Wraps a single SelectionIsCollectionAccessorValidator in a CompositeValidator; the model runs
   * it through validListDataSource to test a candidate list data source.
   */
  private IValidator getValidator(NamedDefinition namedDef)
  {
    List<IValidator> validators = new ArrayList<IValidator>();
    validators.add(new SelectionIsCollectionAccessorValidator());
    return new CompositeValidator(validators);
  }

  private void initModel(ISelectOneOptionsModel model)
  {
  }

  @Override
  public ComponentOptionsPageProvider createPageProvider()
  {
    return new SelectOneOptionsPageProvider(this);
  }

  @Override
  public IStatus validateModel()
  {
    // The checks run in order and each runs only while status is still null, so the first failure
    // decides the message. A fully valid model, or one with a model list binding, returns null,
    // not an OK status, so callers must treat null as success.
    IStatus status = null;

    // A model that could not be built reports the same message as a missing list data source.
    if (getModel() == null)
    {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.error_missingListDataSource);
    }

    // We can ignore all of these if a list binding already exists, as
    // is the case in an existing binding.
    if (!getModel().hasModelListBinding())
    {
      status = validateNamedDefinition
                 (getModel().getListDataSource(), 
                  40, 
                  Messages.error_missingListDataSource);
      if (status == null)
      {
        status = checkForSameAccessor(getModel().getListDataSource());
      }
      
      if (status == null)
      {              
        status = validateNamedDefinition
                   (getModel().getListAttribute(), 
                    30, 
                    Messages.error_missingListAttribute);
      }
      
      if (status == null)
      {              
        status = validateNamedDefinition
                   (getModel().getDisplayAttribute(), 
                    30, 
                    Messages.error_missingDisplayAttribute);
       }
    }
    
    return status;
  }

  /**
   * Rejects a list data source that is the same accessor as the target's parent definition (the
   * base data source). Example: the target attribute sits under accessor A and A is also chosen as
   * list source, so an error is returned. If either side is missing or not an accessor, the result
   * is null.
   */
  private IStatus checkForSameAccessor(IDataControlObject listDataSource)
  {
    IStatus status = null;

    NamedDefinition targetNamedDef = getDefinition();
    if (targetNamedDef != null)
    {
      Definition baseDataSourceDef = targetNamedDef.getDefinitionParent();
      NamedDefinition listSourceNamedDef = ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)listDataSource);
      if (baseDataSourceDef != null && listSourceNamedDef != null)
      {
        if (baseDataSourceDef.getDefinitionType() == Definition.TYPE_ACCESSOR &&  
            listSourceNamedDef.getDefinitionType() == Definition.TYPE_ACCESSOR)
        {
          if (baseDataSourceDef.equals(listSourceNamedDef))
          {
            status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.error_sameIteratorUsedForBaseDataSourceAndList);
          }
        }
      }
    }
    return status;
  }

  /**
   * Returns null when the object's definition exists and has the expected type code, otherwise an
   * ERROR status carrying errorMsg.
   */
  private IStatus validateNamedDefinition(IDataControlObject dcObject, int expectedType, String errorMsg)
  {
    NamedDefinition namedDef = ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject);
    IStatus status = namedDef != null && namedDef.getDefinitionType() == expectedType ? null : new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102",errorMsg);
    return status;
  }


  @Override
  public void updateOptions()
  {
    // The options object is fetched first but left untouched when no model exists.
    SelectOneOptions options = getPatternOptions();
    if (getModel() == null)
    {
      return;
    }
    // The casts to AttributeDef and AccessorDef rely on the definition types that validateModel
    // checks for.
    if (!getModel().hasModelListBinding())
    {
      List<AttributeDef> attrDef = new ArrayList<AttributeDef>();
      for(IDataControlObject targetAttr : getModel().getTargetAttributes())
      {
        attrDef.add((AttributeDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)targetAttr));
      }
      options.setTargetAttributeDefs(attrDef);
      options.setLovDefinedInModel(false);
      IDataControlObject dcObject = getModel().getListDataSource();
      // The data control is resolved separately, because the options need the ADF DataControl as
      // well as the accessor definition.
      options.setListDataSourceDC(getDataControl(dcObject));
      options.setListDataSource((AccessorDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject));
      dcObject = getModel().getListAttribute();
      options.setListAttribute((AttributeDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject));
      dcObject = getModel().getDisplayAttribute();
      options.setDisplayAttribute((AttributeDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject));
    }
    else
    {
      // Only the flag and the first LOV's name are set here; the target, list source and attribute
      // fields keep whatever values they held before.
      options.setLovDefinedInModel(true);
      options.setModelListBindingName(getModel().getModelListBindingName());
    }
  }

  /**
   * Returns null unless the object is a data control child with a structure object. Otherwise it
   * finds the owning data control and converts it to an ADF DataControl with the translator tied
   * to the bind command's command stack.
   */
  private DataControl getDataControl(IDataControlObject dataControlObject)
  {
    DataControl dataControl = null;
    if (dataControlObject instanceof IDataControlChild &&
        ((IDataControlChild)dataControlObject).getStructureObject() != null)
    {
      IObjectTranslator translator = OEPEContextImpl.getTranslator(getBindCommand().getCommandStack());
      dataControl = (DataControl)translator.toADFObject(DTRTObjectUtil.getDataControl(dataControlObject));
    }
    return dataControl;
  }

  /**
   * Returns the first non-OK status of the composed validators, or OK.
   */
   private static class CompositeValidator implements IValidator
   {
     private List<IValidator>composeThese;
     public CompositeValidator(List<IValidator> composeThese)
     {
       this.composeThese = composeThese;
     }
    
     /**
      * Validators run in list order and the first non-OK status is returned, skipping the rest; an
      * empty list gives OK_STATUS.
      */
     public IStatus validate(Object object)
     {
       for (IValidator validator : composeThese)
       {
         IStatus result = validator.validate(object);
         if (!result.isOK())
         {
           return result;
         }
       }
       return Status.OK_STATUS;
     }
   }

  /**
   * A Validator meant to be wrapped inside a CompositeValidator
   */
  private static class SelectionIsCollectionAccessorValidator implements IValidator
  {
    public SelectionIsCollectionAccessorValidator()
    {
    }
    /**
     * Returns OK only for a DataControlChild that decorates an accessor definition whose
     * isCollection is true. Null, attributes, other objects and non-collection accessors all get
     * the selectValidCollection error.
     */
    public IStatus validate(Object dcObject)
    {
      if (dcObject instanceof DataControlChild)
      {
        Object decoratedObject = ((DataControlChild)dcObject).getDecoratedObject();
        if (decoratedObject instanceof NamedDefinition)
        {
          NamedDefinition nd = (NamedDefinition)decoratedObject;
          if (nd.getDefinitionType() == Definition.TYPE_ACCESSOR)
          {
            AccessorDef accessorDef = (AccessorDef) nd;
            if (accessorDef.isCollection())
            {
              return Status.OK_STATUS;
            }
          }
        }
      }
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.error_selectValidCollection);
    }
  }

  /**
   * NLS fills these public static fields by name from the resource bundle named after the mapper's
   * fully qualified class name; the static block runs on the first use of Messages.
   */
  private static class Messages
    extends NLS
  {
    public static String error_missingListDataSource;
    public static String error_missingListAttribute;
    public static String error_missingDisplayAttribute;
    public static String error_sameIteratorUsedForBaseDataSourceAndList;
    public static String error_selectValidCollection;
  
    static
    {
      // initialize resource bundle
      NLS.initializeMessages(SelectOneOptionsMapper.class.getName(), Messages.class);
    }  
  }
}
