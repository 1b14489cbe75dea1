/*
 * Translates a gauge's pattern options into an editable options model and writes the edited model
 * back into those options. getModel builds the model once, from the attributes of the accessor
 * definition supplied by the DVT model provider, and fills it from the binding and extended
 * properties in initModel. validateModel checks the model and returns the first error.
 * updateOptions then copies values back, adds empty child tags only when creating, and picks label
 * and legend tags from the chosen quick layout. The model is cached in _model, and the validation
 * and update methods all reach it through getModel.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.common.SpecialEffects;
import oracle.adfdt.view.dvt.binding.pattern.gauge.BottomLabel;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeBackground;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeFrame;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeLegendArea;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeLegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeOptions;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugePlotArea;
import oracle.adfdt.view.dvt.binding.pattern.gauge.Indicator;
import oracle.adfdt.view.dvt.binding.pattern.gauge.IndicatorBar;
import oracle.adfdt.view.dvt.binding.pattern.gauge.IndicatorBase;
import oracle.adfdt.view.dvt.binding.pattern.gauge.MetricLabel;
import oracle.adfdt.view.dvt.binding.pattern.gauge.Threshold;
import oracle.adfdt.view.dvt.binding.pattern.gauge.ThresholdSet;
import oracle.adfdt.view.dvt.binding.pattern.gauge.TickLabel;
import oracle.adfdt.view.dvt.binding.pattern.gauge.TickMark;
import oracle.adfdt.view.dvt.binding.pattern.gauge.TopLabel;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.GaugeExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.options.GaugeBindingOptions;
import oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider;
import oracle.adfdtinternal.view.dvt.binding.resource.DVTCreatorBundle;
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
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeLabelPosition;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge.GaugeOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Maps between the {@link GaugeOptions} and the {@link IGaugeOptionsModel}.
 */
public class GaugeOptionsMapper extends DefaultOptionsMapper<GaugeOptions>
{
  /**
   * Constructor.
   * 
   * @see DefaultOptionsMapper#DefaultOptionsMapper(BindOperationType,
   *      Widget, CreatorParams, IBindCommand)
   * 
   * @param opType The {@link BindOperationType}.
   * @param gaugeOptsWidget The widget.
   * @param gaugeType The {@link GaugeType}.
   * @param creatorParams The {@link CreatorParams}.
   * @param bindCommand The {@link IBindCommand}.
   */
  public GaugeOptionsMapper(BindOperationType opType,
                            Widget<GaugeOptions> gaugeOptsWidget,
                            GaugeType gaugeType,
                            CreatorParams<GaugeOptions> creatorParams,
                            IBindCommand bindCommand)
  {
    // The superclass receives the operation type, widget, params and command; the gauge type is
    // kept separately because it keys the creator presentation and is written into the options on
    // CREATE.
    super(opType, gaugeOptsWidget, creatorParams, bindCommand);
    _gaugeType = gaugeType;
  }

  @Override
  public IGaugeOptionsModel getModel()
  {
    // The model is built at most once; if no accessor definition is available, _model stays null,
    // each later call tries again, and null is returned.
    if (_model == null)
    {
      // getDefinition yields null when the model provider is not a DvtCoreProvider, and the
      // accessor check then keeps the model from being built.
      NamedDefinition namedDef = getDefinition();
      if (BindingUtil.isAccessorDefinition(namedDef))
      {
        AccessorDefinition accessorDef = (AccessorDefinition)namedDef;
        StructureDefinition structureDef = accessorDef.getStructure();
        List<AttributeDefinition> attrDefs = 
          BindingUtil.getAttributeDefinitions(structureDef, false);
        // The presentation is looked up by the key "gauge:" followed by the gauge type's string
        // form, so each gauge type gets its own presentation.
        _model = new GaugeOptionsModel(getGaugeType(), 
          CreatorPresentationManager.getInstance().
            getCreatorPresentation("gauge:" +  getGaugeType()), attrDefs);
      }
      // initModel runs once, right after construction, so the model holds a snapshot of the
      // pattern options taken at first access.
      if (_model != null)
        initModel(_model);
    }
    return _model;
  }
  
