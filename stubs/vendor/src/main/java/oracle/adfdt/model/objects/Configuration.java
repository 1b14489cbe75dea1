/* Stand-in for the vendor's ADF design-time library (Configuration): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.List;

public class Configuration extends BaseElementObject {
	public DataControl findDataControl(String a0) { return find("DataControl", DataControl.class, a0); }
	public List<DataControl> getDataControls() { return list("DataControl"); }
	public String setPackageName(String a0) { setAttribute("PackageName", a0); return null; }
}
