/*
 * Listens for facet actions on faceted projects. When the action concerns the WebLogic web facet
 * or the EAR facet, it saves every open weblogic.xml or weblogic-application.xml editor of that
 * project, across all workbench windows and pages.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.facets.WlsEarFacet;
import oracle.eclipse.tools.weblogic.facets.WlsWebFacet;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

public class MigrationListener implements IFacetedProjectListener {
	@Override
	public void handleEvent(final IFacetedProjectEvent event) {
		// The facet is compared by identity with the two facet constants.
		IProjectFacetActionEvent evt = (IProjectFacetActionEvent) event;
		if (evt.getProjectFacet() == WlsWebFacet.FACET || evt.getProjectFacet() == WlsEarFacet.FACET) {
			// Save all WebLogic descriptor editors open for this project
			// Using 'Display.syncExec' to run on the SWT UI thread
			PlatformUI.getWorkbench().getDisplay().syncExec(
				new Runnable() {
					public void run() {
						// syncExec blocks the calling thread until the saves finish, so they are
						// done before handleEvent returns.
						closeDescriptorEditors(event.getProject().getProject());
					}
				});
		}
	}
	
	private static void closeDescriptorEditors(IProject project) {
		for (final IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			for (final IWorkbenchPage page : window.getPages()) {
				// Matching editors are saved and left open.
				for (final IEditorReference editorRef : page.getEditorReferences()) {
					try {
						IEditorInput editorInput = editorRef.getEditorInput();
						if (editorInput instanceof FileEditorInput) {
							FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
							IFile file = fileEditorInput.getFile();
							if (file.getProject().equals(project)) {
								String fileName = file.getName().toLowerCase();
								// The name test ignores case and folder, so any file with either
								// name anywhere in the project qualifies. getEditor(true) restores
								// an editor that has not been instantiated yet, and the true
								// passed to saveEditor asks the user to confirm.
								if (fileName.equalsIgnoreCase("weblogic-application.xml") || fileName.equalsIgnoreCase("weblogic.xml")) {
									// Save pending edits of the descriptor editor
									page.saveEditor(editorRef.getEditor(true), true);
								}
							}
						}
					} catch (PartInitException e) {
						// A failure with one editor is logged, and the loop moves on to the next
						// one.
						WlsUiPlugin.log(e);
					}
				}
			}
		}
	}

}
