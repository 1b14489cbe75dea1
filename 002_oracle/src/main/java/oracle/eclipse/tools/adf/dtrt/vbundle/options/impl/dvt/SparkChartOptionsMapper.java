/*
 * Maps a spark chart's options model onto SparkChartOptions pattern options. getModel builds the
 * model lazily from the attributes of the accessor definition that a DvtCoreProvider supplies.
 * When an existing binding is edited, it turns the stored subtype into a presentation layout.
 * validateModel checks that the chosen value, and for floating bars the float value, name numeric
 * attributes. updateOptions writes the subtype on create and the matching attribute definitions
 * back. Name lookups search a list that only getModel fills, so getModel must run before any
 * lookup can succeed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.sparkchart.SparkChartOptions;
import oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.util.BindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ISparkChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.SparkChartOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class SparkChartOptionsMapper extends DefaultOptionsMapper<SparkChartOptions> {
    /**
     * Subtype strings kept in the extended properties, converted to and from graph variation
     * types.
     */
    private static final String SUBTYPE_AREA = "area"; //$NON-NLS-1$

    private static final String SUBTYPE_BAR = "bar"; //$NON-NLS-1$

    private static final String SUBTYPE_FLOATING_BAR = "floatingBar"; //$NON-NLS-1$

    private static final String SUBTYPE_LINE = "line"; //$NON-NLS-1$

    private ISparkChartOptionsModel _model;

    /**
     * Empty until getModel finds an accessor definition, so every lookup returns null before then.
     */
    private List<AttributeDefinition> _attrDefs = Collections.emptyList();

    public SparkChartOptionsMapper(BindOperationType opType, Widget<SparkChartOptions> widget,
            CreatorParams<SparkChartOptions> params, IBindCommand command) {
        super(opType, widget, params, command);
    }

    /**
     * Linear search that returns the first attribute whose name equals the given one, or null.
     */
    private AttributeDefinition getAttributeDefinition(String name) {
        for (Iterator<AttributeDefinition> iter = _attrDefs.iterator(); iter.hasNext();) {
            AttributeDefinition attrDef = iter.next();
            if (attrDef.getName().equals(name)) {
                return attrDef;
            }
        }
        return null;
    }

    public ISparkChartOptionsModel getModel() {
        // The model is built and initialised once. If the definition is not an accessor, _model
        // stays null and the next call tries again.
        if (_model == null) {
            NamedDefinition namedDef = getDefinition();
            if (BindingUtil.isAccessorDefinition(namedDef)) {
                AccessorDefinition accessorDef = (AccessorDefinition) namedDef;
                StructureDefinition structureDef = accessorDef.getStructure();
                _attrDefs = BindingUtil.getAttributeDefinitions(structureDef, false);
                _model = new SparkChartOptionsModel(CreatorPresentationManager.getInstance().getCreatorPresentation(
                        getType().toString()), _attrDefs);
            }
            if (_model != null) {
                initModel(_model);
            }
        }
        return _model;
    }

    /**
     * Only a DvtCoreProvider supplies a definition; any other provider gives null.
     */
    private NamedDefinition getDefinition() {
        ModelProvider modelProvider = getParams().getModelProvider();
        if (modelProvider instanceof DvtCoreProvider) {
            return ((DvtCoreProvider) modelProvider).getDefinition();
        }
        return null;
    }

    /**
     * Editing maps the stored subtype to a variation type, and a missing or unknown subtype falls
     * back to line; for example, "floatingBar" becomes BAR_VERT_FLOAT_STACK.
     */
    private void initModel(ISparkChartOptionsModel model) {
        if (getBindingContextType() != BindOperationType.CREATE) {
            String subType = getPatternOptions().getExtendedProperties().getSubType();
            String variationType = SUBTYPE_AREA.equals(subType) ? "AREA_VERT_ABS" : //$NON-NLS-1$
                    (SUBTYPE_BAR.equals(subType) ? "BAR_VERT_CLUST" : //$NON-NLS-1$
                            (SUBTYPE_FLOATING_BAR.equals(subType) ? "BAR_VERT_FLOAT_STACK" : "LINE_VERT_ABS")); //$NON-NLS-1$ //$NON-NLS-2$
            model.setPresentationLayout(new PresentationLayout(variationType, null));
        }
    }

    private GraphType getType() {
        return GraphType.SPARKCHART;
    }

    public ComponentOptionsPageProvider createPageProvider() {
        return new SparkChartOptionsPageProvider(this);
    }

    public IStatus validateModel() {
        // The first check names the missing field by chart kind: bar, floating-bar height, area,
        // or line otherwise.
        if (!BindingUtil.isNumericAttribute(getAttributeDefinition(getModel().getValue()))) {
            String message = GraphOptionsResources.error_missingSingleNumericDataPoint;
            String param = getModel().isBar() ?
                    GraphOptionsResources.sparkChart_barLabel :
                        (getModel().isFloatingBar() ? GraphOptionsResources.sparkChart_barHeightLabel :
                            (getModel().isArea() ? GraphOptionsResources.sparkChart_areaLabel :
                                GraphOptionsResources.sparkChart_lineLabel));
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", NLS.bind(message, param)); //$NON-NLS-1$
        }
        // The next two checks apply only to floating bars: the float value must be numeric and
        // must differ by name from the value.
        if (getModel().isFloatingBar() &&
                !BindingUtil.isNumericAttribute(getAttributeDefinition(getModel().getFloatValue()))) {
            String message = GraphOptionsResources.error_missingSingleNumericDataPoint;
            String param = GraphOptionsResources.sparkChart_barFloatLabel;
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", NLS.bind(message, param)); //$NON-NLS-1$
        }
        if (getModel().isFloatingBar() && getModel().getValue().equals(getModel().getFloatValue())) {
            String message = GraphOptionsResources.error_duplicateValue;
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", //$NON-NLS-1$
                    NLS.bind(message, getModel().getValue()));
        }
        return null;
    }

    public void updateOptions() {
        IPresentationLayout layout = getModel().getPresentationLayout();
        // The subtype is derived from the model only on CREATE and only once a layout has been
        // chosen; editing leaves the stored subtype alone.
        if (getBindingContextType() == BindOperationType.CREATE && layout != null) {
            String subType = getModel().isBar() ?
                        SUBTYPE_BAR :
                            (getModel().isFloatingBar() ? SUBTYPE_FLOATING_BAR :
                                (getModel().isArea() ? SUBTYPE_AREA : SUBTYPE_LINE));
            // When a selection for variation type is made, subtype must also be set, so
            // this is the determining factor to generate the sub type attribute.
            getPatternOptions().getExtendedProperties().setSubType(subType);
        }
        getPatternOptions().setValue(getAttributeDefinition(getModel().getValue()));
        // A non-floating chart gets its float value cleared, so no float attribute is kept once
        // the chart type changes.
        if (getModel().isFloatingBar()) {
            getPatternOptions().setFloatValue(getAttributeDefinition(getModel().getFloatValue()));
        } else {
            getPatternOptions().setFloatValue(null);
        }
    }

}
