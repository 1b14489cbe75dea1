/*
 * Wizard that creates an application client descriptor: it passes the shared create-file base a
 * new operation from the descriptor factory and the Sapphire definition that describes its pages.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import oracle.eclipse.tools.weblogic.descriptors.operations.CreateDescriptorOperationsFactory;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateAppClientDescriptorOp;

import org.eclipse.ui.IWorkbenchWizard;

public final class CreateAppClientDescriptorWizard
	extends CreateFileWizard< ICreateAppClientDescriptorOp >
	implements IWorkbenchWizard
{
	// ***** Constructors *****

	public CreateAppClientDescriptorWizard()
	{
		// The text after "!" names the element inside the sdef file.
		super( CreateDescriptorOperationsFactory.newCreateAppClientDescriptorOp(),
			"oracle.eclipse.tools.weblogic.ui/sdef/wizards/CreateAppClientDescriptorWizard.sdef!wizard" );
	}

}
