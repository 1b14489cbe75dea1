/*
 * Keystore edit action for the X.509 client keystore of a credential. Path and password are read
 * directly, with no default values.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.credential.model.ICredentialInfo;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;

public class EditX509ClientKeystoreActionHandler extends EditKeystoreActionHandler 
{
	@Override
	protected String getKeystorePath(Element val) 
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		final Path path = credential.getX509ClientKeystore().content();
		// Null, not the empty string, when no path is set.
		return path != null ? path.toPortableString() : null;
	}

	@Override
	protected String getPassword(Element val)
	{
		final ICredentialInfo credential = (ICredentialInfo)val;
		// Null when the credential has no password.
		final String passwd = credential.getX509ClientKeystorePassword().content();
		return passwd;
	}
	
}
