/*
 * Models one MBean entry as a Sapphire element, where MbeanOptions selects how the MBean is
 * obtained and enablement expressions open only the fields that choice needs. MBEAN_CLASS enables
 * the class; MBEAN_FACTORY enables the factory and accessor; MBEAN_QUERY enables the query. Every
 * property except MbeanOptions reads its default through ListItemDefaultValueProvider with a
 * 'path' naming an element, and two of the booleans also pass a 'default' of false. Class and
 * factory are references from a Java type name to a JavaType that must exist and be a class. The
 * accessor gets its choices from OverrideMethodValuesProvider, and the name is checked by
 * UniqueMBeanNameValidator.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideMethodValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.UniqueMBeanNameValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

@Label(standard = "MBean")
public interface IMBean extends Element {

	/**
	 * Must stay ahead of the properties, since each ValueProperty is constructed with TYPE and
	 * interface fields initialize in textual order.
	 */
	ElementType TYPE = new ElementType(IMBean.class);

	// *** MBean Options ***

	@Type(base = MBeanOptions.class)
	@Label(standard = "option")
	@DefaultValue(text = "MBEAN_QUERY")
	ValueProperty PROP_MBEAN_OPTIONS = new ValueProperty(
			TYPE,
			"MbeanOptions");

	/**
	 * Defaults to MBEAN_QUERY, so an entry without an explicit option enables only the query among
	 * the mode-specific fields. Switching to MBEAN_FACTORY enables factory and accessor and
	 * disables the query.
	 */
	Value<MBeanOptions> getMbeanOptions();

	/**
	 * Text overload; the next setter takes the MBeanOptions value itself.
	 */
	void setMbeanOptions(String value);

	void setMbeanOptions(MBeanOptions value);

	// *** MBean Class ***

	@Type(base = JavaTypeName.class)
	@Reference(target = JavaType.class)
	@Label(standard = "class")
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS)
	@Service(impl = ListItemDefaultValueProvider.class, params = {
			@Service.Param(
					name = "path",
					value = "mbean-class") })
	@MustExist
	@Required
	@Enablement(expr = "${ MbeanOptions == 'MBEAN_CLASS' }")
	@Documentation(content = "Specifies the class of the standard MBean to instantiate.")
	ValueProperty PROP_MBEAN_CLASS = new ValueProperty(
			TYPE,
			"MbeanClass");

	ReferenceValue<JavaTypeName, JavaType> getMbeanClass();

	void setMbeanClass(String value);

	/**
	 * Typed overload that takes the JavaTypeName itself instead of its text.
	 */
	void setMbeanClass(JavaTypeName value);

	// *** MBean Factory ***

	@Type(base = JavaTypeName.class)
	@Reference(target = JavaType.class)
	@Label(standard = "factory")
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS)
	@Service(impl = ListItemDefaultValueProvider.class, params = {
			@Service.Param(
					name = "path",
					value = "mbean-factory") })
	@MustExist
	@Required
	@Enablement(expr = "${ MbeanOptions == 'MBEAN_FACTORY' }")
	@Documentation(content = "Specifies the class of the factory used to instantiate the MBean.")
	ValueProperty PROP_MBEAN_FACTORY = new ValueProperty(
			TYPE,
			"MbeanFactory");

	/**
	 * Declared like the class property but enabled only under MBEAN_FACTORY, together with the
	 * accessor, and defaulted from path mbean-factory.
	 */
	ReferenceValue<JavaTypeName, JavaType> getMbeanFactory();

	void setMbeanFactory(String value);

	void setMbeanFactory(JavaTypeName value);

	// *** MBean Query ***

	@Label(standard = "query")
	@Service(impl = ListItemDefaultValueProvider.class, params = {
			@Service.Param(
					name = "path",
					value = "mbean-query") })
	@Required
	@Enablement(expr = "${ MbeanOptions == 'MBEAN_QUERY' }")
	@Documentation(content = "Specified the JMX ObjectName query pattern used to retrieve the MBeans.")
	ValueProperty PROP_MBEAN_QUERY = new ValueProperty(
			TYPE,
			"MbeanQuery");

	/**
	 * Plain text with no pattern check declared. It is enabled only under MBEAN_QUERY, the default
	 * option, so a new entry shows this field and requires it.
	 */
	Value<String> getMbeanQuery();

	void setMbeanQuery(String value);

	// *** MBean Server Domain ***

	@Label(standard = "server domain")
	@Service(impl = ListItemDefaultValueProvider.class, params = {
			@Service.Param(
					name = "path",
					value = "mbean-server-domain") })
	@Documentation(content = "Specifies the name of a default domain for the source MBeanServer.")
	ValueProperty PROP_MBEAN_SERVER_DOMAIN = new ValueProperty(
			TYPE,
			"MbeanServerDomain");

	Value<String> getMbeanServerDomain();

	void setMbeanServerDomain(String value);

	// *** MBean Accessor ***

	@Label(standard = "accessor")
	@Services(value = {
			@Service(impl = ListItemDefaultValueProvider.class, params = {
					@Service.Param(
							name = "path",
							value = "mbean-accessor") }),
			@Service(impl = OverrideMethodValuesProvider.class) })
	@Required
	@Enablement(expr = "${ MbeanOptions == 'MBEAN_FACTORY' }")
	@Documentation(content = "Specifies the accessor method on the <mbean-factory> used to instantiate the MBean.")
	ValueProperty PROP_MBEAN_ACCESSOR = new ValueProperty(
			TYPE,
			"MbeanAccessor");

	/**
	 * Enabled with the factory under MBEAN_FACTORY. Besides its default from path mbean-accessor,
	 * OverrideMethodValuesProvider supplies the possible values.
	 */
	Value<String> getMbeanAccessor();

	void setMbeanAccessor(String value);

	// *** MBean Name ***

	@Label(standard = "name")
	@Services(value = {
			@Service(impl = ListItemDefaultValueProvider.class, params = {
					@Service.Param(
							name = "path",
							value = "mbean-name") }),
			@Service(impl = UniqueMBeanNameValidator.class) })
	@Documentation(content = "Specifies the ObjectName prefix for the resulting MBeans. This ObjectName prefix should be a comma separated Key=Value pair. The Coherence MBean naming convention stipulates that the name should begin with a \"type\"/\"value\" pair (i.e. type=Platform).")
	ValueProperty PROP_MBEAN_NAME = new ValueProperty(
			TYPE,
			"MbeanName");

	/**
	 * Open under every option, like the server domain. UniqueMBeanNameValidator runs as a second
	 * service next to the default provider for path mbean-name.
	 */
	Value<String> getMbeanName();

	void setMbeanName(String value);

	// *** Local Only ***

	@Type(base = Boolean.class)
	@Label(standard = "local only")
	@Service(impl = ListItemDefaultValueProvider.class, params = {
			@Service.Param(
					name = "path",
					value = "local-only"),
			@Service.Param(
					name = "default",
					value = "false") })
	@Documentation(content = "Controls the MBean visibility across the cluster. If set to true, the MBean is registered only with a local MBeanServer and is not accessible by other cluster nodes; otherwise the \"nodeId=...\" key attribute is added to its name and the MBean will be visible from any of the \"managing\" nodes (the ones that have the managed-nodes element set to values of all  or remote-only).")
	ValueProperty PROP_LOCAL_ONLY = new ValueProperty(
			TYPE,
			"LocalOnly");

	/**
	 * The provider receives a 'default' parameter of 'false' as well as the path 'local-only'; the
	 * Enabled property below does the same.
	 */
	Value<Boolean> getLocalOnly();

	void setLocalOnly(String value);

	void setLocalOnly(Boolean value);

	// *** Enabled ***

	@Type(base = Boolean.class)
	@Label(standard = "enabled")
	@Service(impl = ListItemDefaultValueProvider.class, params = {
			@Service.Param(
					name = "path",
					value = "enabled"),
			@Service.Param(
					name = "default",
					value = "false") })
	@Documentation(content = "Specifies if the MBean should be registered on this instance.")
	ValueProperty PROP_ENABLED = new ValueProperty(
			TYPE,
			"Enabled");

	/**
	 * Same provider setup as LocalOnly: path 'enabled' with 'default' false.
	 */
	Value<Boolean> getEnabled();

	void setEnabled(String value);

	void setEnabled(Boolean value);

	// *** Extend Lifecycle ***

	@Type(base = Boolean.class)
	@Label(standard = "extend lifecycle")
	@Service(impl = ListItemDefaultValueProvider.class, params = {
			@Service.Param(
					name = "path",
					value = "extend-lifecycle") })
	@Documentation(content = "Specifies if the MBean should extend beyond the node connection life cycle. If false, the MBean will be destroyed and re-created when a node is disconnected from the grid. If true, the MBean will maintain the statistics and values across connections.")
	ValueProperty PROP_EXTEND_LIFECYCLE = new ValueProperty(
			TYPE,
			"ExtendLifecycle");

	/**
	 * Unlike LocalOnly and Enabled, the provider gets only a path here and no 'default' parameter.
	 */
	Value<Boolean> getExtendLifecycle();

	void setExtendLifecycle(String value);

	/**
	 * Boolean overload; the String overload above takes the text form.
	 */
	void setExtendLifecycle(Boolean value);

}
