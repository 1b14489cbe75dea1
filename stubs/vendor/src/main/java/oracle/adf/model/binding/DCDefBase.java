/* Stand-in for the vendor's ADF model library (DCDefBase): only what the project's callers use. */
package oracle.adf.model.binding;

public class DCDefBase {
}
