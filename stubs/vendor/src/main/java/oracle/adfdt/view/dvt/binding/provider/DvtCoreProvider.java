/* Stand-in for the vendor's ADF design-time library (DvtCoreProvider): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.provider;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.NamedDefinition;

public interface DvtCoreProvider extends ModelProvider {
	default NamedDefinition getDefinition() { return null; }
}
