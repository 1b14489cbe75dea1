/* Stand-in for the vendor's ADF design-time library (CreateContext): only what the project's callers use. */
package oracle.adfdt.model.binding;

public class CreateContext {
}
