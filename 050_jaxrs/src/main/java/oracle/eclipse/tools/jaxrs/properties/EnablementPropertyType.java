package oracle.eclipse.tools.jaxrs.properties;

/**
 * The only property of an annotation without attributes: whether it is present.
 */
public enum EnablementPropertyType implements IPropertyType
{
    ENABLEMENT( "enablement" ); //$NON-NLS-1$

    private final String identifier;

    private EnablementPropertyType( final String identifier )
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
    public static EnablementPropertyType getPropertyType( final String identifier )
    {
        for( EnablementPropertyType type : values() )
        {
            if( type.identifier.equals( identifier ) )
            {
                return type;
            }
        }
        return null;
    }
}
