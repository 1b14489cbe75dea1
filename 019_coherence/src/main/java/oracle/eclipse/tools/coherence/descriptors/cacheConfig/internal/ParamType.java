package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

/**
 * A cache configuration value that may be given through a macro parameter: "{name default}" names
 * the parameter and its default value, "{name}" the parameter alone, and any other text is a
 * plain value.
 */
public class ParamType
{
    private String name;
    private String value;

    public ParamType( final String name, final String value )
    {
        this.name = name;
        this.value = value;
    }

    /**
     * Parses the stored text; null gives a param type with neither name nor value.
     */
    public static ParamType parse( final String text )
    {
        if( text == null )
        {
            return new ParamType( null, null );
        }

        final String s = text.trim();

        if( s.startsWith( "{" ) && s.endsWith( "}" ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            final String inner = s.substring( 1, s.length() - 1 ).trim();
            final int space = inner.indexOf( ' ' );

            if( space < 0 )
            {
                return new ParamType( inner.length() == 0 ? null : inner, null );
            }

            final String defaultValue = inner.substring( space + 1 ).trim();
            return new ParamType( inner.substring( 0, space ), defaultValue.length() == 0 ? null : defaultValue );
        }

        return new ParamType( null, s );
    }

    public String getName()
    {
        return this.name;
    }

    public void setName( final String name )
    {
        this.name = ( name == null || name.trim().length() == 0 ) ? null : name.trim();
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue( final String value )
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        if( this.name == null )
        {
            return this.value == null ? "" : this.value; //$NON-NLS-1$
        }

        return "{" + this.name + ( this.value == null ? "" : " " + this.value ) + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
}
