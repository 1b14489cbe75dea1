/*
 * Wizard that creates an EJB module descriptor: it passes the shared create-file base a new
 * operation from the descriptor factory and the Sapphire definition that describes its pages.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import oracle.eclipse.tools.weblogic.descriptors.operations.CreateDescriptorOperationsFactory;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateEjbModuleDescriptorOp;

import org.eclipse.ui.IWorkbenchWizard;

public final class CreateEjbModuleDescriptorWizard
	extends CreateFileWizard< ICreateEjbModuleDescriptorOp >
	implements IWorkbenchWizard
{
	// ***** Constructors *****

	public CreateEjbModuleDescriptorWizard()
	{
		// The text after "!" names the element inside the sdef file.
		super( CreateDescriptorOperationsFactory.newCreateEjbModuleDescriptorOp(),
			"oracle.eclipse.tools.weblogic.ui/sdef/wizards/CreateEjbModuleDescriptorWizard.sdef!wizard" );
	}

}
