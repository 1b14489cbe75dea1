/*
 * Binds the properties of the symmetric encryption filter, the resource chosen for items whose id
 * is "2". Class and name reuse the generic paths under an indexed parent. The password is the
 * first init-param by position, while salt, iterations and algorithm are found by parameter name.
 * The id is bound as an item attribute.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IFilter;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterSymmetricEncryption;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

@SuppressWarnings("restriction")
public class FilterSymmetricEncryptionResource extends ListItemResource
{
	private static final String PATH_PARENT = "cluster-config/filters/filter(2)";
		
	/**
	 * Binding is positional, so the password is whatever value the first init-param holds.
	 */
	private static final String PATH_PASSWORD = "init-params/init-param(1)/param-value";
	static final String PATH_ID = "id";
	/**
	 * This and the next two constants are init-param names passed to InitParamValueBinding, not
	 * paths.
	 */
	private static final String SALT = "salt";
	private static final String ITERATIONS = "iterations";
	private static final String ALGORITHM = "algorithm";

    public FilterSymmetricEncryptionResource(XmlResource parent, ListItem item)
    {
    	super(parent, item);
		this.item = item;

    }
    
    @Override
	protected PropertyBinding createBinding(Property property)
	{
    	// The variable is declared as Object and cast only on return, so every branch must assign
    	// a PropertyBinding or the cast fails.
    	Object binding = null;
    	PropertyDef def = property.definition();
    	
		if (def == IFilter.PROP_FILTER_CLASS)
		{
			binding = new ListItemValueBinding(FilterGenericResource.PATH_FILTER_CLASS, PATH_PARENT);
		}
		else if (def == IFilter.PROP_FILTER_NAME)
		{
			binding = new ListItemValueBinding(FilterGenericResource.PATH_FILTER_NAME, PATH_PARENT);
		}		
		else if (def == IFilterSymmetricEncryption.PROP_PASSWORD)
		{
			binding = new ListItemValueBinding(PATH_PASSWORD, PATH_PARENT);
		}
		else if (def == IFilterSymmetricEncryption.PROP_SALT)
		{
			binding = new InitParamValueBinding(SALT, PATH_PARENT);
		}
		else if (def == IFilterSymmetricEncryption.PROP_ITERATIONS)
		{
			binding = new InitParamValueBinding(ITERATIONS, PATH_PARENT);
		}
		else if (def == IFilterSymmetricEncryption.PROP_ALGORITHM)
		{
			binding = new InitParamValueBinding(ALGORITHM, PATH_PARENT);
		}		
		else if (def == IFilterGeneric.PROP_ID)
		{			
			binding = new ListItemAttrBinding(PATH_ID);
		}

		// When no branch matched, this is a cast of null and returns null without throwing.
		return (PropertyBinding)binding;
	}
}
