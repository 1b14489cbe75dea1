/*
 * Models one serializer init parameter with a name, type, value and description. Each is a value
 * property whose default comes from ListItemDefaultValueProvider keyed by its element name, such
 * as param-name or param-value. ISerializer.InitParams holds a list of these, and IRemovable lets
 * an entry be taken out of it.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

@GenerateStub
public interface ISerializerPofInitParam

    extends IModelElement, IRemovable

{
    ModelElementType TYPE = new ModelElementType( ISerializerPofInitParam.class );

    // *** ParamName ***

    @Label( standard = "name" )

    @DefaultValueProvider
    (
        impl   = ListItemDefaultValueProvider.class,

        params = "param-name"
    )

    ValueProperty PROP_PARAM_NAME = new ValueProperty( TYPE, "ParamName" );

    /**
     * The name is free text with no constraint.
     */
    Value< String > getParamName();

    void setParamName( String value );


    // *** ParamType ***

    @Type( base = JavaTypeName.class )

    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS
    )

    @DefaultValueProvider
    (
        impl   = ListItemDefaultValueProvider.class,

        params = "param-type"
    )

    @Label( standard = "type" )

    ValueProperty PROP_PARAM_TYPE = new ValueProperty( TYPE, "ParamType" );

    /**
     * A Java type name restricted to the class kind, with no required base type.
     */
    Value< JavaTypeName > getParamType();

    void setParamType( String value );


    // *** ParamValue ***

    @Type( base = IPath.class )

    @Label( standard = "value" )

    @DefaultValueProvider
    (
        impl   = ListItemDefaultValueProvider.class,

        params = "param-value"
    )

    ValueProperty PROP_PARAM_VALUE = new ValueProperty( TYPE, "ParamValue" );

    /**
     * Held as an IPath, so text given to the String setter is converted to a path.
     */
    Value< IPath > getParamValue();

    void setParamValue( String value );

    void setParamValue( IPath value );


    // *** Description ***

    @Label( standard = "description" )

    @DefaultValueProvider
    (
        impl   = ListItemDefaultValueProvider.class,

        params = "description"
    )

    @LongString

    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );

    Value< String > getDescription();

    void setDescription( String value );

}
