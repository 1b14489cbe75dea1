/*
 * Maps a parameter's Java class name to the matching typed parameter interface, creates parameters
 * of that type in a parameter list, and builds the help text shown for date parameters.
 * createParameter uses getTypedParameter to choose the element type. It then fills in the name,
 * the required flag and, for unrecognized types, the original type name.
 * DateTypeDescriptionProvider, the derived-value service on IDateParameter.TypeDescription,
 * produces the date text by formatting the current date with each pattern found on the typed value
 * property.
 */
package oracle.eclipse.tools.adf.view.ui.internal.launch.parameters;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IBigDecimalParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IBigIntegerParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IBooleanParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IByteParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IDateParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IDoubleParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IFloatParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IIntegerParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.ILongParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IShortParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IStringParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IURLParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter.IUnknownTypeParameter;

import org.eclipse.sapphire.DerivedValueService;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.Serialization;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.ValueProperty;

/**
 * Utilities for ADF task flow input parameters.
 *
 */
public final class ParameterUtil
{

    /**
     * Message template in which {0} is replaced by the HTML list that computeDateTypeDescription
     * builds.
     */
    @Text( "<b>Date</b> parameter. The value must be a valid date that conforms to one of the following examples:{0}" )
    private static LocalizableText dateFormats;

    static
    {
        LocalizableText.init( ParameterUtil.class );
    }

    public static class DateTypeDescriptionProvider extends DerivedValueService
    {
        @Override
        protected String compute()
        {
            // Passes the Date TypedValue property, whose annotations supply the date patterns.
            return computeDateTypeDescription( IParameter.IDateParameter.PROP_TYPED_VALUE );
        }
    }

    private ParameterUtil()
    {
        super();
    }

    /**
     * Matching is exact and case sensitive on the trimmed, fully qualified name.
     * "java.lang.Integer" gives IIntegerParameter, while "Integer", "int" or "java.lang.Character"
     * fall through to IUnknownTypeParameter. A null or blank name gives the base IParameter.
     */
    public static Class<? extends IParameter> getTypedParameter( final String javaClass )
    {
        final String className = ( javaClass == null ? "" : javaClass.trim() );

        if ( className.length() == 0 )
        {
            return IParameter.class;
        }
        else if ( String.class.getName().equals( className ) )
        {
            return IStringParameter.class;
        }
        else if ( BigDecimal.class.getName().equals( className ) )
        {
            return IBigDecimalParameter.class;
        }
        else if ( BigInteger.class.getName().equals( className ) )
        {
            return IBigIntegerParameter.class;
        }
        else if ( Boolean.class.getName().equals( className ) )
        {
            return IBooleanParameter.class;
        }
        else if ( Double.class.getName().equals( className ) )
        {
            return IDoubleParameter.class;
        }
        else if ( Float.class.getName().equals( className ) )
        {
            return IFloatParameter.class;
        }
        else if ( Integer.class.getName().equals( className ) )
        {
            return IIntegerParameter.class;
        }
        else if ( Long.class.getName().equals( className ) )
        {
            return ILongParameter.class;
        }
        else if ( URL.class.getName().equals( className ) )
        {
            return IURLParameter.class;
        }
        else if ( Byte.class.getName().equals( className ) )
        {
            return IByteParameter.class;
        }
        else if ( Date.class.getName().equals( className ) )
        {
            return IDateParameter.class;
        }
        else if ( Short.class.getName().equals( className ) )
        {
            return IShortParameter.class;
        }
        else
        {
            return IUnknownTypeParameter.class;
        }
    }

    public static IParameter createParameter( final IParameterList parameterList,
                                              final String parameterTypeName,
                                              final String name,
                                              final boolean required )
    {
        final Class<? extends IParameter> cls = ParameterUtil.getTypedParameter( parameterTypeName );
        // Inserting by class makes the list create an element of that exact subinterface, which is
        // always one of the types IParameterList allows.
        final IParameter parameter = parameterList.getParameters().insert( cls );
        parameter.setName( name );
        // The primitive boolean is boxed and goes to the Boolean overload.
        parameter.setRequired( required );

        // Only the unknown-type subinterface has a Type property. It receives the untrimmed name,
        // so the caller's text is kept as given.
        if ( parameter instanceof IUnknownTypeParameter )
        {
            ( (IUnknownTypeParameter) parameter ).setType( parameterTypeName );
        }

        return parameter;
    }

    private static String computeDateTypeDescription( final ValueProperty property )
    {
        // One instant is shared, so every pattern formats the same moment.
        final Date date = new Date();

        final List<DateFormat> formats = new ArrayList<DateFormat>();
        final Serialization serialization = property.getAnnotation( Serialization.class );

        // Without a @Serialization annotation no pattern is added, and the list becomes just
        // "<ul>\n</ul>".
        if ( serialization != null )
        {
            formats.add( new SimpleDateFormat( serialization.primary() ) );

            for ( final String alternative : serialization.alternative() )
            {
                formats.add( new SimpleDateFormat( alternative ) );
            }
        }

        final List<String> formattedValues = new ArrayList<String>( formats.size() );

        for ( final DateFormat dateFormat : formats )
        {
            final String formattedValue = dateFormat.format( date );

            // Two patterns that print this date as the same string give only one example.
            if ( ! formattedValues.contains( formattedValue ) )
            {
                formattedValues.add( formattedValue );
            }
        }

        // The examples are sorted as plain strings, so they appear in lexical order, not in
        // primary-then-alternative order.
        Collections.sort( formattedValues );

        final StringBuilder sb = new StringBuilder();
        sb.append( "<ul>" );

        for ( final String formattedValue : formattedValues )
        {
            sb.append( "\n<li>" ).append( formattedValue ).append( "</li>" );
        }

        sb.append( "\n</ul>" );

        // The HTML list becomes argument {0} of the message.
        return dateFormats.format( sb.toString() );
    }

}
