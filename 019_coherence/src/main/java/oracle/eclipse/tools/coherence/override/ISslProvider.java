/*
 * Models an SSL security provider given either by name or by an instantiable class. Options
 * records which form is used; it is stored by SslProviderOptionsCustomBinding and defaults to
 * NAME. Name, class, factory and method are each written through
 * OverrideValuePropertyCustomBinding with their XML element name, and init-params use a list
 * binding. The element is removable and appears as the provider child of the identity and trust
 * managers.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.SslProviderOptionsCustomBinding;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

@GenerateXmlBinding
public interface ISslProvider extends IInstance, IRemovable {

	ModelElementType TYPE = new ModelElementType(ISslProvider.class);

	/**
	 * A missing name is flagged, and the property is enabled only as CoherenceVersionEnabler
	 * decides for the range text [3.6.
	 */
	@Label(standard = "name")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "name")
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	@NonNullValue
	ValueProperty PROP_NAME = new ValueProperty(TYPE, "Name");

	Value<String> getName();

	void setName(String name);

	/**
	 * Typed as NameInstanceOptions and read back through its own custom binding instead of an XML
	 * path; with nothing stored it reads as NAME.
	 */
	@Type(base = NameInstanceOptions.class)
	@Label(standard = "provider")
	@ValuePropertyCustomBinding(impl = SslProviderOptionsCustomBinding.class)
	@DefaultValue("NAME")
	ValueProperty PROP_OPTIONS = new ValueProperty(TYPE, "Options");

	Value<NameInstanceOptions> getOptions();

	/**
	 * Text form of the setter; the overload below takes a NameInstanceOptions value.
	 */
	void setOptions(String options);

	void setOptions(NameInstanceOptions options);

	/**
	 * The class must be a class type assignable to java.security.Provider.
	 */
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
	@JavaTypeConstraints(kind = JavaTypeKind.CLASS, type = "java.security.Provider")
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IInstance.PROP_CLASS_NAME);

	/**
	 * Written through the override binding under the class-factory-name element.
	 */
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-factory-name")
	ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty(TYPE, IInstance.PROP_CLASS_FACTORY_NAME);

	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "method-name")
	ValueProperty PROP_METHOD_NAME = new ValueProperty(TYPE, IInstance.PROP_METHOD_NAME);

	/**
	 * Each init-param element under init-params maps to one IInitParam entry.
	 */
	@ListPropertyXmlBinding(path = "init-params", mappings = @ListPropertyXmlBindingMapping(element = "init-param", type = IInitParam.class))
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, IInstance.PROP_INIT_PARAMS);

}
