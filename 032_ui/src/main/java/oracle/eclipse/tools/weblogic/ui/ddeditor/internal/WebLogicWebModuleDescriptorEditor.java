/*
 * Defines the editor for the WebLogic web module descriptor model, opening the page named main
 * from the sdef definition tied to this class.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicWebModuleDescriptor;

import org.eclipse.sapphire.ui.def.DefinitionLoader;

@SuppressWarnings("restriction")
public final class WebLogicWebModuleDescriptorEditor extends
		WebLogicDescriptorEditor
{
	public WebLogicWebModuleDescriptorEditor()
	{
		super(IWebLogicWebModuleDescriptor.TYPE, DefinitionLoader.sdef(
				WebLogicWebModuleDescriptorEditor.class).page("main"));
	}
}
