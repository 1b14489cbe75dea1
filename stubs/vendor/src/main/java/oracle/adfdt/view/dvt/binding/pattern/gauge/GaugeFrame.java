/* Stand-in for the vendor's ADF design-time library (GaugeFrame): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class GaugeFrame {
}
