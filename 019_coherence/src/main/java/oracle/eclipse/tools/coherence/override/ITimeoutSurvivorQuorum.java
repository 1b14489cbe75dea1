/*
 * Models a removable timeout-survivor-quorum element whose role comes from an attribute and whose
 * non-negative quorum number is the element's own text.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@GenerateXmlBinding
public interface ITimeoutSurvivorQuorum extends IModelElementForXml, IRemovable {

	ModelElementType TYPE = new ModelElementType(ITimeoutSurvivorQuorum.class);

	/**
	 * Read from and written to the role attribute.
	 */
	@Label(standard = "role")
	@XmlBinding(path = "@role")
	ValueProperty PROP_ROLE = new ValueProperty(TYPE, "Role");

	Value<String> getRole();

	void setRole(String role);

	/**
	 * Parsed as an Integer from the element's text, since the path is empty; the range check flags
	 * values below 0.
	 */
	@Type(base = Integer.class)
	@Label(standard = "timeout survivor quorum")
	@XmlBinding(path = "")
	@NumericRange(min = "0")
	ValueProperty PROP_TIMEOUT = new ValueProperty(TYPE, "Timeout");

	Value<Integer> getTimeout();

	/**
	 * Accepts the text form, which is checked as an Integer; the overload below takes an Integer
	 * directly.
	 */
	void setTimeout(String timeout);

	void setTimeout(Integer timeout);

}
