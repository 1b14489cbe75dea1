package oracle.eclipse.tools.weblogic.server.modules;

/**
 * A web service of a deployed application, opened by the URI of its WSDL.
 */
public class WebServiceNode extends JavaEEModule
{
    private final String wsdlURI;

    public WebServiceNode( final String name, final String wsdlURI, final Object parent )
    {
        super( name, "ws", parent ); //$NON-NLS-1$
        this.wsdlURI = wsdlURI;
    }

    public String getWsdlURI()
    {
        return this.wsdlURI;
    }

    @Override
    public boolean isReadOnly()
    {
        return true;
    }
}
