/*
 * Base class for server property pages that show a Sapphire form over the WebLogic server model of
 * the selected server. setElement adapts the element to an IServer, creates the model from it and
 * loads the main.panel form from the definition found for the concrete subclass. dispose releases
 * the model through the same factory.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.property;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.properties.WebLogicServerModelFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphirePropertyPage;
import org.eclipse.wst.server.core.IServer;

public abstract class WeblogicPropertyPage extends SapphirePropertyPage
{
    protected IServer server;
    
    @Override
    public void setElement( final IAdaptable element )
    {
        super.setElement( element );

        // This is null when the element cannot adapt to IServer; getWeblogicServer then returns
        // null.
        this.server = element.getAdapter( IServer.class );
        
        init( WebLogicServerModelFactory.create( this.server ),
              DefinitionLoader.sdef( this.getClass() ).form("main.panel" ));
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // Releases the model shared by the pages of the dialog; the last page disposes it.
        WebLogicServerModelFactory.dispose();
    }

    protected final WeblogicServer getWeblogicServer()
    {
        WeblogicServer weblogic = null;
        
        if( this.server != null )
        {
            weblogic = (WeblogicServer)this.server.loadAdapter( WeblogicServer.class, new NullProgressMonitor() );
        }
        
        return weblogic;
    }
}
