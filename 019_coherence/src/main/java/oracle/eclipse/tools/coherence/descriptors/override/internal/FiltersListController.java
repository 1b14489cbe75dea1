/*
 * Controls the list of filter elements under cluster-config/filters. For each item, resource()
 * picks a resource class from the item's "id" attribute: "1" gzip, "2" symmetric encryption, "3"
 * cluster encryption, anything else generic. type() maps a resource back to its element type by
 * class, and typeToId gives the id for a new item of a given type from TYPE_TO_ID. The ids in
 * TYPE_TO_ID, resource() and the indexed parent paths of the resources must agree, or items open
 * with the wrong bindings.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.descriptors.override.IFilter;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterClusterEncryption;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGzip;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterSymmetricEncryption;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Element;

@SuppressWarnings("restriction")
public class FiltersListController extends ListItemsController 
{
	static final String PARENT_PATH = "cluster-config/filters";
	private static final String ELEMENT_PATH = "filters";
	private static final String PATH = "filter";
	
	/**
	 * The resolver is built from IFilter.TYPE and is used to resolve the "filters" element path
	 * below.
	 */
	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER
        = new StandardXmlNamespaceResolver( IFilter.TYPE );
	
	private static final XmlPath ELEMENT_XML_PATH = new XmlPath(ELEMENT_PATH, NAMESPACE_RESOLVER);
	
    /**
     * The generic type has no entry here, so typeToId returns null for it.
     */
    public static final Map<ElementType, String> TYPE_TO_ID;
	
	static 
	{
		Map<ElementType, String> map = new HashMap<ElementType, String>();
		map.put(IFilterGzip.TYPE, "1");
		map.put(IFilterSymmetricEncryption.TYPE, "2");
		map.put(IFilterClusterEncryption.TYPE, "3");
			
		TYPE_TO_ID = Collections.unmodifiableMap(map);
	};

	public FiltersListController()
    {
        super(PATH);
    }

	@Override
	protected Resource resource(Object item) 
	{
		ListItem listItem = (ListItem)item;		
        // The owning element's resource must be an XmlResource; any other kind fails on this cast.
        Resource parentResource = (XmlResource) property().element().resource();
        Resource resource = null;
        
        // Items that have only an XmlElement and no base element skip this branch and always get
        // the generic resource, even when they carry an id.
        if (listItem.getBaseElement() != null)
        {
        	Element elem = listItem.getBaseElement();
        	
        	// DOM getAttribute returns an empty string when the attribute is absent, so such an
        	// element matches no id and falls through to the generic resource.
        	String id = elem.getAttribute("id");
        	
            if ("1".equals(id))
            {
            	resource = new FilterGzipResource((XmlResource)parentResource, listItem);
            }
            else if ("2".equals(id))
            {
            	resource = new FilterSymmetricEncryptionResource((XmlResource)parentResource, listItem);
            }
            else if ("3".equals(id))
            {
            	resource = new FilterClusterEncryptionResource((XmlResource)parentResource, listItem);
            }
        }
        
        if (resource == null)
        {
        	resource = new FilterGenericResource((XmlResource)parentResource, listItem);
        }

        return resource;
	}

	/**
	 * The instanceof checks follow the same order as the ids, and anything not recognised, such as
	 * FilterGenericResource, maps to the generic type.
	 */
	public ElementType type(Resource resource) 
	{
		ElementType type = null;
		
		if (resource instanceof FilterGzipResource)
		{
			type = IFilterGzip.TYPE;
		}
		else if (resource instanceof FilterSymmetricEncryptionResource)
		{
			type = IFilterSymmetricEncryption.TYPE;
		}
		else if (resource instanceof FilterClusterEncryptionResource)
		{
			type = IFilterClusterEncryption.TYPE;
		}
		else
		{
			type = IFilterGeneric.TYPE;
		}
		
		return type;
	}
	
    protected String getParentPath() 
    {
		return PARENT_PATH;
	}

    protected String getElementPath()
    {
    	return ELEMENT_PATH;
    }
    
    @Override
	protected XmlPath getElementXmlPath() 
	{
		return ELEMENT_XML_PATH;
	}

    protected String getPath()
    {
    	return PATH;
    }    
    
	/**
	 * Returns null for the generic type or any type missing from TYPE_TO_ID.
	 */
	@Override
	protected String typeToId(ElementType type) 
	{    	
		return TYPE_TO_ID.get(type);
	}
}
