/*
 * Checks whether the remote WADL URL entered in the model answers. When the location choice is
 * REMOTE, it parses the URL, pings it through PingServer and reports success or failure in an info
 * dialog. A malformed URL is reported in an error dialog that quotes the entered text.
 */
package oracle.eclipse.tools.jaxrs.ui.wadl.model.actions;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.jaxrs.server.PingServer;
import oracle.eclipse.tools.jaxrs.ui.wadl.Messages;
import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.WadlLocation;

import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;

/**
 * Action handler to check the remote connection for specified WADL Url
 */
public class UrlConnectionHandler extends SapphireActionHandler
{

    //@NLS-DISABLE

    @Override
    protected Object run( Presentation context )
    {
        ISapphirePart part = getPart();
        IWadl2JavaModel model = (IWadl2JavaModel) part.getModelElement();
        WadlLocation location = model.getWadlLocation().content();
        
        // For any other location nothing is checked and no dialog appears.
        if( WadlLocation.REMOTE.equals( location ) )
        {
            String sUrl = model.getUrl().content();
            try
            {
                // Parsing comes before the ping, so bad input is reported as an invalid URL rather
                // than as a failed connection.
                URL url = new URL( sUrl );
                PingServer pingOp = new PingServer( url, 1 );
                
                // An unreachable server still gets an info dialog, only with the failure message.
                if( pingOp.getStatus().isOK() )
                {
                    DialogService.showInfoDialog( Messages.wadl_location_remote_connection_title, Messages.wadl_location_remote_connection_success );
                }
                else
                {
                    DialogService.showInfoDialog( Messages.wadl_location_remote_connection_title, Messages.wadl_location_remote_connection_failure );
                }
                
            } catch (MalformedURLException e)
            {
                DialogService.showErrorDialog( Messages.bind( Messages.wadl_location_remote_not_valid_url, sUrl ), e );
            }
        }
        
        // Every path returns null, so the only outcome is the dialog shown.
        return null;
    }

}
