/*
 * Keystore edit action for the X.509 server keystore of a credential. Path and password use the
 * stored value, falling back to the property's default when it is unset.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.credential.model.ICredentialInfo;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;

public class EditX509ServerKeystoreActionHandler extends EditKeystoreActionHandler 
{
	@Override
	protected String getKeystorePath(Element val) 
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		Path path = credential.getX509ServerKeystore().content();
		if(path == null)
		{
			path = credential.getX509ServerKeystore().getDefaultContent();
		}
		// Null only when both the value and the default are missing.
		return path != null ? path.toPortableString() : null;
	}

	@Override
	protected String getPassword(Element val)
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		String passwd = credential.getX509ServerKeystorePassword().content();
		if(passwd == null)
		{
			// Still null when no default password is defined.
			passwd = credential.getX509ServerKeystorePassword().getDefaultContent();
		}
		return passwd;
	}
	
}
