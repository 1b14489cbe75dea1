/*
 * Keystore edit action for the identity keystore of the keystore properties. Path and password
 * come from the properties, each falling back to its default when unset; a missing path becomes
 * the empty string.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.server.properties.IKeystoreProperties;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;

public class EditIdentityKeystoreActionHandler extends EditKeystoreActionHandler 
{
	@Override
	protected String getKeystorePath(Element val) 
	{
		final IKeystoreProperties keystoreProp = (IKeystoreProperties)val;
		Path path = keystoreProp.getIdentityStore().content();
		// The default content covers keystore properties left at their defaults.
		if(path == null)
		{
			path = keystoreProp.getIdentityStore().getDefaultContent();
		}
		return path != null ? path.toPortableString():"";			
	}

	@Override
	protected String getPassword(Element val) 
	{
		final IKeystoreProperties keystoreProp = (IKeystoreProperties)val;
		String passwd = keystoreProp.getIdentityStorePasswd().content();
		// May still be null if the property has no default.
		if(passwd == null)
		{
			passwd = keystoreProp.getIdentityStorePasswd().getDefaultContent();
		}
		return passwd;
	}

}
