/*
 * Connects the saved select many pattern options to a SelectManyOptionsModel for the options page.
 * getModel builds the model lazily, only when the multi-selection provider's definition is an
 * AccessorDefinition, and bases it on the widget's data control object. For EDIT operations,
 * initModel restores the saved base attribute and display attributes by matching saved names
 * against the children's ids. updateOptions writes the base attribute's definition and the display
 * attributes' ids back. Those ids are what initModel matches on the next edit.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.unified.binding.provider.ADFMultiSelectionModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectManyOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectManyOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectManyOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Options mapper for the select many pattern.
 */
public class SelectManyOptionsMapper extends DefaultOptionsMapper<SelectManyOptions> {
 
    /**
     * Cached model. It stays null when the definition is not an accessor, so getModel retries on
     * each call.
     */
    private ISelectManyOptionsModel _model;

    public SelectManyOptionsMapper(BindOperationType opType, Widget<SelectManyOptions> widget,
                                   CreatorParams<SelectManyOptions> params,
                                   IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }

    @Override
    public ISelectManyOptionsModel getModel() {
        if (_model == null) {
            NamedDefinition namedDef = getDefinition();
            if (namedDef != null && namedDef instanceof AccessorDefinition
                ) {
                // The model's child attribute list is computed once, from the widget's object,
                // when the model is built.
                _model = new SelectManyOptionsModel(getDataControlObject());
            }
            if (_model != null) {
                initModel(_model);
            }
        }
        return _model;
    }

    private NamedDefinition getDefinition() {
        ModelProvider modelProvider = getParams().getModelProvider();
        if ((Object) modelProvider instanceof ADFMultiSelectionModelProvider) {
            return ((ADFMultiSelectionModelProvider) (Object) modelProvider).getDefinition();
        }
        return null;
    }

    private IDataControlObject getDataControlObject() {
        IDataControlObject retVal = null;
        if (getBindCommand().getWidget() instanceof WidgetImpl) {
            WidgetImpl wi = (WidgetImpl)getBindCommand().getWidget();
            retVal = wi.forObject();
        }
        return retVal;
    }

    private void initModel(ISelectManyOptionsModel model) {
        // Only edits restore saved choices. Other operation types keep the model defaults, where
        // the base attribute falls back to the first qualifying child.
        if (getBindingContextType() == BindOperationType.EDIT) {
            SelectManyOptions options = getPatternOptions();
            // determine the selected base attribute based on the option saved
            AttributeDef baseAttr = options.getBaseAttribute();
            if (baseAttr != null) {
                // A saved name with no matching child sets a null base attribute, which the model
                // then replaces with its first qualifying child when it is read.
                model.setBaseAttribute(getChildDataControlObject(baseAttr.getName()));
            }
            List<String> names = options.getDisplayAttributeNames();
            // Null or empty saved names leave display attributes empty, so validateModel reports a
            // missing display attribute until the user picks some.
            if (!(names == null || names.isEmpty())) {
                model.setDisplayAttributes(getChildDataControlObjects(names));
            }
        }
    }

    /**
     * Returns the first child whose id equals the given name. The result is null when the widget
     * has no object or no child matches.
     */
    private IDataControlObject getChildDataControlObject(String id) {
        IDataControlObject dco = null;
        IDataControlObject parent = getDataControlObject();
        if (parent != null) {
            for (IDataControlChild child : parent.getChildren()) {
                if (child.getId().equals(id)) {
                    dco = child;
                    break;
                }
            }
        }
        return dco;
    }

    /**
     * Result order follows the names, not the children. For names [b, x, a] and children [a, b,
     * c], the result is [b, a]: x has no match and is skipped.
     */
    private List<? extends IDataControlChild> getChildDataControlObjects(List<String> names) {
        List<IDataControlChild> children = new ArrayList<IDataControlChild>();
        IDataControlObject parent = getDataControlObject();
        if (parent != null) {
            List<? extends IDataControlChild> list = parent.getChildren();
            for (String id : names) {
                for (IDataControlChild child : list) {
                    if (child.getId().equals(id)) {
                        children.add(child);
                        break;
                    }
                }
            }
        }
        return children;

    }

    /**
     * Method to fetch the page provider for this mapper.
     * @return the ComponentOptionsPageProvider for this mapper
     */
    @Override
    public ComponentOptionsPageProvider createPageProvider() {
        return new SelectManyOptionsPageProvider(this);
    }

    /**
     * Method to validate the model in its current state.
     * @return null if everything is alright otherwise error state.
     */
    @Override
    public IStatus validateModel() {
        IStatus retStatus = null;
        // The base attribute is checked first, so a model lacking both the base attribute and
        // display attributes reports only the base attribute error.
        if (getModel().getBaseAttribute() == null) {
            retStatus = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.error_missingBaseAttribute);
        } else {
            if (!(getModel().getDisplayAttributes() != null &&
                !getModel().getDisplayAttributes().isEmpty())) {
                retStatus = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.error_missingDisplayAttribute);
            }
        }
        return retStatus;
    }

    /**
     * Update the SelectManyOptions to match the model's contents.
     */
    @Override
    public void updateOptions() {
        SelectManyOptions opts = getPatternOptions();
        // get the base attribute.
        IDataControlObject dcObject = getModel().getBaseAttribute();
        // The base attribute's definition is stored as an AttributeDef.
        opts.setBaseAttribute((AttributeDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject));
        opts.setDisplayAttributeNames(getDisplayAttributesFromModel());
    }

    /**
     * Ids are collected in the model's display order.
     */
    private List<String> getDisplayAttributesFromModel() {
        List<String> attrDefs = new ArrayList<String>();
        for (IDataControlObject displayAttr : getModel().getDisplayAttributes()) {
            attrDefs.add(displayAttr.getId());
        }
        return attrDefs;
    }

    /**
     * Internalized string initialization
     */
    private static class Messages extends NLS {
        public static String error_missingBaseAttribute;
        public static String error_missingDisplayAttribute;
        static {
            // NLS fills these static string fields from the bundle named after the mapper's fully
            // qualified class name.
            initializeMessages (SelectManyOptionsMapper.class.getName(),
                                Messages.class);
        }
    }
}