  /**
   * Gets the gaugeType.
   * 
   * @return The gaugeType.
   */
  private GaugeType getGaugeType()
  {
    return _gaugeType;
  }
  
  /**
   * Gets the {@link NamedDefinition} associated with the selected component.
   * 
   * @return The {@link NamedDefinition}.
   */
  private NamedDefinition getDefinition()
  {
    ModelProvider mp = getParams().getModelProvider();
    if (mp instanceof DvtCoreProvider)
    {
      return ((DvtCoreProvider)mp).getDefinition();
    }
    return null;
  }
  
  /**
   * Initializes the model.
   * 
   * @param model The {@link IGaugeOptionsModel}.
   */
  private void initModel(IGaugeOptionsModel model)
  {
    GaugeBindingOptions bindOpts = getPatternOptions().getBindingOptions();
    model.setMetricValue(bindOpts.getMetricValue());
    
    // extended options
    GaugeExtendedProperties extendedProps = 
      getPatternOptions().getExtendedProperties();
    // Min and max are carried as strings so validateModel can check them with isNumber before they
    // are written back.
    model.setMinValue(extendedProps.getMinValueAsString());
    model.setMaxValue(extendedProps.getMaxValueAsString());
    
    // top label
    TopLabel topLabel = extendedProps.getTopLabel();
    // A label that already exists is shown with its stored text and position. When it is absent,
    // it defaults to shown only on CREATE, so editing an existing gauge does not turn on labels it
    // never had; the bottom and metric labels follow the same rule.
    if (topLabel != null)
    {
      model.setShowTopLabel(true);
      model.setTopLabel(topLabel.getText());
      model.setTopLabelPosition(GaugeLabelPosition.forType(topLabel.getPosition()));
    }
    else
    {
      model.setShowTopLabel(getBindingContextType() == BindOperationType.CREATE);
    }
    
    // bottom label
    BottomLabel bottomLabel = extendedProps.getBottomLabel();
    if (bottomLabel != null)
    {
      model.setShowBottomLabel(true);
      model.setBottomLabel(bottomLabel.getText());
      model.setBottomLabelPosition(GaugeLabelPosition.forType(bottomLabel.getPosition()));
    }
    else
    {
      model.setShowBottomLabel(getBindingContextType() == BindOperationType.CREATE);
    }
    
    // metric label
    MetricLabel metricLabel = extendedProps.getMetricLabel();
    // The metric label carries only a position and no text.
    if (metricLabel != null)
    {
      model.setShowMetricLabel(true);
      model.setMetricLabelPosition(GaugeLabelPosition.forType(metricLabel.getPosition()));
    }
    else
    {
      model.setShowMetricLabel(getBindingContextType() == BindOperationType.CREATE);
    }
    
    // thresholds
    ThresholdSet thresholdSet = extendedProps.getThresholdSet();
    // The last stored threshold becomes the model's max threshold and is created first, then the
    // rest follow in stored order; for a stored list [A, B, C], C is added as the max threshold,
    // then A and B.
    if (thresholdSet != null)
    {
      List<Threshold> list = thresholdSet.getThreshold();
      if (list != null && !list.isEmpty())
      {
        // add the max threshold value first
        Threshold threshold = list.get(list.size() - 1);
        IGaugeThreshold modelThreshold = model.createGaugeThreshold(true);
        modelThreshold.setMaxValue(threshold.getThresholdMaxValueAsString());
        modelThreshold.setText(threshold.getText());
        modelThreshold.setFillColor(threshold.getFillColor());
        
        // now add the rest
        for (int i = 0; i < list.size() - 1; i++)
        {
          threshold = list.get(i);
          modelThreshold = model.createGaugeThreshold(false);
          modelThreshold.setMaxValue(threshold.getThresholdMaxValueAsString());
          modelThreshold.setText(threshold.getText());
          modelThreshold.setFillColor(threshold.getFillColor());
        }
      }
    }
    
    // On CREATE the layout stays null here. Other operations get a layout with an empty variation
    // type, which updateLabels never reads because it consults the layout only when creating.
    IPresentationLayout layout = null;
    if (getBindingContextType() != BindOperationType.CREATE)
    {
      String variationType = "";
      layout = new PresentationLayout(variationType, null);
    }
    model.setPresentationLayout(layout);
  }
  
