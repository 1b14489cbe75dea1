/* Stand-in for the vendor's ADF design-time library (Configuration): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.List;

public class Configuration extends BaseElementObject {
	public DataControl findDataControl(String id) { return find("DataControl", DataControl.class, id); }
	public List<DataControl> getDataControls() { return list("DataControl"); }
	/** Reads the data controls of the element, made by the element object factories of their namespaces. */
	public void initializeFromElement(oracle.adfdt.transaction.TransactionManager tm, org.w3c.dom.Element element) {
		super.initializeFromElement(tm, element);
		for (org.w3c.dom.Element child : DomIterableFactory.elementIterable(element)) {
			BaseElementObject o;
			try {
				o = oracle.adfdt.model.managers.FactoryManager.getInstance().findFactory(child.getNamespaceURI()).create(child);
			} catch (IllegalArgumentException e) {
				continue;
			}
			if (o instanceof DataControl) {
				o.initializeFromElement(tm, child);
				list("DataControl").add(o);
				o.setAttribute("ConfigurationParent", this);
			}
		}
	}

	/** Adds the data control; its element joins this configuration's element. */
	public void addDataControl(DataControl dc) {
		list("DataControl").add(dc);
		dc.setAttribute("ConfigurationParent", this);
		if (getElement() != null && dc.getElement() != null && dc.getElement().getParentNode() == null) getElement().appendChild(dc.getElement());
	}
	public String setPackageName(String value) { setAttribute("PackageName", value); return null; }
}
