/*
 * Opens a keystore dialog for a credential element. Subclasses supply the keystore path and the
 * password read from that element. run loads the keystore, shows any failure in an error dialog,
 * and disposes the keystore model once the dialog closes. The action is enabled only when the path
 * names an existing file.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import java.io.File;

import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;
import oracle.eclipse.tools.weblogic.credential.keystore.model.KeystoreResource;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.widgets.Display;

@SuppressWarnings("restriction")
public abstract class EditKeystoreActionHandler extends SapphireActionHandler 
{
    /**
     * Always returns null. A blank path ends silently, while a blank password is turned into an
     * exception so that it reaches the same error dialog as other failures.
     */
    protected Object run( Presentation context ) 
    {
        Element credential = context.part().getModelElement();
        String path = getKeystorePath( credential  );
        String passwd = getPassword( credential  );
        
        if( isNull( path ) ) return null;
        
        try
        {
            if( isNull( passwd ) ) throw new Exception("Please provide password for the keystore");
            
            KeystoreResource kres = new KeystoreResource( path, passwd );
            // refresh reports load problems as a status, which is shown on the Presentation's
            // shell; exceptions go to the catch below instead, which uses the active shell.
            IStatus ret = kres.refresh();
            if( ! ret.isOK() )
            {
                ErrorDialog.openError( ((SwtPresentation) context).shell(), "Error", "", ret );
                return null;
            }
            
            // The model is instantiated over the loaded resource, and dispose after the modal
            // dialog returns releases it.
            IKeystore ks = (IKeystore) IKeystore.TYPE.instantiate( kres );
            KeystoreDialog dlg = new KeystoreDialog( Display.getDefault().getActiveShell(), ks );
            dlg.open();
            ks.dispose();
        }
        catch ( Exception e ) 
        {
            IStatus sts = WlsUiPlugin.createErrorStatus( e );
            ErrorDialog.openError( Display.getDefault().getActiveShell(), "Error", "Error open keystore", sts );
        }
        
        return null;
    }
    
    private boolean isNull( String val )
    {
        // Whitespace-only values count as null, e.g. "  " trims to length 0.
        if( val == null || val.trim().length()==0 ) return true;
        
        return false;
    }
    
    protected abstract String getKeystorePath( Element credential );
    protected abstract String getPassword( Element credential );
    
    /**
     * Only a null path or a missing file disables the action; a blank password does not, so run
     * still reports it.
     */
    public boolean isEnabled() 
    {
        Element credential = getModelElement();
        String path = getKeystorePath( credential );
        
        if( path != null && new File(path).exists() ) return true;
        
        return false;
    }
}
