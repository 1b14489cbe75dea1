/*
 * Keeps Add handlers only when they generate a key pair or import a certificate, keeps every
 * Delete handler, and filters out all other actions.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.SapphireActionHandlerFilter;

public class CertActionFilter extends SapphireActionHandlerFilter  
{
	public boolean check(final SapphireActionHandler handler) 
	{
		final String aid = handler.getAction().getId();
		if("Sapphire.Add".equals(aid) && (handler instanceof GenKeypairActionHandler || handler instanceof ImportCertActionHandler)) return true;
		
		if("Sapphire.Delete".equals(aid)) return true;
			
		return false;
	}

}
