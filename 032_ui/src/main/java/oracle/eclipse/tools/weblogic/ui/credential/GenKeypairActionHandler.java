/*
 * Action that adds a new RSA key pair to the keystore being edited. It saves the keystore
 * resource, collects key details in a dialog, formats a keytool command from them and runs it,
 * then reloads the keystore so the new entry appears in the list. A save failure or a cancelled
 * dialog ends the action without running keytool.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeypair;
import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;
import oracle.eclipse.tools.weblogic.credential.keystore.model.KeypairResource;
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

public class GenKeypairActionHandler extends SapphireActionHandler 
{
	/**
	 * The ten placeholders are filled in order: alias, common name, org unit, organization, city,
	 * state, country, key password, keystore path and store password.
	 */
	final static String GENKEY_CMD = "keytool  -genkey -keyalg RSA " +
			" -keysize 1024 -alias %s -dname \"cn=%s, ou=%s, o=%s, l=%s, s=%s, c=%s\"" +
			"  -keypass %s -keystore %s -storepass %s";
	
	@Override
	protected Object run( Presentation context )
	{
		final Element model = context.part().getModelElement();
		final IKeystore keystore = (IKeystore)model;
		final KeystoreResource res = (KeystoreResource)keystore.resource();
		// The key pair model is backed by a resource tied to this keystore's resource.
		final KeypairResource keyRes = new KeypairResource(res, keystore);
		try 
		{
			// A save failure is reported in an error dialog and the action stops before the dialog
			// opens.
			res.save();
		} 
		catch (ResourceStoreException e) 
		{
			e.printStackTrace();
			final IStatus sts = WlsUiPlugin.createErrorStatus(e);
			ErrorDialog.openError(((SwtPresentation)context).shell(), "Error", "Error saving keystore", sts);
			return null;
		}
		final IKeypair keyPair = IKeypair.TYPE.instantiate(keyRes);
		final NewKeypairDialog kpDlg = new NewKeypairDialog(((SwtPresentation)context).shell(), keyPair);
		final int result = kpDlg.open();
		// Zero is the dialog's OK code; any other result disposes the unused key pair and stops.
		if(result != 0)
		{
			keyPair.dispose();
			return null;
		}
		
		// With no key password entered, the keystore's own password is used for the key.
		String keypass = keyPair.getKeypass().content();
		if(keypass == null)
			keypass = res.getPasswd();
		
		final String cmd = String.format(GenKeypairActionHandler.GENKEY_CMD, 
				keyPair.getAlias(), 
				keyPair.getCommonName(),
				keyPair.getOrgUnit(),
				keyPair.getOrganization(),
				keyPair.getCity(),
				keyPair.getState(),
				keyPair.getCountry(),
				keypass,
				res.getStorePath(),
				res.getPasswd());

		final List<String> ret = new ArrayList<String>();
		// keytool output lines are collected into ret; any result of zero or more counts as
		// success.
		final int runResult = KeytoolUtil.runCommandLine(cmd, ret);
		if(runResult >=0)
		{
			try
			{
				// Reloads the keystore from disk and refreshes the resource and entry list, so the
				// key written by keytool shows in the editor.
				res.loadKeystore();
				res.refresh();
				keystore.getKeystoreEntries().refresh();
				keyPair.dispose();
			}
			catch(Exception e)
			{
		   		final IStatus sts = WlsUiPlugin.createErrorStatus(e);
		    	// Load failures are shown on the active shell of the default display.
		    	ErrorDialog.openError(Display.getDefault().getActiveShell(), "Error", "Error open keystore", sts);
			}
		}
		return null;
	}
}
