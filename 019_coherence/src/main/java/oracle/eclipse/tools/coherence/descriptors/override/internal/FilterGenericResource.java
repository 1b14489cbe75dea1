/*
 * Binds the properties of a filter list item that has no specialised resource to locations in its
 * XML. Filter class and filter name become value bindings resolved against the parent filter path,
 * init params use Sapphire's standard XML list binding, and the id is bound as an attribute of the
 * item. The class and name properties of both the base filter type and the generic filter type
 * share the same bindings.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IFilter;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGeneric;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.StandardXmlListBindingImpl;
import org.eclipse.sapphire.modeling.xml.XmlResource;

@SuppressWarnings("restriction")
public class FilterGenericResource extends ListItemResource
{     
    /**
     * This path has no index, whereas the gzip and symmetric encryption resources add an index to
     * their filter path.
     */
    private static final String PATH_PARENT = "cluster-config/filters/filter";
    /**
     * This is package-visible so that the gzip and symmetric encryption resources reuse the same
     * class and name paths.
     */
    static final String PATH_FILTER_CLASS = "filter-class";
    static final String PATH_FILTER_NAME = "filter-name";
	static final String PATH_ID = "id";
	
    public FilterGenericResource( XmlResource parent, ListItem item )
    {
		super(parent, item);
		this.item = item;
    }
 
    @Override
	protected PropertyBinding createBinding(Property property)
    {
		PropertyDef def = property.definition();
		PropertyBinding binding = null;
	
		if ((def == IFilter.PROP_FILTER_CLASS)
			|| (def == IFilterGeneric.PROP_FILTER_CLASS))
		{
			binding = new ListItemValueBinding(PATH_FILTER_CLASS, PATH_PARENT);
		}
		else if ((def == IFilter.PROP_FILTER_NAME)
			|| (def == IFilterGeneric.PROP_FILTER_NAME))
		{
			binding = new ListItemValueBinding(PATH_FILTER_NAME, PATH_PARENT);
		}
		else if (def == IFilterGeneric.PROP_INIT_PARAMS)
		{
	    	// Unlike the other properties, init params are bound as an ordinary XML list rather
	    	// than through a list-item binding.
	    	binding = new StandardXmlListBindingImpl();
		}
		else if (def == IFilterGeneric.PROP_ID)
		{
			binding = new ListItemAttrBinding(PATH_ID);
		}

		// A definition that matches none of the branches above yields null.
		return binding;	
    }    
}
