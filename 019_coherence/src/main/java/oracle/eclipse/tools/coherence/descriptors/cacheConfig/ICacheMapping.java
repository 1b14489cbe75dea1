/*
 * Declares the model for one cache mapping in a cache configuration document. A mapping has a
 * required name or name pattern, the scheme it uses, optional key and value Java types, and nested
 * lists of parameters and interceptors. Each property is a static descriptor built against TYPE,
 * and the getters and setters below are matched to those descriptors by property name. Renaming a
 * property string without renaming its accessors therefore breaks the link. Each value property
 * reads and writes a child element of the mapping's own XML element, named by its binding path.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefValuesProvider;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface ICacheMapping extends Element {
	/**
	 * Element type that every property descriptor below registers against. Interface fields
	 * initialise in textual order, so it must stay first, ahead of the descriptors that use it.
	 */
	ElementType TYPE = new ElementType(ICacheMapping.class);

	/**
	 * Uniqueness is compared case-insensitively among sibling mappings, so MyCache and mycache
	 * count as the same name and are reported as a duplicate. An empty name fails the required
	 * check.
	 */
	@XmlBinding(path = "cache-name")
	@Label(standard = "name pattern")
	@Required
	@Unique
	@Collation(ignoreCaseDifferences = "true")
	@Documentation(content = "Specifies a cache name or name pattern. The name is unique within a cache factory." +
			"[pbr/]The following cache name patterns are supported:" +
			"[ul][li]exact match, for example, MyCache[/li]" +
			"[li]prefix match, for example, My* that matches to any cache name starting with My[/li]" +
			"[li]any match \"*\", that matches to any cache name[/li][/ul]")
	ValueProperty PROP_CACHE_NAME = new ValueProperty(TYPE, "CacheName");
	Value<String> getCacheName();
	void setCacheName(String value);

	/**
	 * No uniqueness or existence rule applies here, so several mappings may name the same scheme.
	 * The attached service class is the only extra behavior on this property.
	 */
	@XmlBinding(path = "scheme-name")
	@Label(standard = "scheme")
	@Required
	@Service(impl = SchemeRefValuesProvider.class)
	@Documentation(content = "Specifies the scheme name.")
	ValueProperty PROP_SCHEME_NAME = new ValueProperty(TYPE, "SchemeName");
	Value<String> getSchemeName();
	void setSchemeName(String value);

	/**
	 * The text must resolve to an existing Java type of class kind, not an interface or enum. It
	 * is held as a JavaTypeName and resolved to a JavaType through the reference.
	 */
	@XmlBinding(path = "key-type")
	@Label(standard = "key type")
	@Type(base = JavaTypeName.class)
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS)
	@MustExist
	@Reference(target = JavaType.class)
	@Since("12.2.1")
	@Documentation(content = "The key-type element defines the fully-qualified name of the Java class for NamedCache Entry keys.")
	ValueProperty PROP_KEY_TYPE = new ValueProperty(TYPE, "KeyType");
	ReferenceValue<JavaTypeName, JavaType> getKeyType();
	/**
	 * Both setters write the same key-type element, one from raw text and one from an already
	 * parsed type name.
	 */
	void setKeyType(String value);
	void setKeyType(JavaTypeName value);

	/**
	 * Same rules as the key type, applied to the value-type element.
	 */
	@XmlBinding(path = "value-type")
	@Label(standard = "value type")
	@Type(base = JavaTypeName.class)
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS)
	@MustExist
	@Reference(target = JavaType.class)
	@Since("12.2.1")
	@Documentation(content = "The value-type element defines the fully-qualified name of the Java class for NamedCache Entry values.")
	ValueProperty PROP_VALUE_TYPE = new ValueProperty(TYPE, "ValueType");
	ReferenceValue<JavaTypeName, JavaType> getValueType();
	void setValueType(String value);
	void setValueType(JavaTypeName value);

	/**
	 * Parameters are stored as init-param elements inside an init-params wrapper. Each one is
	 * typed as ICacheMappingInitParam, so its name also gets case-insensitive uniqueness.
	 */
	@Type(base = ICacheMappingInitParam.class)
	@XmlListBinding(
		path = "init-params",
		mappings = @XmlListBinding.Mapping(element = "init-param", type = ICacheMappingInitParam.class)
	)
	@Label(standard = "parameters")
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");
	ElementList<ICacheMappingInitParam> getInitParams();

	/**
	 * Interceptors are stored as interceptor elements inside an interceptors wrapper, one
	 * IInterceptor per element.
	 */
	@Type(base = IInterceptor.class)
	@XmlListBinding(
		path = "interceptors",
		mappings = @XmlListBinding.Mapping(element = "interceptor", type = IInterceptor.class)
	)
	@Since("12.1.2")
	@Label(standard = "interceptors")
	ListProperty PROP_INTERCEPTORS = new ListProperty(TYPE, "Interceptors");
	ElementList<IInterceptor> getInterceptors();
}
