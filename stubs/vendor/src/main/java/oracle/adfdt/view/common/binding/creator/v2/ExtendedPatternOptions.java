/* Stand-in for the vendor's ADF design-time library (ExtendedPatternOptions): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

public class ExtendedPatternOptions extends PatternOptions {
	public Object getExtendedProperties() { return null; }
}
