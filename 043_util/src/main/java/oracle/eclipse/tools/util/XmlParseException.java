package oracle.eclipse.tools.util;

/**
 * Thrown when XML content cannot be read or parsed.
 */
public class XmlParseException extends Exception
{
    private static final long serialVersionUID = 1L;

    public XmlParseException( final Throwable cause )
    {
        super( cause );
    }

    public XmlParseException( final String message )
    {
        super( message );
    }
}
