/*
 * Declares a Sapphire model for one task flow input parameter. The base interface holds a required
 * name, a boolean required flag and a raw string value. Each nested subinterface adds a typed view
 * of the same parameter for one Java type. Every typed subinterface adds a derived TypedValue
 * property whose default is the expression ${Value}, which ties it to the raw Value text and its
 * declared base type. The date subinterface also exposes a read-only description computed by
 * ParameterUtil. ParameterUtil.getTypedParameter chooses which subinterface an element gets from
 * the parameter's Java class name, and instances live in IParameterList.
 */
package oracle.eclipse.tools.adf.view.ui.internal.launch.parameters;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.Date;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Derived;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * Base interface for an ADF task flow input parameter.
 *
 */

public interface IParameter extends Element
{
    /**
     * Model type handle for the base parameter, and the properties below are registered against
     * it. Each nested interface declares its own TYPE that hides this one, so the properties it
     * adds attach to the subtype.
     */
    ElementType TYPE = new ElementType( IParameter.class );

    // *** Name ***

    @Label( standard = "name" )
    @Required
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();
    void setName( final String name );

    // *** Required ***

    @Type( base = Boolean.class )
    @Label( standard = "required" )
    ValueProperty PROP_REQUIRED = new ValueProperty( TYPE, "Required" );

    Value<Boolean> isRequired();
    void setRequired( final Boolean required );
    /**
     * Sets the flag from its text form, which is parsed into a Boolean when the content is read.
     */
    void setRequired( final String required );

    // *** Value ***

    @Label( standard = "value" )
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );

    /**
     * Raw, untyped text of the parameter, and the typed subinterfaces derive their TypedValue from
     * it. ParametersValidator flags a required parameter whose content here is null.
     */
    Value<String> getValue();
    void setValue( final String value );

    // *** IParameter.UnknownType ***

    public static interface IUnknownTypeParameter extends IParameter
    {
        /**
         * Used for a parameter whose Java class name matches none of the recognized types.
         * ParameterUtil.createParameter stores that name in the Type property below.
         */
        ElementType TYPE = new ElementType( IUnknownTypeParameter.class );

        // *** Type ***

        @Label( standard = "type" )
        ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" );

        /**
         * Holds the class name exactly as it was passed to createParameter, without trimming.
         */
        Value<String> getType();
        void setType( final String type );
    }

    // *** IParameter.String ***

    public static interface IStringParameter extends IParameter
    {
        ElementType TYPE = new ElementType( IStringParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<String> getTypedValue();
        void setTypedValue( final String value );
    }

    // *** IParameter.BigDecimal ***

    public static interface IBigDecimalParameter extends IParameter
    {
        ElementType TYPE = new ElementType( IBigDecimalParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = BigDecimal.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<BigDecimal> getTypedValue();
        void setTypedValue( final BigDecimal value );
        /**
         * Sets the same property from text, which is parsed into a BigDecimal when read.
         */
        void setTypedValue( final String value );
    }

    // *** IParameter.BigInteger ***

    public static interface IBigIntegerParameter extends IParameter
    {
        /**
         * BigInteger view, derived from ${Value} like the others, for whole-number text such as
         * "42".
         */
        ElementType TYPE = new ElementType( IBigIntegerParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = BigInteger.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<BigInteger> getTypedValue();
        void setTypedValue( final BigInteger value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Boolean ***

    public static interface IBooleanParameter extends IParameter
    {
        /**
         * Boolean view, parsed from the Value text in the same way as the Required flag.
         */
        ElementType TYPE = new ElementType( IBooleanParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Boolean.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Boolean> getTypedValue();
        void setTypedValue( final Boolean value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Double ***

    public static interface IDoubleParameter extends IParameter
    {
        /**
         * Double view of the Value text.
         */
        ElementType TYPE = new ElementType( IDoubleParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Double.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Double> getTypedValue();
        void setTypedValue( final Double value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Float ***

    public static interface IFloatParameter extends IParameter
    {
        /**
         * Float view of the Value text.
         */
        ElementType TYPE = new ElementType( IFloatParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Float.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Float> getTypedValue();
        void setTypedValue( final Float value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Integer ***

    public static interface IIntegerParameter extends IParameter
    {
        /**
         * Integer view: text outside the int range cannot convert.
         */
        ElementType TYPE = new ElementType( IIntegerParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Integer.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Integer> getTypedValue();
        void setTypedValue( final Integer value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Long ***

    public static interface ILongParameter extends IParameter
    {
        /**
         * Long view of the Value text.
         */
        ElementType TYPE = new ElementType( ILongParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Long.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Long> getTypedValue();
        void setTypedValue( final Long value );
        void setTypedValue( final String value );
    }

    // *** IParameter.URL ***

    public static interface IURLParameter extends IParameter
    {
        /**
         * URL view: the Value text must form a java.net.URL.
         */
        ElementType TYPE = new ElementType( IURLParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = URL.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<URL> getTypedValue();
        void setTypedValue( final URL value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Byte ***

    public static interface IByteParameter extends IParameter
    {
        /**
         * Byte view: text outside the byte range, such as "300", cannot convert to a Byte.
         */
        ElementType TYPE = new ElementType( IByteParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Byte.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Byte> getTypedValue();
        void setTypedValue( final Byte value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Short ***

    public static interface IShortParameter extends IParameter
    {
        /**
         * Short view of the Value text.
         */
        ElementType TYPE = new ElementType( IShortParameter.class );

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Short.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Short> getTypedValue();
        void setTypedValue( final Short value );
        void setTypedValue( final String value );
    }

    // *** IParameter.Date ***

    public static interface IDateParameter extends IParameter
    {
        /**
         * Date view: besides the typed value, it exposes a read-only description of the accepted
         * date forms.
         */
        ElementType TYPE = new ElementType( IDateParameter.class );

        // *** Type Description ***

        @Label( standard = "type description" )
        @ReadOnly
        @Derived
        @Service( impl = ParameterUtil.DateTypeDescriptionProvider.class )
        ValueProperty PROP_TYPE_DESCRIPTION = new ValueProperty( TYPE, "TypeDescription" );

        /**
         * Computed by ParameterUtil.DateTypeDescriptionProvider, so it has no setter. The text
         * embeds example dates formatted from the current time.
         */
        Value<String> getTypeDescription();

        // *** Typed Value ***

        @Label( standard = "typed value" )
        @Type( base = Date.class )
        @Derived
        @DefaultValue( text = "${Value}" )
        ValueProperty PROP_TYPED_VALUE = new ValueProperty( TYPE, "TypedValue" );

        Value<Date> getTypedValue();
        void setTypedValue( final Date value );
        void setTypedValue( final String value );
    }

}
