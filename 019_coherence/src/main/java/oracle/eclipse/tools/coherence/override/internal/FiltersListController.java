/*
 * Builds the list of filter model elements by pairing each filter element in the override XML with
 * a base element from the project configuration that has the same id attribute. wrap picks the
 * concrete element class from the base element's id. createNewElement inserts a new filter element
 * whose id comes from TYPE_TO_ID, or is the next unused number when that id is missing or taken.
 * The base document is reached through CoherenceOverrideService using PARENT_PATH, which
 * FilterValuesProvider reads as well.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.IFilter;
import oracle.eclipse.tools.coherence.override.IFilterClusterEncryption;
import oracle.eclipse.tools.coherence.override.IFilterGzip;
import oracle.eclipse.tools.coherence.override.IFilterSymmetricEncryption;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.LayeredModelElementListController;
import org.eclipse.sapphire.modeling.Model;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Element;

public class FiltersListController extends LayeredModelElementListController<IFilter, ListItem>
{
	static final String PARENT_PATH = "cluster-config/filters";
	private static final String ELEMENT_PATH = "filters";
	private static final String PATH = "filter";
	private static final ModelProperty PARENT_PROPERTY = IClusterConfig.PROP_FILTERS;
	/**
	 * The id that createNewElement writes for each specialized type is the same id wrap
	 * recognizes, so a new element is wrapped as the same class whenever the base has a matching
	 * element.
	 */
	public static final Map<ModelElementType, String> TYPE_TO_ID;

	static
	{
		final Map<ModelElementType, String> map = new HashMap<ModelElementType, String>();
		map.put(IFilterGzip.TYPE, "1");
		map.put(IFilterSymmetricEncryption.TYPE, "2");
		map.put(IFilterClusterEncryption.TYPE, "3");
		TYPE_TO_ID = Collections.unmodifiableMap(map);
	}

	/**
	 * Only children with this local name count as filters, both in the override XML and in the
	 * base document.
	 */
	private final Collection<String> xmlElementNames = Collections.singleton(PATH);

	public FiltersListController()
	{
	}

	@Override
	protected ListItem unwrap(IFilter obj)
	{
		// Assumes every IFilter in the list also implements IListItemService; any other
		// implementation fails this cast.
		return ((IListItemService) obj).getListItem();
	}

	@Override
	protected IFilter wrap(ListItem item)
	{
		// The class depends on the id of the base element only; an item with no base element, or
		// an id other than 1, 2 or 3, becomes FilterGeneric.
		if (item.getBaseElement() != null)
		{
			final Element elem
				= item.getBaseElement();
			final String id
				= elem.getAttribute("id");
				
			if ("1".equals(id))
			{
				return new FilterGzip(this.getList(), PARENT_PROPERTY, item);
			}
			else if ("2".equals(id))
			{
				return new FilterSymmetricEncryption(this.getList(), PARENT_PROPERTY, item);
			}
			else if ("3".equals(id))
			{
				return new FilterClusterEncryption(this.getList(), PARENT_PROPERTY, item);
			}
		}
		return new FilterGeneric(this.getList(), PARENT_PROPERTY, item);
	}

	/**
	 * Builds one ListItem per filter element in the override XML, in document order; a base filter
	 * with no override counterpart produces no item.
	 */
	public List<IFilter> refresh(List<IFilter> contents)
	{
		final IModelElement modelElement
			= this.getModelElement();
		final IProject project
			= modelElement.getModel().getEclipseProject();
		final Element baseParent
			= CoherenceOverrideService.getElement(project, PARENT_PATH);
		final List<Element> baseElements
			= new ArrayList<Element>();

		// Base filters are collected first, so each override element can be matched against them
		// below.
		if (baseParent != null)
		{
			for (Element baseElement : DomUtil.elements(baseParent))
			{
				final String elementName = baseElement.getLocalName();

				if (this.xmlElementNames.contains(elementName))
				{
					baseElements.add(baseElement);
				}
			}
		}

		final List<ListItem> mergeList
			= new ArrayList<ListItem>();
		final XmlElement parent
			= this.getParentXmlElement(false);

		if (parent != null)
		{
			for (XmlElement element : parent.getChildElements())
			{
				final String elementName = element.getDomNode().getLocalName();

				if (this.xmlElementNames.contains(elementName))
				{
					final Element base
						= this.findListItemMerge(baseElements, element);
					mergeList.add(new ListItem(base, element));
				}
			}
		}
		return this.refresh(contents, mergeList);
	}

	private Element findListItemMerge(List<Element> list, XmlElement element)
	{
		final String id
			= element.getAttributeText("id"); // NORES
			
		// An override element without an id is paired with no base element.
		if (id != null && id.length() > 0)
		{
			for (Element merge : list)
			{
				// The first base element with an equal id wins; later duplicates are ignored.
				if (id.equals(merge.getAttribute("id")))
				{
					return merge;
				}
			}
		}
		return null;
	}

	protected XmlElement getParentXmlElement(final boolean createIfNecessary)
	{
		XmlElement parent
			= ((IModelElementForXml) this.getModelElement()).getXmlElement(createIfNecessary);

		if (parent != null)
		{
			// The list lives under a filters child of this element's XML; with createIfNecessary
			// set to false, the result is null whenever the element's XML is missing.
			parent = parent.getChildElement(ELEMENT_PATH, createIfNecessary);
		}
		return parent;
	}
	

	@Override
	public IFilter createNewElement(final ModelElementType type)
	{
		// Validation comes before any XML is created or changed.
		validateEdit();
		String id = TYPE_TO_ID.get(type);

		// Example: base and list both hold ids 1 and 2, and a second symmetric-encryption filter
		// is requested; id 2 is taken, so getMaxId returns 3.
		if(id == null || this.hasId(id))
		{
			id = this.getMaxId();
		}
		final XmlElement parent = this.getParentXmlElement(true);
		final XmlElement element = OverrideDomUtil.insertChildElement(parent, PATH, id);
		// The id attribute lets refresh and findListItemMerge pair this element with its base
		// element later.
		element.setAttributeText("id", id, true); // NORES
		// May be null when the base has no filter with this id, and wrap then falls back to
		// FilterGeneric.
		final Element baseElement = this.getBaseElement(id);
		return this.wrap(new ListItem(baseElement, element));

	}
	
	/**
	 * Checks only items in the current list; an id that exists only in the base document counts as
	 * free.
	 */
	private boolean hasId(String id)
	{
		final int size = this.getList().size();
		
		for (int i = 0; i < size; i++)
		{
			final IFilter filter =
					this.getList().get(i);
			
			if(filter instanceof IListItemService)
			{
				final ListItem item
					= ((IListItemService) filter).getListItem();
				
				if (id.equals(item.getId()))
				{
					return true;
				}
			}
		}
		return false;
	}

	private Element getBaseElement(String id)
	{
		final IModelElement modelElement
				= this.getModelElement();
		final IProject project
			= modelElement.getModel().getEclipseProject();
		final Element baseParent
			= CoherenceOverrideService.getElement(project, PARENT_PATH);

		if (baseParent != null)
		{
			for (Element baseElement : DomUtil.elements(baseParent))
			{
				final String elementName = baseElement.getLocalName();

				if (this.xmlElementNames.contains(elementName))
				{
					if(id.equals(baseElement.getAttribute("id")))
					{
						return baseElement;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns one more than the highest numeric id found in the base filters and in the list
	 * items, or 0 when there is none. Example: base ids 1 and x, list id 2 give 2 then 3, so the
	 * result is 3.
	 */
	private String getMaxId()
	{
		int maxId = 0;
		final IModelElement modelElement
				= this.getModelElement();
		final IProject project
			= modelElement.getModel().getEclipseProject();
		final Element baseParent
			= CoherenceOverrideService.getElement(project, PARENT_PATH);

		if (baseParent != null)
		{
			for (Element baseElement : DomUtil.elements(baseParent))
			{
				final String elementName = baseElement.getLocalName();

				if (this.xmlElementNames.contains(elementName))
				{
					final String id
						= baseElement.getAttribute("id");
					// A missing, empty or non-numeric base filter id is skipped.
					maxId = nextId(maxId, id);
				}
			}
		}
		final int size = this.getList().size();
		for (int i = 0; i < size; i++)
		{
			final IFilter filter =
					this.getList().get(i);
			if(filter instanceof IListItemService)
			{
				final ListItem item
					= ((IListItemService) filter).getListItem();
				maxId = nextId(maxId, item.getId());
			}
		}
		return Integer.toString(maxId);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null, empty and non-numeric text, so all
	 * of these leave maxId unchanged.
	 */
	private static int nextId(int maxId, String id)
	{
		try
		{
			return Math.max(maxId, Integer.parseInt(id) + 1);
		}
		catch (NumberFormatException e)
		{
			return maxId;
		}
	}

	protected void validateEdit()
	{
		this.getModel().validateEdit();
	}

	/**
	 * Assumes the element's model is a Model instance, since validateEdit is reached through this
	 * cast.
	 */
	protected Model getModel()
	{
		return (Model) this.getModelElement().getModel();
	}

	@Override
	public void swap(final IFilter a, final IFilter b)
	{
		final ListItem itemA =
				this.unwrap(a);
		final ListItem itemB =
			this.unwrap(b);

		// Items that lack an override XML element are not swapped, and no validation is done for
		// them.
		if(itemA.getXmlElement() != null && itemB.getXmlElement() != null)
		{
			validateEdit();
			itemA.getXmlElement().swap(itemB.getXmlElement());
		}

	}

}
