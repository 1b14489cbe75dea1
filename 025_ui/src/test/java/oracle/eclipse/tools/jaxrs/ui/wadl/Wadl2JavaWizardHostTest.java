package oracle.eclipse.tools.jaxrs.ui.wadl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.jaxrs.ui.internal.wizards.RESTServiceClassWizardHostTest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

class Wadl2JavaWizardHostTest {

	private static final String WADL = "<application xmlns='http://wadl.dev.java.net/2009/02'>"
			+ "<resources base='http://localhost:7001/shop/resources/'><resource path='items'>"
			+ "<method name='GET'><response><representation mediaType='application/json'/></response></method>"
			+ "</resource></resources></application>";

	@Test
	void finishOnAWadlFileWritesTheClientIntoThePackage() throws Exception {
		IProject project = RESTServiceClassWizardHostTest.javaProject("wadl1");
		IFile wadl = project.getFile("shop.wadl");
		wadl.create(new ByteArrayInputStream(WADL.getBytes(StandardCharsets.UTF_8)), true, null);
		AtomicReference<Object> result = new AtomicReference<>();
		Display.getDefault().syncExec(() -> {
			// an error or confirmation dialog would block the finish: close it, the assertions fail then
			Runnable closeDialogs = () -> {
				for (Shell s : Display.getDefault().getShells())
					if (s.getParent() != null && !(s.getData() instanceof WizardDialog)) s.close();
			};
			try {
				Wadl2JavaWizard wizard = (Wadl2JavaWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
						.findWizard("oracle.eclipse.tools.jaxrs.ui.Wadl2JavaWizard").createWizard();
				wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(wadl));
				wizard.element().setPackage("com.acme.client");
				WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
				dialog.create();
				Display.getDefault().timerExec(20000, closeDialogs);
				result.set(wizard.performFinish());
				dialog.close();
			} catch (Exception e) {
				result.set(e);
			} finally {
				Display.getDefault().timerExec(-1, closeDialogs);
			}
		});
		assertTrue(Boolean.TRUE.equals(result.get()), String.valueOf(result.get()));
		IFile client = project.getFile("src/com/acme/client/Localhost_Resources.java");
		assertTrue(client.exists());
		String source = new String(client.getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(source.contains("public <T> T getAsJson( Class<T> responseType )"), source);
	}
}
