/* Stand-in for the Web Tools Platform JSP editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.jsp.ui.internal.wizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

/** Makes a new JSP file from a plain page skeleton. */
public class NewJSPWizard extends Wizard implements INewWizard {
	private IStructuredSelection selection;
	private IWorkbench workbench;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle("New JSP File");
	}

	public void addPages() {
		WizardNewFileCreationPage page = new WizardNewFileCreationPage("JSPWizardNewFileCreationPage", selection == null ? org.eclipse.jface.viewers.StructuredSelection.EMPTY : selection) {
			protected java.io.InputStream getInitialContents() {
				// The page skeleton is a fixed string always written as UTF-8, unlike the Web
				// Tools Platform wizard, which fills the new file from a JSP template the user
				// picks on a second wizard page.
				return new java.io.ByteArrayInputStream(("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\"%>\n"
						+ "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<title></title>\n</head>\n<body>\n\n</body>\n</html>\n")
						.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
		};
		page.setTitle("JSP");
		page.setDescription("Create a new JSP file.");
		page.setFileExtension("jsp");
		addPage(page);
	}

	public boolean performFinish() {
		IFile f = ((WizardNewFileCreationPage) getPage("JSPWizardNewFileCreationPage")).createNewFile();
		if (f != null && workbench != null && workbench.getActiveWorkbenchWindow() != null) {
			try {
				IDE.openEditor(workbench.getActiveWorkbenchWindow().getActivePage(), f);
			} catch (org.eclipse.ui.PartInitException e) {
				org.eclipse.core.runtime.Platform.getLog(NewJSPWizard.class).log(e.getStatus());
			}
		}
		return f != null;
	}
}
