/*
 * Takes part in deleting a task flow file. It also deletes the file's diagram layout file, and for
 * an unbounded task flow other than the project's default one it removes the file's entry from the
 * default unbounded task flow's metadata resources. initialize keeps the file, checkConditions
 * works out the layout file and reports its deletion to the resource change checker, and
 * createChange later builds the changes from that state, so checkConditions must run first. The
 * reference removal is a nested change that edits and saves the default file when performed.
 */
package oracle.eclipse.tools.adf.controller.refactoring.participants;

import java.util.Iterator;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IMetadataResource;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;
import org.eclipse.ltk.core.refactoring.resource.DeleteResourceChange;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.util.MiscUtil;

public class TaskFlowDeleteParticipant extends DeleteParticipant {

	/**
	 * Set by initialize; this is the file the refactoring deletes.
	 */
	private IFile fileToBeDeleted = null;
	/**
	 * Computed in checkConditions and null until then, in which case createChange builds no layout
	 * deletion.
	 */
	private IFile layoutFile = null;

	@Override
	protected boolean initialize(Object element) {
		// Returning false for anything but a file keeps this participant out of folder and project
		// deletions.
		if (!(element instanceof IFile)) {
			return false;
		}
		this.fileToBeDeleted = (IFile) element;
		return true;
	}

	@Override
	public String getName() {
		return Resources.taskFlowDeleteParticipantName;
	}

	@Override
	public RefactoringStatus checkConditions(final IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {

		// Two units of work: one for computing the layout file, one for recording its deletion.
		SubMonitor sm = SubMonitor.convert(pm, 2);
		computeLayoutFile();
		sm.worked(1);

		ResourceChangeChecker checker = context.getChecker(ResourceChangeChecker.class);
		IResourceChangeDescriptionFactory deltaFactory = checker.getDeltaFactory();
		if ((layoutFile != null) && layoutFile.exists()) {
			if (sm.isCanceled()) {
				throw new OperationCanceledException();
			}
			// Recording the deletion lets the checker validate it together with the main delete.
			deltaFactory.delete(layoutFile);
		}
		sm.worked(1);
		return null;
	}

	@Override
	public Change createChange(final IProgressMonitor pm) throws CoreException, OperationCanceledException {

		CompositeChange compositeChange = new CompositeChange(Resources.taskFlowDeleteCompositeChangeText);
		DeleteResourceChange change = null;
		Change referenceChange = null;

		if ((layoutFile != null) && layoutFile.exists()) {
			SubMonitor sm = SubMonitor.convert(pm, 1);
			if (sm.isCanceled()) {
				throw new OperationCanceledException();
			}
			sm.subTask(Resources.taskFlowDeleteLayoutFileText);
			change = new DeleteResourceChange(layoutFile.getFullPath(), true);
			sm.worked(1);
		}

		IFile adfcConfigFile = TaskFlowFactory.getDefaultUnboundedTaskFlowFile(fileToBeDeleted.getProject());
		// The default unbounded file is excluded because it holds the list that the reference
		// change edits.
		if ((TaskFlowUtil.getTaskFlowType(fileToBeDeleted) == TaskFlowType.Unbounded)
				&& !fileToBeDeleted.equals(adfcConfigFile)) {
			SubMonitor sm = SubMonitor.convert(pm, 1);
			if (sm.isCanceled()) {
				throw new OperationCanceledException();
			}
			referenceChange = new ADFCConfigReferenceChange(Resources.taskFlowDeleteReferenceText, fileToBeDeleted);
			sm.subTask(Resources.taskFlowDeleteReferenceText);
			sm.worked(1);
		}

		// Both changes are wrapped in one composite, a single change is returned alone, and null
		// means this participant adds nothing.
		if (change != null && referenceChange != null) {
			compositeChange.add(change);
			compositeChange.add(referenceChange);
			return compositeChange;
		} else if (change != null) {
			return change;
		} else if (referenceChange != null) {
			return referenceChange;
		} else
			return null;
	}

	private void computeLayoutFile() {
		// The layout file is named by a digest of the file's project-relative portable path, under
		// a fixed folder in the project's settings.
		final String uniquePath = fileToBeDeleted.getProjectRelativePath().toPortableString();
		final String fileName = MiscUtil.createStringDigest(uniquePath);
		IProject project = fileToBeDeleted.getProject();
		IFolder layoutFolder = project.getFolder(".settings/org.eclipse.sapphire.ui.diagram/layouts");
		layoutFile = layoutFolder.getFile(fileName);
	}

	private static final class Resources extends NLS {
		public static String taskFlowDeleteParticipantName;
		public static String taskFlowDeleteLayoutFileText;
		public static String taskFlowDeleteCompositeChangeText;
		public static String taskFlowDeleteReferenceText;

		static {
			initializeMessages(TaskFlowDeleteParticipant.class.getName(), Resources.class);
		}
	}

	/**
	 * When performed, removes the deleted unbounded task flow from the default unbounded file's
	 * metadata resources.
	 */
	private static final class ADFCConfigReferenceChange extends Change {

		private String changeName;
		private IFile fileToBeDeleted;
		private IFile adfcConfigFile;

		public ADFCConfigReferenceChange(String name, IFile fileToBeDeleted) {
			this.changeName = name;
			this.fileToBeDeleted = fileToBeDeleted;

			IProject project = this.fileToBeDeleted.getProject();
			// The default file is resolved once, at construction, and is also reported as the
			// modified element.
			adfcConfigFile = TaskFlowFactory.getDefaultUnboundedTaskFlowFile(project);
		}

		@Override
		public String getName() {
			return changeName;
		}

		@Override
		public void initializeValidationData(IProgressMonitor pm) {
		}

		@Override
		public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
			return null;
		}

		@Override
		public Change perform(IProgressMonitor pm) throws CoreException {
			IProject project = fileToBeDeleted.getProject();
			IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource(project);

			// Nothing is changed when the project has no web content folder or the default file
			// does not exist.
			if (underlyingFolder != null && adfcConfigFile.exists()) {
				IPath webContentPath = underlyingFolder.getProjectRelativePath();
				IPath relativePath = fileToBeDeleted.getProjectRelativePath();
				relativePath = relativePath.makeRelativeTo(webContentPath);
				// Entries are stored relative to the web content folder with a leading slash; for
				// example, WebContent/WEB-INF/flow.xml under WebContent becomes /WEB-INF/flow.xml.
				final Path metaDataPath = new Path("/" + relativePath.toPortableString());

				ITaskFlow adfcConfigModel = TaskFlowFactory.createTaskFlow(adfcConfigFile);
				ElementList<IMetadataResource> resources = adfcConfigModel.getMetadataResources();
				Iterator<IMetadataResource> iterator = resources.iterator();

				while (iterator.hasNext()) {
					IMetadataResource resource = iterator.next();
					Path resourcePath = resource.getMetadataResource().content();

					if (resourcePath != null && resourcePath.equals(metaDataPath)) {
						// The default file is saved after each matching entry is removed; a save
						// failure is logged and rethrown as an error CoreException.
						resources.remove(resource);
						try {
							adfcConfigModel.resource().save();
						} catch (ResourceStoreException e) {
							LoggingService.logException(ADFControllerPlugin.getDefault(), e);
							throw new CoreException(new Status(IStatus.ERROR,
									ADFControllerPlugin.getDefault().getBundle().getSymbolicName(), e.getMessage(), e));
						}
					}
				}
			}

			// Returning null offers no undo change.
			return null;
		}

		@Override
		public Object getModifiedElement() {
			return adfcConfigFile;
		}
	}
}
