/*
 * Holds the options chosen for a gauge presentation: which numeric attribute drives the metric,
 * the minimum and maximum, which labels show and where, and an ordered list of colored thresholds.
 * The constructor splits the attribute definitions into all names and numeric names, and the
 * candidate-list getters return those fixed lists. resetData reads the presentation layout's
 * variation type and either seeds thresholds or clears them. createGaugeThreshold and
 * removeGaugeThreshold keep the maximum threshold at the end of the list and keep each threshold's
 * index equal to its position.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.util.BindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeLabelPosition;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge.Threshold;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * Gauge options model.
 */
class GaugeOptionsModel extends PresentationOptionsModel implements IGaugeOptionsModel {

    /**
     * The allowed positions for the top label.
     */
    public static final List<GaugeLabelPosition> TOP_LABEL_POSITIONS = 
        Collections.unmodifiableList(new ArrayList<GaugeLabelPosition>(
            Arrays.asList(new GaugeLabelPosition[] {GaugeLabelPosition.ABOVE,
                                                    GaugeLabelPosition.INSIDE})));
    
    /**
     * The allowed positions for the bottom label.
     */
    public static final List<GaugeLabelPosition> BOTTOM_LABEL_POSITIONS = 
        Collections.unmodifiableList(new ArrayList<GaugeLabelPosition>(
            Arrays.asList(new GaugeLabelPosition[] {GaugeLabelPosition.BELOW,
                                                    GaugeLabelPosition.INSIDE})));
    
    /**
     * The allowed positions for the metric label.
     */
    public static final List<GaugeLabelPosition> METRIC_LABEL_POSITIONS = 
        Collections.unmodifiableList(new ArrayList<GaugeLabelPosition>(
            Arrays.asList(new GaugeLabelPosition[] {GaugeLabelPosition.BELOW,
                                                    GaugeLabelPosition.WITH_BOTTOM_LABEL,
                                                    GaugeLabelPosition.INSIDE})));

    /**
     * resetData checks the variation type against these two suffixes; a type ending in either one
     * means the gauge needs thresholds.
     */
    private static final String SET_SUFFIX = "_SET";
    private static final String THRESHOLD_SUFFIX = "_THRESHOLDS";
    /**
     * Fill color given to the maximum threshold when createGaugeThreshold adds it to an empty
     * list.
     */
    private static final String MAX_THRESHOLD_COLOR_STRING = "#84ae31";
    /**
     * Fill color resetData gives to the second non-maximum threshold it seeds.
     */
    private static final String YELLOW_COLOR_STRING = "#ffcf21";
    
    private final GaugeType _gaugeType;

    
    /**
     * The names of the available attributes.
     */
    private final List<String> _attributes;

    /**
     * The names of the numeric attributes.
     */
    private final List<String> _numericAttributes;

    private String _metricValue;

    private String _minValue;

    private String _maxValue;

    private boolean _showTopLabel;

    private String _topLabel;

    /**
     * Each default position is a member of the matching allowed list below, but the setters do not
     * check that a new position belongs to its list.
     */
    private GaugeLabelPosition _topLabelPosition = GaugeLabelPosition.ABOVE;

    private boolean _showBottomLabel;

    private String _bottomLabel;

    private GaugeLabelPosition _bottomLabelPosition = GaugeLabelPosition.BELOW;
    
    private boolean _showMetricLabel;

    private GaugeLabelPosition _metricLabelPosition = GaugeLabelPosition.WITH_BOTTOM_LABEL;
    
    /**
     * When it is built only through createGaugeThreshold, a non-empty list always ends with the
     * maximum threshold. Callers see it only through the read-only view from getGaugeThresholds.
     */
    private final List<IGaugeThreshold> _thresholds = new ArrayList<IGaugeThreshold>();

