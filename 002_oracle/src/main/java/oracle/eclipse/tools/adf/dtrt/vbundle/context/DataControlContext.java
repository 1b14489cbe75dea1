/*
 * Executable context for a project's data controls. It is set up once through either initialize
 * overload, which creates the manager. It then answers queries for data controls, data control
 * types and structure sources, and creates the commands, command executors and editors that act on
 * them. After a data control creation command is performed or undone, handleCommandOperation keeps
 * the in-memory data control provider in step. Lookups by URI search the data controls first and
 * then the loaded structures.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.CreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.CreationInfoProviderCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.IDataControlSourceInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.UpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor.DataControlObjectEditorUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor.StructureObjectEditorUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * Internal implementation of {@linkplain IDataControlContext}.
 * </p>
 */
final class DataControlContext extends DataControlProviderExecutableContext implements
		IDataControlContext {

	/**
	 * <p> {@inheritDoc} </p>
	 */
	@Override
	public DataControlContext initialize(IProject assemblyProject, IProject project,
			IProgressMonitor monitor) throws InterruptedException, CoreException {
		// Initialization runs only once; a second call on an initialized context skips the manager
		// setup and returns this as is.
		if (!isInitialized()) {
			ProgressMonitorUtil.beginTask(monitor, 1);
			try {

				// The manager must exist before initialize(this) runs, since project, assembly
				// project and data control lookups all read it.
				initializeManager(assemblyProject, project);

				ProgressMonitorUtil.worked(monitor, 1);
				ProgressMonitorUtil.done(monitor);

				// The monitor is marked done before the final initialize step, so any work there
				// reports no further progress.
				return initialize(this);
			} catch (Exception e) {
				// Any failure during manager setup or initialization, checked or unchecked, is
				// passed to throwNotInitializedException with the cause.
				throwNotInitializedException(e);
			}
		}
		return this;
	}

	/**
	 * <p> {@inheritDoc} </p>
	 */
	@Override
	public DataControlContext initialize(IProject project, IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		if (!isInitialized()) {
			ProgressMonitorUtil.beginTask(monitor, 1);
			try {

				// This overload takes only the project, so the manager is built without an
				// assembly project.
				initializeManager(project);

				ProgressMonitorUtil.worked(monitor, 1);
				ProgressMonitorUtil.done(monitor);

				return initialize(this);
			} catch (Exception e) {
				throwNotInitializedException(e);
			}
		}
		return this;
	}

	/**
	 * <p>
	 * Call through to get assembly project from manager.
	 * </p>
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getAssemblyProject()
	 */
	public IProject getAssemblyProject() {
		IDTRTManager manager = getManager();
		return manager != null ? manager.getAssemblyProject() : null;
	}

	/**
	 * @return IProject
	 */
	@Override
	public IProject getProject() {
		IDTRTManager manager = getManager();
		return manager != null ? manager.getProject() : null;
	}

	/**
	 * @param type
	 * @param source
	 * @param monitor
	 * @return List<? extends IDataControl>
	 * @see oracle.eclipse.tools.adf.dtrt.context.ModelContext#getDataControls(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public List<? extends IDataControl> getDataControls(IDescribable type, IStructure.IStructureSource source, IProgressMonitor monitor)
			throws IllegalStateException, InterruptedException, CoreException {

		// Calling this before initialize is rejected here, before any argument is looked at.
		checkInitialized();
		// Only a DataControlType with a descriptor and a non-null source can match; any other
		// input gives an empty list.
		if ((type instanceof DataControlType) && (type.getDescriptor() != null) && (source != null)) {
			IResource sourceResource = DTRTObjectUtil.getResource(source);
			if (sourceResource != null) {
				IProject sourceProject = sourceResource.getProject();
				IDataControlSourceInfo info = DataControlUtil.computeInfo(source);
				if (sourceProject != null) {
					// The candidates are all data controls of this context. The filter below keeps
					// those whose type descriptor equals the requested one, whose project equals
					// the source's project, and whose structure object the source info applies to.
					List<? extends IDataControl> dataControls = getDataControls(monitor);
					List<IDataControl> matched = new ArrayList<IDataControl>(dataControls.size());
					for (IDataControl dataControl : dataControls) {
						if (type.getDescriptor().equals(dataControl.getTypeDescriptor())) {
							IFile file = getAccessibleFile(dataControl);
							// A data control with no accessible file is counted as part of the
							// manager's project. So, for example, a source in project A matches
							// such a control only if the manager's project is A.
							IProject dataControlProject = (file != null) ? file.getProject()
									: getManager().getProject();
							if (DTRTUtil.equals(sourceProject, dataControlProject) && info.appliesTo(dataControl.getStructureObject())) {
								matched.add(dataControl);
							}
						}
						
					}
					// The matches are returned in an unmodifiable list; with no match, the method
					// falls through to the shared empty list.
					if (!matched.isEmpty()) {
						return Collections.unmodifiableList(matched);
					}
				}
			}
		}
		return Collections.emptyList();
	}

	/**
	 * @see org.eclipse.core.resources.IMarker
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getAccessibleDeclaration(oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject)
	 */
	public IFileMarker getAccessibleDeclaration(IDataControlObject dataControlObject) {
		List<? extends IFileMarker> markers = super.getAccessibleDeclarations(dataControlObject);
		return markers.isEmpty() ? null : markers.get(0);
	}

	/**
	 * @return true if update of structure is supported
	 */
	public boolean hasUpdateableStructure(IStructure.IStructureSource source) {
		// Structure updates are reported as unsupported for every source, including null.
		return false;
	}

	/**
	 * <p>
	 * Delegates to {@link DataControlUtil} to compute the id.
	 * </p>
	 * 
	 * @param source
	 * @return
	 */
	@Override
	public String computeUniqueDataControlId(IDescribable type, IStructure.IStructureSource source) throws CoreException {

		// This returns null unless the type is a DataControlType and a source is given. Otherwise
		// the id is made unique among this context's current data controls.
		if ((type instanceof DataControlType) && (source != null)) {
			IDataControlSourceInfo sourceInfo = DataControlUtil.computeInfo(source);
			return DataControlUtil.computeUniqueDataControlId(
					type, sourceInfo, DTRTObjectUtil.getDataControls(this));
		}
		return null;
	}

	/**
	 * @return
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getDataControlTypes()
	 */
	public Collection<? extends IDescribable> getDataControlTypes() {
		return DataControlType.getTypes(this);
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getDataControlTypes(source)
	 */
	public List<? extends IDescribable> getDataControlTypes(IStructure.IStructureSource source) throws CoreException {
		return DataControlType.getTypes(false, source);
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getStructureSources(
	 *      oracle.eclipse.tools.adf.dtrt.util.IDescribable)
	 */
	@Override
	public Collection<? extends IStructure.IStructureSource> getStructureSources(IDescribable dataControlType) {
		// Callers must pass a DataControlType; any other IDescribable fails this cast. Sources are
		// looked up in the manager's project.
		DataControlType type = (DataControlType) dataControlType;
		return type.getStructureSources(false, getProject());
	}

	/**
	 * @param <T>
	 * @param commandType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <T extends ICommand> T doCreateCommand(Class<T> commandType) {
		// Each interface and its implementing class map to the same command, so asking for
		// ICreateDataControlCommand or CreateDataControlCommand both yields a
		// CreateDataControlCommand. Any other command type gives null.
		Object command = (commandType == ICreateDataControlCommand.class) ? new CreateDataControlCommand(this)
				: (commandType == CreateDataControlCommand.class) ? new CreateDataControlCommand(this)
						: (commandType == ISetCommand.class) ? new StructureObjectSetCommand(this)
								: (commandType == StructureObjectSetCommand.class) ? new StructureObjectSetCommand(this)
										: (commandType == IUpdateStructureCommand.class) ? new UpdateStructureCommand(this) : null;

		return (command != null) ? commandType.cast(command) : null;
	}

	/**
	 * @param <C>
	 * @param <E>
	 * @param commandExecutorType
	 * @param commandType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <C extends ICommand, E extends ICommandExecutor<C>> E doCreateCommandExecutor(
			Class<E> commandExecutorType, Class<C> commandType) {

		// Executors are offered only for data control creation; every other command type gets
		// null.
		if (commandType == ICreateDataControlCommand.class) {

			// Wizard executor types get the creation wizard executor. The plain ICommandExecutor
			// type and the creation-info type get the creation-info executor instead.
			if (((Object) commandExecutorType == IWizardCommandExecutor.class)
					|| ((Object) commandExecutorType == IDataControlCreationWizardCommandExecutor.class)) {
				return commandExecutorType
						.cast(new DataControlCreationWizardCommandExecutor(this));

			} else if (((Object) commandExecutorType == ICommandExecutor.class)
					|| ((Object) commandExecutorType == CreationInfoProviderCommandExecutor.class)) {
				return commandExecutorType.cast(new CreationInfoProviderCommandExecutor(this));
			}
		}

		return null;
	}

	/**
	 * @param <T>
	 * @param type
	 * @param object
	 * @return
	 * @see oracle.eclipse.tools.adf.dtrt.context.ModelContext#createObjectEditor(java.lang.Class,
	 *      oracle.eclipse.tools.adf.dtrt.object.IObject)
	 */
	@SuppressWarnings("unchecked")
	public <T extends IObjectEditor> T createObjectEditor(Class<T> type, IObject object) {
		// Only UI editors are created. Data control objects are checked first and also receive
		// their translated ADF object, while structure objects are edited without one.
		if (type == IUIObjectEditor.class) {
			if (object instanceof IDataControlObject) {
				Object adfObject = getTranslator().toADFObject(object);
				return type.cast(DataControlObjectEditorUtil.createObjectEditor(this,
						(IDataControlObject) object, adfObject));
			} else if (object instanceof IStructureObject) {
				return type.cast(StructureObjectEditorUtil.createObjectEditor(this,
						(IStructureObject) object));
			}
		}
		return null;
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getLoadedStructures()
	 */
	public Collection<? extends IStructure> getLoadedStructures() {
		return DTRTvContextUtil.getLoadedStructures(this);
	}

	/**
	 * 
	 * <p>
	 * Update in memory data control provider after a data control creation
	 * command was performed or undone.
	 * </p>
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.context.AbstractExecutableContext#handleCommandOperation(oracle.eclipse.tools.adf.dtrt.command.ICommand,
	 *      oracle.eclipse.tools.adf.dtrt.command.ICommand.CommandOperation)
	 */
	@Override
	protected void handleCommandOperation(ICommand command, ICommand.CommandOperation operationPerformed) {

		// The provider is updated only if it has already been built; otherwise it will be built
		// later from current state, so there is nothing to patch.
		if (isDataControlProviderInstantiated() && (command instanceof ICreateDataControlCommand)) {

			// On undo the created data control is gone, so the provider drops it. The null info
			// means nothing is re-added.
			if (operationPerformed == ICommand.CommandOperation.UNDO) {
				// we don't care about the data control - it was deleted
				// nothing to add back in (hence, null info)
				getDataControlProviderHelper().removeDataControls(getManager(), getTranslator(), null);
			} else {
				// Perform and redo are expected to affect exactly one object, the new
				// IDataControl. These asserts check that only when assertions are enabled, and the
				// cast below relies on it.
				assert (command.getAffectedObjects().size() == 1) : command.getAffectedObjects();
				assert (command.getAffectedObjects().get(0) instanceof IDataControl): command.getAffectedObjects();
				getDataControlProviderHelper().addDataControl(getManager(), getTranslator(),
						(IDataControl) command.getAffectedObjects().get(0), null);
			}
		}

		// The provider is brought up to date before the superclass handles the operation, so that
		// handling sees the changed data controls.
		super.handleCommandOperation(command, operationPerformed);
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.context.AbstractExecutableContext#doFind(java.net.URI)
	 */
	protected IObject doFind(URI objectURI) throws Exception {
		// Data controls are searched first with a null monitor; loaded structures are searched
		// only when no data control has the URI.
		IObject object = DTRTObjectUtil.find(getDataControls(null), objectURI);
		if (object == null) {
			object = DTRTObjectUtil.find(getLoadedStructures(), objectURI);
		}
		return object;
	}
}
