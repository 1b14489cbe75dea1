/*
 * Gives selectMany components their shared behaviour through a multi-selection model provider.
 * generateOptions reads an existing list binding back into SelectManyOptions: the first base
 * attribute and the display attribute names. _bind writes those options into the provider's
 * CtrlList, then sets value, label, readOnly, a selectItems child and a validator child on the
 * single bind root. Creation does no configuration, so all population happens during bind. When
 * the element already had a list binding whose id differs from the one populated now, the old
 * binding is deleted before the attributes are rewritten.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.unified.binding.provider.ADFMultiSelectionModelProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;

import org.w3c.dom.Element;

/**
 * Pattern to drop a jsf selectMany component bound to an iterator or list binding.
 */
public abstract class BaseSelectManyPattern extends BaseSelectPattern<SelectManyOptions> {
    @Override 
    public SelectManyOptions createOptions(final CreatorParams<SelectManyOptions> params) {
        // The cast requires a multi-selection provider; any other provider type throws
        // ClassCastException.
        final ADFMultiSelectionModelProvider modelProvider = (ADFMultiSelectionModelProvider) params.getModelProvider();
        return new SelectManyOptions(modelProvider.getDataControl());
    }

    @Override
    public SelectManyOptions generateOptions(final BinderParams<SelectManyOptions> params) {
    	// Starts from the options that createOptions builds; any field not found on the binding
    	// keeps whatever that constructor set.
    	SelectManyOptions options = createOptions(params);

        //Take this from the modelProvider
        final ADFMultiSelectionModelProvider modelProvider = 
            (ADFMultiSelectionModelProvider) params.getModelProvider();
        final ControlBinding binding = modelProvider.getOrCreateUnpopulatedBinding();
        if(binding instanceof CtrlList) {
            final CtrlList ctrlList = (CtrlList) binding;
            
            // should be only one
            final String[] attrNames = ctrlList.getAttrNames();
            // Only the first attribute name is used. For attrNames {"Dept","Loc"} the base
            // attribute is Dept's definition, and a definition that is not an AttributeDef leaves
            // the base attribute unset.
            if(attrNames != null && attrNames.length > 0 ) {
                  final DefinitionContainer attrDefs = ctrlList.getAttributeDefinitions();
                  final Definition def = attrDefs.find(attrNames[0]);
                  if(def instanceof AttributeDef) {
                      options.setBaseAttribute((AttributeDef) def);
                  }                    
              }

            // At least one
            final String[] displayAttrList = ctrlList.getListDisplayAttrNames();
            // Null or empty display names leave the options' display list untouched instead of
            // setting an empty list.
            if(displayAttrList != null && displayAttrList.length > 0) {
                options.setDisplayAttributeNames(Arrays.asList((displayAttrList)));
            }
        }
        
        return options;
    }

    @Override
    protected void _configure(final CreatorParams<SelectManyOptions> p) {
        // pretty much its NOOP. moving population into bind.
    }

    @Override
    protected void _bind(final BinderParams<SelectManyOptions> params) {
        final ADFDesignTimeContext dtContext = params.getDtContext();
        final ADFMultiSelectionModelProvider modelProvider = (ADFMultiSelectionModelProvider) params.getModelProvider();
        final Element root = getSingleBindRoot(params.getBindRoots());
        Map<String, Object> properties= params.getProperties();
        
        final CtrlValue ctrlValue = CommonBinderHelper.getExistingBinding(root,params);
        // A binding of another CtrlValue type, or no binding at all, counts as no original
        // binding, which skips the delete check below.
        final CtrlList originalBinding = ((Object) ctrlValue instanceof CtrlList) ? (CtrlList) (Object) ctrlValue :  null;
        
        //this is the createAndBind, the model may need to be populated.
        CtrlList newBinding = populateBinding(modelProvider, params);
        
        // Deletion happens only when both bindings exist and their ids differ. With ids "list1"
        // and "list2" the earlier one is removed; with equal ids nothing is deleted.
        if(originalBinding != null && newBinding != null && !Objects.equals(originalBinding.getId(), newBinding.getId())) {
            DvtPatternOptionsUtils.safeDeleteBindingOnly(root,params);
        }
        
        addValue(root, modelProvider, properties);
        addLabel(root, modelProvider, properties);
        addReadOnly(root,properties);
        addSelectItems(root, modelProvider.getChildIteratorExpression(), dtContext);
        addValidator(root,modelProvider.getValidatorExpression(),dtContext);
    }
    
    protected void addLabel(final Element root, final ADFMultiSelectionModelProvider modelProvider, Map<String, Object> properties) {
        root.setAttributeNS(null,LABEL, modelProvider.getLabelExpression());
    }

    protected void addValue(final Element root, final ADFMultiSelectionModelProvider modelProvider, Map<String, Object> properties) {
        root.removeAttributeNS(null, VALUE);
        root.setAttributeNS(null, VALUE, modelProvider.getSelectionExpression());
    }
    
    // Returns the instance that was used. Could be new or existing.
    protected CtrlList populateBinding(
            final ADFMultiSelectionModelProvider modelProvider, final BinderParams<SelectManyOptions> params) {

        // Returns null and changes nothing when the provider's binding is not a CtrlList, which
        // also makes _bind skip the id comparison.
        final SelectManyOptions options = params.getOptions();
        final ControlBinding ctrlBinding = modelProvider.getOrCreateUnpopulatedBinding();
        if (ctrlBinding instanceof CtrlList) {
            final CtrlList ctrlList = (CtrlList) ctrlBinding;
            ctrlList.setListOperMode(2);
            ctrlList.setAttrNames(createStringArray(options.getBaseAttribute()));
            ctrlList.setListAttrNames(null);


            final List<String> list = options.getDisplayAttributeNames();

            // An empty list becomes null rather than a zero-length array, so in that case the
            // binding gets no display names at all.
            final String[] displayNames =
                    list == null ||  list.isEmpty() ? null : list.toArray(new String[list.size()]);
            ctrlList.setListDisplayAttrNames(displayNames);
            ctrlList.setServerListBindingName("");
            return ctrlList;
        }
        return null;
    }

}
