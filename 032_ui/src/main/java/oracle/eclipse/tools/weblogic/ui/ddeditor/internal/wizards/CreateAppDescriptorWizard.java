/*
 * Wizard that creates an application descriptor: it passes the shared create-file base a new
 * operation from the descriptor factory and the Sapphire definition that describes its pages.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import oracle.eclipse.tools.weblogic.descriptors.operations.CreateDescriptorOperationsFactory;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateAppDescriptorOp;

import org.eclipse.ui.IWorkbenchWizard;

public final class CreateAppDescriptorWizard
	extends CreateFileWizard< ICreateAppDescriptorOp >
	implements IWorkbenchWizard
{
	// ***** Constructors *****

	public CreateAppDescriptorWizard()
	{
		// The text after "!" names the element inside the sdef file.
		super( CreateDescriptorOperationsFactory.newCreateAppDescriptorOp(),
			"oracle.eclipse.tools.weblogic.ui/sdef/wizards/CreateAppDescriptorWizard.sdef!wizard" );
	}

}
