/*
 * Lets the user create a new keystore file and makes it the HTTPS client keystore of the current
 * model element. A temporary IKeystore element is filled in by NewKeystoreDialog, whose OK step
 * writes the file. Its path and password are then copied onto the IHttpsKeystore, and the
 * temporary element is disposed whether or not the dialog was confirmed.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;
import oracle.eclipse.tools.weblogic.credential.model.IHttpsKeystore;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.swt.widgets.Display;

public class NewClientKeystoreActionHandler extends SapphireActionHandler
{
    
    protected Object run(Presentation context)
    {
        final Element model = context.part().getModelElement();
        
        //model should be an IHttpsKeystore
        IHttpsKeystore keystore = (IHttpsKeystore) model;
        //for creating a new keystore
        IKeystore ks = IKeystore.TYPE.instantiate();
        NewKeystoreDialog dlg = new NewKeystoreDialog(Display.getDefault().getActiveShell(), ks );
        if( dlg.open() == Dialog.OK )
        {
            final String filePath = ks.getPath().content().toOSString();
            final String passwd = ks.getPassword().content();
            keystore.setHttpsClientKeystore( filePath );
            keystore.setHttpsClientKeystorePassword( passwd );
        }
        ks.dispose();
        
        return null;
    }

}
