/*
 * Binds the properties of the gzip filter, the resource that FiltersListController picks for items
 * whose id is "1". Class and name reuse the generic paths under an indexed parent. Strategy and
 * level are read by position from the first and second init-param. Buffer length is found by
 * parameter name through InitParamValueBinding, and the id is bound as an item attribute.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IFilter;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGzip;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

@SuppressWarnings("restriction")
public class FilterGzipResource extends ListItemResource 
{	
	private static final String PATH_PARENT = "cluster-config/filters/filter(1)";
	
	/**
	 * Binding is by position, so if the XML lists its init-params in another order, strategy reads
	 * whichever param comes first.
	 */
	private static final String PATH_STRATEGY = "init-params/init-param(1)/param-value";
	/**
	 * Level is always the second init-param, whatever name that param carries.
	 */
	private static final String PATH_LEVEL = "init-params/init-param(2)/param-value";
	private static final String PATH_ID = "id";
	/**
	 * This is the name of an init-param to look up, not a path, so its position among the params
	 * does not matter.
	 */
	private static final String BUFFER_LENGTH = "buffer-length";
	
	public FilterGzipResource(XmlResource parent, ListItem item) 
	{
		super(parent, item);
	}

	protected PropertyBinding createBinding(Property property) 
	{
		PropertyDef def = property.definition();
		PropertyBinding binding = null;

		if (def == IFilter.PROP_FILTER_CLASS)
		{
			binding = new ListItemValueBinding(FilterGenericResource.PATH_FILTER_CLASS, PATH_PARENT);
		}
		else if (def == IFilter.PROP_FILTER_NAME)
		{
			binding = new ListItemValueBinding(FilterGenericResource.PATH_FILTER_NAME, PATH_PARENT);
		}
		else if (def == IFilterGzip.PROP_STRATEGY)
		{
	    	binding = new ListItemValueBinding(PATH_STRATEGY, PATH_PARENT);
		}
		else if (def == IFilterGzip.PROP_LEVEL)
		{
	    	binding = new ListItemValueBinding(PATH_LEVEL, PATH_PARENT);
		}
		else if (def == IFilterGzip.PROP_BUFFER_LENGTH)
		{
			binding = new InitParamValueBinding(BUFFER_LENGTH, PATH_PARENT);
		}
		else if (def == IFilterGeneric.PROP_ID)
		{
			binding = new ListItemAttrBinding(PATH_ID);
		}

		// Any property not listed above, including generic init params, yields a null binding.
		return binding;
	}
}
