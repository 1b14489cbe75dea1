/*
 * Models a reference to a serializer by name. The name is the text of the element itself, because
 * the binding path is empty. It is required and defaults to "java", and an OverrideValuesProvider
 * service is registered with the id attribute under cluster-config/serializers.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label( standard = "name" )
public interface ISerializerName extends IModelElementBase {

	/**
	 * Must come before PROP_NAME, which is constructed from it while the interface initializes.
	 */
	public ElementType TYPE = new ElementType( ISerializerName.class );

	// *** Name ***

	@Label( standard = "name" )
	@XmlBinding( path = "" )
	@Required
	@Service( impl = OverrideValuesProvider.class, params = { 
			@Service.Param(name = "parentPath", value = "cluster-config/serializers" ),
			@Service.Param(name = "attributePath", value = "id" )
		} )
	@DefaultValue( text = "java" )
	@Documentation( content = "References a serializer class configuration that is defined in the operational configuration file." )
	ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );
	
	/**
	 * Typed accessor for PROP_NAME, paired with setName below; the Value wrapper holds the text
	 * together with the property's default.
	 */
	Value<String> getName();
	void setName( final String value );

}
