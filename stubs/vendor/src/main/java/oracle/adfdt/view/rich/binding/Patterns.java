/* Stand-in for the vendor's ADF design-time library (Patterns): only what the project's callers use. */
package oracle.adfdt.view.rich.binding;

public class Patterns {
	public static final String ADF_FACES_PATTERN_SOURCE = "ADF_FACES_PATTERN_SOURCE";
}
