/* Stand-in for the vendor's ADF design-time library (PatternOptions): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

public class PatternOptions {
}
