/* Stand-in for the vendor's ADF design-time library (Configuration): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.List;

public class Configuration extends BaseElementObject {
	public DataControl findDataControl(String a0) { return find("DataControl", DataControl.class, a0); }
	public List<DataControl> getDataControls() { return list("DataControl"); }
	/** Adds the data control; its element joins this configuration's element. */
	public void addDataControl(DataControl dc) {
		list("DataControl").add(dc);
		if (getElement() != null && dc.getElement() != null && dc.getElement().getParentNode() == null) getElement().appendChild(dc.getElement());
	}
	public String setPackageName(String a0) { setAttribute("PackageName", a0); return null; }
}
