/*
 * Defines the serializer model shared by the generic, Java and POF serializer types. The Id must
 * be non-null and pass UniqueSerializerValidator. The Id, the class, factory and method names, and
 * the init params are all gated by CoherenceVersionEnabler with "[3.6". InstanceOptions picks how
 * the instance is given through InstanceChoiceBinding and defaults to INSTANCE_CLASS. The value
 * properties declare no XML binding here, and their defaults come from
 * ListItemDefaultValueProvider keyed by element names such as class-name.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.InstanceChoiceBinding;
import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.MethodValuesProvider;
import oracle.eclipse.tools.coherence.override.internal.UniqueSerializerValidator;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProvider;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;

/**
 * The subtypes replace this label with their own, and IRemovable lets a serializer be removed from
 * its list.
 */
@Label( standard = "serializer" )
public interface ISerializer

    extends IModelElementForXml, IRemovable

{
    ModelElementType TYPE = new ModelElementType( ISerializer.class );

    // *** Id ***

    @Label( standard = "ID" )

    @DependsOn( "*/Id" )

    @Validator( impl = UniqueSerializerValidator.class )

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )

    @NonNullValue

    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );

    Value< String > getId();
    void setId( String value );

    // *** InstanceOptions ***

    @Type( base = InstanceOptions.class )

    @Label( standard = "option" )

    @ValuePropertyCustomBinding
    (
        impl = InstanceChoiceBinding.class
    )

    @DefaultValue( "INSTANCE_CLASS" )
    ValueProperty PROP_INSTANCE_OPTIONS = new ValueProperty( TYPE, "InstanceOptions" );

    /**
     * Returns the chosen InstanceOptions constant, or INSTANCE_CLASS when none is stored; the
     * String setter takes the text form.
     */
    Value< InstanceOptions > getInstanceOptions();
    void setInstanceOptions( String value );
    void setInstanceOptions( InstanceOptions value );

    // *** ClassName ***

    @Type( base = JavaTypeName.class )

    @Label( standard = "class name" )

    @DefaultValueProvider
    (
        impl   = ListItemDefaultValueProvider.class,
        params = "class-name"
    )

    @JavaTypeConstraints(

        kind = JavaTypeKind.CLASS,

        type = "com.tangosol.io.Serializer"

    )

    @MustExist

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )

    @NonNullValue

    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );

    Value< JavaTypeName > getClassName();
    void setClassName( String value );

    // *** ClassFactoryName ***

    @Type( base = JavaTypeName.class )

    @Label( standard = "class factory name" )

    @DefaultValueProvider
    (
        impl   = ListItemDefaultValueProvider.class,
        params = "class-factory-name"
    )

    @MustExist

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )

    @NonNullValue

    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, "ClassFactoryName" );

    /**
     * Must exist as a Java type, but unlike ClassName it has no kind or base type constraint.
     */
    Value< JavaTypeName > getClassFactoryName();
    void setClassFactoryName( String value );

    // *** MethodName ***

    @Label( standard = "method name" )

    @DefaultValueProvider
    (
        impl   = ListItemDefaultValueProvider.class,
        params = "method-name"
    )

    @PossibleValuesProvider( impl = MethodValuesProvider.class )

    @MustExist

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )

    @NonNullValue

    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, "MethodName" );

    Value< String > getMethodName();
    void setMethodName( String value );

    // *** Init Params ***

    @Type( base = ISerializerPofInitParam.class )

    @Label( standard = "parameters" )

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )

    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

    /**
     * No binding is declared for this list here, and it is gated by the same version enabler as
     * the other serializer properties.
     */
    ModelElementList<ISerializerPofInitParam> getInitParams();

}
