package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.server.properties.IKeystoreProperties;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;

public class EditTrustKeystoreActionHandler extends EditKeystoreActionHandler 
{
	@Override
	protected String getKeystorePath(Element val) 
	{
		final IKeystoreProperties keystoreProp = (IKeystoreProperties)val;
		Path path = (Path)keystoreProp.getTrustStore().content();
		if(path == null)
		{
			path = (Path)keystoreProp.getTrustStore().getDefaultContent();
		}
		return path.toPortableString();
	}

	@Override
	protected String getPassword(Element val) 
	{
		final IKeystoreProperties keystoreProp = (IKeystoreProperties)val;
		String passwd = (String)keystoreProp.getTrustStorePasswd().content();
		if(passwd == null)
		{
			passwd = (String)keystoreProp.getTrustStorePasswd().getDefaultContent();
			
		}
		return passwd;
	}
	
}
