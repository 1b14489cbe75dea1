/*
 * Maintains the editable list of serializer entries kept under the model element's "serializers"
 * XML child, pairing each local "serializer" element with the base element that has the same "id"
 * attribute under "cluster-config/serializers" in the project's Coherence configuration. refresh
 * gathers the base elements and the local elements, builds one ListItem per local element, and
 * hands the list to the inherited refresh. wrap then picks a Java, POF or generic serializer
 * wrapper from the base element's id. createNewElement inserts a local element, stamps it with the
 * id mapped from the requested type, and links the base element carrying that id. Base ids for
 * insertion are read once and cached.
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
import oracle.eclipse.tools.coherence.override.ISerializer;
import oracle.eclipse.tools.coherence.override.ISerializerJava;
import oracle.eclipse.tools.coherence.override.ISerializerPof;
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

public class SerializersListController extends LayeredModelElementListController<ISerializer, ListItem> {
	/**
	 * Location passed to CoherenceOverrideService.getElement to find the base parent whose
	 * serializer children are matched against the local list.
	 */
	final static String PARENT_PATH = "cluster-config/serializers";
	
	private static final String ELEMENT_PATH = "serializers";
	private static final String PATH = "serializer";
	private static final ModelProperty PARENT_PROPERTY = IClusterConfig.PROP_SERIALIZERS;
	
	/**
	 * Maps each concrete serializer type to the id written on new elements; a type missing from
	 * this map yields a null id, so createNewElement writes no id and links no base element.
	 */
	public static final Map<ModelElementType, String> TYPE_TO_ID;

	static {
		Map<ModelElementType, String> map = new HashMap<ModelElementType, String>();
		map.put(ISerializerJava.TYPE, "java");
		map.put(ISerializerPof.TYPE, "pof");
		TYPE_TO_ID = Collections.unmodifiableMap(map);
	}

	/**
	 * Only children with this local name take part in the list; any other children under either
	 * parent are skipped in every scan.
	 */
	private final Collection<String> xmlElementNames = Collections.singleton(PATH);
	
	/**
	 * Filled on the first getIds call and kept afterwards; refresh does not rebuild it.
	 */
	private List<String> ids;
	
	@Override
	protected ListItem unwrap(ISerializer obj) {
		return ((IListItemService) obj).getListItem();
	}
	
	@Override
	protected ISerializer wrap(ListItem item) {
		// The wrapper type comes from the base element's id, not the local one: a local element
		// with id "java" and no matching base element becomes a SerializerGeneric.
		if (item.getBaseElement() != null) {
			Element elem = item.getBaseElement();
			String id = elem.getAttribute("id");
			if ("java".equals(id)) {
				return new SerializerJava(getList(), PARENT_PROPERTY, item);
			}
			if ("pof".equals(id)) {
				return new SerializerPof(getList(), PARENT_PROPERTY, item);
			}
		}
		
		return new SerializerGeneric(getList(), PARENT_PROPERTY, item);
	}
	
	 public List<ISerializer> refresh(List<ISerializer> contents) {
        IModelElement modelElement = getModelElement();
        IProject project = modelElement.getModel().getEclipseProject();
		Element baseParent = CoherenceOverrideService.getElement(project, PARENT_PATH);
		
		// Base elements are collected first so each local element below can be matched to one by
		// id.
		List<Element> baseElements = new ArrayList<Element>();
		if(baseParent != null) {
			for(Element baseElement : DomUtil.elements(baseParent)) {
				String elementName = baseElement.getLocalName();
				if(xmlElementNames.contains(elementName)) {
					baseElements.add(baseElement);
				}
			}
		}
		
		List<ListItem> mergeList = new ArrayList<ListItem>();
		
		// Passing false keeps a refresh from ever creating the "serializers" element; with no such
		// element the merged list stays empty.
		XmlElement parent = getParentXmlElement(false);
		if (parent != null) {
			for (XmlElement element : parent.getChildElements()) {
				String elementName = element.getDomNode().getLocalName();
				if (xmlElementNames.contains(elementName)) {
					// May be null when the local element has no id or no base element shares it;
					// the item is still listed.
					Element base = findListItemMerge(baseElements, element);
					mergeList.add(new ListItem(base, element));
				}
			}
		}
		
		return refresh(contents, mergeList);
	}
	
	/**
	 * Returns the first base element whose id equals the local element's id; a null or empty local
	 * id returns null without scanning.
	 */
	private Element findListItemMerge(List<Element> list, XmlElement element){
		String id = element.getAttributeText("id");
		if(id != null && id.length() > 0){
			for(Element merge : list ){
				if(id.equals(merge.getAttribute("id"))){
					return merge;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Resolves the "serializers" child of the model element's XML; with createIfNecessary false, a
	 * missing level at either step yields null.
	 */
	protected XmlElement getParentXmlElement(boolean createIfNecessary) {
		XmlElement parent = ((IModelElementForXml) getModelElement()).getXmlElement(createIfNecessary);

		if (parent != null) {
			parent = parent.getChildElement(ELEMENT_PATH, createIfNecessary);
		}

		return parent;
	}

	@Override
	public ISerializer createNewElement(ModelElementType type) {
		// Edit validation runs before any XML is created or changed.
		validateEdit();

		String id = TYPE_TO_ID.get(type);
		XmlElement parent = getParentXmlElement(true);

		XmlElement element = OverrideDomUtil.insertChildElement(parent, PATH, id, getIds());
		
		Element baseElement = null;
		if (id != null) {
			// Only mapped types get an id attribute and a base element; otherwise the item's base
			// stays null.
			element.setAttributeText("id", id, true);
			baseElement = getBaseElement(id);
		}

		return wrap(new ListItem(baseElement, element));
	}

	private List<String> getIds() {
		if (ids == null) {
			ids = new ArrayList<String>();

			IModelElement modelElement = getModelElement();
	        IProject project = modelElement.getModel().getEclipseProject();
			Element baseParent = CoherenceOverrideService.getElement(project, PARENT_PATH);
			if(baseParent != null) {
				for(Element baseElement : DomUtil.elements(baseParent)) {
					String elementName = baseElement.getLocalName();
					if(xmlElementNames.contains(elementName)) {
						ids.add(baseElement.getAttribute("id"));
					}
				}
			}
		}

		return ids;
	}
	
	private Element getBaseElement(String id) {
		IModelElement modelElement = getModelElement();
        IProject project = modelElement.getModel().getEclipseProject();
		Element baseParent = CoherenceOverrideService.getElement(project, PARENT_PATH);
		if(baseParent != null) {
			for(Element baseElement : DomUtil.elements(baseParent)) {
				String elementName = baseElement.getLocalName();
				if(xmlElementNames.contains(elementName)) {
					if(id.equals(baseElement.getAttribute("id"))){
						return baseElement;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Edit validation is delegated to the owning model.
	 */
	protected void validateEdit() {
		getModel().validateEdit();
	}

	protected Model getModel() {
		return (Model) getModelElement().getModel();
	}

	 public void swap( ISerializer element1, ISerializer element2 ) {
	        ListItem item1 = unwrap(element1);
	        ListItem item2 = unwrap(element2);

	        // Swaps only when both items have a local XML element; otherwise the call does
	        // nothing.
	        if(item1.getXmlElement() != null && item2.getXmlElement() != null){
	            validateEdit();
	            item1.getXmlElement().swap(item2.getXmlElement());
	        }
	    }

}
