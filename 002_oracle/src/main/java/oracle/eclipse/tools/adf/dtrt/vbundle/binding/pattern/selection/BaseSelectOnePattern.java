/*
 * Gives selectOne components their shared behaviour. They bind either to a list of values declared
 * in the model or to a separate list data source. _configure flags the provider to ignore
 * population, and _bind then fills the provider's CtrlList itself, choosing the mode by
 * isLovDefinedInModel. After population it sets value and, for non-JSF drops, label, shortDesc and
 * required, then adds selectItems and validator children. Each expression is taken in its
 * iterator-variable form when the provider reports it is bound to an iterator.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.utils.ADFBindingGenerator;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Pattern to drop a jsf selectOne component bound to an attribute or a LOV
 */
public abstract class BaseSelectOnePattern extends BaseSelectPattern<SelectOneOptions> {
    @Override
    public SelectOneOptions createOptions(final CreatorParams<SelectOneOptions> params) {
        return new SelectOneOptions((ADFSelectionModelProvider) params.getModelProvider());
    }

    @Override
    public SelectOneOptions generateOptions(final BinderParams<SelectOneOptions> params) {
        return new SelectOneOptions((ADFSelectionModelProvider) params.getModelProvider());
    }

    @Override
    protected void _configure(final CreatorParams<SelectOneOptions> p) {
        final ADFSelectionModelProvider mp = (ADFSelectionModelProvider) p.getModelProvider();
        // BaseSelectPattern calls _configure from both create and bind, so the provider is flagged
        // before _bind reads from it.
        mp.setIgnorePopulation(true);
    }

    @Override
    protected void _bind(final BinderParams<SelectOneOptions> params) {
        final ADFDesignTimeContext dtContext = params.getDtContext();
        // This may be a replacement LOV provider rather than the one in params; every later
        // expression in this method comes from it.
        final ADFSelectionModelProvider modelProvider = getModelProvider(params);
        final Element root = getSingleBindRoot(params.getBindRoots());

        Map<String, Object> properties= params.getProperties();
        // A jsf property marks a plain JSF drop, which gets only value, selectItems and validator.
        // Label, shortDesc and required are added only for other drops.
        boolean isJsf = ADFBindingUtils.hasProperty(properties, "jsf");
        // Only the exact string "true" enables the required attribute; a Boolean or "TRUE" does
        // not.
        boolean addRequired = "true".equals(properties.get("primitive:addRequired"));


        populateBinding(modelProvider, params);

        final String itorVar = modelProvider.getIteratorVar();
        final boolean isBoundToIterator = modelProvider.isBoundToIterator();

        final String value = isBoundToIterator ? modelProvider.getSelectionExpression(itorVar) : modelProvider.getSelectionExpression();
        
        root.setAttributeNS(null, VALUE, value);

        if(!isJsf) {
            final String label = isBoundToIterator ? modelProvider.getLabelExpression(itorVar) : modelProvider
                            .getLabelExpression();
            root.setAttributeNS(null, LABEL, label);
            
            // An existing shortDesc on the element is kept, and a null or empty model expression
            // adds none.
            if(!root.hasAttributeNS(null, "shortDesc")){
                // Try to set the shortDesc using Model information
                final String shortDesc = modelProvider.getShortDescExpression();
                // In case shortDesc is empty don't use it!
                if(shortDesc != null && !"".equals(shortDesc)) {
                    root.setAttributeNS(null, "shortDesc", shortDesc);
                }
            }
            
            final String requiredExpr = modelProvider.getRequiredExpression();
            // required is set only when the property asks for it and the model returns a non-null
            // expression.
            if(addRequired && requiredExpr != null) {
                root.setAttributeNS(null, "required", requiredExpr);
            }
        }

        // At this point it should be OK to link the child components)
        final String childValue = isBoundToIterator ? modelProvider.getChildIteratorExpression(itorVar) : modelProvider.getChildIteratorExpression();
        addSelectItems(root, childValue, dtContext);
        
        final String validatorBinding = isBoundToIterator ? modelProvider.getValidatorExpression(itorVar) : modelProvider.getValidatorExpression();
        addValidator(root,validatorBinding,dtContext);
    }
    
