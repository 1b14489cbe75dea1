/*
 * A storage authorizer element built on IInstanceBase that adds a required id, read from the id
 * attribute of its XML element.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IStorageAuthorizer extends IInstanceBase {

	ElementType TYPE = new ElementType(IStorageAuthorizer.class);
	
	// *** Id ***
	
	@XmlBinding( path = "@id" )
	@Required
	ValueProperty PROP_ID = new ValueProperty(TYPE, "Id");
	/**
	 * Marked Required, so a missing id attribute is reported as a validation problem.
	 */
	Value<String> getId();
	void setId(String value);
	
}
