/*
 * Keeps the list of mbean entries stored under the model element's "mbeans" XML child, pairing
 * each edited element with a base element, read from the project's management-config/mbeans, that
 * has the same id attribute. refresh scans both the base and the edited children, builds ListItem
 * pairs in the order of the edited children and passes them to the superclass, which calls wrap to
 * pick the model class. createNewElement validates the edit, inserts a new mbean child and picks
 * its id from TYPE_TO_ID, or uses one more than the largest numeric id already seen when that id
 * is unknown or taken. Every lookup and edit goes through the model element that the superclass
 * provides.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IMBean;
import oracle.eclipse.tools.coherence.override.IMBeanJmx;
import oracle.eclipse.tools.coherence.override.IManagementConfig;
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

public class MBeansListController extends LayeredModelElementListController<IMBean,ListItem>  {

    /**
     * Base-document path passed to CoherenceOverrideService.getElement; refresh, getBaseElement
     * and getMaxId each look it up again rather than caching it.
     */
    public static final String PARENT_PATH = "management-config/mbeans"; //$NON-NLS-1$
    
    private static final String ELEMENT_PATH = "mbeans";
    private static final String PATH = "mbean"; //$NON-NLS-1$
    private static final ModelProperty parentProperty = IManagementConfig.PROP_MBEANS;
    
    /**
     * Gives the id attribute that createNewElement writes for a type; "1" is the same id that wrap
     * tests, so a new JMX entry becomes MBeanJmx only when a base mbean with id "1" exists.
     */
    public static final Map<ModelElementType, String> TYPE_TO_ID;
    static {
        Map<ModelElementType, String> map = new HashMap<ModelElementType, String>();
        map.put(IMBeanJmx.TYPE, "1");
        TYPE_TO_ID = Collections.unmodifiableMap(map);
    }
    
    private final Collection<String> xmlElementNames = Collections.singleton(PATH);

    @Override
    protected ListItem unwrap(IMBean obj) {
        // Assumes every IMBean in this list implements IListItemService, which holds for the
        // MBeanJmx and MBeanGeneric instances that wrap creates; any other object fails the cast.
        return ((IListItemService) obj).getListItem();
    }

    @Override
    protected IMBean wrap(ListItem item) {
        // The type is chosen from the base element alone, so an item with no base match is generic
        // even if its own id is "1".
        if (item.getBaseElement() != null) {
            Element elem = item.getBaseElement();
            String id = elem.getAttribute("id");
            if ("1".equals(id)) {
                return new MBeanJmx(this.getList(), parentProperty, item);
            }
        }
        return new MBeanGeneric(this.getList(), parentProperty, item);
    }

    /**
     * Base elements that have no edited counterpart add nothing to mergeList; the result holds one
     * item per edited mbean child, and it is empty when the mbeans child does not exist.
     */
    public List<IMBean> refresh( final List<IMBean> contents ) {
    	IModelElement modelElement = this.getModelElement();
        IProject project = modelElement.getModel().getEclipseProject();
        Element baseParent = CoherenceOverrideService.getElement(project, PARENT_PATH);
        
        List<Element> baseElements = new ArrayList<Element>();
        if (baseParent != null) {
            for (Element e : DomUtil.elements(baseParent)) {
            	 String elementName = e.getLocalName();
                 if (this.xmlElementNames.contains(elementName)) {
                     baseElements.add(e);
                 }
            }
        }
        List<ListItem> mergeList = new ArrayList<ListItem>();
        XmlElement parent = getParentXmlElement(false);
        if(parent != null) {
        	for (XmlElement element : parent.getChildElements()) {
                String elementName = element.getDomNode().getLocalName();
                if (this.xmlElementNames.contains(elementName)) {
                    // Null when no base element shares the id; the ListItem then carries only the
                    // edited element.
                    Element base = findListItemMerge(baseElements, element);
                    mergeList.add(new ListItem(base, element));
                }
            }
        }
        return refresh(contents, mergeList);
    }
    
    /**
     * Returns the first base element whose id is equal; a missing or empty id on the edited
     * element never matches, so such items get no base.
     */
    private Element findListItemMerge(List<Element> list, XmlElement element) {
        String id = element.getAttributeText("id");
        if (id != null && id.length() > 0) {
            for (Element j : list) {
                if (id.equals(j.getAttribute("id"))) {
                    return j;
                }
            }
        }
        return null;
    }
    
    /**
     * With createIfNecessary false this returns null if either the model element's XML or its
     * mbeans child is missing; refresh relies on that to read without creating nodes.
     */
    protected XmlElement getParentXmlElement(boolean createIfNecessary) {
        XmlElement parent = ((IModelElementForXml)getModelElement()).getXmlElement(createIfNecessary);
        if (parent != null) {
            parent = parent.getChildElement(ELEMENT_PATH, createIfNecessary );
        }

        return parent;
    }

    /**
     * Example: for IMBeanJmx.TYPE the id is "1"; if a list item already has id "1" and the base
     * ids are 1 and 3, getMaxId gives "4" and the new child gets that id.
     */
    public IMBean createNewElement(ModelElementType type) {
    
        // Runs before any XML is created, so a rejected edit leaves the document untouched.
        this.validateEdit();
        
        String id = TYPE_TO_ID.get(type);
        // A type missing from TYPE_TO_ID yields null here and also falls back to getMaxId.
        if (id == null || hasId(id)) {
            id = getMaxId();
        }
        
        XmlElement parent  = getParentXmlElement( true );
        XmlElement element = OverrideDomUtil.insertChildElement( parent, PATH, id );
        
        element.setAttributeText("id", id, true);
        
        // May be null, in which case wrap returns MBeanGeneric.
        Element baseElement  = getBaseElement(id);
        return wrap(new ListItem(baseElement, element));
    }
    
    /**
     * Scans the list linearly and ignores entries that do not expose a ListItem.
     */
    private boolean hasId(String id) {
        for(int i = 0, count = this.getList().size(); i < count; i++) {
            IMBean mbean = this.getList().get(i);
            if (mbean instanceof IListItemService) {
                ListItem item = ((IListItemService) mbean).getListItem();
                if (id.equals(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private Element getBaseElement(String id) {
    	IModelElement modelElement = this.getModelElement();
        IProject project = modelElement.getModel().getEclipseProject();
        Element baseParent = CoherenceOverrideService.getElement(project, PARENT_PATH);
        if (baseParent != null) {
            for (Element e : DomUtil.elements(baseParent)) {
            	String elementName = e.getLocalName();
                if (this.xmlElementNames.contains(elementName)) {
            
                    if (id.equals(e.getAttribute("id"))) {
                        return e;
                    }
                }
                
            }
        }
        return null;
    }
    
    /**
     * Considers both base ids and the ids of current list items, so the result is greater than
     * every numeric id in either; it returns "0" when none is numeric.
     */
    private String getMaxId() {
    	int maxId = 0;
        IModelElement modelElement = this.getModelElement();
        IProject project = modelElement.getModel().getEclipseProject();
        Element baseParent = CoherenceOverrideService.getElement(project, PARENT_PATH);
        if (baseParent != null) {
            for (Element e : DomUtil.elements(baseParent)) {
            	String elementName = e.getLocalName();
                if (this.xmlElementNames.contains(elementName)) {
            
                    String id = e.getAttribute("id");
                    // A missing, empty or non-numeric id is skipped, and the same applies to
                    // item.getId() below.
                    maxId = nextId(maxId, id);
                }
            }
        }
       
        for(int i = 0, count = this.getList().size(); i < count; i++) {
            IMBean mbean = this.getList().get(i);
            if (mbean instanceof IListItemService) {
                ListItem item = ((IListItemService) mbean).getListItem();
                maxId = nextId(maxId, item.getId());
            }
        }
        return Integer.toString(maxId);
    }
    
    private static int nextId(int maxId, String id) {
        try {
            // Each parsed id contributes its value plus one, e.g. maxId 2 and id "3" return 4.
            return Math.max(maxId, Integer.parseInt(id) + 1);
        } catch (NumberFormatException ex) {
            return maxId;
        }
    }
    
    protected void validateEdit() {
        getModel().validateEdit();
    }

    protected Model getModel() {
        return (Model) this.getModelElement().getModel();
    }

    
    /**
     * Does nothing, and skips validateEdit, unless both items have an edited XML element to swap.
     */
    public void swap( final IMBean first, final IMBean second ) {
        
        ListItem firstItem = unwrap(first);
        ListItem secondItem = unwrap(second);
        if (firstItem.getXmlElement() != null && secondItem.getXmlElement() != null) {
            this.validateEdit();
            firstItem.getXmlElement().swap(secondItem.getXmlElement());
        }
    }
    


}
