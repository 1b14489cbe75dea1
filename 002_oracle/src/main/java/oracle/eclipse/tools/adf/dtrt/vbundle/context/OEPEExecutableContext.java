package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.DTRTManagerFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

abstract class OEPEExecutableContext extends OEPEExecutableContextImpl {

    /**
     * Constructor
     */
    OEPEExecutableContext() {
    }

    /**
     * [Disposable Object]
     */
    @Override
    protected void doDispose() {
        // Only a manager created for this context is disposed; a manager set through setManager
        // belongs to someone else and is only dropped.
        if (this.manager != null) {
            if (this.localManager) {
                this.manager.dispose();
            }
            this.manager = null;
        }
        if (this.contextValidator != null) {
            this.contextValidator.dispose();
            this.contextValidator = null;
        }
        super.doDispose();
    }

    @Override
    public final IObjectTranslator getTranslator() {
        return ObjectTranslator.INSTANCE;
    }

    /**
     * This context validator.
     */
    private IContextValidator contextValidator;

    /**
     * @see OEPEExecutableContext#getValidator()
     */
    public final IContextValidator getValidator() {
        IContextValidator validator;
        if (this.contextValidator == null) {
            this.contextValidator = validator = new ContextValidator(this);
        } else {
            validator = this.contextValidator;
        }
        return validator;
    }

    /**
     * @see OEPEExecutableContext#isInitialized()
     */
    @Override
    public final boolean isInitialized() {
        // Initialization also requires a manager, so a context whose manager was never set reports
        // as not initialized.
        if (super.isInitialized() && getManager() != null) {
            return true;
        }
        return false;
    }

    /**
     * Initialize this context manager with specified {@link IProject}s.
     * 
     * @param assemblyProject
     *            the assembly {@link IProject}.
     * @param project
     *            the {@link IProject}.
     * @throws IllegalStateException
     *             If this context is already initialized or its manager is for other projects.
     */
    protected final void initializeManager(IProject assemblyProject, IProject project) {
        // Checks super.isInitialized() instead of isInitialized(), because this method runs before
        // the manager exists.
        if (super.isInitialized()) {
            throw new IllegalStateException("This context is already initialized");
        }
        // A manager that is already set is kept if it serves the same projects; otherwise the call
        // fails instead of replacing it.
        if (getManager() == null) {
            initializeManager(DTRTManagerFactory.createManager(assemblyProject, project));
        } else if (!DTRTUtil.equals(assemblyProject, getManager().getAssemblyProject()) || !DTRTUtil.equals(project, getManager().getProject())) {
            throw new IllegalStateException("Invalid manager");
        }
    }

    /**
     * Initialize this context manager with specified {@link IProject}.
     * 
     * @param project
     *            the {@link IProject}.
     * @throws IllegalStateException
     *             If this context is already initialized or its manager is for another project.
     */
    protected final void initializeManager(IProject project) {
        if (super.isInitialized()) {
            throw new IllegalStateException("This context is already initialized");
        }
        if (getManager() == null) {
            initializeManager(DTRTManagerFactory.createManager(project));
        } else if (!DTRTUtil.equals(project, getManager().getProject())) {
            throw new IllegalStateException("Invalid manager");
        }
    }

    /**
     * Sets a local manager and forwards its notifications to this context.
     */
    protected final void initializeManager(IDTRTManager manager) {
        if (super.isInitialized()) {
            throw new IllegalStateException("This context is already initialized");
        }
        if (getManager() != null) {
            throw new IllegalStateException("This context has a manager");
        }
        this.manager = manager;
        // The listener forwards manager events to this context's abstract handlers. It is never
        // removed here, so a local manager keeps notifying until it is disposed.
        manager.addListener(new IManagerListener() {
            /**
             * @see IManagerListener#handleReversibleExternalChange(IDTRTManager)
             */
            public void handleReversibleExternalChange(IDTRTManager manager) {
                OEPEExecutableContext.this.handleReversibleExternalChange();
            }

            /**
             * @see IManagerListener#handleStructureLoading(IDTRTManager)
             */
            public void handleStructureLoading(IDTRTManager manager) {
                OEPEExecutableContext.this.handleStructureLoading();
            }

            /**
             * @see IManagerListener#handleStructureChange(IDTRTManager)
             */
            public void handleStructureChange(IDTRTManager manager) {
                OEPEExecutableContext.this.handleStructureChange();
            }
        });
        // Marks the manager as owned, which enables command creation, reset of the manager and
        // disposal on doDispose.
        this.localManager = true;
    }

