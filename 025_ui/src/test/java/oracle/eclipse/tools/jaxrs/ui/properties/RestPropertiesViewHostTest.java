/*
 * Opens a Java source with a @Path annotation in an editor, shows the REST properties view and
 * places the caret inside the annotation value. It then types into the view's field twice and
 * waits for each new value to appear in the editor's document. Every widget and editor access goes
 * through ui(), which runs it on the display thread with syncExec and returns its result. Waiting
 * is done by polling every 50 milliseconds for up to ten seconds.
 */
package oracle.eclipse.tools.jaxrs.ui.properties;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import oracle.eclipse.tools.jaxrs.ui.internal.wizards.RESTServiceClassWizardHostTest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.Test;

class RestPropertiesViewHostTest {

	private static final String SOURCE = "package com.acme;\n\nimport javax.ws.rs.Path;\n\n@Path(\"hello\")\npublic class Hello {\n}\n";

	private static <T> T ui(Supplier<T> supplier) {
		// The AtomicReference carries the supplier's result from the display thread back to the
		// calling thread.
		AtomicReference<T> result = new AtomicReference<>();
		Display.getDefault().syncExec(() -> result.set(supplier.get()));
		return result.get();
	}

	private static Text text(Control c, String value) {
		// Depth-first search for the first Text whose content equals the value exactly; null if
		// there is none.
		if (c instanceof Text && value.equals(((Text) c).getText())) {
			return (Text) c;
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				Text t = text(child, value);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Waits for the view's field showing the value and types the new value into it. */
	private static void type(RestPropertiesView view, String value, String newValue) throws InterruptedException {
		// The field may appear only later, so the view's current page is searched again on each
		// try until a field shows the old value.
		for (int i = 0; i < 200 && ui(() -> text(view.getCurrentPage().getControl(), value)) == null; i++) {
			Thread.sleep(50);
		}
		Text field = ui(() -> text(view.getCurrentPage().getControl(), value));
		assertTrue(field != null, "no field shows " + value);
		// not waited for: a failed update opens an error dialog
		Display.getDefault().asyncExec(() -> field.setText(newValue));
	}

	private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.get(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.get(), "timed out");
	}

	@Test
	void annotationValuesTypedInTheViewLandInTheSource() throws Exception {
		IProject project = RESTServiceClassWizardHostTest.jaxrsProject("annotations1");
		project.getFolder("src/com").create(true, true, null);
		project.getFolder("src/com/acme").create(true, true, null);
		IFile file = project.getFile("src/com/acme/Hello.java");
		file.create(new ByteArrayInputStream(SOURCE.getBytes(StandardCharsets.UTF_8)), true, null);

		IWorkbenchPage page = ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage());
		AtomicReference<ITextEditor> editor = new AtomicReference<>();
		RestPropertiesView view = ui(() -> {
			try {
				editor.set((ITextEditor) IDE.openEditor(page, file));
				RestPropertiesView v = (RestPropertiesView) page.showView(
						"oracle.eclipse.tools.jaxrs.ui.properties.RestPropertiesView", null, IWorkbenchPage.VIEW_VISIBLE);
				// indexOf finds the annotation value, the first "hello" in the source, and +2 puts
				// the caret inside the string literal, between "he" and "llo".
				editor.get().selectAndReveal(SOURCE.indexOf("hello") + 2, 0);
				return v;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Reads the editor's live document, not the file on disk, so edits are seen before any
		// save.
		Supplier<String> document = () -> ui(
				() -> editor.get().getDocumentProvider().getDocument(editor.get().getEditorInput()).get());

		type(view, "hello", "hello2");
		waitFor(() -> document.get().contains("@Path(\"hello2\")"));
		// The second edit starts from the value the first one wrote, so the field must track the
		// changed source.
		type(view, "hello2", "hello23");
		waitFor(() -> document.get().contains("@Path(\"hello23\")"));
		// Editors close without saving, so the file keeps its first content.
		Display.getDefault().syncExec(() -> page.closeAllEditors(false));
	}
}
