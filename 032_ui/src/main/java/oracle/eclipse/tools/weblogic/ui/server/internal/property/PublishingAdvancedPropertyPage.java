package oracle.eclipse.tools.weblogic.ui.server.internal.property;

/**
 * The Oracle Weblogic server publishing advanced property page.
 */
public class PublishingAdvancedPropertyPage extends PublishingPropertyPage 
{
	
}
