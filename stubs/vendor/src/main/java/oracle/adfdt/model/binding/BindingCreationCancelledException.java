/* Stand-in for the vendor's ADF design-time library (BindingCreationCancelledException): only what the project's callers use. */
package oracle.adfdt.model.binding;

public class BindingCreationCancelledException extends RuntimeException {
	public BindingCreationCancelledException() { }
}
