/*
 * Keystore edit action for the server trust store of the keystore properties. Path and password
 * each use the property value or, when unset, its default.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.server.properties.IKeystoreProperties;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;

public class EditServerTrustKeystoreActionHandler extends EditKeystoreActionHandler 
{
	
	@Override
	protected String getKeystorePath(Element val) 
	{
		final IKeystoreProperties keystoreProp = (IKeystoreProperties)val;
		Path path = keystoreProp.getTrustStore().content();
		if(path == null)
		{
			// The default is used as is; the result is converted without a null check.
			path = keystoreProp.getTrustStore().getDefaultContent();
		}
		return path.toPortableString();
	}

	@Override
	protected String getPassword(Element val) 
	{
		final IKeystoreProperties keystoreProp = (IKeystoreProperties)val;
		String passwd = keystoreProp.getTrustStorePasswd().content();
		if(passwd == null)
		{
			// May remain null when the property has no default.
			passwd = keystoreProp.getTrustStorePasswd().getDefaultContent();
			
		}
		return passwd;
	}

}
