/* Stand-in for the vendor's ADF design-time library (DvtCoreProvider): only what the project's callers use. */
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.provider.ModelProvider;

public interface DvtCoreProvider extends ModelProvider {
	default CtrlValue getCtrlObject() { return null; }
}
