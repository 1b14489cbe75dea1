package oracle.eclipse.tools.webtier.common.services.facet.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.facet.FacetTemplatesHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Dialog for overwriting generated files with default/template files. The list
 * displayed with a check box argument will consist only of the template files
 * added by the particular facet
 * 
 */
public class ConfirmFileOverwriteDialog extends ConfirmFileActionDialog {

	/**
	 * Options file dialog on project facet installation
	 * 
	 * @param project
	 *            the project on which the facet action is being performed
	 * @param fv
	 *            facet version being installed on the project.
	 * @param monitor
	 *            Progress monitor for the facet installation progress.
	 * @param facetTemplatesHelper
	 *            FacetTemplateHelper subclass corresponding to this facet.
	 */
	public ConfirmFileOverwriteDialog(IProject project,
			IProjectFacetVersion fv, IProgressMonitor monitor,
			FacetTemplatesHelper facetTemplatesHelper) {
		super(project, fv, monitor, facetTemplatesHelper);
	}

	/**
	 * After user indicates overwrite should be done by selecting files and
	 * clicking OK, treat each file
	 */
	@Override
	protected void executeFileAction(ListSelectionDialog dialog) {
		// Nothing is written when no items are checked.
		for (Object selectedIfile : dialog.getResult()) {
			// One non-IFile element aborts the rest of the loop, since this exception is not
			// caught.
			if (!(selectedIfile instanceof IFile)) {
				throw new IllegalArgumentException(
						"Dialog is expected to accept only IFiles"); //$NON-NLS-1$
			}

			IFile ifileToOverwrite = (IFile) selectedIfile;
			// Overwrite file only if "real" , consider only accessible
			// files.
			if (ifileToOverwrite.isAccessible()) {
				// Each file is handled on its own: a failure is logged and the loop goes on to the
				// next file.
				try {
					overwriteFile(project, monitor, ifileToOverwrite);
				} catch (Exception e) {
					LoggingService.logError(
							"oracle.eclipse.tools.webtier.common.services", //$NON-NLS-1$
							e.getLocalizedMessage());
				}
			}
		}
	}

	/**
	 * Overwrite the file selected with the corresponding file in template
	 * folder. Deletes the given file and replaces with a fresh import of the
	 * corresponding file in the template folder
	 * 
	 * @param project
	 *            project in which file is present
	 * @param monitor
	 *            progress monitor
	 * @param ifileToOverwrite
	 *            this is an IFile that could be overwritten, meaning this is
	 *            part of the template list
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws CoreException
	 * @throws FileNotFoundException
	 */
	private void overwriteFile(IProject project, IProgressMonitor monitor,
			IFile ifileToOverwrite) throws IOException, URISyntaxException,
			CoreException, FileNotFoundException {

		// The template file is resolved before the delete, so a lookup failure leaves the project
		// file in place.
		File templateFile = facetTemplatesHelper
				.getTemplateFile(ifileToOverwrite);
		// This handle points to the same path as the file being deleted and is used to create it
		// again.
		IFile destinationFile = project.getFile(ifileToOverwrite
				.getProjectRelativePath());

		// Only existing files are overwritten here.
		ifileToOverwrite.delete(true, monitor);

		// Between the delete and this create the file does not exist; if the create fails, the
		// file stays deleted. The input stream opened here is never closed in this method.
		destinationFile.create(new FileInputStream(templateFile),
				IResource.FORCE, monitor);
	}
}
