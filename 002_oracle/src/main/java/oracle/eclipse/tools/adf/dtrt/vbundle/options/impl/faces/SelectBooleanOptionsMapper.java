/*
 * Connects the saved select boolean pattern options to an editable model that the options page
 * works on. getModel builds the model lazily and only when the selection model provider's
 * definition is an AttributeDef and the command stack can list data controls. It then seeds the
 * model from the saved options through initModel. validateModel and updateOptions both read
 * getModel() directly, so they rely on the model having been built. updateOptions writes the
 * chosen list binding, attribute, data control and true/false values back into the pattern
 * options. The nested validators decide which objects can serve as a base data source for the
 * model.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectBooleanOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectBooleanOptionsPageProvider;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Options mapper for the select boolean pattern.
 */
@SuppressWarnings("restriction")
public class SelectBooleanOptionsMapper extends DefaultOptionsMapper<SelectBooleanOptions> {

    
    /**
     * Cached model. It stays null when getModel's preconditions fail, so each later getModel call
     * tries to build it again.
     */
    protected ISelectBooleanOptionsModel _optionsModel;   
    
    public SelectBooleanOptionsMapper(BindOperationType opType, Widget<SelectBooleanOptions> widget,
            CreatorParams<SelectBooleanOptions> params, IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }
    
    

    /**
     * Fetch the factory to create our page provider
     */
    @Override
    public ComponentOptionsPageProvider createPageProvider() {
        // The provider receives this mapper, so the page reads and changes state through getModel,
        // validateModel and updateOptions.
        return new SelectBooleanOptionsPageProvider(this);
    }

    /**
     * @return model data
     */
    @Override
    public ISelectBooleanOptionsModel getModel() {
        if (_optionsModel == null) {
            NamedDefinition namedDef = getDefinition();
            // Both checks are needed. The definition must be an AttributeDef, and the command
            // stack must implement IDataControlProvider because it is cast to that type on the
            // next lines.
            if (namedDef instanceof AttributeDef &&
                    getBindCommand().getCommandStack() instanceof IDataControlProvider) {
                IDataControlProvider dataControlProvider =
                    (IDataControlProvider) getBindCommand().getCommandStack();
                List<? extends IDataControlObject> dataControls =
                    DTRTObjectUtil.getDataControls(dataControlProvider);
                // These LOVs are computed from the widget's object when the model is built. The
                // model recomputes them whenever its selected attribute changes.
                List<? extends StructureObjectCustomization.LOV> modelLOVs = getModelLOVs();
                // The widget's own object becomes the initial selected attribute. The composite
                // validator is later used by the model to accept or reject base data sources.
                _optionsModel =
                        new SelectBooleanOptionsModel(getDataControlObject(), 
                           dataControls,
                           modelLOVs, 
                           getValidator(namedDef));
            }
            // Saved option values are applied only to a newly built model, so later calls never
            // overwrite what the user has since edited.
            if (_optionsModel != null) {
                initModel(_optionsModel);
            }
        }
        return _optionsModel;
    }

    
    /**
     * Fetch the definition we would have ended up binding to
     */
    private NamedDefinition getDefinition() {
        ModelProvider modelProvider = getParams().getModelProvider();
        // Any other provider type yields null, which fails the AttributeDef check in getModel and
        // leaves the model unbuilt.
        if ((Object) modelProvider instanceof ADFSelectionModelProvider) {
            return ((ADFSelectionModelProvider) (Object) modelProvider).getDefinition();
        }
        return null;
    }

    /**
     * Returns the IDataControlObject the bound widget is for, or
     * <code>null</code> if the widget is not a WidgetImpl.
     */
    private IDataControlObject getDataControlObject() {
        IDataControlObject retVal = null;
        // If the bound widget is not a WidgetImpl, there is no object and the result is null.
        if (getBindCommand().getWidget() instanceof WidgetImpl) {
            WidgetImpl wi = (WidgetImpl)getBindCommand().getWidget();
            retVal = wi.forObject();
        }
        return retVal;
    }

