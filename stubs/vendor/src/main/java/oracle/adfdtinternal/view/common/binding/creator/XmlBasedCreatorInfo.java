/* Stand-in for the vendor's ADF design-time library (XmlBasedCreatorInfo): a creator declared by a creator element of a
 * declarative creator configuration: its name, its component (namespace and local name), display name, category,
 * properties ("name=value" or flag names, space separated), the binding types it is made for and the pattern class it
 * runs, loaded through the class loader of the source that declares it. */
package oracle.adfdtinternal.view.common.binding.creator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlBasedCreatorInfo extends CreatorInfo {
	private final Map<String,String> propertiesMap = new HashMap<>();
	private final Element element;
	private final ClassLoader loader;
	private final List<ADFModelProviderFactory> factories;

	public XmlBasedCreatorInfo(Element element, ClassLoader loader, List<ADFModelProviderFactory> factories) {
		this.element = element;
		this.loader = loader;
		this.factories = factories;
		for (String p : element.getAttribute("properties").trim().split(" +"))
			if (!p.isEmpty()) propertiesMap.put(p.split("=")[0], p.contains("=") ? p.split("=")[1] : "true");
	}

	public Map<String,String> getPropertiesMap() { return propertiesMap; }
	public String getName() { return attribute("name"); }
	public String getLocalName() { return attribute("localName"); }
	public String getNamespace() { return attribute("namespace"); }
	public String getDisplayName() { return element.hasAttribute("displayName") ? attribute("displayName") : getName(); }
	public String getCategory() { return attribute("category"); }
	public List<String> getBindingsTypes() { return Arrays.asList(element.getAttribute("bindingsTypes").trim().split(" +")); }
	public List<ADFModelProviderFactory> getModelProviderFactories() { return factories; }

	/** A new instance of the declared pattern class. */
	public BasePattern<?> createPattern() {
		try {
			return (BasePattern<?>) loader.loadClass(attribute("pattern")).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("The pattern of " + getName() + " cannot be made", e);
		}
	}

	/** A component is bound again by the creator of its own tag. */
	public boolean supportsRebind(Node parent, Element e) {
		return e != null && java.util.Objects.equals(e.getLocalName(), getLocalName()) && java.util.Objects.equals(e.getNamespaceURI(), getNamespace());
	}

	private String attribute(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
