package oracle.eclipse.tools.jaxrs.properties;

/**
 * The kinds of Java declarations that carry JAX-RS annotations.
 */
public enum JavaElementType
{
    CLASS( "class" ), //$NON-NLS-1$
    CONSTRUCTOR( "constructor" ), //$NON-NLS-1$
    FIELD( "field" ), //$NON-NLS-1$
    METHOD( "method" ), //$NON-NLS-1$
    METHODPARAMETER( "methodParameter" ); //$NON-NLS-1$

    private final String identifier;

    private JavaElementType( final String identifier )
    {
        this.identifier = identifier;
    }

    public String getIdentifier()
    {
        return this.identifier;
    }
}
