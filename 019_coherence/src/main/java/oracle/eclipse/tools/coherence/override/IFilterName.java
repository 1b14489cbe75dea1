package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.FilterValuesProvider;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProvider;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Describes filter name as an element of a list.
 * 
 * <p>Java interface describing the property related to filter name. Provides type-safe
 * access to those properties.</p>
 *
 */


@GenerateXmlBinding
public interface IFilterName extends IModelElementForXml, IRemovable {

	/**
	 * Declared before the property constant, which needs it when the interface is initialized.
	 */
	ModelElementType TYPE = new ModelElementType( IFilterName.class );

	// *** FilterName ***


	@Label(standard = "filter name")
	@XmlBinding(path = "")
	@PossibleValuesProvider( impl = FilterValuesProvider.class,          invalidValueMessage = "Cannot find filter name \"{0}\".")
	ValueProperty PROP_FILTER_NAME = new ValueProperty(TYPE, "FilterName");


	/**
	 * The name is the element's own text, because the binding path is empty. A name the provider
	 * does not list is flagged with a message quoting that name.
	 */
	Value<String> getFilterName();
	void setFilterName( final String filterName );

}
