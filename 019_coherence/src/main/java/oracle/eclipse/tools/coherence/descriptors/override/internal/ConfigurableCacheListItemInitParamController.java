/*
 * Provides the list controller for init-param entries. It merges the superclass's base elements
 * with the init-param children found under the override XML's init-params container. Items are
 * matched by their id attribute, and each one is wrapped in a
 * ConfigurableCacheListItemInitParamResource. The parent path comes from the first parameter of
 * the property's @CustomXmlListBinding, which is read in init. swap exchanges field values between
 * two items instead of moving DOM nodes.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.override.IConfigurableCacheFactoryConfig;
import oracle.eclipse.tools.coherence.descriptors.override.IConfigurableCacheListItemInitParam;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.w3c.dom.Element;

public class ConfigurableCacheListItemInitParamController extends ListItemsController {

	/**
	 * Name of the container element that holds the individual init-param entries.
	 */
	private static final String ELEMENT_PATH = "init-params"; //$NON-NLS-1$
	private static final String PATH = "init-param"; //$NON-NLS-1$

	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
	private static final XmlPath ELEMENT_XML_PATH;
	static {
		// The resolver is built from IConfigurableCacheFactoryConfig.TYPE, so the container path
		// is resolved with that type's namespace settings.
		NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(IConfigurableCacheFactoryConfig.TYPE);
		ELEMENT_XML_PATH = new XmlPath(ELEMENT_PATH, NAMESPACE_RESOLVER);
	}

	/**
	 * Stays null until init runs, or when the annotation has no params; in either case
	 * getParentPath returns null.
	 */
	private String parentPath;

	public ConfigurableCacheListItemInitParamController() {
		super(PATH);
	}

	/**
	 * The given path goes to the superclass only; getPath still reports "init-param".
	 */
	public ConfigurableCacheListItemInitParamController(String path) {
		super(path);
	}

	@Override
	public void init(Property property) {
		super.init(property);

		// This requires the property to carry @CustomXmlListBinding; without it, annotation is
		// null and init fails.
		CustomXmlListBinding annotation = property.definition()
				.getAnnotation(CustomXmlListBinding.class);
		final String[] params = annotation.params();

		if (params.length > 0) {
			parentPath = params[0];
		}
	}

	@Override
	protected String getParentPath() {
		return parentPath;
	}

	@Override
	protected String getElementPath() {
		return ELEMENT_PATH;
	}

	@Override
	protected XmlPath getElementXmlPath() {
		return ELEMENT_XML_PATH;
	}

	@Override
	protected String getPath() {
		return PATH;
	}

	/**
	 * There is only one element type, so no id is needed to tell types apart; type always returns
	 * the init-param type.
	 */
	@Override
	protected String typeToId(ElementType type) {
		return null;
	}

	/**
	 * Base items come first, in base order. An XML child whose id matches an existing item is
	 * attached to that item, and other children are appended. Example: base ids a, b and XML ids
	 * b, c give the list a, b with its XML attached, then c.
	 */
	@Override
	protected List<?> readUnderlyingList() {
		List<ListItem> mergeList = new ArrayList<ListItem>();

		List<Element> list = getBaseElements();

		for (Element merge : list) {
			mergeList.add(new ListItem(merge));
		}


		XmlElement parent = getParentXmlElement(false);

		if (parent != null) {
			for (XmlElement element : parent.getChildElements()) {
				final String elementName = element.getDomNode().getLocalName();

				// xmlElementNames is inherited; children with any other local name are ignored.
				if (xmlElementNames.contains(elementName)) {
					ListItem item = findListItem(element, mergeList);

					if (item != null) {
						// A base item with the same id exists; attach the XmlElement to it.
						item.setXmlElement(element);
					} else {
						mergeList.add(new ListItem(element));
					}
				}
			}
		}

		List<ListItem> underlyingList = new ArrayList<ListItem>();

		for (ListItem key: mergeList) {
			// Every merged item is mapped through findListItemMerge before it is returned.
			underlyingList.add(findListItemMerge(key));
		}

		return underlyingList;
	}

	/**
	 * Returns the first item whose id equals the element's id attribute. mergeList grows as XML
	 * items are added, so a later XML element with a repeated id is attached to the earlier item
	 * and replaces its XmlElement.
	 */
	private ListItem findListItem(XmlElement element, List<ListItem> mergeList) {
		String id = element.getAttributeText("id"); //$NON-NLS-1$

		for (ListItem item : mergeList) {
			if (id.equals(item.getId())) {
				return item;
			}
		}

		return null;
	}

	@Override
	protected Resource resource(Object obj) {
		final ListItem item = (ListItem) obj;

		// Each item resource gets the owning element's resource as its parent, which must be an
		// XmlResource.
		final XmlResource parentResource = (XmlResource) property().element().resource();

		return new ConfigurableCacheListItemInitParamResource(parentResource, item);
	}

	public ElementType type(Resource resource) {
		return IConfigurableCacheListItemInitParam.TYPE;
	}

	@Override
	protected void swap(Resource resourceA, Resource resourceB) {
		// Both resources must be of this controller's resource type, or the casts fail.
		ConfigurableCacheListItemInitParamResource liA = (ConfigurableCacheListItemInitParamResource) resourceA;
		ConfigurableCacheListItemInitParamResource liB = (ConfigurableCacheListItemInitParamResource) resourceB;

		// When neither side has an XML element, the method does nothing, so two purely base items
		// are never reordered.
		if (liA.getXmlElement() != null || liB.getXmlElement() != null) {
			// Swap the concrete values rather than the whole nodes.

			ListItem listItemA = liA.getListItem();
			ListItem listItemB = liB.getListItem();

			// Drop the cached merges before reading the values.

			removeListItemCache(listItemA);
			// The caches are cleared before reading, so the reads below reflect each item's
			// current merged state.
			removeListItemCache(listItemB);

			String descriptionA = liA.binding(IConfigurableCacheListItemInitParam.PROP_DESCRIPTION).read();
			String paramNameA = liA.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_NAME).read();
			String paramTypeA = liA.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_TYPE).read();
			String paramValueA = liA.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_VALUE).read();

			String descriptionB = liB.binding(IConfigurableCacheListItemInitParam.PROP_DESCRIPTION).read();
			String paramNameB = liB.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_NAME).read();
			String paramTypeB = liB.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_TYPE).read();
			String paramValueB = liB.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_VALUE).read();

			// All eight values are read before any write, so no value is overwritten before it has
			// been captured.
			liA.binding(IConfigurableCacheListItemInitParam.PROP_DESCRIPTION).write(descriptionB);
			liA.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_NAME).write(paramNameB);
			liA.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_TYPE).write(paramTypeB);
			liA.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_VALUE).write(paramValueB);

			liB.binding(IConfigurableCacheListItemInitParam.PROP_DESCRIPTION).write(descriptionA);
			liB.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_NAME).write(paramNameA);
			liB.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_TYPE).write(paramTypeA);
			liB.binding(IConfigurableCacheListItemInitParam.PROP_PARAM_VALUE).write(paramValueA);

			{
				Element elementSaved = listItemB.getBaseElement();
				// The base and XML element references are exchanged as well, so each ListItem
				// stays paired with the values now written to it.
				listItemB.setBaseElement(listItemA.getBaseElement());
				listItemA.setBaseElement(elementSaved);
			}

			{
				XmlElement xmlElementSaved = listItemB.getXmlElement();
				listItemB.setXmlElement(listItemA.getXmlElement());
				listItemA.setXmlElement(xmlElementSaved);
			}

			// Each item's merge is reset to the item itself, replacing the merges cleared above.
			resetListItemMerge(listItemA, listItemA);
			resetListItemMerge(listItemB, listItemB);
		}
	}
}
