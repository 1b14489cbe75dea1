/*
 * Holds scatter graph choices by packing them into the two lists of the base model. The groups
 * list carries the x data point, the y data point and then the tooltip items. The series list
 * carries an optional marker color at index 0 followed by the marker shape. Two indices and a flag
 * record where each role sits. The role setters work on a copy and store it through the
 * superclass, so the overridden list setters do not re-derive positions. Data on series is forced
 * off for good.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IScatterGraphOptionsModel;

class ScatterGraphOptionsModel extends GraphOptionsModel implements IScatterGraphOptionsModel {

    static final String VARIATION_TYPE_POLAR = "POLAR"; //$NON-NLS-1$

    /**
     * Starts true and goes back to true on resetData; the mapper may clear it when reading an
     * existing binding.
     */
    private boolean _isAutoAssign = true;

    /**
     * Position of the x data point in the groups list, or -1 when there is none.
     */
    private int _xAxisDataPointIndex = -1;

    /**
     * Position of the y data point in the groups list, or -1 when there is none.
     */
    private int _yAxisDataPointIndex = -1;

    /**
     * True when index 0 of the series list is the marker color rather than the shape.
     */
    private boolean _markerColorSet = false;

    public ScatterGraphOptionsModel(GraphType type, ICreatorPresentation creatorPresentation,
            List<AttributeDefinition> attributes) {
        super(type, creatorPresentation, attributes);
        // Scatter graphs never put data on series.
        super.setDataOnSeries(false);
    }

    @Override
    public void setDataOnSeries(boolean dataOnSeries) {
        // Never allow "dataOnSeries" for Scatter graph
    }

    @Override
    public void setSeriesItemContexts(List<EdgeItemContext> series) {
        // Any non-empty list is taken to start with the marker color.
        _markerColorSet = false;
        if (series != null && !series.isEmpty()) {
            _markerColorSet = true;
        }
        super.setSeriesItemContexts(series);
    }

    /**
     * x becomes the first numeric item not treated as text. y is set only if the very next item
     * also qualifies, and the scan stops at the first x. For example, [text, num, num] gives x=1,
     * y=2, while [num, text, num] gives x=0, y=-1.
     */
    @Override
    public void setGroupsItemContexts(List<EdgeItemContext> groups) {
        _xAxisDataPointIndex = -1;
        _yAxisDataPointIndex = -1;
        if (groups != null && !groups.isEmpty()) {
            int index = 0;
            for (EdgeItemContext item : groups) {
                if (item.isNumeric() && !item.isTreatAsText()) {
                    _xAxisDataPointIndex = index;
                    if (_xAxisDataPointIndex + 1 < groups.size()) {
                        item = groups.get(_xAxisDataPointIndex + 1);
                        if (item.isNumeric() && !item.isTreatAsText()) {
                            _yAxisDataPointIndex = _xAxisDataPointIndex + 1;
                        }
                    }
                    break;
                }
                index++;
            }
        }
        super.setGroupsItemContexts(groups);
    }

    @Override
    public void resetData() {
        // Goes through the overriding setters with null, so both indices return to -1 and the
        // color flag is cleared.
        setSeriesItemContexts(null);
        setGroupsItemContexts(null);
        _isAutoAssign = true;
    }

    @Override
    public EdgeItemContext getXAxisDataPoint() {
        List<EdgeItemContext> groups = getGroupsItemContexts();
        // The bounds check guards against an index left over from a longer list.
        if (_xAxisDataPointIndex >= 0 && _xAxisDataPointIndex < groups.size()) {
            return groups.get(_xAxisDataPointIndex);
        }
        return null;
    }

    /**
     * Non-numeric values are ignored, but null is accepted. Without an x, the value is inserted at
     * 0 and an existing y shifts by one; for example, y at 0 moves to 1. Otherwise the item at x
     * is replaced.
     */
    public void setXAxisDataPoint(EdgeItemContext dataPoint) {
        if (dataPoint != null && !dataPoint.isNumeric()) {
            return;
        }
        List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
        if (_xAxisDataPointIndex < 0) {
            _xAxisDataPointIndex = 0;
            groups.add(_xAxisDataPointIndex, dataPoint);
            if (_yAxisDataPointIndex >= 0) {
                _yAxisDataPointIndex++;
            }
        } else {
            groups.set(_xAxisDataPointIndex, dataPoint);
        }
        // Calls the superclass directly so the indices set here are kept rather than rescanned.
        super.setGroupsItemContexts(groups);
    }

    @Override
    public EdgeItemContext getYAxisDataPoint() {
        List<EdgeItemContext> groups = getGroupsItemContexts();
        if (_yAxisDataPointIndex >= 0 && _yAxisDataPointIndex < groups.size()) {
            return groups.get(_yAxisDataPointIndex);
        }
        return null;
    }

    /**
     * There is no numeric check here. A new y goes right after x, or at 0 when there is no x; with
     * x=0 it is inserted at 1.
     */
    public void setYAxisDataPoint(EdgeItemContext dataPoint) {
        List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
        if (_yAxisDataPointIndex < 0) {
            _yAxisDataPointIndex = _xAxisDataPointIndex < 0 ? 0 : _xAxisDataPointIndex + 1;
            groups.add(_yAxisDataPointIndex, dataPoint);
        } else {
            groups.set(_yAxisDataPointIndex, dataPoint);
        }
        super.setGroupsItemContexts(groups);
    }

    public List<EdgeItemContext> getMarkerTypes() {
        return getSeriesItemContexts();
    }

    public void setMarkerTypes(List<EdgeItemContext> itemContexts) {
        setSeriesItemContexts(itemContexts);
    }

    @Override
    public EdgeItemContext getMarkerColor() {
        List<EdgeItemContext> series = getSeriesItemContexts();
        if (_markerColorSet && !series.isEmpty()) {
            return series.get(0);
        }
        return null;
    }

    /**
     * Null removes index 0 and clears the flag. A value replaces index 0 if a color exists,
     * otherwise it is inserted at 0, which pushes an existing shape to index 1.
     */
    public void setMarkerColor(EdgeItemContext dataValue) {
        List<EdgeItemContext> series = new ArrayList<EdgeItemContext>(getSeriesItemContexts());
        if (dataValue == null) {
            if (!_markerColorSet) {
                return;
            }
            series.remove(0);
            _markerColorSet = false;
        } else if (_markerColorSet) {
            series.set(0, dataValue);
        } else {
            _markerColorSet = true;
            series.add(0, dataValue);
        }
        super.setSeriesItemContexts(series);
    }

    /**
     * The shape sits at index 1 when a color is present, otherwise at index 0.
     */
    @Override
    public EdgeItemContext getMarkerShape() {
        List<EdgeItemContext> series = getSeriesItemContexts();
        if (_markerColorSet) {
            return series.size() > 1 ? series.get(1) : null;
        }
        return series.isEmpty() ? null : series.get(0);
    }

    public void setMarkerShape(EdgeItemContext dataValue) {
        List<EdgeItemContext> series = new ArrayList<EdgeItemContext>(getSeriesItemContexts());
        if (dataValue == null) {
            if (_markerColorSet && series.size() > 1) {
                series.remove(1);
            } else if (!_markerColorSet && series.size() > 0) {
                series.remove(0);
            }
        } else if (_markerColorSet) {
            // With a color but no shape yet, the shape is appended after it.
            if (series.size() < 2) {
                series.add(dataValue);
            } else {
                series.set(1, dataValue);
            }
        } else {
            if (series.isEmpty()) {
                series.add(dataValue);
            } else {
                series.set(0, dataValue);
            }
        }
        super.setSeriesItemContexts(series);
    }

    /**
     * Returns a copy of the groups without the x and y items. y is removed first because it sits
     * after x; for example, [x, y, t1, t2] with x=0, y=1 gives [t1, t2].
     */
    public List<EdgeItemContext> getMarkerTooltips() {
        List<EdgeItemContext> tooltip = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
        if (_yAxisDataPointIndex >= 0) {
            tooltip.remove(_yAxisDataPointIndex);
        }
        if (_xAxisDataPointIndex >= 0) {
            tooltip.remove(_xAxisDataPointIndex);
        }
        return tooltip;
    }

    /**
     * Rebuilds the groups as x, then y (each only if present), then the given tooltips,
     * renumbering x to 0 and y to 1, or y to 0 when there is no x.
     */
    public void setMarkerTooltips(List<EdgeItemContext> itemContexts) {
        List<EdgeItemContext> oldGroups = getGroupsItemContexts();
        List<EdgeItemContext> newGroups = new ArrayList<EdgeItemContext>();
        if (_xAxisDataPointIndex >= 0) {
            newGroups.add(oldGroups.get(_xAxisDataPointIndex));
            _xAxisDataPointIndex = 0;
        }
        if (_yAxisDataPointIndex >= 0) {
            newGroups.add(oldGroups.get(_yAxisDataPointIndex));
            _yAxisDataPointIndex = _xAxisDataPointIndex < 0 ? 0 : _xAxisDataPointIndex + 1;
        }
        if (itemContexts != null && !itemContexts.isEmpty()) {
            newGroups.addAll(itemContexts);
        }
        super.setGroupsItemContexts(newGroups);
    }

    public boolean isAutomaticallyAssigned() {
        return _isAutoAssign;
    }

    public void setAutomaticallyAssigned(boolean isAutoAssign) {
        _isAutoAssign = isAutoAssign;
    }

    /**
     * True only when a presentation layout exists and its variation type is exactly POLAR.
     */
    public boolean isPolar() {
        return getPresentationLayout() != null
                && VARIATION_TYPE_POLAR.equals(getPresentationLayout().getVariationType());
    }

}
