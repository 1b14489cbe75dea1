/*
 * Models a cache service proxy. It has a class name that must implement the CacheService
 * interface, its init parameters, and three switches: enabled, lock enabled and read only. It
 * reuses the class-and-parameters shape of IClassInitParam, redeclaring both inherited properties
 * against TYPE to tighten the class rule and swap the parameter documentation. Each switch is
 * exposed twice, as a Boolean property and as a String property. Both copies go through
 * ParamTypeCustomBinding keyed by the same name, and the String copy passes an extra argument
 * true.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.DocumentationMergeStrategy;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface ICacheServiceProxy extends IClassInitParam {
	ElementType TYPE = new ElementType(ICacheServiceProxy.class);

	/**
	 * Tightens the inherited class name: it must be of class kind and must implement or extend the
	 * CacheService interface.
	 */
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.net.CacheService")
	@Since("3.6")
	@Documentation(content = "Specifies the fully qualified name of a class that implements the com.tangosol.net.CacheService interface. "
			+ "The class acts as an interceptor between a client and a proxied cache service to implement custom processing as required. "
			+ "For example, the class could be used to perform authorization checks before allowing the use of the proxied cache service.")
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IClassInitParam.PROP_CLASS_NAME);

	/**
	 * REPLACE makes this text stand in for the inherited init-params documentation instead of
	 * being merged with it.
	 */
	@Since("3.6")
	@Documentation(
		content = "Contains initialization parameters for the CacheService implementation.",
		mergeStrategy = DocumentationMergeStrategy.REPLACE
	)
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, IClassInitParam.PROP_INIT_PARAMS);

	/**
	 * Boolean view of the enabled switch; when nothing is stored it reads as true. Storage is left
	 * entirely to the custom binding, keyed by the name enabled.
	 */
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(
		impl = ParamTypeCustomBinding.class, params = { "enabled" }
	)
	@Label(standard = "enabled")
	@DefaultValue(text = "true")
	@Documentation(content = "Specifies whether or not a proxy managed by the proxy service is enabled.")
	ValueProperty PROP_ENABLED = new ValueProperty(TYPE, "Enabled");
	Value<Boolean> getEnabled();
	void setEnabled(String value);
	void setEnabled(Boolean value);

	/**
	 * String view keyed by the same name, enabled, through the same binding class, with the extra
	 * argument true. What that argument changes is up to the binding.
	 */
	@CustomXmlValueBinding(
		impl = ParamTypeCustomBinding.class, params = { "enabled", "true" }
	)
	ValueProperty PROP_ENABLED_PARAM = new ValueProperty(TYPE, "EnabledParam");
	Value<String> getEnabledParam();
	void setEnabledParam(String value);

	/**
	 * Lock requests read as not permitted when nothing is stored.
	 */
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(
		impl = ParamTypeCustomBinding.class, params = { "lock-enabled" }
	)
	@Label(standard = "lock enabled")
	@DefaultValue(text = "false")
	@Documentation(content = "Specifies whether or not lock requests from remote clients are permitted on a cache.")
	ValueProperty PROP_LOCK_ENABLED = new ValueProperty(TYPE, "LockEnabled");
	Value<Boolean> getLockEnabled();
	void setLockEnabled(String value);
	void setLockEnabled(Boolean value);

	/**
	 * String counterpart of lock enabled, built the same way as the enabled pair.
	 */
	@CustomXmlValueBinding(
		impl = ParamTypeCustomBinding.class, params = { "lock-enabled", "true" }
	)
	ValueProperty PROP_LOCK_ENABLED_PARAM = new ValueProperty(TYPE, "LockEnabledParam");
	Value<String> getLockEnabledParam();
	void setLockEnabledParam(String value);

	/**
	 * Read only defaults to false when no value is stored.
	 */
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(
		impl = ParamTypeCustomBinding.class, params = { "read-only" }
	)
	@Label(standard = "read only")
	@DefaultValue(text = "false")
	@Documentation(content = "Specifies a readonly setting for the cachestore. If true the cache will "
			+ "only load data from cachestore for read operations and will not perform any "
			+ "writing to the cachestore when the cache is updated.")
	ValueProperty PROP_READ_ONLY = new ValueProperty(TYPE, "ReadOnly");
	Value<Boolean> getReadOnly();
	void setReadOnly(String value);
	void setReadOnly(Boolean value);

	/**
	 * String counterpart of read only, built the same way as the other two pairs.
	 */
	@CustomXmlValueBinding(
		impl = ParamTypeCustomBinding.class, params = { "read-only", "true" }
	)
	ValueProperty PROP_READ_ONLY_PARAM = new ValueProperty(TYPE, "ReadOnlyParam");
	Value<String> getReadOnlyParam();
	void setReadOnlyParam(String value);
}
