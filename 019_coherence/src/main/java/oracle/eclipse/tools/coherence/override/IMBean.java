/*
 * Describes one MBean entry as a removable model element whose MbeanOptions enum, defaulting to
 * MBEAN_QUERY, selects how the bean is located: by class, by factory plus accessor method, or by
 * query. The class, factory, query and accessor properties are each enabled only under their
 * option, so switching the option switches which inputs can be edited. Every property other than
 * the option takes its default from the list-item provider, keyed by the element name passed as
 * the provider's first parameter.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.MethodValuesProvider;
import oracle.eclipse.tools.coherence.override.internal.UniqueMBeanNameValidator;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.EnabledByEnumProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProvider;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

@Label (standard = "MBean")
public interface IMBean extends IModelElement, IRemovable
{
	ModelElementType TYPE = new ModelElementType( IMBean.class );
	@Type( base = MBeanOptions.class )
	@Label( standard = "option" )
	@DefaultValue("MBEAN_QUERY")
	ValueProperty PROP_MBEAN_OPTIONS = new ValueProperty( TYPE, "MbeanOptions" );
	Value<MBeanOptions> getMbeanOptions();
	void setMbeanOptions( String value );
	void setMbeanOptions( MBeanOptions value );
	// The type name must resolve to an existing Java type of class kind, and a value is required.
	@Type( base = JavaTypeName.class )
	@Label( standard = "class" )
	@JavaTypeConstraints( kind = JavaTypeKind.CLASS )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "mbean-class" )
	@MustExist
	@NonNullValue
	@EnabledByEnumProperty( property = "MbeanOptions", values = "MBEAN_CLASS" )
	ValueProperty PROP_MBEAN_CLASS = new ValueProperty( TYPE, "MbeanClass" );
	Value<JavaTypeName> getMbeanClass();
	void setMbeanClass( String value );
	// Follows the same class-kind and existence rules as the class property, but is enabled under
	// MBEAN_FACTORY, the option that also enables the accessor below.
	@Type( base = JavaTypeName.class )
	@Label( standard = "factory" )
	@JavaTypeConstraints( kind = JavaTypeKind.CLASS)
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "mbean-factory" )
	@MustExist
	@NonNullValue
	@EnabledByEnumProperty( property = "MbeanOptions", values = "MBEAN_FACTORY" )
	ValueProperty PROP_MBEAN_FACTORY = new ValueProperty( TYPE, "MbeanFactory" );
	Value<JavaTypeName> getMbeanFactory();
	void setMbeanFactory( String value );
	@Label( standard = "query" )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "mbean-query" )
	@NonNullValue
	@EnabledByEnumProperty( property = "MbeanOptions", values = "MBEAN_QUERY" )
	ValueProperty PROP_MBEAN_QUERY = new ValueProperty( TYPE, "MbeanQuery" );
	Value<String> getMbeanQuery();
	void setMbeanQuery( String value );
	// Has no enablement or non-null rule, so it stays editable and optional under every option.
	@Label( standard = "server domain" )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "mbean-server-domain" )
	ValueProperty PROP_MBEAN_SERVER_DOMAIN = new ValueProperty( TYPE, "MbeanServerDomain" );
	Value<String> getMbeanServerDomain();
	void setMbeanServerDomain( String value );
	// Choices come from the method values provider. The accessor is required and enabled only with
	// MBEAN_FACTORY, which pairs it with the factory class.
	@Label( standard = "accessor" )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "mbean-accessor" )
	@PossibleValuesProvider( impl = MethodValuesProvider.class )
	@NonNullValue
	@EnabledByEnumProperty( property = "MbeanOptions", values = "MBEAN_FACTORY" )
	ValueProperty PROP_MBEAN_ACCESSOR = new ValueProperty( TYPE, "MbeanAccessor" );
	Value<String> getMbeanAccessor();
	void setMbeanAccessor( String value );
	@Label( standard = "name" )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "mbean-name" )
	@NonNullValue
	@DependsOn("*/MbeanName")
	@Validator( impl = UniqueMBeanNameValidator.class )
	ValueProperty PROP_MBEAN_NAME = new ValueProperty( TYPE, "MbeanName" );
	Value<String> getMbeanName();
	void setMbeanName( String value );
	// Passes "false" to the default provider as a second parameter after the element name, as
	// Enabled also does. ExtendLifecycle passes only the element name.
	@Type( base = Boolean.class )
	@Label( standard = "local only" )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = {"local-only", "false"} )
	ValueProperty PROP_LOCAL_ONLY = new ValueProperty( TYPE, "LocalOnly" );
	Value<Boolean> getLocalOnly();
	void setLocalOnly( String value );
	void setLocalOnly( Boolean value );
	@Type( base = Boolean.class )
	@Label( standard = "enabled" )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = {"enabled", "false"} )
	ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" );
	Value<Boolean> getEnabled();
	void setEnabled( String value );
	void setEnabled( Boolean value );
	@Type( base = Boolean.class )
	@Label( standard = "extend lifecycle" )
	@DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "extend-lifecycle" )
	ValueProperty PROP_EXTEND_LIFECYCLE = new ValueProperty( TYPE, "ExtendLifecycle" );
	Value<Boolean> getExtendLifecycle();
	void setExtendLifecycle( String value );
	void setExtendLifecycle( Boolean value );
	
}
