/*
 * Runs the JDT new class wizard, seeded with the model element's project, and writes the fully
 * qualified name of the created type into the edited property when the wizard finishes with OK.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.PropertyEditorActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.ui.PlatformUI;

public class NewClassActionHandler extends PropertyEditorActionHandler
{

	/**
	 * Default constructor.
	 */
	public NewClassActionHandler()
	{
		super();
	}

	@Override
	protected Object run(Presentation context)
	{

		// The project becomes the wizard's initial selection.
		IProject proj = getModelElement().adapt(IProject.class);
		NewClassCreationWizard newWiz = new NewClassCreationWizard(null, false);
		newWiz.init(PlatformUI.getWorkbench(), new StructuredSelection(proj));
		WizardDialog dialog = new WizardDialog(((SwtPresentation)context).shell(), newWiz);
		
		// The dialog is created before it is opened.
		dialog.create();
		int res = dialog.open();
		if(res == Window.OK){
			IJavaElement javaEle = newWiz.getCreatedElement();
			// The property is written only when the created element is an IType; otherwise it is
			// left unchanged.
			if(javaEle instanceof IType){
				getModelElement();
				((Value)property()).write(((IType)javaEle).getFullyQualifiedName());
			}
		
		}
		// Always returns null; the result is delivered through the property write.
		return null;
	}
}
