/*
 * Maps a scatter graph's options model onto ScatterGraphOptions pattern options and back. When an
 * existing binding is edited, initModel reads the marker color and shape attributes of the bound
 * graph element to decide whether markers are assigned automatically. validateModel checks the x/y
 * data points and marker entries. updateOptions writes the marker attribute names into the
 * extended properties before the superclass writes the rest. A private wrapper adapts
 * ScatterGraphOptions to the common axis-graph options interface that the base mapper works
 * through, sending titles and legend settings to the extended properties and dropping the O1
 * title.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.ScatterGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.X1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IScatterGraphOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScatterGraphOptionsMapper extends AxisGraphOptionsMapper<ScatterGraphOptions> {

    /**
     * Attribute names read from the bound graph element in initModel to tell automatic markers
     * from ones bound to data.
     */
    private static final String MARKER_COLOR_ATTR_NAME = "markerColorAttribute"; //$NON-NLS-1$

    private static final String MARKER_SHAPE_ATTR_NAME = "markerShapeAttribute"; //$NON-NLS-1$

    public ScatterGraphOptionsMapper(BindOperationType opType, Widget<ScatterGraphOptions> widget,
            CreatorParams<ScatterGraphOptions> params, IBindCommand command) {
        super(opType, widget, params, command);
    }

    @Override
    public IScatterGraphOptionsModel getModel() {
        return (IScatterGraphOptionsModel) super.getModel();
    }

    @Override
    protected IScatterGraphOptionsModel createModel(GraphType type, ICreatorPresentation creatorPresentation,
            List<AttributeDefinition> attrDefs) {
        return new ScatterGraphOptionsModel(type, creatorPresentation, attrDefs);
    }

    /**
     * After the base initialisation, and only for operations other than CREATE, this looks at the
     * single bound root element. It touches the model only when that element's local name equals
     * the graph type. Auto-assignment is switched on only when both marker attributes are null or
     * blank; for example, color "Dept" with a blank shape gives false.
     */
    @Override
    protected void initModel(IGraphOptionsModel model) {
        super.initModel(model);
        ICommonGraphOptions options = getCommonGraphOptions();

        if (getBindingContextType() != BindOperationType.CREATE) {
            // The cast relies on the params being BinderParams whenever the operation is not
            // CREATE.
            Node rootNode = ((BinderParams) getParams()).getBindRoots();
            if (rootNode != null) {
                Element graphElem = getSingleBindRoot(rootNode);
                if (graphElem != null && graphElem.getLocalName().equals(options.getGraphType())) {
                    String color = graphElem.getAttribute(MARKER_COLOR_ATTR_NAME);
                    if (color == null || color.trim().length() == 0) {
                        color = null;
                    }
                    String shape = graphElem.getAttribute(MARKER_SHAPE_ATTR_NAME);
                    if (shape == null || shape.trim().length() == 0) {
                        shape = null;
                    }
                    ((IScatterGraphOptionsModel) model).setAutomaticallyAssigned(color == null && shape == null);
                }
            }
        }
    }

    @Override
    protected GraphType getType() {
        return GraphType.SCATTER;
    }

    @Override
    protected String getSeriesLabel() {
        return null;
    }

    /**
     * Returns the first failing rule as an error status, otherwise the superclass duplicate-value
     * result. Unless the model is a name/value pair, there must be at least two group items, and
     * both the x and y data points must exist and be numeric.
     */
    @Override
    public IStatus validateModel() {
        if (!getModel().isNameValuePair()) {
            List<EdgeItemContext> groups = getModel().getGroupsItemContexts();
            if (groups == null || groups.size() < 2 || getModel().getXAxisDataPoint() == null
                    || !getModel().getXAxisDataPoint().isNumeric() || getModel().getYAxisDataPoint() == null
                    || !getModel().getYAxisDataPoint().isNumeric()) {
                String message = GraphOptionsResources.error_xyAxisDataPoints;
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
            }
        }
        // With manual markers the series list must hold exactly two entries, color and shape. A
        // single entry fails even when the color is set.
        if (!getModel().isAutomaticallyAssigned()) {
            List<EdgeItemContext> series = getModel().getSeriesItemContexts();
            if (series == null || series.size() != 2 || getModel().getMarkerColor() == null
                    || getModel().getMarkerShape() == null) {
                String message = GraphOptionsResources.scatterGraph_shapeColorDataError;
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
            }
        }
        return getDuplicateValueError();
    }

    /**
     * Manual markers store the attribute names of the chosen color and shape, so both must be
     * non-null, as validateModel demands, or getName fails. Automatic markers clear both
     * attributes. The superclass update runs last.
     */
    @Override
    public void updateOptions() {
        if (!getModel().isAutomaticallyAssigned()) {
            getPatternOptions().getExtendedProperties().setMarkerColorAttribute(
                    getModel().getMarkerColor().getName());
            getPatternOptions().getExtendedProperties().setMarkerShapeAttribute(
                    getModel().getMarkerShape().getName());
        } else {
            getPatternOptions().getExtendedProperties().setMarkerColorAttribute(null);
            getPatternOptions().getExtendedProperties().setMarkerShapeAttribute(null);
        }
        super.updateOptions();
    }

    @Override
    protected boolean isNonDataItemsOrderedFirst() {
        return true;
    }

    @Override
    protected void addX1Title(ICommonAxisGraphOptions options) {
        // The x-axis title always gets the default quick-layout text and is stored in the extended
        // properties.
        X1Title title = new X1Title();
        title.setText(GraphOptionsResources.quickLayout_x1Title);
        (getPatternOptions()).getExtendedProperties().setX1Title(title);
    }

    /**
     * A new wrapper is built on each call, but it wraps the same pattern options, so anything
     * written through it lands on this mapper's options.
     */
    @Override
    protected ICommonAxisGraphOptions getCommonGraphOptions() {
        return new ScatterGraphOptionsWrapper(getPatternOptions());
    }

    /**
     * Plain delegation: graph type, subtype, binding options and row selection go to the options
     * object itself, while titles and legend settings go to its extended properties.
     */
    private static class ScatterGraphOptionsWrapper implements ICommonAxisGraphOptions {
        private ScatterGraphOptions _graphOptions;

        ScatterGraphOptionsWrapper(ScatterGraphOptions graphOptions) {
            _graphOptions = graphOptions;
        }

        @Override
        public String getGraphType() {
            return _graphOptions.getGraphType();
        }

        @Override
        public String getGraphSubType() {
            return _graphOptions.getGraphSubType();
        }

        @Override
        public void setGraphSubType(String graphSubType) {
            _graphOptions.setGraphSubType(graphSubType);
        }

        @Override
        public GraphBindingOptions getBindingOptions() {
            return _graphOptions.getBindingOptions();
        }

        @Override
        public void setRowSelection(boolean rowSelection) {
            _graphOptions.setRowSelection(rowSelection);
        }

        @Override
        public boolean isRowSelection() {
            return _graphOptions.isRowSelection();
        }

        @Override
        public void setGraphFootnote(GraphFootnote graphFootnote) {
            _graphOptions.getExtendedProperties().setGraphFootnote(graphFootnote);
        }

        @Override
        public void setGraphSubtitle(GraphSubtitle graphSubtitle) {
            _graphOptions.getExtendedProperties().setGraphSubtitle(graphSubtitle);
        }

        @Override
        public void setGraphTitle(GraphTitle graphTitle) {
            _graphOptions.getExtendedProperties().setGraphTitle(graphTitle);
        }

        @Override
        public void setLegendArea(LegendArea legendArea) {
            _graphOptions.getExtendedProperties().setLegendArea(legendArea);
        }

        @Override
        public void setLegendTitle(LegendTitle legendTitle) {
            _graphOptions.getExtendedProperties().setLegendTitle(legendTitle);
        }

        @Override
        public void setO1Title(O1Title o1Title) {
            // Do nothing, the O1 title is not set for scatter graphs
        }

        @Override
        public void setY1Title(Y1Title y1Title) {
            _graphOptions.getExtendedProperties().setY1Title(y1Title);
        }

    }
}
