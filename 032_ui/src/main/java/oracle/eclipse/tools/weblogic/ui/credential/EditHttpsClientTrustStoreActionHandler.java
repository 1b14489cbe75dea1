/*
 * Keystore edit action for the HTTPS client trust store of a credential. Path and password use the
 * property's value, falling back to its default. A listener attached in init enables the action
 * only while the path names an existing file, and dispose detaches it.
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

public class EditHttpsClientTrustStoreActionHandler extends EditKeystoreActionHandler 
{
	@Override
	protected String getKeystorePath(Element val) 
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		Path path = credential.getHttpsClientTrustKeystore().content();
		if(path == null)
		{
			// With neither a value nor a default, the empty string is returned instead of null.
			path = credential.getHttpsClientTrustKeystore().getDefaultContent();
		}
		return path != null ? path.toPortableString():"";			
	}

	@Override
	protected String getPassword(Element val)
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		// Null when neither a value nor a default password exists.
		String passwd = credential.getHttpsClientTrustPassword().content();
		if(passwd == null)
		{
			passwd = credential.getHttpsClientTrustPassword().getDefaultContent();
		}
		return passwd;
	}
	
	private Listener keystoreListener;
	
	@Override
	public void dispose()
	{
		// Detaches through getModelElement, so the model element must still be the one init
		// attached to.
		if(this.keystoreListener != null)
		{
			((ICredentialInfo)getModelElement()).getHttpsClientTrustKeystore().detach(this.keystoreListener);
			this.keystoreListener = null;
		}
		super.dispose();
	}
	
	@Override
	public void init( SapphireAction action, ActionHandlerDef def )
	{
		super.init( action, def );
		
		final ICredentialInfo credential = (ICredentialInfo)getModelElement();
		// The listener is stored in the field during the attach call so dispose can remove it
		// later.
		credential.getHttpsClientTrustKeystore().attach(this.keystoreListener = new Listener() {
			@Override
			public void handle(Event event) 
			{
				final String path = getKeystorePath(credential);
				final boolean invalidPath = (path == null || !new File(path).exists());
				setEnabled(!invalidPath);
			}			
 		});
	}
	
}
