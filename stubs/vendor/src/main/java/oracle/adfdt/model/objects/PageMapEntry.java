/* Stand-in for the vendor's ADF design-time library (PageMapEntry): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class PageMapEntry extends BaseElementObject {
	public Object getPageDefinitionId() { return value("PageDefinitionId"); }
	public String getPath() { return str("Path"); }
}
