/*
 * Base type for caching schemes, giving each a name and an optional reference to another scheme
 * used as an overridable base. Subtypes such as class and cache store schemes add their own nested
 * content on top.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefValuesProvider;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface ICachingScheme extends Element {
	ElementType TYPE = new ElementType(ICachingScheme.class);

	/**
	 * The name is optional here, but uniqueness ignores case, so schemes named Distributed and
	 * distributed are reported as duplicates.
	 */
	@XmlBinding(path = "scheme-name")
	@Label(standard = "name")
	@Unique
	@Collation(ignoreCaseDifferences = "true")
	@Documentation(content = "Specifies the scheme's name. The name must be unique within a configuration file.")
	ValueProperty PROP_SCHEME_NAME = new ValueProperty(TYPE, "SchemeName");
	Value<String> getSchemeName();
	void setSchemeName(String value);

	/**
	 * The base scheme reference is neither required nor checked for existence. It uses the same
	 * service class as the scheme name in ICacheMapping.
	 */
	@XmlBinding(path = "scheme-ref")
	@Label(standard = "base scheme")
	@Service(impl = SchemeRefValuesProvider.class)
	@Documentation(content = "Specifies the scheme name of the scheme whose configuration should be used "
			+ "as an overridable base.")
	ValueProperty PROP_SCHEME_REF = new ValueProperty(TYPE, "SchemeRef");
	Value<String> getSchemeRef();
	void setSchemeRef(String value);
}
