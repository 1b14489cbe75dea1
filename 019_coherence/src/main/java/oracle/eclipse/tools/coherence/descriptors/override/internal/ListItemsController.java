/*
 * Binds a list property to child elements of the edited override XML and layers them over
 * same-named elements of the project's base configuration. Each override element is paired in a
 * ListItem with the base element that has the same "id" attribute, and these items are cached so
 * repeated reads return the same instance. Subclasses supply the paths and the type-to-id mapping.
 * Insertion reuses an existing item with the same id or generates the next free numeric id, and
 * removal also drops a parent container left empty.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Element;

public abstract class ListItemsController extends LayeredListPropertyBinding
{

	/**
	 * Holds the single local element name given to the constructor; only children with this name
	 * count as list items.
	 */
	protected final Collection<String> xmlElementNames;
	private List<Element> baseElements;
	/**
	 * Maps each ListItem key to the instance first stored for an equal key, which keeps item
	 * identity stable across reads.
	 */
	private HashMap<ListItem, ListItem> listItemMap = new HashMap<ListItem, ListItem>();

	public ListItemsController(String path)
	{
		super();
		this.xmlElementNames = Collections.singleton(path);
	}

	protected abstract String getParentPath();

	protected abstract String getElementPath();

	protected abstract XmlPath getElementXmlPath();

	protected abstract String getPath();

	protected abstract String typeToId(ElementType type);

	@SuppressWarnings("unchecked")
	protected List<Element> getBaseElements()
	{
		// Base elements are read once and cached; later calls return this list without rereading
		// the project.
		if (baseElements == null)
		{
			IProject project = property().element().adapt(IProject.class);
			Element baseParent = CoherenceOverrideService.getElement(project,
					getParentPath());
			baseElements = new ArrayList<Element>();
			if (baseParent != null)
			{
				for (Element baseElement : DomUtil.elements(baseParent))
				{
					String elementName = baseElement.getLocalName();
					if (xmlElementNames.contains(elementName))
					{
						baseElements.add(baseElement);
					}
				}
			}
		}
		return baseElements;
	}

	protected List<?> readUnderlyingList()
	{
		List<ListItem> mergeList = new ArrayList<ListItem>();
		XmlElement parent = getParentXmlElement(false);
		if (parent != null)
		{
			for (XmlElement element : parent.getChildElements())
			{
				String elementName = element.getDomNode().getLocalName();
				if (xmlElementNames.contains(elementName))
				{
					ListItem item = findListItemMerge(element);
					mergeList.add(item);
				}
			}
			return mergeList;
		}
		return mergeList;
	}

	protected XmlElement getParentXmlElement(boolean createIfNecessary)
	{
		XmlElement base = getBaseXmlElement(createIfNecessary);
		if (base != null)
		{
			// Without createIfNecessary a missing container yields null, which readUnderlyingList
			// treats as an empty list.
			return (XmlElement) base.getChildNode(getElementXmlPath(), createIfNecessary);
		}
		return base;
	}

	protected XmlElement getBaseXmlElement(boolean createIfNecessary)
	{
		XmlResource resource = (XmlResource) property().element().resource();
		return resource.getXmlElement(createIfNecessary);
	}

	private ListItem findListItemMerge(XmlElement element)
	{
		ListItem result;
		List<Element> list = getBaseElements();
		String id = element.getAttributeText("id");
		Element baseElement = null;
		// An element without an id, or with an id absent from the base, gets a null base element
		// and stands alone.
		if ( null != id && id.length() > 0)
		{
			for (Element merge : list)
			{
				if (id.equals(merge.getAttribute("id")))
				{
					baseElement = merge;
					break;
				}
			}
		}
		ListItem key = new ListItem(baseElement, element);
		result = findListItemMerge(key);
		return result;
	}

	protected ListItem findListItemMerge(ListItem key)
	{
		ListItem result;
		if (!listItemMap.containsKey(key))
			listItemMap.put(key, key);
		result = listItemMap.get(key);
		return result;
	}

	protected void resetListItemMerge(ListItem key, ListItem value)
	{
		listItemMap.put(key, value);
	}

	protected void removeListItemCache(ListItem key)
	{
		listItemMap.remove(key);
	}

	/**
	 * The requested position is ignored; OverrideDomUtil places the new element by id order.
	 */
	protected Object insertUnderlyingObject(ElementType type, int position)
	{
		return insertUnderlyingObject(type);
	}

	private Object insertUnderlyingObject(ElementType type)
	{
		String id = typeToId(type);
		ListItem item = getListItem(id);
		// Returning an existing item keeps a type with a fixed id from being inserted twice.
		if ( null != item )
		{
			return item;
		}
		if ( null == id )
		{
			id = getMaxId();
		}
		XmlElement parent = getParentXmlElement(true);
		XmlElement element = OverrideDomUtil.insertChildElement(parent,
				getPath(), id, getIds());
		if ( null != id )
		{
			element.setAttributeText("id", id, true);
		}
		return findListItemMerge(element);
	}

	/**
	 * Null makes insertChildElement order by numeric id; subclasses can return a list of ids to
	 * impose a different order.
	 */
	protected List<String> getIds()
	{
		return null;
	}

	private ListItem getListItem(String id)
	{
		ListItem result = null;
		if (id != null)
		{
			for (Object obj : readUnderlyingList())
			{
				ListItem item = (ListItem) obj;
				if (id.equals(item.getId()))
				{
					result = item;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns one more than the largest numeric id among base and override elements, and at least
	 * 1; non-numeric ids are skipped. Example: base ids 1 and 3 plus override id 7 give "8".
	 */
	protected String getMaxId()
	{
		int maxId = 1, value;
		List<Element> list = getBaseElements();
		for (Element baseElement : list)
		{
			String id = baseElement.getAttribute("id");
			try
			{
				if ((value = Integer.parseInt(id) + 1) > maxId)
				{
					maxId = value;
				}
			}
			catch (NumberFormatException e)
			{
			}
		}
		XmlElement parent = getParentXmlElement(false);
		if (parent != null)
		{
			for (XmlElement element : parent.getChildElements())
			{
				String elementName = element.getDomNode().getLocalName();
				if (xmlElementNames.contains(elementName))
				{
					String id = element.getAttributeText("id");
					try
					{
						if ((value = Integer.parseInt(id) + 1) > maxId)
						{
							maxId = value;
						}
					}
					catch (NumberFormatException e)
					{
					}
				}
			}
		}
		return Integer.toString(maxId);
	}

	public void remove(Resource resource)
	{
		if ( resource instanceof ListItemResource )
		{
			ListItemResource item = (ListItemResource) resource;
			removeListItemCache(item.getListItem());
			XmlElement xmlElement = item.getXmlElement();
			if ( null != xmlElement )
			{
				xmlElement.remove();
			}
			XmlElement base = getBaseXmlElement(false);
			if ( null != base )
			{
				XmlElement parent = (XmlElement) base.getChildNode(getElementXmlPath(), false);
				if ( parent != null )
				{
					// Drops the container element once its last item is gone, so no empty wrapper
					// is left in the document.
					if ( parent.isEmpty() )
					{
						base.removeChildNode(getElementXmlPath());
					}
				}
			}
		}
	}

	public void move (Resource resource, int position)
	{
		List<Resource> list = read();
		// At or past the end of the list there is no reference item, and swap then leaves the
		// order unchanged.
		Resource refResource = position < list.size() ? list.get(position) : null;
		swap(resource, refResource);
	}

	protected void swap(Resource first, Resource second)
	{
		if (first instanceof ListItemResource && second instanceof ListItemResource)
		{
			ListItemResource itemA = (ListItemResource) first, itemB = (ListItemResource) second; 
			if (itemA.getXmlElement() != null && itemB.getXmlElement() != null)
			{
				itemA.getXmlElement().move(itemB.getXmlElement());
			}
		}
	}

}
