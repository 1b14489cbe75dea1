/*
 * Lists the JAX-RS annotations the properties view knows, each with its fully qualified name and a
 * flag for annotations that are only present or absent. The simple name and the label shown to the
 * user are both derived from the qualified name. A static lookup maps a name as written in source,
 * qualified or not, back to its constant.
 */
package oracle.eclipse.tools.jaxrs.properties;

/**
 * The JAX-RS annotations, with the package each lives in and whether it takes attributes.
 */
public enum AnnotationType implements IAnnotationType
{
    ApplicationPath( "javax.ws.rs.ApplicationPath", false ),
    Consumes( "javax.ws.rs.Consumes", false ),
    CookieParam( "javax.ws.rs.CookieParam", false ),
    DefaultValue( "javax.ws.rs.DefaultValue", false ),
    Delete( "javax.ws.rs.DELETE", true ),
    Encoded( "javax.ws.rs.Encoded", true ),
    FormParam( "javax.ws.rs.FormParam", false ),
    Get( "javax.ws.rs.GET", true ),
    Head( "javax.ws.rs.HEAD", true ),
    HeaderParam( "javax.ws.rs.HeaderParam", false ),
    MatrixParam( "javax.ws.rs.MatrixParam", false ),
    Path( "javax.ws.rs.Path", false ),
    PathParam( "javax.ws.rs.PathParam", false ),
    Post( "javax.ws.rs.POST", true ),
    Produces( "javax.ws.rs.Produces", false ),
    Provider( "javax.ws.rs.ext.Provider", true ),
    Put( "javax.ws.rs.PUT", true ),
    QueryParam( "javax.ws.rs.QueryParam", false );

    private final String fullyQualifiedName;
    /**
     * True for annotations written without attributes, such as GET or Provider.
     */
    private final boolean marker;

    private AnnotationType( final String fullyQualifiedName, final boolean marker )
    {
        this.fullyQualifiedName = fullyQualifiedName;
        this.marker = marker;
    }

    public String getFullyQualifiedName()
    {
        return this.fullyQualifiedName;
    }

    public String getSimpleName()
    {
        // Takes the text after the last dot, e.g. "javax.ws.rs.GET" gives "GET" and so the label
        // "@GET"; for a name without a dot lastIndexOf gives -1, so the whole name is kept.
        return this.fullyQualifiedName.substring( this.fullyQualifiedName.lastIndexOf( '.' ) + 1 );
    }

    public String getLabel()
    {
        return "@" + getSimpleName(); //$NON-NLS-1$
    }

    public boolean isMarker()
    {
        return this.marker;
    }

    /**
     * The type of a simple or fully qualified annotation name, or null.
     */
    public static AnnotationType getAnnotationType( final String name )
    {
        // Compares case-sensitively against both forms, so "GET" and "javax.ws.rs.GET" find Get
        // while "Get" finds nothing; a null name matches no constant and yields null.
        for( AnnotationType type : values() )
        {
            if( type.getFullyQualifiedName().equals( name ) || type.getSimpleName().equals( name ) )
            {
                return type;
            }
        }
        return null;
    }
}
