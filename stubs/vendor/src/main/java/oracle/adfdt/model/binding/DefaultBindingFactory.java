/* Stand-in for the vendor's ADF design-time library (DefaultBindingFactory): only what the project's callers use. */
package oracle.adfdt.model.binding;

public class DefaultBindingFactory {
	public static final String LIST = "LIST";
}
