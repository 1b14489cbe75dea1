package oracle.eclipse.tools.adf.dtrt.context;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A context whose objects are changed by commands and saved to their files.
 */
public interface IOEPEExecutableContext extends IOEPEContext, ICommandStack {

	/**
	 * The files a save created, deleted or changed.
	 */
	interface ISaveSummary {

		int getFileCount();

		Collection<? extends IFile> getCreatedFiles();

		Collection<? extends IFile> getDeletedFiles();

		Collection<? extends IFile> getChangedFiles();
	}

	/**
	 * Work done with the save of a context, in the same workspace operation.
	 */
	interface IContextSaveParticipant {

		/**
		 * @return the resources the participant changes.
		 */
		Collection<? extends IResource> getResources(IOEPEExecutableContext context);

		IWorkspaceRunnable getWorkspaceRunnable(IOEPEExecutableContext context);
	}

	/**
	 * Told about the commands and the saves of an executable context.
	 */
	interface IExecutableContextListener extends IContextListener {

		/**
		 * @return <code>false</code> to veto the operation.
		 */
		boolean handlePreCommandOperation(IOEPEExecutableContext context, ICommand command);

		void handleCommandOperation(IOEPEExecutableContext context, ICommand command);

		/**
		 * @return the participant of the save, or <code>null</code>.
		 */
		IContextSaveParticipant handlePreSave(IOEPEExecutableContext context);

		void handleSave(IOEPEExecutableContext context, ISaveSummary saveSummary);
	}

	@Override
	IOEPEExecutableContext setExecuteCommand(ICommand command);

	/**
	 * @return the last executed, undone or redone command.
	 */
	ICommand getMostRecentCommand();

	ICommand getUndoCommand();

	ICommand getRedoCommand();

	boolean isPerformingOperation();

	/**
	 * @return a new executor of commands of the type, or <code>null</code>.
	 */
	@SuppressWarnings("rawtypes")
	<C extends ICommand> ICommandExecutor<C> createCommandExecutor(Class<? extends ICommandExecutor> commandExecutorType,
			Class<C> commandType);

	/**
	 * @return <code>true</code> when commands changed the objects since the last save.
	 */
	boolean isDirty();

	/**
	 * @return <code>true</code> when files must be written.
	 */
	boolean needsSaving();

	void save(IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * @return the files a save would write.
	 */
	Set<IFile> computeAffectedFiles(IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * @return for each of the given contexts, the files it would write that this context would
	 *         write too.
	 */
	Map<IOEPEExecutableContext, List<? extends IFile>> getConflictingFiles(Collection<? extends IOEPEContext> contexts,
			IProgressMonitor monitor) throws InterruptedException, CoreException;
}