    private ADFSelectionModelProvider getModelProvider(final BinderParams<SelectOneOptions> params) {
        final SelectOneOptions options = params.getOptions();

        ADFSelectionModelProvider modelProvider = (ADFSelectionModelProvider) params.getModelProvider();
        final NamedDefinition namedDef = modelProvider.getDefinition();
        // The replacement applies only to a model-defined LOV on an accessor that has a parent
        // accessor. Otherwise the provider from params is returned unchanged.
        if (options.isLovDefinedInModel() && namedDef instanceof AccessorDefinition) {
            final AccessorDefinition acc = ((AccessorDefinition)namedDef).getParentAccessor();
            // Try to create an LOV from accessor definition if there is a parent structure
            if(acc != null) {
                final StructureDefinition parent = acc.getStructure();
                // The new provider keeps the original data control and wraps the accessor,
                // together with the parent accessor's structure, in a ViewAttributeInfo.
                modelProvider = new ADFSelectionModelProviderForLOV(
                	params.getDtContext(), modelProvider.getDataControl(), 
                    new ViewAttributeInfo((AccessorDefinition) namedDef, parent));
            }
        }
        return modelProvider;
    }

    /**
     * Provider variant for model-defined LOVs. It overrides both table lookups to return null and
     * passes null and true as the last two superclass arguments.
     */
    private class ADFSelectionModelProviderForLOV extends ADFSelectionModelProvider {
        public ADFSelectionModelProviderForLOV(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition dataControlDefinition) {
            super(dtContext, dataControl, dataControlDefinition, null, true);    
        }
        @Override
        protected TableModelProvider getTableModelProvider(final ADFDesignTimeContext dtContext,
            PageDefinition pageDefinition, final String bindingId) {
            return null;
        }
        @Override
        protected Element getParentTable(final Node insertParent) {
            return null;
        }
    }

    private void populateBinding(
    		final ADFSelectionModelProvider modelProvider, final BinderParams<SelectOneOptions> params) {

        final SelectOneOptions options = params.getOptions();
        final ControlBinding ctrlBinding = modelProvider.getOrCreateUnpopulatedBinding();
        // Requires the binding to have a page definition. Its application is used only by the list
        // data source branch, to create the iterator.
        final PageDefinition pageDefinition = ctrlBinding.getBindingContainer();
        final Application application = pageDefinition.getDesigntimeContext().getApplication();

        // Model-defined LOV: the binding only names the server list binding, and every client-side
        // list field is cleared or zeroed so nothing from an earlier configuration remains.
        if (options.isLovDefinedInModel()) {
            if(ctrlBinding instanceof CtrlList) {
                final CtrlList ctrlList = (CtrlList) ctrlBinding;
                ctrlList.setServerListBindingName(options.getModelListBindingName());
                ctrlList.setStaticList(false);
                ctrlList.setValueList(null);
                ctrlList.setListAttrNames(null);
                ctrlList.setListDisplayAttrNames(null);
                ctrlList.setListOperMode(0);
                ctrlList.setListIteratorBindingName("");
                ctrlList.setMRUCount(0);
                ctrlList.setMRUValueString(null,null);
                ctrlList.setNullValue(null);
            }
        } else {
            // Data-source mode: each call creates a new uniquely named iterator over the chosen
            // list data source, and the list binding refers to it by id.
            final IteratorBinding newIter = ADFBindingGenerator.createUniqueIteratorBinding(
                application, pageDefinition, options.getListDataSourceDC(), options.getListDataSource());
            newIter.setRangeSize(-1);

            if(ctrlBinding instanceof CtrlList) {
                final CtrlList ctrlList = (CtrlList) ctrlBinding;
                ctrlList.setStaticList(false);
                ctrlList.setListOperMode(0);
                // There can be several target attributes, while the list and display attributes
                // are single names wrapped in one-element arrays, or null when unset.
                ctrlList.setAttrNames(getTargetAttribute(options));
                ctrlList.setListIteratorBindingName(newIter.getId());
                ctrlList.setListAttrNames(createStringArray(options.getListAttribute()));
                ctrlList.setListDisplayAttrNames(createStringArray(options.getDisplayAttribute()));
                ctrlList.setServerListBindingName("");
            }
        }
    }

    private String[] getTargetAttribute(final SelectOneOptions options) {
        return createStringArray(options.getTargetAttributeDefs());
    }
}
