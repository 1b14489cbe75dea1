package oracle.eclipse.tools.jaxrs.properties;

/**
 * The single attribute of an annotation whose value is its only member.
 */
public enum ValuePropertyType implements IPropertyType
{
    VALUE( "value" ); //$NON-NLS-1$

    private final String identifier;

    private ValuePropertyType( final String identifier )
    {
        this.identifier = identifier;
    }

    public String getIdentifier()
    {
        return this.identifier;
    }

    /**
     * The property of that identifier, or null.
     */
    public static ValuePropertyType getPropertyType( final String identifier )
    {
        for( ValuePropertyType type : values() )
        {
            if( type.identifier.equals( identifier ) )
            {
                return type;
            }
        }
        return null;
    }
}
