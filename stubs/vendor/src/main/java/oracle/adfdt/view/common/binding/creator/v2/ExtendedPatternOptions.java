/* Stand-in for the vendor's ADF design-time library (ExtendedPatternOptions): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class ExtendedPatternOptions extends PatternOptions {
	private ComplexExtendedProperties extendedProperties;
	public ComplexExtendedProperties getExtendedProperties() { if (extendedProperties == null) extendedProperties = new ComplexExtendedProperties(); return extendedProperties; }
}
