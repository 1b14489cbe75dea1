/*
 * Models how an instance is specified: an option of type InstanceOptions, a class name, a class
 * factory name with a method name, and a list of init-params. The option is stored through
 * InstanceChoiceBinding rather than a direct XML path and defaults to INSTANCE_CLASS. The three
 * name properties and the parameter list are enabled only from Coherence 3.6 on, and each name
 * must be non-null and must exist.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.InstanceChoiceBinding;
import oracle.eclipse.tools.coherence.override.internal.MethodValuesProvider;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProvider;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;

public interface IInstance extends IModelElementForXml
{
	ModelElementType TYPE = new ModelElementType( IInstance.class );

	/**
	 * Enum-typed, so the String setter takes a constant name such as INSTANCE_CLASS and the typed
	 * setter takes the constant itself; reads and writes both go through InstanceChoiceBinding.
	 */
	@Label( standard = "option" )
	@Type(base = InstanceOptions.class)
	@ValuePropertyCustomBinding( impl=InstanceChoiceBinding.class )
	@DefaultValue("INSTANCE_CLASS")
	ValueProperty PROP_INSTANCE_OPTIONS = new ValueProperty(TYPE, "InstanceOptions");

	// Applicable only for Coherence 3.6+.
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@Label( standard = "class name" )
	@Type(base = JavaTypeName.class)
	@MustExist
	@NonNullValue
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

	// Applicable only for Coherence 3.6+.
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@Label( standard = "class factory name" )
	@Type(base = JavaTypeName.class)
	@MustExist
	@NonNullValue
	ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty(TYPE, "ClassFactoryName");

	// Applicable only for Coherence 3.6+.
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@Label( standard = "method name" )
	@PossibleValuesProvider( impl=MethodValuesProvider.class )
	@MustExist
	@NonNullValue
	ValueProperty PROP_METHOD_NAME = new ValueProperty(TYPE, "MethodName");

	/**
	 * Holds IInitParam entries, each removable on its own, and like the name properties it is
	 * disabled below 3.6.
	 */
	@Label( standard = "parameters" )
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@Type(base = IInitParam.class)
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");


	Value<InstanceOptions> getInstanceOptions();
	void setInstanceOptions( final String instanceOptions );
	void setInstanceOptions( final InstanceOptions instanceOptions );
	
	/**
	 * Both class-name setters take a fully qualified name as text, which the getters return as a
	 * JavaTypeName.
	 */
	Value<JavaTypeName> getClassName();
	void setClassName( final String className );

	Value<JavaTypeName> getClassFactoryName();
	void setClassFactoryName( final String classFactoryName );
	
	/**
	 * Plain text whose candidates come from MethodValuesProvider; unlike the two class names it is
	 * not typed as JavaTypeName.
	 */
	Value<String> getMethodName();
	void setMethodName( final String methodName );

	ModelElementList< IInitParam > getInitParams();
}
