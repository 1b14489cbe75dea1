/*
 * Keeps a bubble graph's choices in the base model's lists: series items serve as colors, and the
 * groups list carries the X point, Y point and size value, followed by tooltip items. Three
 * indices remember where X, Y and size sit in that list, with -1 meaning unset. Passing a new
 * groups list re-detects the indices. The X, Y, size and tooltip setters instead rebuild the list
 * and adjust the indices themselves, then bypass detection by calling the inherited setter
 * directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBubbleGraphOptionsModel;

class BubbleGraphOptionsModel extends GraphOptionsModel implements IBubbleGraphOptionsModel {

    public BubbleGraphOptionsModel(GraphType type, ICreatorPresentation creatorPresentation,
            List<AttributeDefinition> attributes) {
        super(type, creatorPresentation, attributes);
        // Calls the inherited setter directly because this class's override ignores the value,
        // leaving no way to change the flag afterwards through this class.
        super.setDataOnSeries(false);
    }

    @Override
    public void setDataOnSeries(boolean dataOnSeries) {
        // Bubble graph does not support this option
    }

    @Override
    public void setGroupsItemContexts(List<EdgeItemContext> groups) {
        // All three indices are reset first, so null, an empty list, or one with no numeric
        // non-text item leaves all three unset.
        _xAxisDataPointIndex = -1;
        _yAxisDataPointIndex = -1;
        _sizeValueIndex = -1;

        if (groups != null && !groups.isEmpty()) {
            int index = 0;
            for (EdgeItemContext item : groups) {
                // The first numeric item not treated as text becomes X; Y and size are taken only
                // from the next one and two positions, each checked separately. For example,
                // [name(text), a, b, c] with a, b and c numeric gives X=1, Y=2, size=3, while [a,
                // label(text), b] gives X=0, no Y and size=2.
                if (item.isNumeric() && !item.isTreatAsText()) {
                    _xAxisDataPointIndex = index;

                    if (_xAxisDataPointIndex + 1 < groups.size()) {
                        item = groups.get(_xAxisDataPointIndex + 1);

                        if (item.isNumeric() && !item.isTreatAsText()) {
                            _yAxisDataPointIndex = _xAxisDataPointIndex + 1;
                        }
                    }

                    if (_xAxisDataPointIndex + 2 < groups.size()) {
                        item = groups.get(_xAxisDataPointIndex + 2);

                        if (item.isNumeric() && !item.isTreatAsText()) {
                            _sizeValueIndex = _xAxisDataPointIndex + 2;
                        }
                    }

                    break;
                }

                ++index;
            }
        }

        super.setGroupsItemContexts(groups);
    }

    @Override
    public void resetData() {
        setSeriesItemContexts(null);
        // This reaches the override above, which also clears the three indices.
        setGroupsItemContexts(null);              
    }

    @Override
    public EdgeItemContext getXAxisDataPoint() {
        List<EdgeItemContext> groups = getGroupsItemContexts();
        
        // Returns null when the index is unset or lies past the end of the current list.
        if (_xAxisDataPointIndex >= 0 && _xAxisDataPointIndex < groups.size()) {
            return groups.get(_xAxisDataPointIndex);
        } else {
            return null;
        }
    }

    @Override
    public void setXAxisDataPoint(EdgeItemContext dataPoint) {
        // GUI must guarantee this
        if (dataPoint != null && !dataPoint.isNumeric()) {
            return;
        }
        
        // Works on a copy because the getter returns a read-only view and the inherited setter
        // clears its list before adding.
        List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());

        // An unset X is inserted at the front, so any Y and size already present move one place
        // right, and their indices follow.
        if (_xAxisDataPointIndex < 0) {
            // If it was new xaxisDataPoint, must be the first item in the list now
            _xAxisDataPointIndex = 0;
            groups.add(_xAxisDataPointIndex, dataPoint);

            if (_yAxisDataPointIndex >= 0) {
                ++_yAxisDataPointIndex;
            }

            if (_sizeValueIndex >= 0) {
                ++_sizeValueIndex;
            }
        } else {
            groups.set(_xAxisDataPointIndex, dataPoint);
        }
        
        super.setGroupsItemContexts(groups);
    }

    @Override
    public EdgeItemContext getYAxisDataPoint() {
        List<EdgeItemContext> groups = getGroupsItemContexts();

        if (_yAxisDataPointIndex >= 0 && _yAxisDataPointIndex < groups.size()) {
            return groups.get(_yAxisDataPointIndex);
        } else {
            return null;
        }
    }

    @Override
    public void setYAxisDataPoint(EdgeItemContext dataPoint) {
        List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());

        if (_yAxisDataPointIndex < 0) {
            // A new Y goes right after X, or at the front when there is no X, and size shifts
            // right if present. For example, with X=0 and size=1, Y becomes 1 and size becomes 2.
            _yAxisDataPointIndex = _xAxisDataPointIndex < 0 ? 0 : _xAxisDataPointIndex + 1;

            if (_sizeValueIndex >= 0) {
                ++_sizeValueIndex;
            }

            groups.add(_yAxisDataPointIndex, dataPoint);
        } else {
            groups.set(_yAxisDataPointIndex, dataPoint);
        }

        super.setGroupsItemContexts(groups);
    }

    @Override
    public EdgeItemContext getSize() {
        List<EdgeItemContext> groups = getGroupsItemContexts();
        
        if (_sizeValueIndex >= 0 && _sizeValueIndex < groups.size()) {
            return groups.get(_sizeValueIndex);
        } else {
            return null;
        }
    }

    @Override
    public void setSize(EdgeItemContext dataValue) {
        List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
        
        if (_sizeValueIndex < 0) {
            // A new size goes after Y, else after X, else at the front, keeping the X, Y, size
            // order.
            _sizeValueIndex = _yAxisDataPointIndex >= 0 ? _yAxisDataPointIndex + 1 : (_xAxisDataPointIndex >= 0 ? _xAxisDataPointIndex + 1 : 0);
            groups.add(_sizeValueIndex, dataValue);
        } else {
            groups.set(_sizeValueIndex, dataValue);            
        }
        
        super.setGroupsItemContexts(groups);
    }

    @Override
    public List<EdgeItemContext> getColors() {
        return getSeriesItemContexts();
    }

    @Override
    public void setColors(List<EdgeItemContext> itemContexts) {
        setSeriesItemContexts(itemContexts);
    }

    @Override
    public List<EdgeItemContext> getTooltips() {
        List<EdgeItemContext> tooltip = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
        
        // Removes from the highest index down (size, then Y, then X), the order the setters keep,
        // so each removal leaves the lower indices valid. For example, groups [X, Y, S, T1] with
        // indices 0, 1 and 2 give [T1].
        if (_sizeValueIndex >= 0) {
            tooltip.remove(_sizeValueIndex);
        }
        
        if (_yAxisDataPointIndex >= 0) {
            tooltip.remove(_yAxisDataPointIndex);
        }
        
        if (_xAxisDataPointIndex >= 0) {
            tooltip.remove(_xAxisDataPointIndex);
        }
        
        return tooltip;
    }

    @Override
    public void setTooltips(List<EdgeItemContext> itemContexts) {
        // Rebuilds groups as X, Y and size followed by the new tooltips, renumbering the indices.
        // For example, [T1, X, Y, S] with indices 1, 2 and 3, given tooltips [T2], becomes [X, Y,
        // S, T2] with indices 0, 1 and 2; the old tooltip items are dropped.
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
        
        if (_sizeValueIndex >= 0) {
            newGroups.add(oldGroups.get(_sizeValueIndex));
            _sizeValueIndex = _yAxisDataPointIndex >= 0 ? _yAxisDataPointIndex + 1 : (_xAxisDataPointIndex >= 0 ? _xAxisDataPointIndex + 1 : 0);
        }

        if (itemContexts != null && !itemContexts.isEmpty()) {
            newGroups.addAll(itemContexts);
        }
        
        super.setGroupsItemContexts(newGroups);
    }

    private int _xAxisDataPointIndex = -1;
    private int _yAxisDataPointIndex = -1;
    private int _sizeValueIndex = -1;
}
