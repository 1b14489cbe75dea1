/*
 * Generates the markup and model binding for a boolean check box. createOptions and
 * generateOptions build a SelectBooleanOptions from the bool model provider, and generateOptions
 * pre-fills it from a CtrlBool binding already on the element. _configure runs on the creator
 * params and turns on the provider's ignore-population flag. _bind fills the CtrlBool from the
 * options and deletes the prior binding when its id changed. It then writes the value, label,
 * shortDesc, readOnly and rendered attributes onto the single bind root.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.Map;
import java.util.Objects;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlBool;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.adfdtinternal.view.rich.binding.provider.ADFBoolSelectionModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;

import org.w3c.dom.Element;

public class SelectBooleanCheckBoxPattern extends BaseSelectPattern<SelectBooleanOptions> {
    /**
     * Attribute names written with a null namespace, so they land as plain unqualified attributes
     * on the root.
     */
    private static final String RENDERED = "rendered";
    private static final String SHORT_DESC = "shortDesc";

    @Override
    protected String getLocalName() {
        return "selectBooleanCheckbox";
    }

    @Override
    public SelectBooleanOptions createOptions(CreatorParams<SelectBooleanOptions> params) {
        // The cast requires the params to carry an ADFBoolSelectionModelProvider; any other
        // provider throws ClassCastException here and in _configure and _bind.
        ADFBoolSelectionModelProvider modelProvider = (ADFBoolSelectionModelProvider) params
            .getModelProvider();
        return new SelectBooleanOptions(modelProvider.getDataControl());
    }

    @Override
    public SelectBooleanOptions generateOptions(BinderParams<SelectBooleanOptions> params) {
        // Starting from createOptions means the data control is already set before any values are
        // copied from an existing binding.
        SelectBooleanOptions options = createOptions(params);
        ControlBinding binding = CommonBinderHelper.getExistingBinding(getSingleBindRoot(params.getBindRoots()), params);
        if (binding instanceof CtrlBool) {
            CtrlBool ctrlBool = (CtrlBool) binding;
            String[] valueList = ctrlBool.getValueList();
            // Only a two-entry list is read: index 0 becomes selected and index 1 unselected, so
            // {"Y","N"} gives selected "Y" and unselected "N". A null list or one of another
            // length leaves both values unset.
            if (valueList != null && valueList.length == 2) {
                options.setSelectedValue(valueList[0]);
                options.setUnSelectedValue(valueList[1]);
            }
            // The server list binding name is copied even when the value list was skipped.
            options.setModelListBindingName(ctrlBool.getServerListBindingName());
        }
        return options;
    }

    @Override
    protected void _configure(CreatorParams<SelectBooleanOptions> params) {
        ADFBoolSelectionModelProvider modelProvider =
            (ADFBoolSelectionModelProvider) params.getModelProvider();
        modelProvider.setIgnorePopulation(true);
    }

    @Override
    protected void _bind(BinderParams<SelectBooleanOptions> params) {
        ADFBoolSelectionModelProvider modelProvider =
            (ADFBoolSelectionModelProvider) params.getModelProvider();
        Element root = getSingleBindRoot(params.getBindRoots());
        Map<String, Object> properties = params.getProperties();
        CtrlValue ctrlValue = CommonBinderHelper.getExistingBinding(root, params);
        // A binding of any type other than CtrlBool counts as no original, so no deletion can
        // follow.
        CtrlBool originalBinding = ctrlValue instanceof CtrlBool ? (CtrlBool)ctrlValue : null;
        CtrlBool newBinding = populateBinding(modelProvider, params);
        // The old binding is deleted only when both bindings exist and their ids differ.
        if (originalBinding != null && newBinding != null) {
            // Ids are compared by value, so equal ids held in distinct objects count as the same.
            if (!Objects.equals(originalBinding.getId(), newBinding.getId())) {
                DvtPatternOptionsUtils.safeDeleteBindingOnly(root, params);
            }
        }
        // The attributes are written in a fixed order. readOnly comes from the inherited
        // addReadOnly, which uses only the root and properties.
        addValue(root, modelProvider, properties);
        addLabel(root, modelProvider, properties);
        addShortDescription(root, modelProvider, properties);
        addReadOnly(root, properties);
        addRendered(root, modelProvider, properties);
    }

    protected void addRendered(Element root, ADFBoolSelectionModelProvider modelProvider,
                               Map<String, Object> properties) {
        // The rendered expression is looked up twice with the same base expression. When it is
        // null, any rendered attribute already on the root is left untouched. A base expression
        // that is not a String throws ClassCastException.
        if (modelProvider.getRenderedExpression((String) properties.get("primitive:baseExpression")) !=
            null)
            root.setAttributeNS(null, RENDERED,
                                modelProvider.getRenderedExpression((String) properties.get("primitive:baseExpression")));
    }

    protected void addShortDescription(Element root,
                                       ADFBoolSelectionModelProvider modelProvider,
                                       Map<String, Object> properties) {
        // Like rendered, shortDesc is only ever set, never removed. The properties map is not read
        // here.
        if (modelProvider.getShortDescExpression() != null)
            root.setAttributeNS(null, SHORT_DESC,
                                modelProvider.getShortDescExpression());
    }

    protected void addLabel(Element root,
                            ADFBoolSelectionModelProvider modelProvider,
                            Map<String, Object> properties) {
        // The label source is the first match: a String base expression, then the iterator
        // variable when the provider is bound to an iterator, then the provider's default
        // expression.
        if (properties.get("primitive:baseExpression") instanceof String) {
            root.setAttributeNS(null, "label",
                                modelProvider.getLabelExpression((String) properties.get("primitive:baseExpression")));
        } else if (modelProvider.isBoundToIterator()) {
            root.setAttributeNS(null, "label",
                                modelProvider.getLabelExpression(modelProvider.getIteratorVar()));
        } else {
            root.setAttributeNS(null, "label",
                                modelProvider.getLabelExpression());
        }
    }

    protected void addValue(Element root, ADFBoolSelectionModelProvider modelProvider, Map<String, Object> properties) {
        // value is always removed and then set again, unlike rendered and shortDesc. Here the base
        // expression is tested for null rather than for being a String, so a non-String base
        // expression fails on the cast.
        root.removeAttributeNS(null, "value");
        String value;
        if (properties.get("primitive:baseExpression") != null){
            value = modelProvider.getSelectionExpression((String) properties.get("primitive:baseExpression"));
        } else if (modelProvider.isBoundToIterator()) {
            value = modelProvider.getSelectionExpression(modelProvider.getIteratorVar());
        } else {
           value = modelProvider.getSelectionExpression();
        }
        root.setAttributeNS(null, "value", value);
    }

    protected CtrlBool populateBinding(ADFBoolSelectionModelProvider modelProvider,
                                       BinderParams<SelectBooleanOptions> params) {
        SelectBooleanOptions options = params.getOptions();
        // Any binding the provider gives back that is not a CtrlBool makes this method return
        // null, and _bind then skips the id comparison.
        ControlBinding ctrlBinding = modelProvider.getOrCreateUnpopulatedBinding();
        if (ctrlBinding instanceof CtrlBool) {
            CtrlBool ctrlBool = (CtrlBool) ctrlBinding;
            // The options must hold an attribute definition, or getName throws
            // NullPointerException.
            ctrlBool.setAttrNames(new String[] { options.getAttributeDefinition().getName() });
            // The order is selected then unselected, matching the index 0 and 1 reads in
            // generateOptions, so the values survive a round trip.
            ctrlBool.setValueList(new String[] { options.getSelectedValue(), options.getUnSelectedValue() });
            String serverBndName = options.getModelListBindingName();
            // A null name marks the list static with an empty server name. Any other name marks it
            // non-static and stores that name.
            if (serverBndName != null) {
                ctrlBool.setServerListBindingName(serverBndName);
                ctrlBool.setStaticList(false);
            } else {
                ctrlBool.setServerListBindingName("");
                ctrlBool.setStaticList(true);
            }
            return ctrlBool;
        }
        return null;
    }
}
