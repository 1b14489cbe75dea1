/*
 * Keystore edit action for the HTTPS client keystore of a credential. The path and password come
 * straight from the credential, with no defaults. A listener on the keystore property enables the
 * action only while the path names an existing file.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import java.io.File;

import oracle.eclipse.tools.weblogic.credential.model.ICredentialInfo;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;

public class EditHttpsClientKeystoreActionHandler extends EditKeystoreActionHandler 
{
	@Override
	protected String getKeystorePath(Element val) 
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		final Path path = credential.getHttpsClientKeystore().content();
		// Null when no keystore path is set, which the listener treats as invalid.
		return path != null ? path.toPortableString() : null;
	}

	@Override
	protected String getPassword(Element val)
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		final String passwd = credential.getHttpsClientKeystorePassword().content();
		return passwd;
	}
	
	/**
	 * Credential the listener was attached to, kept so dispose detaches from the same element.
	 */
	private ICredentialInfo keystoreOwner;
	private Listener keystoreListener;
	
	@Override
	public void init( SapphireAction action, ActionHandlerDef def )
	{
		super.init( action, def );
		
		final ICredentialInfo credential = (ICredentialInfo)getModelElement();
		this.keystoreOwner = credential;
		// The enabled state is recomputed only when this listener fires; init itself never calls
		// it.
		this.keystoreListener = new Listener() {
			@Override
			public void handle(Event event) 
			{
				final String path = getKeystorePath(credential);
				final boolean invalidPath = (path == null || !new File(path).exists());
				setEnabled(!invalidPath);
			}			
 		};
		credential.getHttpsClientKeystore().attach(this.keystoreListener);
	}
	
	@Override
	public void dispose()
	{
		// Detaches before the base class disposes, then clears both fields so a second dispose
		// does nothing.
		if (this.keystoreOwner != null && this.keystoreListener != null)
		{
			this.keystoreOwner.getHttpsClientKeystore().detach(this.keystoreListener);
			this.keystoreListener = null;
			this.keystoreOwner = null;
		}
		super.dispose();
	}

}