    /**
     * @see IManagerListener#handleStructureLoading(IDTRTManager)
     */
    protected abstract void handleStructureLoading();

    /**
     * @see IManagerListener#handleStructureChange(IDTRTManager)
     */
    protected abstract void handleStructureChange();

    /**
     * The current manager or <code>null</code> if not applicable.
     */
    private IDTRTManager manager;

    /**
     * Indicates whether this context manager should be disposed in this context.
     */
    private boolean localManager;

    /**
     * Set the manager that must be used by the current context.
     * 
     * @param manager
     *            the {@link IDTRTManager} to set.
     */
    protected final void setManager(IDTRTManager manager) {
        // A manager can be set only once; a shared manager is never owned, so it is neither reset
        // nor disposed by this context.
        if (this.manager != null) {
            throw new IllegalStateException();
        }

        this.manager = manager;
        this.localManager = false;
    }

    /**
     * Returns the current manager; a disposed manager that is not local makes this context inconsistent.
     */
    public final IDTRTManager getManager() {
        // An owned manager is returned even when it is disposed. A shared one that was disposed
        // elsewhere makes every access throw.
        if (this.localManager) {
            return this.manager;
        }
        if (this.manager != null && this.manager.isDisposed()) {
            throw new IllegalStateException("The context is in an inconsistent state");
        }
        return this.manager;
    }

