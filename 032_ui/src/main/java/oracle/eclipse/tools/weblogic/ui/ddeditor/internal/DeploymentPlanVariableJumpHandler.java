package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariableAssignment;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;

/**
 * This class provides custom handling for jumping to a variable definition within a weblogic deployment plan by
 * selecting the variable's node in the outline.
 *
 */
public class DeploymentPlanVariableJumpHandler extends JumpActionHandler 
{

	@Override
	protected Object run( Presentation context )
	{		
		final Element element = getModelElement();
		
		// Only valid when the handler is bound to a variable assignment element; any other element
		// type throws ClassCastException here.
		final IVariableAssignment varAssignment = (IVariableAssignment)element;
		final String varName = varAssignment.getName().text();
		// The path must match the outline labels: the "Variable Definitions" node, then a child
		// named after the variable.
		final String nodePath = "Variable Definitions/" + varName;
		
		final MasterDetailsEditorPagePart page = context.part().nearest( MasterDetailsEditorPagePart.class );
		page.outline().setSelection( nodePath );
		
		// Returns the assignment element itself, not the variable it jumps to.
		return element;
	}
}
