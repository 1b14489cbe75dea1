/*
 * Wizard that creates a WebLogic JMS configuration: it passes the shared create-file base a new
 * operation from the descriptor factory and the Sapphire definition that describes its pages.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import oracle.eclipse.tools.weblogic.descriptors.operations.CreateDescriptorOperationsFactory;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateWebLogicJmsConfigOp;

import org.eclipse.ui.IWorkbenchWizard;

public final class CreateWebLogicJmsConfigWizard
	extends CreateFileWizard< ICreateWebLogicJmsConfigOp >
	implements IWorkbenchWizard
{
	// ***** Constructors *****

	public CreateWebLogicJmsConfigWizard()
	{
		// The text after "!" names the element inside the sdef file.
		super( CreateDescriptorOperationsFactory.newCreateWebLogicJmsConfigOp(),
			"oracle.eclipse.tools.weblogic.ui/sdef/wizards/CreateWebLogicJmsConfigWizard.sdef!wizard" );
	}

}
