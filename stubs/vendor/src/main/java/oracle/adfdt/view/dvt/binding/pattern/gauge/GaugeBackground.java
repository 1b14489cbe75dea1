/* Stand-in for the vendor's ADF design-time library (GaugeBackground): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.common.SpecialEffects;

public class GaugeBackground {
	private SpecialEffects specialEffects;
	public SpecialEffects getSpecialEffects() { return specialEffects; }
	public void setSpecialEffects(SpecialEffects value) { specialEffects = value; }
}
