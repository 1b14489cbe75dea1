/*
 * Pie graph options model that adds pie-specific flags to GraphOptionsModel. The ring, multi
 * pie/ring and pie-ring-bar flags are worked out from the current presentation layout on every
 * call, so they follow layout changes without any stored state.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;

/**
 * Holds the PieGraphOptions selected by the user and resulting from mapping of the options to the PieGraphOptions.
 */
class PieGraphOptionsModel extends GraphOptionsModel implements IPieGraphOptionsModel {
    public PieGraphOptionsModel(GraphType type, ICreatorPresentation creatorPresentation,
            List<AttributeDefinition> attributes) {
        super(type, creatorPresentation, attributes);
    }

    /**
     * Clears both item lists and sets dataOnSeries back to false, the same default
     * PieGraphOptionsMapper applies outside EDIT.
     */
    @Override
    public void resetData() {
        setSeriesItemContexts(null);
        setGroupsItemContexts(null);
        setDataOnSeries(false);
    }

    @Override
    public boolean isRingTypeGraph() {
        return OepeGraphUtils.isRingTypeGraph(getPresentationLayout());
    }

    @Override
    public boolean isMultiPieRing() {
        return OepeGraphUtils.isMultiPieRing(getPresentationLayout());
    }

    @Override
    public boolean isPieRingBar() {
        return OepeGraphUtils.isPieRingBar(getPresentationLayout());
    }

}
