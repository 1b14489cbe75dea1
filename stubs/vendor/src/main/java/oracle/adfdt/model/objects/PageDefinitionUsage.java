/* Stand-in for the vendor's ADF design-time library (PageDefinitionUsage): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class PageDefinitionUsage extends BaseElementObject {
	public PageDefinition findOrCreatePageDefinition() { return null; }
	public String getPath() { return str("path"); }
	public Object setPageDefinition(PageDefinition value) { setAttribute("PageDefinition", value); return null; }
	public Object setPath(String value) { setAttribute("path", value); return null; }
}
