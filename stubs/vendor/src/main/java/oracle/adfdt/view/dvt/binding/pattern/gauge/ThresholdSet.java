/* Stand-in for the vendor's ADF design-time library (ThresholdSet): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import java.util.List;

public class ThresholdSet {
	private List<Threshold> threshold;
	public List<Threshold> getThreshold() { return threshold; }
	public void setThreshold(List<Threshold> value) { threshold = value; }
}
