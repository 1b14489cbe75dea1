/*
 * Defines the editor for the WebLogic deployment plan model, which opens the page named main from
 * the sdef definition tied to this class.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.deploy.IWeblogicDeploymentPlan;

import org.eclipse.sapphire.ui.def.DefinitionLoader;

@SuppressWarnings("restriction")
public final class WebLogicDeploymentPlanEditor extends WebLogicDescriptorEditor
{
	/**
	 * These node labels are fixed strings, not localized through a message bundle.
	 */
	public static final String VARIABLE_DEFINITION_NODE = "Variable Definitions";
	public static final String MODULES_NODE = "Modules";
	
	public WebLogicDeploymentPlanEditor()
	{
		super( IWeblogicDeploymentPlan.TYPE, DefinitionLoader.sdef( WebLogicDeploymentPlanEditor.class ).page( "main" ));
	}
}
