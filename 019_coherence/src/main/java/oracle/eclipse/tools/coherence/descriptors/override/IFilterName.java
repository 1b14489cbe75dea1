package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The Interface IFilterName.
 */
public interface IFilterName extends Element {

	/** The type. */
	ElementType TYPE = new ElementType(IFilterName.class);

	/** The Constant PROP_FILTER_NAME. */
	@XmlBinding(path = "")
	@Label(standard = "filter name")
	@Unique
	@Collation(ignoreCaseDifferences = "true")
	ValueProperty PROP_FILTER_NAME = new ValueProperty(TYPE, "FilterName");

	/**
	 * Gets the filter name.
	 * 
	 * @return the filter name
	 */
	Value<String> getFilterName();

	/**
	 * Sets the filter name.
	 * 
	 * @param value the new filter name
	 */
	void setFilterName(String value);

}