    /**
     * [Resettable Object]
     */
    @Override
    protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
        if (getManager() != null) {
            // The monitor is not forwarded to the superclass reset.
            super.doReset(null);
            // A shared manager is not reset from here, because other contexts use it too.
            if (this.localManager) {
                getManager().reset();
            }
            return true;
        }
        return false;
    }

    /**
     * @see OEPEExecutableContext#needsSaving()
     * 
     *      The returned value is <code>true</code> if and only if this context has a manager that needs saving.
     */
    public final boolean needsSaving() {
        if (getManager() != null && getManager().needsSaving()) {
            return true;
        }
        return false;
    }

    /**
     * @see OEPEExecutableContext#doSave(List, IProgressMonitor)
     * 
     *      This method delegates the entire call to {@link IDTRTManager#save(IOEPEExecutableContext, List, IProgressMonitor)}.
     */
    protected IOEPEExecutableContext.ISaveSummary doSave(List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants, IProgressMonitor monitor) throws Exception {
        checkInitialized();

        return getManager().save(this, saveParticipants, monitor);
    }

    /**
     * Throws an {@link IllegalStateException} if this context does not own its manager and so cannot create commands.
     */
    protected final void checkCommandCreation() {
        // Commands change the model, so only a context that owns its manager may create them.
        if (!this.localManager) {
            throw new IllegalStateException("Cannot create command");
        }
    }

    /**
     * @see OEPEExecutableContext#isKnown(IObject)
     * 
     *      Structure objects are checked with {@link StructureUtil}; other objects (or the data control of a data
     *      control child) are known if the current manager manages their element.
     */
    public final boolean isKnown(IObject object) throws IllegalStateException {
        if (object != null) {
            if (object instanceof IStructureObject) {
                return StructureUtil.isKnown(getManager(), (IStructureObject)object);
            }

            if (object instanceof IDataControlChild) {
                // A data control child is known when its data control is, since only the data
                // control maps to a managed element.
                object = DTRTObjectUtil.getDataControl((IDataControlChild)object);
            }
            return DTRTvUtil.getManagedElement(getManager(), getTranslator(), object) != null ? true : false;
        }
        return false;
    }

    /**
     * @see IOEPEExecutableContext#getAccessibleFile(IObject)
     * 
     *      This method delegates the entire call to {@link DTRTvUtil#getAccessibleFile(IDTRTManager, IObjectTranslator, IObject)}.
     */
    public final IFile getAccessibleFile(IObject object) throws IllegalArgumentException, IllegalStateException {
        if (object != null) {
            IFile file = DTRTvUtil.getAccessibleFile(getManager(), getTranslator(), object);
            // A null file is valid for a known object, for example one without an accessible file;
            // it is an error only for an object this context does not know.
            if (file == null && !isKnown(object)) {
                throw new IllegalArgumentException("Unknown object: " + object);
            }
            return file;
        }
        return null;
    }

    /**
     * @see IOEPEExecutableContext#getAccessibleDeclarations(IObject)
     * 
     *      This method delegates the entire call to {@link DTRTvUtil#getAccessibleDeclarations(IDTRTManager, IObjectTranslator, IObject)}.
     */
    public List<? extends IFileMarker> getAccessibleDeclarations(IObject object) throws IllegalArgumentException, IllegalStateException {
        return DTRTvUtil.getAccessibleDeclarations(getManager(), getTranslator(), object);
    }

    /**
     * @see OEPEExecutableContext#getConflictingFiles(Collection, IProgressMonitor)
     */
    public final Map<IOEPEExecutableContext, List<? extends IFile>> getConflictingFiles(Collection<? extends IOEPEContext> contexts, IProgressMonitor monitor) throws InterruptedException, CoreException {
        // A null or empty collection, or no manager, yields an immutable empty map and never
        // touches the monitor.
        if (contexts != null && !contexts.isEmpty()) {
            // Performs this operation only if this context has a manager
            IDTRTManager manager = getManager();
            if (manager != null) {
                // Files loaded by this context manager, computed when first needed
                Set<IFile> loadedFiles = null;

                // Starts the progress monitor task
                ProgressMonitorUtil.beginTask(monitor, contexts.size() + 1);

                // Creates a result
                Map<IOEPEExecutableContext, List<? extends IFile>> map = new HashMap<IOEPEExecutableContext, List<? extends IFile>>(contexts.size());
                // contexts.size() + 1 units are started, but only other contexts with their own
                // manager consume one.
                for (IOEPEContext context : contexts) {
                    // Stops if canceled
                    ProgressMonitorUtil.checkIfCanceled(monitor);

                    // If context is different from this context
                    if (context != this && (context instanceof IOEPEExecutableContext)) {
                        Set<IFile> affectedFiles = null;

                        try {
                            if (context instanceof OEPEExecutableContext) {
                                // Cast context to internal type
                                OEPEExecutableContext otherContext = (OEPEExecutableContext)context;

                                // If context has a manager which is different from this context manager
                                IDTRTManager otherManager = otherContext.getManager();
                                // Contexts that share this manager are skipped, because their
                                // changes are this context's own changes.
                                if (otherManager != null && otherManager != manager) {
                                    // Computes the set of files affected by the other context modifications
                                    affectedFiles = otherContext.computeAffectedFiles(ProgressMonitorUtil.submon(
                                        monitor, 1));
                                }
                            } else if (context instanceof OEPEExecutableContextImpl) {
                                // Computes the set of files affected by the other context modifications
                                affectedFiles = ((OEPEExecutableContextImpl)context).computeAffectedFiles(ProgressMonitorUtil.submon(
                                    monitor, 1));
                            }
                        } catch (Exception e) {
                            // Logs and goes on with the next context
                            DTRTvBundle.log(e);
                        }

                        // The loaded files are fetched once and only when some context reports
                        // affected files. retainAll changes the set that computeAffectedFiles
                        // returned.
                        if (affectedFiles != null) {
                            if (loadedFiles == null) {
                                loadedFiles = DTRTvCommonUtil.toValuesSet(manager.getFiles());
                            }
                            // Keeps only the affected files that are loaded by this context manager
                            affectedFiles.retainAll(loadedFiles);

                            // If the other context conflicts with this context
                            if (!affectedFiles.isEmpty()) {
                                // Sorted conflicting files
                                List<IFile> list = new ArrayList<IFile>(affectedFiles);
                                // Sorting keeps the reported order stable for the same conflicting
                                // files.
                                Collections.sort(list, DTRTUtil.COMPARATOR);
                                map.put((IOEPEExecutableContext)context, Collections.unmodifiableList(list));
                            }
                        }
                    }
                }

                // Ends the progress monitor task
                ProgressMonitorUtil.done(monitor);

                return Collections.unmodifiableMap(map);
            }
        }
        return Collections.emptyMap();
    }

    /**
     * @see OEPEExecutableContextImpl#computeAffectedFiles(IProgressMonitor)
     * 
     *      This method delegates the entire call to {@link IDTRTManager#computeAffectedFiles(IProgressMonitor)}.
     */
    @Override
    public final Set<IFile> computeAffectedFiles(IProgressMonitor monitor) throws InterruptedException, CoreException {
        IDTRTManager manager = getManager();
        // A context without a manager reports a new empty mutable set, since callers such as
        // getConflictingFiles may change the result.
        return manager != null ? manager.computeAffectedFiles(monitor) : new HashSet<IFile>(0);
    }
}
