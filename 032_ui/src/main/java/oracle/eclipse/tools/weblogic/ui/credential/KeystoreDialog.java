/*
 * Shows an existing keystore in the Sapphire dialog defined as keystoreDialog and writes it back
 * to its file when the user presses OK. The constructor captures the keystore's resource and store
 * path once, and both the title and the save step reuse them.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;
import oracle.eclipse.tools.weblogic.credential.keystore.model.KeystoreResource;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class KeystoreDialog extends SapphireDialog 
{
    private String storePath = null;
    private KeystoreResource kres = null;
    private IKeystore ks = null;
    
    public KeystoreDialog( Shell shell , Element modelElement )
    {
        super(shell, modelElement, DefinitionLoader.sdef(KeystoreDialog.class).dialog("keystoreDialog"));
        ks = (IKeystore)modelElement;
        kres = (KeystoreResource) ks.resource();
        // The path is read only here, so the title set later shows the path as it was when the
        // dialog was built.
        storePath = kres.getStorePath();
    }
    
    @Override
    protected Control createDialogArea(Composite parent)
    {
        Control ret = super.createDialogArea(parent);
        getShell().setText( "Keystore: " + storePath );
        return ret;
    }
	
	@Override
    protected boolean performOkOperation() 
    {
	    try
        {
            kres.save();
        }
        catch (ResourceStoreException e)
        {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text null; returning false
            // reports the OK operation as failed.
            MessageDialog.openError( getShell(), "Keystore: " + storePath, String.valueOf( e.getMessage() ) );
            return false;
        }
        return true;
    }

}
