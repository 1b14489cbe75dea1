/* Stand-in for the vendor's ADF design-time library (PageMap): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class PageMap extends BaseElementObject {
	public java.util.List<PageMapEntry> getEntries() { return list("PageMapEntry"); }
}
