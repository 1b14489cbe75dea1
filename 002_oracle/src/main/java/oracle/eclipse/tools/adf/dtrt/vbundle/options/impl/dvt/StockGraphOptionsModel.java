/*
 * Models a stock graph binding: one stock item held as the only series entry, plus a time item and
 * up to five numeric columns (open, high, low, close, volume) kept on groups. A static table keyed
 * by the presentation layout's variation type decides which of the five columns a chart uses, and
 * each requires check reads the current layout. setGroupsItemContexts splits an incoming group
 * list into these fields, and getGroupsItemContexts rebuilds the list from them with time first.
 * Both methods depend on the layout being set beforehand.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IStockGraphOptionsModel;

class StockGraphOptionsModel extends GraphOptionsModel implements IStockGraphOptionsModel {

    /**
     * Maps each subtype to the price and volume columns it needs; the map is read-only once the
     * static block completes.
     */
    private static final Map<String, Set<Property>> SUBTYPE_PROPERTIES_MAP;

    /**
     * Time holds the non-data group item; the other five fields hold numeric data items assigned
     * by setGroupsItemContexts.
     */
    private EdgeItemContext                         _time;
    private EdgeItemContext                         _open;
    private EdgeItemContext                         _high;
    private EdgeItemContext                         _low;
    private EdgeItemContext                         _close;
    private EdgeItemContext                         _volume;

    // @formatter:off
    static {
        Map<String, Set<Property>> map = new HashMap<String, Set<Property>>();
        map.put("STOCK_HILO_CLOSE", 
                EnumSet.of(Property.HIGH, Property.LOW, Property.CLOSE));
        map.put("STOCK_HILO_CLOSE_VOLUME",
                EnumSet.of(Property.HIGH, Property.LOW, Property.CLOSE, Property.VOLUME));
        map.put("STOCK_OPEN_HILO_CLOSE", 
                EnumSet.of(Property.OPEN, Property.HIGH, Property.LOW, Property.CLOSE));
        map.put("STOCK_VOLUME", 
                EnumSet.of(Property.OPEN, Property.HIGH, Property.LOW, Property.CLOSE, Property.VOLUME));
        map.put("STOCK_CANDLE", 
                EnumSet.of(Property.OPEN, Property.CLOSE));
        map.put("STOCK_CANDLE_VOLUME", 
                EnumSet.of(Property.OPEN, Property.CLOSE, Property.VOLUME));
        map.put("STOCK_OHLC_CANDLE", 
                EnumSet.of(Property.OPEN, Property.HIGH, Property.LOW, Property.CLOSE));
        map.put("STOCK_OHLC_CANDLE_VOLUME", 
                EnumSet.of(Property.OPEN, Property.HIGH, Property.LOW, Property.CLOSE, Property.VOLUME));

        SUBTYPE_PROPERTIES_MAP = Collections.unmodifiableMap(map);
    }
    // @formatter:on

    public StockGraphOptionsModel(final GraphType type,
                                  final ICreatorPresentation creatorPresentation,
                                  final List<AttributeDefinition> attributes) {
        super(type, creatorPresentation, attributes);
        // Calls the base version directly because the override below ignores every call, which
        // keeps data on groups for the object's whole life.
        super.setDataOnSeries(false);
    }

    @Override
    public void setDataOnSeries(final boolean dataOnSeries) {
    }

    @Override
    public List<EdgeItemContext> getGroupsItemContexts() {
        // The order is fixed as time, open, high, low, close, volume. A column the subtype does
        // not need is left out even if it is set, and the returned list cannot be modified.
        List<EdgeItemContext> dataItems = new ArrayList<EdgeItemContext>();
        if (getTime() != null) {
            dataItems.add(getTime());
        }
        if (requiresOpen() && getOpen() != null) {
            dataItems.add(getOpen());
        }
        if (requiresHigh() && getHigh() != null) {
            dataItems.add(getHigh());
        }
        if (requiresLow() && getLow() != null) {
            dataItems.add(getLow());
        }
        if (requiresClose() && getClose() != null) {
            dataItems.add(getClose());
        }
        if (requiresVolume() && getVolume() != null) {
            dataItems.add(getVolume());
        }
        return Collections.unmodifiableList(dataItems);
    }

    @Override
    public void setGroupsItemContexts(final List<EdgeItemContext> groups) {
        // Clears all six fields first, so a null or empty list leaves them all null and a shorter
        // list keeps no stale assignments.
        _volume = null;
        _close = null;
        _low = null;
        _high = null;
        _open = null;
        _time = null;

        if (groups != null && !groups.isEmpty()) {
            List<EdgeItemContext> dataItems = new ArrayList<EdgeItemContext>();
            for (EdgeItemContext item : groups) {
                if (item != null) {
                    // A non-data item becomes the time, and if several appear, the last one wins.
                    // Data items that are not numeric are dropped.
                    if (!item.isDataItem()) {
                        setTime(item);
                    } else if (item.isNumeric()) {
                        dataItems.add(item);
                    }
                }
            }

            // Numeric items are handed out in order to the needed columns only, skipping the
            // others. For STOCK_CANDLE (open, close) and items [a, b, c], open gets a, close gets
            // b and c is unused; with only [a], close stays null.
            int index = 0;
            // @formatter:off
            if (requiresOpen() && index < dataItems.size()) {
                setOpen(dataItems.get(index++));
            }
            if (requiresHigh() && index < dataItems.size()) {
                setHigh(dataItems.get(index++));
            }
            if (requiresLow() && index < dataItems.size()) {
                setLow(dataItems.get(index++));
            }
            if (requiresClose() && index < dataItems.size()) {
                setClose(dataItems.get(index++));
            }
            if (requiresVolume() && index < dataItems.size()) {
                setVolume(dataItems.get(index++));
            }
            // @formatter:on
        }

        // The base model still receives the full original list, not the filtered fields.
        super.setGroupsItemContexts(groups);
    }

    @Override
    public void resetData() {
        // Clearing groups through the override above also sets time and all five columns to null.
        setSeriesItemContexts(null);
        setGroupsItemContexts(null);
    }

    @Override
    public EdgeItemContext getStock() {
        List<EdgeItemContext> dataItems = getSeriesItemContexts();
        // Only the first series entry counts as the stock; a null or empty series gives null.
        if (dataItems != null && !dataItems.isEmpty()) {
            return dataItems.get(0);
        }
        return null;
    }

    public void setStock(final EdgeItemContext dataValue) {
        // A null value stores an empty list rather than null, so getStock then returns null.
        List<EdgeItemContext> dataItems = new ArrayList<EdgeItemContext>();
        if (dataValue != null) {
            dataItems.add(dataValue);
        }
        setSeriesItemContexts(dataItems);
    }

    @Override
    public EdgeItemContext getTime() {
        return _time;
    }

    public void setTime(final EdgeItemContext dataValue) {
        _time = dataValue;
    }

    @Override
    public EdgeItemContext getOpen() {
        return _open;
    }

    public void setOpen(final EdgeItemContext dataValue) {
        _open = dataValue;
    }

    @Override
    public boolean requiresOpen() {
        // Looks up the current variation type in the table; with no layout or no variation type,
        // the column counts as not required.
        IPresentationLayout layout = getPresentationLayout();
        if (layout != null && layout.getVariationType() != null) {
            return SUBTYPE_PROPERTIES_MAP.get(layout.getVariationType()).contains(Property.OPEN);
        }
        return false;
    }

    @Override
    public EdgeItemContext getHigh() {
        return _high;
    }

    public void setHigh(final EdgeItemContext dataValue) {
        _high = dataValue;
    }

    @Override
    public boolean requiresHigh() {
        IPresentationLayout layout = getPresentationLayout();
        if (layout != null && layout.getVariationType() != null) {
            return SUBTYPE_PROPERTIES_MAP.get(layout.getVariationType()).contains(Property.HIGH);
        }
        return false;
    }

    @Override
    public EdgeItemContext getLow() {
        return _low;
    }

    public void setLow(final EdgeItemContext dataValue) {
        _low = dataValue;
    }

    @Override
    public boolean requiresLow() {
        IPresentationLayout layout = getPresentationLayout();
        if (layout != null && layout.getVariationType() != null) {
            return SUBTYPE_PROPERTIES_MAP.get(layout.getVariationType()).contains(Property.LOW);
        }
        return false;
    }

    @Override
    public EdgeItemContext getClose() {
        return _close;
    }

    public void setClose(final EdgeItemContext dataValue) {
        _close = dataValue;
    }

    @Override
    public boolean requiresClose() {
        IPresentationLayout layout = getPresentationLayout();
        if (layout != null && layout.getVariationType() != null) {
            return SUBTYPE_PROPERTIES_MAP.get(layout.getVariationType()).contains(Property.CLOSE);
        }
        return false;
    }

    @Override
    public EdgeItemContext getVolume() {
        return _volume;
    }

    public void setVolume(final EdgeItemContext dataValue) {
        _volume = dataValue;
    }

    @Override
    public boolean requiresVolume() {
        IPresentationLayout layout = getPresentationLayout();
        if (layout != null && layout.getVariationType() != null) {
            return SUBTYPE_PROPERTIES_MAP.get(layout.getVariationType()).contains(Property.VOLUME);
        }
        return false;
    }

    /**
     * Looks up any subtype, not only the current one; a name not in the table gives null.
     */
    public Set<Property> getSubtypeProperties(final String subtype) {
        return SUBTYPE_PROPERTIES_MAP.get(subtype);
    }

}
