/*
 * Shared base for the server view's menu actions: it tracks the current selection and resolves it
 * to a WebLogic server adapter that subclasses read through the weblogic field. It enables the
 * action only when that adapter exists, and subclasses call selectionChanged first and may then
 * disable the action further. Whether a WebLogic server is selected is also published as a JVM
 * system property. getDomainName reads the name from the deployment helper for remote servers and
 * from server info otherwise.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.actions;

import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.wst.server.core.IServer;

public abstract class ServerActionBase implements IViewActionDelegate
{
    private static final String                PROP_IS_WEBLOGIC_SERVER =
            "oracle.eclipse.tools.weblogic.ui.isWebLogicServer"; //$NON-NLS-1$

    ISelection                                                   selection;

    WeblogicServer                                               weblogic;

    public void init( IViewPart view )
    {}

    public void runWithEvent( Event event )
    {
        // A null action is passed to run, so subclass run methods must not use their action
        // argument.
        this.run( null );
    }

    public void selectionChanged( IAction action, ISelection selection )
    {
        this.selection = selection;
        // Enablement changes only for structured selections. Other selection types leave the
        // action as it was.
        if( this.selection instanceof IStructuredSelection )
        {
            Object obj = ( (IStructuredSelection) this.selection ).getFirstElement();
            // weblogic is cleared before adapting, so a first element that is not a server, or an
            // empty selection, leaves the action disabled.
            weblogic = null;
            if( obj instanceof IServer )
            {
                IServer server = (IServer) obj;
                weblogic = server.getAdapter( WeblogicServer.class );
            }
            action.setEnabled( weblogic != null );
        }
        // The property is set on every call, including non-structured selections, where it
        // reflects whatever weblogic kept from before.
        System.setProperty( PROP_IS_WEBLOGIC_SERVER, Boolean.toString( weblogic != null ) );
    }

    protected String getDomainName()
    {
        if( weblogic == null )
        {
            return null;
        }

        if( weblogic.isRemote() )
        {
            WeblogicServerBehaviour behavior =
                    (WeblogicServerBehaviour) weblogic.getServer().loadAdapter( WeblogicServerBehaviour.class,
                            null );
            if( behavior == null )
            {
                return null;
            }

            IJ2EEDeploymentHelper helper = behavior.getPublisher();
            if( helper == null )
            {
                return null;
            }

            try
            {
                return helper.getDomainName();
            }
            catch( CoreException e )
            {
                // ignore exception
            }
        }

        // Reached for local servers, and for remote ones when the helper throws, so the domain
        // name then falls back to server info.
        ServerInfo info = weblogic.getServerInfo();
        if( info == null )
        {
            return null;
        }

        return info.getDomainName();
    }
}
