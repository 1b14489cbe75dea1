/*
 * Defines the editor for the WebLogic JMS module descriptor model, opening the main page from the
 * sdef tied to this class.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJmsModuleDescriptor;

import org.eclipse.sapphire.ui.def.DefinitionLoader;

public class WebLogicJmsConfigEditor extends WebLogicDescriptorEditor
{
	public WebLogicJmsConfigEditor()
	{
		super(IWebLogicJmsModuleDescriptor.TYPE, DefinitionLoader.sdef(
				WebLogicJmsConfigEditor.class).page("main"));
	}
}
