/*
 * Models a topology entry with a required name and an optional cache name. Each is bound by
 * XmlBinding to a child element, name and cache-name respectively.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface ITopologyDefinition extends Element {

	ElementType TYPE = new ElementType( ITopologyDefinition.class );

	// *** Name ***

	@XmlBinding(
			path = "name"
	)
	@Required
	ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

	/**
	 * Name is required, so a missing name element is reported as a validation problem. CacheName
	 * below has no such check.
	 */
	Value<String> getName();

	void setName( String value );

	// *** CacheName ***

	@XmlBinding(
			path = "cache-name"
	)
	@Label ( standard = "cache name" )	
	ValueProperty PROP_CACHE_NAME = new ValueProperty( TYPE, "CacheName" );

	Value<String> getCacheName();

	void setCacheName( String value );

}
