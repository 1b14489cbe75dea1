/*
 * Defines the editor for the WebLogic EJB module descriptor model, opening the main page from the
 * sdef tied to this class.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicEjbModuleDescriptor;

import org.eclipse.sapphire.ui.def.DefinitionLoader;

public class WebLogicEjbJarDescriptorEditor extends WebLogicDescriptorEditor
{
	public WebLogicEjbJarDescriptorEditor()
	{
		super( IWebLogicEjbModuleDescriptor.TYPE, DefinitionLoader.sdef( WebLogicEjbJarDescriptorEditor.class ).page( "main" ));
	}
}
