/*
 * Sapphire model element that holds a single override property name, read and written through
 * getName and setName on the value property declared here.
 */
package oracle.eclipse.tools.coherence.descriptors.application;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IOverrideProperty extends Element
{
	ElementType TYPE = new ElementType(IOverrideProperty.class);

	/**
	 * The path binds Name to the text of a child XML element called "name" under this element's
	 * own XML node.
	 */
	@XmlBinding( path = "name" )
    @Label( standard = "override property" )
	ValueProperty PROP_NAME = new ValueProperty(TYPE, "Name");

	Value<String> getName();
	void setName(String value);
}
