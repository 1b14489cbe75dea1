/*
 * Opens the new-client-from-WADL wizard on a WADL file in a new Java project. It checks the dialog
 * title, the page labels and the default location choice, fills in the package and presses Finish,
 * then checks the client source written into that package. All wizard work happens in one syncExec
 * on the display thread. The dialog opens without blocking so the test can drive it, and a timer
 * closes any other dialog that would hang the finish.
 */
package oracle.eclipse.tools.jaxrs.ui.wadl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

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

	/**
	 * A WADL with one resource, items, that has a GET returning JSON; the generated client is
	 * expected to expose it as a generic getAsJson method.
	 */
	private static final String WADL = "<application xmlns='http://wadl.dev.java.net/2009/02'>"
			+ "<resources base='http://localhost:7001/shop/resources/'><resource path='items'>"
			+ "<method name='GET'><response><representation mediaType='application/json'/></response></method>"
			+ "</resource></resources></application>";

	private static List<Control> controls(Composite c) {
		// Flattens the tree depth-first, each control before its children, so the control after a
		// label in the list is the next one created in the same parent.
		List<Control> all = new ArrayList<>();
		for (Control child : c.getChildren()) {
			all.add(child);
			if (child instanceof Composite) all.addAll(controls((Composite) child));
		}
		return all;
	}

	@Test
	void finishOnAWadlFileWritesTheClientIntoThePackage() throws Exception {
		IProject project = RESTServiceClassWizardHostTest.javaProject("wadl1");
		IFile wadl = project.getFile("shop.wadl");
		wadl.create(new ByteArrayInputStream(WADL.getBytes(StandardCharsets.UTF_8)), true, null);
		AtomicReference<Object> result = new AtomicReference<>();
		Display.getDefault().syncExec(() -> {
			// an error or confirmation dialog would block the finish: close it, the assertions fail then
			Runnable closeDialogs = () -> {
				// Closes every shell that has a parent unless its data is a WizardDialog, so the
				// wizard itself stays open.
				for (Shell s : Display.getDefault().getShells())
					if (s.getParent() != null && !(s.getData() instanceof WizardDialog)) s.close();
			};
			try {
				Wadl2JavaWizard wizard = (Wadl2JavaWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
						.findWizard("oracle.eclipse.tools.jaxrs.ui.Wadl2JavaWizard").createWizard();
				wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(wadl));
				WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
				// With blocking off, open returns at once, so the same syncExec can read and drive
				// the dialog.
				dialog.setBlockOnOpen(false);
				dialog.open();
				// the wizard's title and fields are its definition's, the WADL location shown in words
				List<Control> all = controls(dialog.getShell());
				List<String> labels = new ArrayList<>();
				// Only non-empty labels of the current page are kept, in tree order, and joined
				// with the shell title so one comparison checks them all.
				for (Control c : controls((Composite) dialog.getCurrentPage().getControl())) if (c instanceof Label && !((Label) c).getText().isEmpty()) labels.add(((Label) c).getText());
				assertEquals("New Java Client from WADL [Project:, WADL location:, WADL file:, URL:, Package:]",
						dialog.getShell().getText() + " " + labels);
				assertTrue(all.stream().anyMatch(c -> c instanceof Combo && "Local file".equals(((Combo) c).getText())));
				// The control right after the "Package:" label in the flattened list is treated as
				// the package field and cast to Text.
				for (int i = 0; i < all.size(); i++)
					if (all.get(i) instanceof Label && "Package:".equals(((Label) all.get(i)).getText())) ((Text) all.get(i + 1)).setText("com.acme.client");
				// Finish runs inside this same syncExec, so a modal dialog it opens can only be
				// dismissed by this timer firing in that dialog's event loop after 20 seconds.
				Display.getDefault().timerExec(20000, closeDialogs);
				// The Finish button is found by the button id stored as its data.
				Button finish = (Button) all.stream().filter(c -> Integer.valueOf(IDialogConstants.FINISH_ID).equals(c.getData())).findFirst().get();
				finish.notifyListeners(SWT.Selection, new Event());
				// A finished wizard closes its dialog, so a null or disposed shell counts as
				// success; an exception is stored instead and shown by the assertion.
				result.set(dialog.getShell() == null || dialog.getShell().isDisposed());
			} catch (Exception e) {
				result.set(e);
			} finally {
				// A negative delay cancels the timer if it has not fired yet.
				Display.getDefault().timerExec(-1, closeDialogs);
			}
		});
		assertTrue(Boolean.TRUE.equals(result.get()), String.valueOf(result.get()));
		IFile client = project.getFile("src/com/acme/client/Localhost_Resources.java");
		assertTrue(client.exists());
		// The generated source is read as UTF-8 and must contain the generic JSON GET method.
		String source = new String(client.getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(source.contains("public <T> T getAsJson( Class<T> responseType )"), source);
	}
}
