/* Stand-in for the vendor's ADF design-time library (SpecialEffects): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.common;

public class SpecialEffects {
}
