/* Stand-in for the vendor's ADF design-time library (CtrlCubicHier): only what the project's callers use. */
package oracle.adfdt.model.dvt.objects;

import oracle.adfdt.model.objects.CtrlHier;

public class CtrlCubicHier extends CtrlHier {
	public String getDataSourceLabel() { return str("DataSourceLabel"); }
}