    /**
     * Ctor.
     * 
     * @param type
     *            the type of gauge
     * @param creatorPresentation
     *            the creator presentation
     * @param attributes
     *            the available attributes
     */
    public GaugeOptionsModel(GaugeType type, ICreatorPresentation creatorPresentation,
                             List<AttributeDefinition> attributes) {
        super("graphType", creatorPresentation);
        _gaugeType = type;

        // The check runs after super and the type assignment, so a null list fails only after
        // those two steps. An empty list is accepted and leaves both name lists empty.
        if(attributes == null) {
            throw new IllegalArgumentException(
                "Programming Error: Attribute definitions cannot be null");
        }

        List<String> attrs = new ArrayList<String>();
        List<String> numericAttrs = new ArrayList<String>();

        // Every name goes into the full list, and numeric attributes also go into the numeric
        // list. Duplicate names are kept as they come.
        for(AttributeDefinition attrDef : attributes) {
            attrs.add(attrDef.getName());
           
            if(BindingUtil.isNumericAttribute(attrDef)) {
                numericAttrs.add(attrDef.getName());
            }
        }

        // Wrapping the lists means the same read-only instances can be handed out by every
        // candidate getter.
        _attributes = Collections.unmodifiableList(attrs);
        _numericAttributes = Collections.unmodifiableList(numericAttrs);
    }

    public void resetData() {
        if (this.getPresentationLayout() != null && this.getPresentationLayout().getVariationType() != null)
        {
            // A variation type ending in "_SET" or "_THRESHOLDS" seeds thresholds, and any other
            // type clears them. When the layout or its variation type is null, nothing changes.
            if  (this.getPresentationLayout().getVariationType().endsWith(THRESHOLD_SUFFIX) || this.getPresentationLayout().getVariationType().endsWith(SET_SUFFIX))
            {       
                 // Seeding happens only on an empty list, so thresholds that already exist survive
                 // repeated calls.
                 if (this._thresholds.isEmpty())
                 {
                     
                     IGaugeThreshold th;  
                     this.createGaugeThreshold(false); //turns maximum threshold on
                     // Trace from empty: the first call adds the maximum at 0 and then inserts t0
                     // before it, giving [t0, max]. This call inserts t1 at 1, giving [t0, t1,
                     // max] with the maximum reindexed to 2. Then t1 is colored.
                     th = this.createGaugeThreshold(false); 
                     th.setFillColor(YELLOW_COLOR_STRING);         
                 }
            }
            else
            {
                // For a non-threshold variation type, all thresholds go, including the maximum.
                if (!this._thresholds.isEmpty())
                {
                    this._thresholds.clear();                         
                }
            }
        }   
    }
    
    public GaugeType getGaugeType() {
        return _gaugeType;
    }

    /**
     * The metric, minimum and maximum choices all share the same numeric-name list.
     */
    public List<String> getMetricValues() {
        return _numericAttributes;
    }

    /**
     * {@inheritDoc}
     */
    public String getMetricValue() {
        return _metricValue;
    }

    /**
     * {@inheritDoc}
     */
    public void setMetricValue(String value) {
        _metricValue = value;
    }

    public List<String> getMinValues() {
        return _numericAttributes;
    }

    /**
     * {@inheritDoc}
     */
    public String getMinValue() {
        return _minValue;
    }

    /**
     * {@inheritDoc}
     */
    public void setMinValue(String value) {
        _minValue = value;
    }

    public List<String> getMaxValues() {
        return _numericAttributes;
    }

