/*
 * Defines a workbench wizard that edits a new IExtendDomainOp model, which
 * ExtendWebLogicDomainOperationsFactory creates in the constructor, through the Sapphire wizard
 * definition named there. The wizard's starting state never depends on the workbench or selection,
 * because init ignores both.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.modeling.IExecutableModelElement;
import org.eclipse.sapphire.ui.swt.SapphireWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

public class ExtendDomainWizard <M extends IExtendDomainOp > extends SapphireWizard<IExecutableModelElement> implements IWorkbenchWizard
{	
	public ExtendDomainWizard()
	{
		super( ExtendWebLogicDomainOperationsFactory.newExtendDomainOp(), 
	              "oracle.eclipse.tools.weblogic.ui/sdef/wizards/ExtendDomainWizard.sdef!wizard" ); //$NON-NLS-1$
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}
	

}
