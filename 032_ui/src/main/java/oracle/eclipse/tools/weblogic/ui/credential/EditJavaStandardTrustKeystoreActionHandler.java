/*
 * Keystore edit action for the Java standard trust store named in the keystore properties, opened
 * with a fixed password rather than one from the model.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.server.properties.IKeystoreProperties;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;

public class EditJavaStandardTrustKeystoreActionHandler extends EditKeystoreActionHandler 
{

	@Override
	protected String getKeystorePath(Element val)
	{
		final IKeystoreProperties keystoreProp = (IKeystoreProperties)val;
		final Path path = keystoreProp.getJavaStandardTrustStore().content();
		// Reads the property's own content only; no default is consulted here.
		return path.toPortableString();
	}

	@Override
	protected String getPassword(Element val)
	{
		return "changeit";
	}

}
