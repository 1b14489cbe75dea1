/*
 * Holds the graph-specific state of the options model, alongside the inherited edge item contexts:
 * the graph type, fixed at construction, whether the data items sit on the series edge, and the
 * row selection flag. GraphOptionsMapper fills these in initModel and reads them back in update.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;

/* package */class GraphOptionsModel extends BaseGraphOptionsModel implements IGraphOptionsModel {
    private final GraphType _type;
    /**
     * False until set; the mapper's initModel sets it from the groups contexts.
     */
    private boolean _dataOnSeries;
    private boolean _rowSelection;

    /**
     * Passes the fixed "graphType" key to the base class and rejects a null type with
     * IllegalArgumentException, so getType never returns null.
     */
    public GraphOptionsModel(GraphType type, ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes) {
        super("graphType", creatorPresentation, attributes); //$NON-NLS-1$
        if (type == null) {
            throw new IllegalArgumentException("Programming Error: Graph type cannot be null"); //$NON-NLS-1$
        }
        _type = type;
    }

    public GraphType getType() {
        return _type;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel#resetData()
     */
    @Override
    public void resetData() {
        // Clears both edges and puts the data back on the series, the same state initModel derives
        // when the groups edge has no data items.
        setSeriesItemContexts(null);
        setGroupsItemContexts(null);
        setDataOnSeries(true);
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel#isSwappingEdgeDataSupported()
     */
    @Override
    public boolean isSwappingEdgeDataSupported() {
        // Always reports true for this model.
        return true;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel#isDataOnSeries()
     */
    @Override
    public boolean isDataOnSeries() {
        return _dataOnSeries;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel#setDataOnSeries(boolean)
     */
    @Override
    public void setDataOnSeries(boolean dataOnSeries) {
        _dataOnSeries = dataOnSeries;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel#isRowSelection()
     */
    @Override
    public boolean isRowSelection() {
        return _rowSelection;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel#setRowSelection(boolean)
     */
    @Override
    public void setRowSelection(boolean rowSelection) {
        _rowSelection = rowSelection;
    }
}
