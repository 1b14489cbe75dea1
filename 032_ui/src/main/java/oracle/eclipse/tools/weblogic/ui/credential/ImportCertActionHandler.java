/*
 * Imports a certificate file chosen by the user into the keystore behind the current form part by
 * running keytool on the keystore's file. It saves the in-memory keystore to disk first, runs the
 * import command, then reloads the resource and refreshes its entry list so the form shows the new
 * entry.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;
import oracle.eclipse.tools.weblogic.credential.keystore.model.KeystoreResource;
import oracle.eclipse.tools.weblogic.credential.keystore.model.KeytoolUtil;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class ImportCertActionHandler extends SapphireActionHandler
{
	protected Object run( Presentation context )
	{
		final Element model = context.part().getModelElement();
		IKeystore keystore = (IKeystore) model;
		FileDialog dlg = new FileDialog(  ((SwtPresentation)context).shell() );
		dlg.setFilterNames( new String[] {"cer"} );
		String certPath = dlg.open();
		// A null path means the dialog was cancelled, and an empty path is handled the same way.
		if( certPath == null  || certPath.length() < 1 )
		{
			return null;
		}
		
        KeystoreResource res = (KeystoreResource) keystore.resource();
        //make sure the latest state of the keystore is saved first
        try
        {
            // keytool works on the file on disk, so saving first lets it see the current entries;
            // a failed save stops the action before keytool runs.
            res.save();
        }
        catch (ResourceStoreException e)
        {
            e.printStackTrace();
            ErrorDialog.openError(((SwtPresentation)context).shell(), "Error", "Error saving keystore", WlsUiPlugin.createErrorStatus(e));
            return null;
        }

		//keytool -trustcacerts -noprompt -importcert -alias xxx -file xxx.cer -keystore xxxx.jks -storepass yyy
		File file = new File( certPath );
		String name = file.getName();
		// The alias is the file name without its last extension: server.cer has dot 6 and gives
		// server, while a name with no dot (-1) or a leading dot as in .cer (0) keeps the whole
		// name.
		int dot = name.lastIndexOf('.');
		String cmd = "keytool -trustcacerts  -noprompt -importcert  -alias " + 
			(dot > 0 ? name.substring(0, dot) : name) + " -file " + certPath + 
			" -keystore " + res.getStorePath() + " -storepass " + res.getPasswd();
		List<String> list = new ArrayList<String>();
		int n = KeytoolUtil.runCommandLine( cmd ,  list );
		if( n >= 0 )
        {
            try
            {
                // The keystore is reloaded from the file before the refreshes, so the entry list
                // reflects what keytool wrote.
                res.loadKeystore();
                res.refresh();
                keystore.getKeystoreEntries().refresh();
            }
            catch( Exception e )
            {
                IStatus sts = WlsUiPlugin.createErrorStatus(e);
                ErrorDialog.openError(Display.getDefault().getActiveShell(), "Error", "Error open keystore", sts);
            }
        }
		
		return null;
	}
}
