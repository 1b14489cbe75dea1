/* Stand-in for the vendor's ADF design-time library (Application): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.HashMap;
import org.w3c.dom.Element;

public class Application extends BaseElementObject {
	public String getNameSpaceUrl() { return "http://xmlns.oracle.com/adfm/application"; }
	public String getXMLElementTag() { return "Application"; }

	/** Reads the page definition usages, the page map entries and the definition factories of the element. */
	public void initializeFromElement(oracle.adfdt.transaction.TransactionManager tm, Element element) {
		super.initializeFromElement(tm, element);
		for (String[] entry : new String[][] { { "pageDefinitionUsages", "id", "path" }, { "pageMap", "path", "usageId" } }) {
			Element container = findChild(null, entry[0]);
			for (org.w3c.dom.Node n = container != null ? container.getFirstChild() : null; n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "page".equals(n.getLocalName())) {
					Element page = (Element) n;
					if (entry[0].equals("pageMap")) {
						list("PageMapEntry").add(new String[] { page.getAttribute("path"), page.getAttribute("usageId") });
					} else {
						PageDefinitionUsage usage = new PageDefinitionUsage();
						usage.initializeFromElement(tm, page);
						list("PageDefinitionUsage").add(usage);
					}
				}
			}
		}
		for (Element f : DomIterableFactory.elementIterable(findChild(null, "definitionFactories"))) {
			BaseElementObject o = "factory".equals(f.getLocalName()) ? new Factory() : "dtfactory".equals(f.getLocalName()) ? new DTFactory() : null;
			if (o != null) {
				o.initializeFromElement(tm, f);
				list(o.getClass().getSimpleName()).add(o);
			}
		}
	}
	public Object addDTFactory(DTFactory factory) { return addDefinitionFactory(factory); }
	public Object addFactory(Factory factory) { return addDefinitionFactory(factory); }

	/** Holds the factory; its element (back) in the application's definition factories, made if missing. */
	private Object addDefinitionFactory(BaseElementObject f) {
		if (!list(f.getClass().getSimpleName()).contains(f)) list(f.getClass().getSimpleName()).add(f);
		if (getElement() != null && f.getElement() != null && f.getElement().getParentNode() == null) {
			Element parent = findChild(null, "definitionFactories");
			if (parent == null) getElement().insertBefore(parent = createElement(getElement().getNamespaceURI(), "definitionFactories"), getElement().getFirstChild());
			parent.appendChild(f.getElement());
		}
		return null;
	}

	/** The held definition factories of the kind whose elements were not taken out of the application. */
	private <T extends BaseElementObject> java.util.stream.Stream<T> definitionFactories(Class<T> kind) {
		return list(kind.getSimpleName()).stream().map(kind::cast).filter(f -> f.getElement() == null || f.getElement().getParentNode() != null);
	}
	/** Adds the usage; a new one gets its page element in the application's usages. */
	public Object addPageDefinitionUsage(PageDefinitionUsage usage) {
		list("PageDefinitionUsage").add(usage);
		if (usage.getElement() == null && getElement() != null) usage.initializeFromElement(getTransactionManager(), page("pageDefinitionUsages", "id", usage.getId(), "path", usage.getPath()));
		return null;
	}
	public Object addPageMapEntry(String path, String usageId) { list("PageMapEntry").add(new String[] { path, usageId }); if (getElement() != null) page("pageMap", "path", path, "usageId", usageId); return null; }

	/** A new page element with the two attributes in the container element of that name, made if missing. */
	private Element page(String container, String name1, String value1, String name2, String value2) {
		return child(container, "page", name1, value1, name2, value2);
	}

	/** A new element of the tag with the two attributes in the container element of that name, made if missing. */
	private Element child(String container, String tag, String name1, String value1, String name2, String value2) {
		Element parent = findChild(null, container);
		if (parent == null) parent = createAndAddElement(getElement().getNamespaceURI(), container);
		Element page = getDocument().createElementNS(getElement().getNamespaceURI(), tag);
		page.setAttribute(name1, value1);
		page.setAttribute(name2, value2);
		parent.appendChild(page);
		return page;
	}
	public DTFactory createDTFactory() { return definitionFactory(new DTFactory(), "dtfactory"); }
	public Factory createFactory() { return definitionFactory(new Factory(), "factory"); }

	/** The factory over a new element of the tag in the application's document. */
	private <T extends BaseElementObject> T definitionFactory(T f, String tag) {
		if (getDocument() != null) f.initializeFromElement(getTransactionManager(), createElement(getElement().getNamespaceURI(), tag));
		return f;
	}
	public PageDefinitionUsage createPageDefinitionUsage() { return new PageDefinitionUsage(); }
	public DTFactory findDTFactory(String className) { return definitionFactories(DTFactory.class).filter(f -> className.equals(f.getClassName())).findFirst().orElse(null); }
	/** The element of the installed data control, else the dc element of the data control usages with that id. */
	public Element findDataControlElement(String id) {
		DataControl d = find("DataControl", DataControl.class, id);
		Element usage = d == null ? dataControlUsage(id) : null;
		return usage != null ? usage : d != null ? d.getElement() : null;
	}
	/** The dc element of the data control usages with that id, or null. */
	private Element dataControlUsage(String id) {
		Element usages = findChild(null, "dataControlUsages");
		for (org.w3c.dom.Node n = usages != null ? usages.getFirstChild() : null; n != null; n = n.getNextSibling())
			if (n instanceof Element && "dc".equals(n.getLocalName()) && id.equals(((Element) n).getAttribute("id"))) return (Element) n;
		return null;
	}
	public Factory findFactory(String nameSpace) { return definitionFactories(Factory.class).filter(f -> nameSpace.equals(f.getAttribute("nameSpace"))).findFirst().orElse(null); }
	public PageDefinitionUsage findPageDefinitionUsage(String id) { return find("PageDefinitionUsage", PageDefinitionUsage.class, id); }
	public String findPageMapEntry(String path) { for (Object o : list("PageMapEntry")) if (((String[]) o)[0].equals(path)) return ((String[]) o)[1]; return null; }
	public DTFactory[] getDesigntimeFactories() { return definitionFactories(DTFactory.class).toArray(DTFactory[]::new); }
	public String getPackageName() { return str("Package"); }
	public PageDefinitionUsage getPageDefinitionUsageWithPath(String path) { for (Object o : list("PageDefinitionUsage")) if (path != null && path.equals(((PageDefinitionUsage) o).getPath())) return (PageDefinitionUsage) o; return null; }
	public HashMap<String,PageDefinitionUsage> getPageDefinitionUsages() { HashMap<String, PageDefinitionUsage> m = new HashMap<>(); for (Object o : list("PageDefinitionUsage")) m.put(((PageDefinitionUsage) o).getId(), (PageDefinitionUsage) o); return m; }
	/** The page map: one entry (page path, page definition usage id) per page of the map read or added. */
	public PageMap getPageMap() {
		PageMap map = new PageMap();
		for (Object o : list("PageMapEntry")) {
			PageMapEntry entry = new PageMapEntry();
			entry.setAttribute("Path", ((String[]) o)[0]);
			entry.setAttribute("PageDefinitionId", ((String[]) o)[1]);
			map.getEntries().add(entry);
		}
		return map;
	}
	/** Holds the data control; one the application does not use yet gets its dc element (id, reference path) in the data control usages. */
	public String installDataControl(DataControl dataControl) {
		if (!list("DataControl").contains(dataControl)) list("DataControl").add(dataControl);
		if (getElement() != null && dataControlUsage(dataControl.getId()) == null) child("dataControlUsages", "dc", "id", dataControl.getId(), "path", dataControl.getReferencePath());
		return dataControl.getId();
	}
	public Object removePageDefinitionUsage(PageDefinitionUsage usage) { list("PageDefinitionUsage").remove(usage); usage.removeFromParent(); return null; }
	public Object removePageMapEntriesWithUsageId(String usageId) {
		list("PageMapEntry").removeIf(o -> ((String[]) o)[1].equals(usageId));
		Element map = findChild(null, "pageMap");
		for (org.w3c.dom.Node n = map != null ? map.getFirstChild() : null, next; n != null; n = next) {
			next = n.getNextSibling();
			if (n instanceof Element && usageId.equals(((Element) n).getAttribute("usageId"))) map.removeChild(n);
		}
		return null;
	}
	public void setAsProject(boolean value) { setAttribute("AsProject", value); }
	public void setClientType(String value) { setAttribute("ClientType", value); }
	public String setPackageName(String value) { setAttribute("Package", value); return null; }
}