    /**
     * {@inheritDoc}
     */
    public String getMaxValue() {
        return _maxValue;
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxValue(String value) {
        _maxValue = value;
    }

    /**
     * Labels may come from any attribute, not just numeric ones.
     */
    public List<String> getLabels() {
        return _attributes;
    }

    /**
     * {@inheritDoc}
     */
    public boolean showTopLabel() {
        return _showTopLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setShowTopLabel(boolean showTopLabel) {
        this._showTopLabel = showTopLabel;
    }

    /**
     * {@inheritDoc}
     */
    public String getTopLabel() {
        return _topLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setTopLabel(String label) {
        _topLabel = label;
    }

    public List<GaugeLabelPosition> getTopLabelPositions() {
        return TOP_LABEL_POSITIONS;
    }

    /**
     * {@inheritDoc}
     */
    public GaugeLabelPosition getTopLabelPosition() {
        return _topLabelPosition;
    }

    /**
     * {@inheritDoc}
     */
    public void setTopLabelPosition(GaugeLabelPosition position) {
        this._topLabelPosition = position;
    }

    /**
     * {@inheritDoc}
     */
    public boolean showBottomLabel() {
        return _showBottomLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setShowBottomLabel(boolean showBottomLabel) {
        this._showBottomLabel = showBottomLabel;
    }

    /**
     * {@inheritDoc}
     */
    public String getBottomLabel() {
        return _bottomLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setBottomLabel(String label) {
        _bottomLabel = label;
    }

    public List<GaugeLabelPosition> getBottomLabelPositions() {
        return BOTTOM_LABEL_POSITIONS;
    }

    /**
     * {@inheritDoc}
     */
    public GaugeLabelPosition getBottomLabelPosition() {
        return _bottomLabelPosition;
    }

    /**
     * {@inheritDoc}
     */
    public void setBottomLabelPosition(GaugeLabelPosition position) {
        _bottomLabelPosition = position;
    }

    /**
     * {@inheritDoc}
     */
    public boolean showMetricLabel() {
        return _showMetricLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setShowMetricLabel(boolean showMetricLabel) {
        this._showMetricLabel = showMetricLabel;
    }

    public List<GaugeLabelPosition> getMetricLabelPositions() {
        return METRIC_LABEL_POSITIONS;
    }

    /**
     * {@inheritDoc}
     */
    public GaugeLabelPosition getMetricLabelPosition() {
        return _metricLabelPosition;
    }

    /**
     * {@inheritDoc}
     */
    public void setMetricLabelPosition(GaugeLabelPosition position) {
        this._metricLabelPosition = position;
    }

    /**
     * {@inheritDoc}
     */
    public List<IGaugeThreshold> getGaugeThresholds() {
        // The view is read-only but tracks later additions and removals.
        return Collections.unmodifiableList(_thresholds);
    }

    /**
     * {@inheritDoc}
     */
    public IGaugeThreshold createGaugeThreshold(boolean isMax) {
        // With isMax true on a non-empty list, no branch assigns a threshold, so null is returned.
        // On an empty list the new maximum is returned.
        IGaugeThreshold threshold = null;
        if(_thresholds.size() == 0) {
            // We need to add a maximum threshold,
            // always kept last in the list
            threshold = new Threshold(true, 0);   
            threshold.setFillColor(MAX_THRESHOLD_COLOR_STRING);

            _thresholds.add(threshold);
        } 
        if(!isMax)
        {
                // The new threshold takes the maximum's old slot and index, which pushes the
                // maximum one place back. The maximum's index is then reset to its new last
                // position.
                threshold = new Threshold(false, _thresholds.size()-1);           
                _thresholds.add(_thresholds.size()-1, threshold);
                ((Threshold)_thresholds.get(_thresholds.size()-1)).resetIndex(_thresholds.size()-1);
        }               
        
        return threshold;
    }

    /**
     * A maximum threshold passed in is ignored, so the maximum can only leave the list through the
     * clear below.
     */
    public void removeGaugeThreshold(IGaugeThreshold threshold) {
        if(!threshold.isMaxThreshold())
        {
                // Removal is skipped when the list holds one entry or none.
                if (_thresholds.size() > 1)
                {
                            _thresholds.remove(threshold);
                        
                }
                // Once only one entry is left, the list is emptied, whether or not the argument
                // was removed. Example: removing t0 from [t0, max] leaves [max], which is then
                // cleared.
                if (_thresholds.size() == 1)
                {
                            //remove Max Threshold
                            _thresholds.clear();
                }
                // Renumbering keeps each index equal to its position; removing t0 from [t0, t1,
                // max] gives t1 index 0 and the maximum index 1. The cast holds for entries made
                // by createGaugeThreshold.
                int i = 0;
                for(IGaugeThreshold t : _thresholds) {
                    ((Threshold)t).resetIndex(i++);
                }
           
        }
        
    }

    public List<String> getThresholdColumnValues()
    {
        return Collections.emptyList();
    }    
    
    public IDocument getDocument() 
    {       
        return null;
    }

    
}
