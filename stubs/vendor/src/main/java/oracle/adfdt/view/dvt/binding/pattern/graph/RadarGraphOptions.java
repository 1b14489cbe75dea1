/* Stand-in for the vendor's ADF design-time library (RadarGraphOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class RadarGraphOptions extends GraphOptions {
}
