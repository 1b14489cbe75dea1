/*
 * Wizard that creates a web module descriptor: it passes the shared create-file base a new
 * operation from the descriptor factory and the Sapphire definition that describes its pages.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import oracle.eclipse.tools.weblogic.descriptors.operations.CreateDescriptorOperationsFactory;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateWebModuleDescriptorOp;

import org.eclipse.ui.IWorkbenchWizard;

public final class CreateWebModuleDescriptorWizard
	extends CreateFileWizard< ICreateWebModuleDescriptorOp >
	implements IWorkbenchWizard
{
	// ***** Constructors *****

	public CreateWebModuleDescriptorWizard()
	{
		// The text after "!" names the element inside the sdef file.
		super( CreateDescriptorOperationsFactory.newCreateWebModuleDescriptorOp(),
			"oracle.eclipse.tools.weblogic.ui/sdef/wizards/CreateWebModuleDescriptorWizard.sdef!wizard" );
	}

}
