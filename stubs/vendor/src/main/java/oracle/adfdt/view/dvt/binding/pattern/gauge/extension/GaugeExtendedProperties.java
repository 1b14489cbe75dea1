/* Stand-in for the vendor's ADF design-time library (GaugeExtendedProperties): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge.extension;

import oracle.adfdt.view.dvt.binding.pattern.gauge.BottomLabel;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeBackground;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeFrame;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeLegendArea;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeLegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugePlotArea;
import oracle.adfdt.view.dvt.binding.pattern.gauge.Indicator;
import oracle.adfdt.view.dvt.binding.pattern.gauge.IndicatorBar;
import oracle.adfdt.view.dvt.binding.pattern.gauge.IndicatorBase;
import oracle.adfdt.view.dvt.binding.pattern.gauge.MetricLabel;
import oracle.adfdt.view.dvt.binding.pattern.gauge.ThresholdSet;
import oracle.adfdt.view.dvt.binding.pattern.gauge.TickLabel;
import oracle.adfdt.view.dvt.binding.pattern.gauge.TickMark;
import oracle.adfdt.view.dvt.binding.pattern.gauge.TopLabel;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class GaugeExtendedProperties extends ComplexExtendedProperties {
	private Object bottomLabel;
	private GaugeBackground gaugeBackground;
	private GaugeFrame gaugeFrame;
	private GaugeLegendArea gaugeLegendArea;
	private GaugeLegendTitle gaugeLegendTitle;
	private GaugePlotArea gaugePlotArea;
	private Indicator indicator;
	private IndicatorBar indicatorBar;
	private IndicatorBase indicatorBase;
	private Object metricLabel;
	private ThresholdSet thresholdSet;
	private TickLabel tickLabel;
	private TickMark tickMark;
	private Object topLabel;
	public BottomLabel getBottomLabel() { return (BottomLabel) bottomLabel; }
	public GaugeBackground getGaugeBackground() { return gaugeBackground; }
	public GaugeFrame getGaugeFrame() { return gaugeFrame; }
	public GaugeLegendArea getGaugeLegendArea() { return gaugeLegendArea; }
	public GaugeLegendTitle getGaugeLegendTitle() { return gaugeLegendTitle; }
	public GaugePlotArea getGaugePlotArea() { return gaugePlotArea; }
	public Indicator getIndicator() { return indicator; }
	public IndicatorBar getIndicatorBar() { return indicatorBar; }
	public IndicatorBase getIndicatorBase() { return indicatorBase; }
	private String minValue, maxValue;
	public String getMaxValueAsString() { return maxValue; }
	public void setMaxValueAsString(String a0) { maxValue = a0; }
	public MetricLabel getMetricLabel() { return (MetricLabel) metricLabel; }
	public String getMinValueAsString() { return minValue; }
	public void setMinValueAsString(String a0) { minValue = a0; }
	public ThresholdSet getThresholdSet() { return thresholdSet; }
	public TickLabel getTickLabel() { return tickLabel; }
	public TickMark getTickMark() { return tickMark; }
	public TopLabel getTopLabel() { return (TopLabel) topLabel; }
	public void setBottomLabel(Object a0) { bottomLabel = a0; }
	public void setGaugeBackground(GaugeBackground a0) { gaugeBackground = a0; }
	public void setGaugeFrame(GaugeFrame a0) { gaugeFrame = a0; }
	public void setGaugeLegendArea(GaugeLegendArea a0) { gaugeLegendArea = a0; }
	public void setGaugeLegendTitle(GaugeLegendTitle a0) { gaugeLegendTitle = a0; }
	public void setGaugePlotArea(GaugePlotArea a0) { gaugePlotArea = a0; }
	public void setIndicator(Indicator a0) { indicator = a0; }
	public void setIndicatorBar(IndicatorBar a0) { indicatorBar = a0; }
	public void setIndicatorBase(IndicatorBase a0) { indicatorBase = a0; }
	public void setMetricLabel(Object a0) { metricLabel = a0; }
	public void setThresholdSet(ThresholdSet a0) { thresholdSet = a0; }
	public void setTickLabel(TickLabel a0) { tickLabel = a0; }
	public void setTickMark(TickMark a0) { tickMark = a0; }
	public void setTopLabel(Object a0) { topLabel = a0; }
}