  @Override
  public ComponentOptionsPageProvider createPageProvider()
  {
    // The page provider receives this mapper, so the pages read and edit the same cached model.
    return new GaugeOptionsPageProvider(this);
  }
  
  @Override
  public IStatus validateModel()
  {
    // metric value is required
    if (getModel().getMetricValue() == null)
    {
      String message = Messages.error_missingMetricValue;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
    }
    
    // make sure min value is valid number
    String minValue = getModel().getMinValue();
    // A null or blank min value is accepted, and only non-blank text must parse as a double; the
    // max check below uses the same rule.
    if (minValue != null && !minValue.trim().isEmpty() && !isNumber(minValue))
    {
      String message = Messages.error_minValueNotANumber;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
    }
    
    // make sure max value is valid number
    String maxValue = getModel().getMaxValue();
    if (maxValue != null && !maxValue.trim().isEmpty() && !isNumber(maxValue))
    {
      String message = Messages.error_maxValueNotANumber;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
    }
    
    // validate thresholds
    List<IGaugeThreshold> thresholds = getModel().getGaugeThresholds();
    // A non-numeric threshold value fails at once with that value in the message. Empty values on
    // non-max thresholds are collected, and an empty max threshold is allowed.
    if (thresholds != null && !thresholds.isEmpty())
    {
      StringBuilder param = new StringBuilder();
      for (IGaugeThreshold threshold : thresholds)
      {
        // make sure value is a valid number
        if (threshold.getMaxValue() == null || threshold.getMaxValue().isEmpty())
        {
          if (!threshold.isMaxThreshold())
          {
            if (param.length() > 0)
              param.append(", ");
            // Indexes are reported one-based, so thresholds at indexes 0 and 2 with no value
            // produce "1, 3".
            param.append(threshold.getIndex() + 1);
          }
        }
        else if (!isNumber(threshold.getMaxValue()))
        {
          String message = Messages.error_thresholdValueNotANumber;
          return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102",
                            NLS.bind(message, threshold.getMaxValue()));
        }
      }
      
      if (param.length() > 0)
      {
        // A comma means two or more indexes were collected and selects the plural message; "1, 3"
        // is plural, "2" is singular.
        String message = param.indexOf(",") > 0 ? 
          Messages.error_missingThresholdValuePlural : 
          Messages.error_missingThresholdValue;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102",
                          NLS.bind(message, param.toString()));
      }
    }
    
    // A null status means the model passed every check.
    return null;
  }

  /**
   * Quick check to determine if value is a number.
   * 
   * @param value The value to check.
   * @return True, if value is a number, or false otherwise.
   */
  private boolean isNumber(String value)
  {
    try
    {
      // Any text Double.parseDouble accepts counts as a number, including "1e3", " 5 ", "NaN" and
      // "Infinity".
      Double.parseDouble(value);
      return true;
    }
    catch(NumberFormatException nfe)
    {
      return false;
    }
  }
  
  @Override
  public void updateOptions() 
  {
    // The gauge type is written only when creating; other operations leave the stored type alone.
    if (getBindingContextType() == BindOperationType.CREATE)
      getPatternOptions().setGaugeType(getGaugeType().toString());

    // binding options
    GaugeBindingOptions bindOpts = getPatternOptions().getBindingOptions();
    // Writing proceeds in a fixed order: binding value, min and max, background (CREATE only),
    // thresholds, placeholder child tags (CREATE only), then labels.
    bindOpts.setMetricValue(getModel().getMetricValue());
    
    // extended options
    GaugeExtendedProperties extendedProps = 
      getPatternOptions().getExtendedProperties();
    // The min and max strings go back exactly as validated, including null or blank text.
    extendedProps.setMinValueAsString(getModel().getMinValue());
    extendedProps.setMaxValueAsString(getModel().getMaxValue());
    
    // set background
    if (getBindingContextType() == BindOperationType.CREATE)
      addBackground(extendedProps);
    
    // thresholds
    updateThresholds(extendedProps);
    
    // add several other empty tags
    if (getBindingContextType() == BindOperationType.CREATE)
      addOtherChildTagOptions(extendedProps);
    
    // update labels
    updateLabels(extendedProps);
  }

  /**
   * Adds the background and place-holder special effects.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void addBackground(GaugeExtendedProperties extendedProps)
  {
    // The background and its special effects are created only where missing, so existing ones and
    // their settings are kept.
    GaugeBackground gb = extendedProps.getGaugeBackground();
    if (gb == null)
    {
      gb = new GaugeBackground();
      extendedProps.setGaugeBackground(gb);
    }
    SpecialEffects se = gb.getSpecialEffects();
    if (se == null)
    {
      se = new SpecialEffects();
      gb.setSpecialEffects(se);
    }
  }
  
  /**
   * Updates the thresholds.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void updateThresholds(GaugeExtendedProperties extendedProps)
  {
    // With no thresholds in the model, the stored threshold set is left untouched and none is
    // created.
    List<IGaugeThreshold> thresholds = getModel().getGaugeThresholds();
    if (thresholds == null || thresholds.isEmpty())
      return;
    
    ThresholdSet ts = extendedProps.getThresholdSet();
    if (ts == null)
    {
      ts = new ThresholdSet();
      extendedProps.setThresholdSet(ts);
    }
    
    List<Threshold> thrList = ts.getThreshold();
    // A null list is replaced with a new one, which the setThreshold call at the end attaches to
    // the set.
    if (thrList == null)
      thrList = new ArrayList<Threshold>();
    
    // Model thresholds are copied only when the stored list is empty; a non-empty stored list is
    // set back unchanged and the model's thresholds are not copied.
    if (thrList.isEmpty())
    {
      for (IGaugeThreshold modelThr : thresholds)
      {
        Threshold thr = new Threshold();
        
        // root threshold max value should be empty
        if (!modelThr.isMaxThreshold())
          thr.setThresholdMaxValueAsString(modelThr.getMaxValue());
        
        // Text is set only when non-null, so an existing default on the new Threshold is not
        // overwritten with null.
        if (modelThr.getText() != null)
          thr.setText(modelThr.getText());
        
        thr.setFillColor(modelThr.getFillColor());
        
        thrList.add(thr);
      }
    }
    
    ts.setThreshold(thrList);
  }
  
  /**
   * Adds other empty child tags to the document if they aren't there.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void addOtherChildTagOptions(GaugeExtendedProperties extendedProps)
  {
    // Child tags depend on the gauge type. A dial gets a frame, indicator and indicator base.
    // Other non-LED types get an indicator bar. Every non-LED type, dials included, also gets a
    // plot area, tick label and tick mark, while LED gauges get none; each tag is created only if
    // missing.
    if (getModel().getGaugeType() == GaugeType.DIAL)
    {
      GaugeFrame gf = extendedProps.getGaugeFrame();
      if (gf == null)
      {
        gf = new GaugeFrame();
        extendedProps.setGaugeFrame(gf);
      }
      
      Indicator indicator = extendedProps.getIndicator();
      if (indicator == null)
      {
        indicator = new Indicator();
        extendedProps.setIndicator(indicator);
      }
      
      IndicatorBase indicatorBase = extendedProps.getIndicatorBase();
      if (indicatorBase == null)
      {
        indicatorBase = new IndicatorBase();
        extendedProps.setIndicatorBase(indicatorBase);
      }
    }
    else if (getModel().getGaugeType() != GaugeType.LED)
    {
      // indicator bar is not added for led gauges
      IndicatorBar indicatorBar = extendedProps.getIndicatorBar();
      if (indicatorBar == null)
      {
        indicatorBar = new IndicatorBar();
        extendedProps.setIndicatorBar(indicatorBar);
      }
    }
    
    // don't add these for led gauges
    if (getModel().getGaugeType() != GaugeType.LED)
    {
      GaugePlotArea gpa = extendedProps.getGaugePlotArea();
      if (gpa == null)
      {
        gpa = new GaugePlotArea();
        extendedProps.setGaugePlotArea(gpa);
      }
      
      TickLabel tickLabel = extendedProps.getTickLabel();
      if (tickLabel == null)
      {
        tickLabel = new TickLabel();
        extendedProps.setTickLabel(tickLabel);
      }
      
      TickMark tickMark = extendedProps.getTickMark();
      if (tickMark == null)
      {
        tickMark = new TickMark();
        extendedProps.setTickMark(tickMark);
      }
    }
  }
  
  /**
   * Adds any necessary children to support the quick-layout/presentation type.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void updateLabels(GaugeExtendedProperties extendedProps)
  {
    IPresentationLayout layout = getModel().getPresentationLayout();
    // The top label and any legend tags are handled only on CREATE with a layout; otherwise only
    // the bottom and metric labels are synchronized, and the top label is left as stored.
    if (getBindingContextType() == BindOperationType.CREATE && layout != null)
    {
      updateTopLabel(extendedProps);
      
      // add the appropriate tags based on quick layout
      String quickLayout = layout.getQuickLayout();
      // Quick layouts are matched by exact string equality; an unmatched value leaves just the top
      // label handled. In every matched branch, the show flags still decide whether each label is
      // created or removed.
      if (quickLayout.equals(QUICKLAYOUT_QL1))
      {
        updateBottomLabel(extendedProps);
        updateMetricLabel(extendedProps);
      }
      else if (quickLayout.equals(QUICKLAYOUT_QL2))
      {
        updateBottomLabel(extendedProps);
        addLegendTitle(extendedProps);
        // This layout adds a legend title plus a legend area on the right, while the bottom-legend
        // layout below adds an area without a title.
        addLegendArea(extendedProps, "LAP_RIGHT");
        updateMetricLabel(extendedProps);
      }
      else if (quickLayout.equals(QUICKLAYOUT_QL3))
      {
        updateBottomLabel(extendedProps);
        updateMetricLabel(extendedProps);
      }
      else if (quickLayout.equals(QUICKLAYOUT_QL4))
      {
        updateBottomLabel(extendedProps);

        // no legend for dial and status meter variations
        if ( (!layout.getVariationType().equals("DIAL")) &&
            (!layout.getVariationType().equals("STATUSMETER")) &&
            (!layout.getVariationType().equals("VERTICALSTATUSMETER"))
            ) 
        {
          addLegendTitle(extendedProps);
          addLegendArea(extendedProps, "LAP_RIGHT");
        }

        updateMetricLabel(extendedProps);
      }
      else if (quickLayout.equals(QUICKLAYOUT_QL5))
      {
        updateBottomLabel(extendedProps);
        addLegendArea(extendedProps, "LAP_BOTTOM");
        updateMetricLabel(extendedProps);
      }
      else if (quickLayout.equals(QUICKLAYOUT_QL6))
      {
        // The metric label is updated before the bottom label here, unlike the other layouts, but
        // the two updates touch separate properties.
        updateMetricLabel(extendedProps);
        updateBottomLabel(extendedProps);
      }
    }
    else
    {
      // after creation, simply update the bottom label and metric label
      updateBottomLabel(extendedProps);
      updateMetricLabel(extendedProps);
    }
  }
  
  /**
   * Updates the top-label.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void updateTopLabel(GaugeExtendedProperties extendedProps)
  {
    // When shown, the label is reused or created. Empty text is stored as null, and the position
    // comes from the model's position type, which must then be non-null. When hidden, the label is
    // removed.
    if (getModel().showTopLabel())
    {
      TopLabel label = extendedProps.getTopLabel();
      if (label == null)
      {
        label = new TopLabel();
        extendedProps.setTopLabel(label); 
      }
      label.setText(getModel().getTopLabel() != null && 
        !getModel().getTopLabel().isEmpty() ? 
          getModel().getTopLabel() : null);
      label.setPosition(getModel().getTopLabelPosition().getType());
    }
    else
    {
      extendedProps.setTopLabel(null);
    }
  }
  
  /**
   * Updates the bottom label.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void updateBottomLabel(GaugeExtendedProperties extendedProps)
  {
    if (getModel().showBottomLabel())
    {
      BottomLabel label = extendedProps.getBottomLabel();
      if (label == null)
      {
        label = new BottomLabel();
        extendedProps.setBottomLabel(label); 
      }
      // Same rule as the top label: empty text is stored as null rather than as an empty string.
      label.setText(getModel().getBottomLabel() != null && 
        !getModel().getBottomLabel().isEmpty() ? 
          getModel().getBottomLabel() : null);
      label.setPosition(getModel().getBottomLabelPosition().getType());
    }
    else
    {
      extendedProps.setBottomLabel(null);
    }
  }
  
  /**
   * Updates the metric label.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void updateMetricLabel(GaugeExtendedProperties extendedProps)
  {
    if (getModel().showMetricLabel())
    {
      MetricLabel label = extendedProps.getMetricLabel();
      if (label == null)
      {
        label = new MetricLabel();
        extendedProps.setMetricLabel(label); 
      }
      // Only the position is synchronized, since the metric label has no text in the model.
      label.setPosition(getModel().getMetricLabelPosition().getType());
    }
    else
    {
      extendedProps.setMetricLabel(null);
    }
  }
  
  /**
   * Adds the {@link GaugeLegendTitle} tag to document.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   */
  private void addLegendTitle(GaugeExtendedProperties extendedProps)
  {
    // The legend title is created with the bundle's default text only when absent; an existing
    // title keeps its text.
    GaugeLegendTitle title = extendedProps.getGaugeLegendTitle();
    if (title == null)
    {
      title = new GaugeLegendTitle();
      title.setText(DVTCreatorBundle.get("GAUGE_LEGEND_TITLE"));
      extendedProps.setGaugeLegendTitle(title);
    }
  }
  
  /**
   * Adds the {@link GaugeLegendArea} tag to document.
   * 
   * @param extendedProps The {@link GaugeExtendedProperties}.
   * @param position The position (bottom, right, etc.).
   */
  private void addLegendArea(GaugeExtendedProperties extendedProps, 
                               String position)
  {
    // The position applies only to a newly created area, so an existing legend area keeps its
    // position even when a different one is passed, for example "LAP_BOTTOM" against a stored
    // right-hand area.
    GaugeLegendArea area = extendedProps.getGaugeLegendArea();
    if (area == null)
    {
      area = new GaugeLegendArea();
      area.setPosition(position);
      extendedProps.setGaugeLegendArea(area);
    }
  }
  
  @Override
  protected String getParentComponentNameForComment()
  {
    // Supplies the gauge widget category name for the superclass's generated comment.
    return oracle.eclipse.tools.adf.dtrt.vbundle.object.Messages.WidgetCategory_gauge;
  }
  
  /**
   * Fixed at construction; used for the presentation key, the CREATE gauge type and nothing else
   * here.
   */
  private final GaugeType _gaugeType;
  /**
   * Cached model; null until getModel finds an accessor definition, after which it is reused by
   * all later calls.
   */
  private IGaugeOptionsModel _model;
  
  /**
   * The quick-layout identifiers updateLabels compares against the layout's quick layout.
   */
  private static final String QUICKLAYOUT_QL1 = "GQL1_default";
  private static final String QUICKLAYOUT_QL2 = "GQL2_default_with_legend";
  private static final String QUICKLAYOUT_QL3 = "GQL3_metric_below_gauge";
  private static final String QUICKLAYOUT_QL4 = "GQL4_metric_inside_gauge";
  private static final String QUICKLAYOUT_QL5 = "GQL5_legend_bottom";
  private static final String QUICKLAYOUT_QL6 = "GQL6_no_labels";
  
  /**
   * NLS.initializeMessages fills these public static fields from the message bundle whose base
   * name is this mapper's fully qualified class name, matching each field name to a key.
   */
  private static class Messages extends NLS
  {
    public static String error_missingMetricValue;
    public static String error_missingThresholdValue;
    public static String error_missingThresholdValuePlural;
    public static String error_minValueNotANumber;
    public static String error_maxValueNotANumber;
    /**
     * The threshold message is bound with the offending value, and the missing-threshold messages
     * with the one-based index list.
     */
    public static String error_thresholdValueNotANumber;

    static
    {
      initializeMessages(GaugeOptionsMapper.class.getName(), 
                         Messages.class);
    }
  }
}
