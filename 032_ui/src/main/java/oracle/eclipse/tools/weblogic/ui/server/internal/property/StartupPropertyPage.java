package oracle.eclipse.tools.weblogic.ui.server.internal.property;

/**
 * The Oracle Weblogic server startup property page.
 */
public class StartupPropertyPage extends WeblogicPropertyPage 
{
}