    /**
     * Returns the list of custom LOVs in the selected base data source.
     */
    private List<? extends StructureObjectCustomization.LOV> getModelLOVs() {
        // An empty list is the default when the widget has no object or its object is not an
        // IDataControlChild.
        List<? extends StructureObjectCustomization.LOV> retValue = Collections.emptyList();
        IDataControlObject dco = getDataControlObject();
        if (dco instanceof IDataControlChild) {
            IDataControlChild child = (IDataControlChild)dco;
            List<? extends StructureObjectCustomization.LOV> lovList =
                StructureUtil.computeResolvableLOVs(child);
            retValue = lovList;
        }
        return retValue;
    }
    
    /**
     * Update the SelectBooleanOptions to match the model's contents.
     */
    @Override
    public void updateOptions() {
        SelectBooleanOptions options = getPatternOptions();
        // The page's "none" entry is stored as a null list binding name. Calling equals on the
        // constant means a null selection does not throw; it falls to the else branch and also
        // stores null.
        if (oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.SelectBooleanPage_modelLOVNone.equals(getModel().getUserSelectedBindingName())) {
            options.setModelListBindingName(null);
        } else {
            options.setModelListBindingName(getModel().getUserSelectedBindingName());
        }
        IDataControlObject selectedDCObject = getModel().getSelectedAttribute();
        // getDataControl returns null unless the attribute is a child with a structure object, so
        // the options may receive a null data control.
        options.setAttributeDataControl(getDataControl(selectedDCObject));
        options.setAttributeDefinition(
                                       ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)getModel().getSelectedAttribute()));
        options.setSelectedValue(getModel().getSelectedValue());
        options.setUnSelectedValue(getModel().getUnSelectedValue());
    }

    /**
     * Return IStatus if validation error otherwise null.
     * The IStatus message indicates the nature of error.
     */
    @Override
    public IStatus validateModel() {
        // The checks run in a fixed order and the first failure is returned. For example, with no
        // attribute and no true/false values, only the missing-attribute error is reported.
        IDataControlObject dcObject = getModel().getSelectedAttribute();
        if (dcObject == null) {
            return new Status(IStatus.ERROR, 
                              "oracle.eclipse.tools.adf.dtrt.v120102",
                              Messages.error_missingAttributeSelection);
        }
        
        // The read-only check applies only to simple-type attributes. Such an attribute is treated
        // as a DataControlChild wrapping an AttributeDefinition.
        if (ADFTypeResolver.INSTANCE.isSimpleTypeAttribute(dcObject)) {
            AttributeDefinition attrDef =
                (AttributeDefinition)((DataControlChild)dcObject).getDecoratedObject();
            if (attrDef.isReadOnly()) {
                return new Status(IStatus.ERROR, 
                                  "oracle.eclipse.tools.adf.dtrt.v120102",
                                  Messages.error_readOnlyAttributeSelection);
            }
        }
        if (getModel().getSelectedValue() == null) {
            return new Status(IStatus.ERROR, 
                              "oracle.eclipse.tools.adf.dtrt.v120102",
                              Messages.error_missingSelectedValue);
        }
        if (getModel().getUnSelectedValue() == null) {
            return new Status(IStatus.ERROR, 
                              "oracle.eclipse.tools.adf.dtrt.v120102",
                              Messages.error_missingUnSelectedValue);
        }
        // A null return, not an OK status, signals that the model is valid.
        return null;
    }

    /**
     * Builds the composite validator for the base data source.
     */
    private IValidator getValidator(NamedDefinition namedDef) {
        // The namedDef argument is not consulted. The list holds one validator, wrapped in the
        // composite so the first-failure rule applies.
        List<IValidator> validators = new ArrayList<IValidator>();
        validators.add(new BaseDataSourceValidator());
        return new CompositeValidator(validators);
    }
    
    /**
     * Returns the first non-OK status of the composed validators, or OK if all pass.
     */
    private static class CompositeValidator implements IValidator {
        
        /**
         * List order is significant, because validation stops at the first validator that fails.
         */
        private List<IValidator> composeThese;
        
        public CompositeValidator(List<IValidator> composeThese) {
            this.composeThese = composeThese;
        }
        
        @Override
        public IStatus validate(Object value) {
            // Example: for validators [A OK, B ERROR, C ERROR], B's status is returned and C never
            // runs. An empty list returns OK_STATUS.
            IStatus retValue = null;
            for (IValidator validator : composeThese) {
                IStatus validatorStatus = validator.validate(value);
                if (!validatorStatus.isOK()) {
                    retValue = validatorStatus;
                    break;
                } 
            }
            if (retValue == null) {
                retValue = Status.OK_STATUS;
            }
            return retValue;
        }
    }
    
    /**
     * Makes sure the base data source has a valid accessor for a select boolean
     */
    private static class BaseDataSourceValidator implements IValidator {
        
        @Override
        public IStatus validate(Object value) {
            // A child object passes only when its decorated definition is a NamedDefinition of
            // accessor type.
            if (value instanceof DataControlChild) {
                Object decoratedObject = ((DataControlChild)value).getDecoratedObject();
                if (decoratedObject instanceof NamedDefinition &&
                    ((NamedDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ACCESSOR) {
                    return Status.OK_STATUS;
                }
            } else {
                // A whole data control passes when at least one of its children is a simple-type
                // attribute that is not read-only. The first such child ends the loop.
                if (value instanceof IDataControl) {
                    IDataControl dc = (IDataControl)value;
                    List<? extends IDataControlChild> children = dc.getChildren();
                    for (IDataControlChild child : children) {
                        if (ADFTypeResolver.INSTANCE.isSimpleTypeAttribute(child)) {
                            AttributeDefinition attrDef = (AttributeDefinition)((DataControlChild)child).getDecoratedObject();
                            if (!attrDef.isReadOnly()) {
                                return Status.OK_STATUS;
                            }
                        }
                    }    
                } 
            }
            // Every other value, including null, and any object that failed the checks above, gets
            // the error status.
            return new Status(IStatus.ERROR, 
                              "oracle.eclipse.tools.adf.dtrt.v120102",
                              Messages.error_selectValidAccessor);
        }
    }


    /**
     * A null saved true or false value leaves the model's value unchanged. The list binding name
     * is copied even when it is null.
     */
    private void initModel(ISelectBooleanOptionsModel model) {
        if (getPatternOptions().getSelectedValue() != null) {
            model.setSelectedValue(getPatternOptions().getSelectedValue());
        }
        if (getPatternOptions().getUnSelectedValue() != null) {
            model.setUnSelectedValue(getPatternOptions().getUnSelectedValue());
        }
        model.setUserSelectedBindingName(getPatternOptions().getModelListBindingName());
    }
    
    /**
     * Method to convert the passed in IDataControlObject to the actual DataControl
     * @param dataControlObject
     */
    private DataControl getDataControl(IDataControlObject dataControlObject) {
        // The result is null unless the object is an IDataControlChild with a non-null structure
        // object.
        DataControl dataControl = null;
        if (dataControlObject instanceof IDataControlChild) {
            Object structureObject = ((IDataControlChild)dataControlObject).getStructureObject();
            if (structureObject != null) {
                IObjectTranslator translator =
                    OEPEContextImpl.getTranslator(getBindCommand().getCommandStack());
                // DTRTObjectUtil finds the data control for the object, and the command stack's
                // translator converts it into the DataControl stored in the options.
                dataControl =
                    (DataControl)(translator).toADFObject(DTRTObjectUtil.getDataControl(dataControlObject));
            }
        }
        return dataControl;
    }

    /**
     * Internalized string initialization
     */
    private static class Messages extends NLS {
        public static String error_missingSelectedValue;
        public static String error_missingAttributeSelection;
        public static String error_missingUnSelectedValue;
        public static String error_readOnlyAttributeSelection;
        public static String error_selectValidAccessor;
        static {
            // NLS fills these static string fields from the message bundle named after the
            // mapper's fully qualified class name.
            initializeMessages (SelectBooleanOptionsMapper.class.getName(),
                                Messages.class);
        }
    }

}
