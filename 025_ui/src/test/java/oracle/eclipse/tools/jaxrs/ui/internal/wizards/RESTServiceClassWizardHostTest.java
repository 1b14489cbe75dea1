/*
 * Host tests that drive the new JAX-RS resource wizard through its real dialog on the UI thread.
 * They create projects in the workspace, fill the first page by finding controls in widget order,
 * and press buttons by their labels. They then check the files and preferences written on finish.
 * The run helper owns the dialog's life: it opens the wizard without blocking, hands the dialog to
 * a step given by each test, and afterwards closes the dialog, stray child dialogs and open
 * editors. Widget indexes follow the order in which the page creates its controls, so they must
 * change with the page layout.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

public class RESTServiceClassWizardHostTest {

	/**
	 * Creates a Java project with a src source folder, the default JRE container and bin output.
	 * An existing project is returned unchanged, so a name may be passed again.
	 */
	public static IProject javaProject(String name) throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!p.exists()) {
			p.create(null);
			p.open(null);
			// The Java nature is set through the description before JavaCore.create, so the
			// project is a Java project when its classpath is written.
			IProjectDescription d = p.getDescription();
			d.setNatureIds(new String[] { JavaCore.NATURE_ID });
			p.setDescription(d, null);
			p.getFolder("src").create(true, true, null);
			IJavaProject jp = JavaCore.create(p);
			jp.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(p.getFullPath().append("src")),
					JavaRuntime.getDefaultJREContainerEntry() }, p.getFullPath().append("bin"), null);
		}
		return p;
	}

	/** A Java project with the JAX-RS facet. */
	public static IProject jaxrsProject(String name) throws Exception {
		IProject p = javaProject(name);
		// Writes the facet file directly instead of installing facets, declaring Java 1.8 and
		// JAX-RS 2.0. The folder and file are created without an existence check, so this helper
		// expects a project name not used before in the workspace.
		p.getFolder(".settings").create(true, true, null);
		p.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml").create(new ByteArrayInputStream(
				("<faceted-project><installed facet=\"jst.java\" version=\"1.8\"/>"
						+ "<installed facet=\"jst.jaxrs\" version=\"2.0\"/></faceted-project>")
								.getBytes(StandardCharsets.UTF_8)), true, null);
		return p;
	}

	/**
	 * Walks depth first, parent before children, so list positions follow widget creation order;
	 * matches go into found, which is also returned.
	 */
	private static <T extends Control> List<T> find(Control c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				find(child, type, found);
			}
		}
		return found;
	}

	private static List<Text> texts(Control c) {
		return find(c, Text.class, new ArrayList<>());
	}

	/**
	 * Clicks the first button in the dialog whose text equals the label, for example
	 * IDialogConstants.NEXT_LABEL. A Selection notification runs the listeners without a real
	 * click, and a missing button throws with the label as its message.
	 */
	private static void press(WizardDialog dialog, String label) {
		for (Button b : find(dialog.getShell(), Button.class, new ArrayList<>())) {
			if (label.equals(b.getText())) {
				b.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new IllegalStateException(label);
	}

	/**
	 * setSelection alone fires no event, and the Selection notification lets the bound data model
	 * see the change. Programmatic selection does not clear the other radios, so callers switch
	 * the old one off first.
	 */
	private static void select(Button radio, boolean on) {
		radio.setSelection(on);
		radio.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Opens the wizard from the registry on the project, fills the first page (package, then the root
	 * class name or the container and item class names) and runs the rest on the dialog.
	 */
	private static String run(String project, String rootClass, String container, String item,
			java.util.function.Function<WizardDialog, String> rest) {
		// Carries the step's result out of the syncExec lambda.
		AtomicReference<String> result = new AtomicReference<>();
		// an error dialog would block the finish: close it, the assertions fail then
		Runnable closeDialogs = () -> {
			// Shells with a parent are dialogs over the workbench window; every one except the
			// wizard dialog is closed.
			for (Shell s : Display.getDefault().getShells())
				if (s.getParent() != null && !(s.getData() instanceof WizardDialog)) s.close();
		};
		Display.getDefault().syncExec(() -> {
			// After 20 seconds the timer closes any blocking dialog; timerExec with -1 in the
			// finally block cancels it once the step returns.
			Display.getDefault().timerExec(20000, closeDialogs);
			INewWizard wizard;
			try {
				wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
						.findWizard("oracle.eclipse.tools.jaxrs.ui.RESTServiceClassWizard").createWizard();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
			// The wizard is initialized with the project as the structured selection, as when it
			// is started on that project in the workbench.
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(p));
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			// Non-blocking, so open returns and the test can drive the page on the same UI thread.
			dialog.setBlockOnOpen(false);
			dialog.open();
			Control page = dialog.getCurrentPage().getControl();
			// Combo 0 is the project combo; the Selection notification pushes the choice into the
			// model.
			Combo projects = find(page, Combo.class, new ArrayList<>()).get(0);
			projects.select(projects.indexOf(project));
			projects.notifyListeners(SWT.Selection, new Event());
			List<Text> fields = texts(page);
			// Text fields by creation order: 0 source folder, 1 package, 2 root class name, 3
			// container, 4 item, 5 entity names.
			fields.get(1).setText("com.acme");
			if (rootClass != null) {
				fields.get(2).setText(rootClass);
			} else {
				// Radios by creation order: 0 root resource, 1 container and item, 2 JPA facade.
				List<Button> radios = find(page, Button.class, new ArrayList<>());
				select(radios.get(0), false);
				select(radios.get(1), true);
				fields.get(3).setText(container);
				fields.get(4).setText(item);
			}
			try {
				result.set(rest.apply(dialog));
			} finally {
				// Runs even when the step throws. It cancels the timer, closes the dialog unless
				// finish already closed it, and closes the editors the wizard opened without
				// saving.
				Display.getDefault().timerExec(-1, closeDialogs);
				if (dialog.getShell() != null) {
					dialog.close();
				}
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
			}
		});
		return result.get();
	}

	@Test
	void containerAndItemFinishBeforeTheApplicationPage() throws Exception {
		IProject project = jaxrsProject("rest1");
		// Moves to the second page, reads the first two text fields of the class details shown,
		// then finishes; a dialog still open after finish adds a suffix, so the equality fails
		// with a visible cause.
		String details = run("rest1", null, "ItemsResource", "ItemResource", dialog -> {
			press(dialog, IDialogConstants.NEXT_LABEL);
			// the details of the selected container class, not of the item class typed last
			ClassNodeDetailsComposite shown = find(dialog.getCurrentPage().getControl(), ClassNodeDetailsComposite.class,
					new ArrayList<>()).get(0);
			String text = texts(shown).get(0).getText() + " " + texts(shown).get(1).getText();
			press(dialog, IDialogConstants.FINISH_LABEL);
			return text + (dialog.getShell() == null ? "" : " still open");
		});
		// The details show the container's name and its path rather than those of the item class.
		assertEquals("ItemsResource /subresources", details);
		assertTrue(project.getFile("src/com/acme/ItemsResource.java").exists());
		assertTrue(project.getFile("src/com/acme/ItemResource.java").exists());
		// the resource classes join the application class once the UI thread is free
		String app = "";
		// Polls up to 200 times at 50 ms, about 10 seconds, rereading the file each time until the
		// container class appears in it.
		for (int i = 0; i < 200 && !app.contains("com.acme.ItemsResource.class"); i++) {
			Thread.sleep(50);
			app = new String(project.getFile("src/rest/application/config/ApplicationConfig.java").getContents()
					.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(app.contains("com.acme.ItemsResource.class"), app);
	}

	@Test
	void rootResourceFinishOnTheApplicationPageKeepsItsNames() throws Exception {
		IProject project = jaxrsProject("rest2");
		String names = run("rest2", "Hello", null, null, dialog -> {
			press(dialog, IDialogConstants.NEXT_LABEL);
			// the root path shown follows the class name typed on the first page
			ClassNodeDetailsComposite details = find(dialog.getCurrentPage().getControl(), ClassNodeDetailsComposite.class,
					new ArrayList<>()).get(0);
			String path = texts(details).get(1).getText();
			// The second Next reaches the application class page, where field 1 takes the
			// application class name and field 0 shows the default package.
			press(dialog, IDialogConstants.NEXT_LABEL);
			List<Text> fields = texts(dialog.getCurrentPage().getControl());
			fields.get(1).setText("HelloApplication");
			String shown = path + " " + fields.get(0).getText();
			press(dialog, IDialogConstants.FINISH_LABEL);
			return shown + (dialog.getShell() == null ? "" : " still open");
		});
		// "Hello" is the root path shown on the second page and "rest.application.config" is the
		// application package shown by default.
		assertEquals("Hello rest.application.config", names);
		assertTrue(project.getFile("src/com/acme/Hello.java").exists());
		assertTrue(project.getFile("src/rest/application/config/HelloApplication.java").exists());
		String prefs = new String(project.getFile(".settings/oracle.eclipse.tools.jaxrs.ui.prefs").getContents()
				.readAllBytes(), StandardCharsets.UTF_8);
		// The chosen application class name is kept in the project preferences under
		// APP_CLASS_NAME.
		assertTrue(prefs.contains("APP_CLASS_NAME=HelloApplication"), prefs);
	}

	@Test
	void applicationPageFollowsAProjectChosenAfterItsVisit() throws Exception {
		IProject first = jaxrsProject("rest6");
		IProject second = jaxrsProject("rest7");
		String state = run("rest6", "Hello", null, null, dialog -> {
			// Visits the application page on rest6, goes back two pages, switches to rest7, then
			// moves forward and finishes; an empty result means finish closed the dialog.
			press(dialog, IDialogConstants.NEXT_LABEL);
			press(dialog, IDialogConstants.NEXT_LABEL);
			press(dialog, IDialogConstants.BACK_LABEL);
			press(dialog, IDialogConstants.BACK_LABEL);
			Combo projects = find(dialog.getCurrentPage().getControl(), Combo.class, new ArrayList<>()).get(0);
			projects.select(projects.indexOf("rest7"));
			projects.notifyListeners(SWT.Selection, new Event());
			press(dialog, IDialogConstants.NEXT_LABEL);
			press(dialog, IDialogConstants.NEXT_LABEL);
			press(dialog, IDialogConstants.FINISH_LABEL);
			return dialog.getShell() == null ? "" : "still open: " + dialog.getCurrentPage().getErrorMessage();
		});
		assertEquals("", state);
		// the names are kept in the project the classes go to
		assertTrue(second.getFile(".settings/oracle.eclipse.tools.jaxrs.ui.prefs").exists());
		assertFalse(first.getFile(".settings/oracle.eclipse.tools.jaxrs.ui.prefs").exists());
	}

	@Test
	void entityFacadeOfAJpaProjectNamesItsPersistenceUnit() throws Exception {
		jaxrsProject("rest3");
		// a JAX-RS project given the JPA facet through Project Facets, with an entity, and a Java project given only the JPA facet
		IProject jpa = jaxrsProject("jpa3");
		// jpa3 already has JAX-RS from its facet file and gets JPA 2.1 here.
		ProjectFacetsManager.create(jpa, true, null).installProjectFacet(ProjectFacetsManager.getProjectFacet("jpt.jpa").getVersion("2.1"), null, null);
		// jpa4 gets the Java and JPA facets through the facet manager but no JAX-RS facet.
		IFacetedProject facets = ProjectFacetsManager.create(javaProject("jpa4"), true, null);
		facets.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java").getDefaultVersion(), null, null);
		facets.installProjectFacet(ProjectFacetsManager.getProjectFacet("jpt.jpa").getVersion("2.1"), null, null);
		jpa.getFolder("src/com").create(true, true, null);
		jpa.getFolder("src/com/acme").create(true, true, null);
		jpa.getFile("src/com/acme/Customer.java").create(new ByteArrayInputStream(("package com.acme;\n"
				+ "@javax.persistence.Entity public class Customer { @javax.persistence.Id Long id; }\n")
						.getBytes(StandardCharsets.UTF_8)), true, null);
		try {
			// "Unused" fills the root class name, so that field is valid before the radios switch
			// to the facade pattern.
			String offered = run("rest3", "Unused", null, null, dialog -> {
				Control page = dialog.getCurrentPage().getControl();
				List<Button> radios = find(page, Button.class, new ArrayList<>());
				select(radios.get(0), false);
				select(radios.get(2), true);
				// the JPA project list offers the JAX-RS project with the JPA facet, not the one without it nor the JPA project without JAX-RS
				Combo projects = find(page, Combo.class, new ArrayList<>()).get(1);
				// Captured before the selection, for the assertion on which projects were offered.
				String items = List.of(projects.getItems()).toString();
				projects.select(projects.indexOf("jpa3"));
				projects.notifyListeners(SWT.Selection, new Event());
				// Field 5 is the entity names field, which takes fully qualified class names.
				texts(page).get(5).setText("com.acme.Customer");
				press(dialog, IDialogConstants.FINISH_LABEL);
				return items + (dialog.getShell() == null ? "" : " still open: " + dialog.getCurrentPage().getErrorMessage());
			});
			assertTrue(offered.contains("jpa3") && !offered.contains("rest3") && !offered.contains("jpa4"), offered);
			String facade = new String(jpa.getFile("src/com/acme/CustomerEntityREST.java").getContents().readAllBytes(),
					StandardCharsets.UTF_8);
			// The persistence unit is named after the JPA project the facade goes to.
			assertTrue(facade.contains("@PersistenceContext(unitName = \"jpa3\")"), facade);
		} finally {
			// the wizard opens the facade after its finish
			Display.getDefault().syncExec(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false));
			jpa.delete(true, null);
			ResourcesPlugin.getWorkspace().getRoot().getProject("jpa4").delete(true, null);
			ResourcesPlugin.getWorkspace().getRoot().getProject("rest3").delete(true, null);
		}
	}

	@Test
	void entityFacadeOfAnEmbeddedIdEntityRemovesByThatKey() throws Exception {
		IProject jpa = jaxrsProject("jpa5");
		ProjectFacetsManager.create(jpa, true, null).installProjectFacet(ProjectFacetsManager.getProjectFacet("jpt.jpa").getVersion("2.1"), null, null);
		jpa.getFolder("src/com").create(true, true, null);
		jpa.getFolder("src/com/acme").create(true, true, null);
		// Pairs of a simple class name and its one-line source; each pair becomes a file of that
		// name in com/acme.
		String[][] sources = { { "Address", "@javax.persistence.Embeddable public class Address { String street; }" },
				{ "InvoiceKey", "@javax.persistence.Embeddable public class InvoiceKey { long number; }" },
				{ "Invoice", "@javax.persistence.Entity public class Invoice { @javax.persistence.Embedded Address address;"
						+ " @javax.persistence.EmbeddedId InvoiceKey key; }" } };
		for (String[] source : sources) {
			jpa.getFile("src/com/acme/" + source[0] + ".java").create(new ByteArrayInputStream(("package com.acme;\n" + source[1] + "\n")
					.getBytes(StandardCharsets.UTF_8)), true, null);
		}
		try {
			String state = run("jpa5", "Unused", null, null, dialog -> {
				Control page = dialog.getCurrentPage().getControl();
				List<Button> radios = find(page, Button.class, new ArrayList<>());
				select(radios.get(0), false);
				select(radios.get(2), true);
				Combo projects = find(page, Combo.class, new ArrayList<>()).get(1);
				projects.select(projects.indexOf("jpa5"));
				projects.notifyListeners(SWT.Selection, new Event());
				// Only the Invoice entity is exposed; its key class and the embedded address are
				// reached through it.
				texts(page).get(5).setText("com.acme.Invoice");
				press(dialog, IDialogConstants.FINISH_LABEL);
				return dialog.getShell() == null ? "" : "still open: " + dialog.getCurrentPage().getErrorMessage();
			});
			// An empty state means finish closed the dialog without an error message.
			assertEquals("", state);
			String facade = new String(jpa.getFile("src/com/acme/InvoiceEntityREST.java").getContents().readAllBytes(),
					StandardCharsets.UTF_8);
			// the key of the entity is its embedded id, not the embedded address listed first; remove finds the entity by it
			assertTrue(facade.contains("removeInvoice(@PathParam(\"id\") InvoiceKey id)")
					&& facade.contains("entityManager.remove(entityManager.find(entityClass, id));"), facade);
		} finally {
			Display.getDefault().syncExec(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false));
			jpa.delete(true, null);
		}
	}
}
