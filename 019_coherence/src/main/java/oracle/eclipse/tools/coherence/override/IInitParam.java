/*
 * Models one init-param entry with four text-backed properties bound to the child elements
 * param-name, param-type, param-value and description. Because it is removable, an entry can be
 * deleted from a list property that holds it, such as the init-params lists in the host filter and
 * instance models. The param-value element is also the one that filter defaults read through paths
 * like init-params/init-param(1)/param-value.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Describe generic initialization parameter
 * 
 * name/value and type constituting the initialization parameter 
 *
 */

@GenerateXmlBinding
public interface IInitParam extends IModelElementForXml, IRemovable
{
	ModelElementType TYPE = new ModelElementType( IInitParam.class );

	// *** ParamName ***

	@Label(standard = "name")
	@XmlBinding(path = "param-name")

	ValueProperty PROP_PARAM_NAME = new ValueProperty(TYPE, "ParamName");

	// *** ParamType ***

	@Label(standard = "type")
	@Type(base = JavaTypeName.class)
	@JavaTypeConstraints(kind = JavaTypeKind.CLASS)
	@XmlBinding(path = "param-type")
	ValueProperty PROP_PARAM_TYPE = new ValueProperty(TYPE, "ParamType");

	// *** ParamValue ***

	@Label(standard = "value")
	@XmlBinding(path = "param-value")

	ValueProperty PROP_PARAM_VALUE = new ValueProperty(TYPE, "ParamValue");

	// *** Description ***

	@Label(standard = "description")
	@XmlBinding(path = "description")
	@LongString
	ValueProperty PROP_DESCRIPTION = new ValueProperty(TYPE, "Description");

	
	Value< String > getParamName();
	void setParamName( final String paramName );

	/**
	 * Held as a JavaTypeName limited to class kinds, while the setter takes the name as text, such
	 * as java.lang.String.
	 */
	Value< JavaTypeName > getParamType();
	void setParamType( final String paramType );
	
	Value< String > getParamValue();
	void setParamValue( final String paramValue );
	
	
	/**
	 * Marked as a long string, so an editor can give it a multi-line field.
	 */
	Value< String > getDescription();
	void setDescription( final String description );

}
