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
	public void setMaxValueAsString(String value) { maxValue = value; }
	public MetricLabel getMetricLabel() { return (MetricLabel) metricLabel; }
	public String getMinValueAsString() { return minValue; }
	public void setMinValueAsString(String value) { minValue = value; }
	public ThresholdSet getThresholdSet() { return thresholdSet; }
	public TickLabel getTickLabel() { return tickLabel; }
	public TickMark getTickMark() { return tickMark; }
	public TopLabel getTopLabel() { return (TopLabel) topLabel; }
	public void setBottomLabel(Object value) { bottomLabel = value; }
	public void setGaugeBackground(GaugeBackground value) { gaugeBackground = value; }
	public void setGaugeFrame(GaugeFrame value) { gaugeFrame = value; }
	public void setGaugeLegendArea(GaugeLegendArea value) { gaugeLegendArea = value; }
	public void setGaugeLegendTitle(GaugeLegendTitle value) { gaugeLegendTitle = value; }
	public void setGaugePlotArea(GaugePlotArea value) { gaugePlotArea = value; }
	public void setIndicator(Indicator value) { indicator = value; }
	public void setIndicatorBar(IndicatorBar value) { indicatorBar = value; }
	public void setIndicatorBase(IndicatorBase value) { indicatorBase = value; }
	public void setMetricLabel(Object value) { metricLabel = value; }
	public void setThresholdSet(ThresholdSet value) { thresholdSet = value; }
	public void setTickLabel(TickLabel value) { tickLabel = value; }
	public void setTickMark(TickMark value) { tickMark = value; }
	public void setTopLabel(Object value) { topLabel = value; }
}
