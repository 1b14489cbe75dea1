/* Stand-in for the vendor's ADF design-time library (Application): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.HashMap;
import org.w3c.dom.Element;

public class Application extends BaseElementObject {
	private boolean asProject;
	private String clientType;
	private Object nodeObjectAsObject;
	public Object addPageDefinitionUsage(PageDefinitionUsage a0) { return null; }
	public Object addPageMapEntry(String a0, String a1) { return null; }
	public PageDefinitionUsage createPageDefinitionUsage() { return null; }
	public Element findDataControlElement(String a0) { return null; }
	public PageDefinitionUsage findPageDefinitionUsage(String a0) { return null; }
	public String findPageMapEntry(String a0) { return null; }
	public DTFactory[] getDesigntimeFactories() { return new DTFactory[0]; }
	public Object getNodeObjectAsObject() { return nodeObjectAsObject; }
	public String getPackageName() { return null; }
	public PageDefinitionUsage getPageDefinitionUsageWithPath(String a0) { return null; }
	public HashMap<String,PageDefinitionUsage> getPageDefinitionUsages() { return null; }
	public PageMap getPageMap() { return null; }
	public String installDataControl(DataControl a0) { return null; }
	public Object removePageDefinitionUsage(PageDefinitionUsage a0) { return null; }
	public Object removePageMapEntriesWithUsageId(String a0) { return null; }
	public void setAsProject(boolean a0) { asProject = a0; }
	public void setClientType(String a0) { clientType = a0; }
	public void setNodeObjectAsObject(Object a0) { nodeObjectAsObject = a0; }
	public String setPackageName(String a0) { return null; }
}
