/*
 * Holds the edge item choices for a graph presentation. The constructor turns each attribute
 * definition into an edge item context and keeps them as a fixed read-only list. Two lists owned
 * by the instance record which of those items are currently assigned to series and to groups.
 * Callers look items up in the fixed list, by name through findEdgeItemContext, and pass them to
 * the setters, which replace the whole assignment, while the getters hand back read-only views.
 * Data-on-series, name-value pairs and edge swapping are fixed here rather than configurable.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBaseGraphOptionsModel;
import oracle.eclipse.tools.common.services.document.IDocument;

public class BaseGraphOptionsModel extends PresentationOptionsModel implements IBaseGraphOptionsModel {

    public BaseGraphOptionsModel(String type, ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes) {
        super(type, creatorPresentation);
        // A null list is rejected, but an empty one is accepted and yields an empty fixed list.
        if (attributes == null) {
            throw new IllegalArgumentException(
                    "Programming Error: Attribute definitions cannot be null");
        }
        
        // One context per attribute, in the attributes' order; the list is then wrapped so it
        // cannot be changed.
        final List<EdgeItemContext> items = new ArrayList<EdgeItemContext>(attributes.size());

        for (AttributeDefinition attr : attributes) {
            items.add(new AttributeDefinitionEdgeItemContext(attr));
        }

        _allEdgeItemContexts = Collections.unmodifiableList(items);
    }

    /**
     * Goes through the setters rather than the fields so that a subclass override, such as the
     * bubble model's, also resets its own state.
     */
    public void resetData() {
        setSeriesItemContexts(null);
        setGroupsItemContexts(null);
    }

    @Override
    public List<EdgeItemContext> getAllEdgeItemContexts() {
        return _allEdgeItemContexts;
    }

    @Override
    public EdgeItemContext findEdgeItemContext(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        // Exact, case-sensitive match; with duplicate names the first in attribute order wins.
        for (EdgeItemContext itemContext : _allEdgeItemContexts) {
            if (itemContext.getName().equals(name)) {
                return itemContext;
            }
        }
        return null;
    }

    @Override
    public List<EdgeItemContext> getSeriesItemContexts() {
        // A live view, not a copy: it shows later changes made through the setter.
        return Collections.unmodifiableList(_seriesItemContexts);
    }

    @Override
    public void setSeriesItemContexts(List<EdgeItemContext> itemContexts) {
        // The incoming items are copied in, so later changes to the caller's list do not show
        // here; null and empty both leave no items.
        _seriesItemContexts.clear();

        if (itemContexts != null && !itemContexts.isEmpty()) {
            _seriesItemContexts.addAll(itemContexts);
        }
    }

    @Override
    public List<EdgeItemContext> getGroupsItemContexts() {
        return Collections.unmodifiableList(_groupsItemContexts);
    }

    @Override
    public void setGroupsItemContexts(List<EdgeItemContext> itemContexts) {
        _groupsItemContexts.clear();

        if (itemContexts != null && !itemContexts.isEmpty()) {
            _groupsItemContexts.addAll(itemContexts);
        }
    }

    @Override
    public boolean isSwappingEdgeDataSupported() {
        return false;
    }

    @Override
    public boolean isDataOnSeries() {
        return true; // No option supported yet
    }

    @Override
    public void setDataOnSeries(boolean dataOnSeries) {
        // No option supported yet
    }

    @Override
    public boolean isNameValuePair() {
        return false; // No option supported yet
    }

    @Override
    public void setNameValuePair(boolean isNameValuePair) {
        // Unlike setDataOnSeries, which ignores its argument, this fails on every call.
        throw new UnsupportedOperationException("Program error: name-value pair not yet supported");
    }

    @Override
    public IDocument getDocument() {
        return null;
    }

    private final List<EdgeItemContext> _allEdgeItemContexts;
    private final List<EdgeItemContext> _seriesItemContexts = new ArrayList<EdgeItemContext>();
    private final List<EdgeItemContext> _groupsItemContexts = new ArrayList<EdgeItemContext>();
}
