package oracle.eclipse.tools.weblogic.ui.server.internal.property;

/**
 * The Oracle Weblogic server keystore property page.
 */
public class KeystorePropertyPage extends WeblogicPropertyPage 
{ 
	
}
