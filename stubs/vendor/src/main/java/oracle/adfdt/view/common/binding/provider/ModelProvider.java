/* Stand-in for the vendor's ADF design-time library (ModelProvider): only what the project's callers use. */
package oracle.adfdt.view.common.binding.provider;

public interface ModelProvider {
}
