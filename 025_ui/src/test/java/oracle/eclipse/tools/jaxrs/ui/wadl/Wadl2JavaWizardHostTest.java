package oracle.eclipse.tools.jaxrs.ui.wadl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

class Wadl2JavaWizardHostTest {

	@Test
	void newWizardEntryOpensTheWadlWizard() {
		AtomicReference<Object> result = new AtomicReference<>();
		Display.getDefault().syncExec(() -> {
			try {
				INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
						.findWizard("oracle.eclipse.tools.jaxrs.ui.Wadl2JavaWizard").createWizard();
				wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
				WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
				dialog.create();
				result.set(wizard);
				dialog.close();
			} catch (Exception e) {
				result.set(e);
			}
		});
		assertTrue(result.get() instanceof Wadl2JavaWizard, String.valueOf(result.get()));
	}
}
