/*
 * Gives editors a working context for one page definition file. initialize sets up the manager for
 * the assembly project and the file's project, then calls loadPageDefinition on the file. After
 * that the context answers several queries: which bound applications use the page definition,
 * which object types can be created under a parent, what id a new object gets, and which command
 * implementation serves a requested command interface. The translated application map is built
 * lazily and shared between calls. Both dispose and reset drop it before the superclass tears
 * down, and handleReset reloads the registered page definition from its URI.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.Application;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.DeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.SetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.EMFContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Concrete page definition context that is only constructed inside this package; most state,
 * including the manager, the translator and the loaded page definition, is inherited from
 * BasePageDefinitionContext.
 */
final class PageDefinitionContext extends BasePageDefinitionContext
        implements IPageDefinitionContext {
    
    /**
     * Maps each application, translated from its ADF model object, to its bound sources. It stays
     * null until getApplications gets a non-empty result from the manager, and becomes null again
     * after dispose or reset.
     */
    private Map<IApplication, List<IBoundSource>> applicationMap;
    
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Default constructor
     */
    PageDefinitionContext() {
        super();
    }
    
    ///////////////////////////////////////////////////////////////////////////
    
    @Override
    protected void doDispose() {
        // The null check lets dispose run on a context that never computed applications. The
        // translated application keys are disposed before the map is cleared and dropped.
        if (applicationMap != null) {
            DTRTUtil.dispose(applicationMap.keySet());
            applicationMap.clear();
            applicationMap = null;
        }
        
        super.doDispose();
    }
    
    @Override
    protected boolean doReset(final IProgressMonitor monitor)
            throws InterruptedException, CoreException {
        // Same teardown as doDispose, so the next getApplications call rebuilds the map against
        // the page definition that the reset reloads.
        if (applicationMap != null) {
            DTRTUtil.dispose(applicationMap.keySet());
            applicationMap.clear();
            applicationMap = null;
        }
        
        return super.doReset(monitor);
    }
    
    @Override
    protected void handleReset(final IProgressMonitor monitor) throws CoreException {
        // The reload only runs when a URI has been recorded. Any failure is logged and rethrown as
        // a CoreException with an error status, keeping the original exception as the cause.
        if (pageDefinitionURI != null) {
            try {
                adfPageDefinition =
                    getManager().loadRegisteredPageDefinition(pageDefinitionURI);
            } catch (Exception ex) {
                DTRTvBundle.log(ex);
                throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102",
                        BasePageDefinitionContext.Messages.errorDuringReset, ex));
            }
            assert (adfPageDefinition != null);
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    
    @Override
    public PageDefinitionContext initialize(final IProject assemblyProject,
        final IFile pageDefinitionFile, final IProgressMonitor monitor)
        throws InterruptedException, CoreException {
        // Once initialized, later calls return this at once without reloading. Progress is 5
        // units: 1 for manager setup and 4 for loading the page definition, with a cancellation
        // check between the two steps.
        if (!isInitialized()) {
            ProgressMonitorUtil.beginTask(monitor, 5);
            try {
                final IProject project = pageDefinitionFile.getProject();
                initializeManager(assemblyProject, project);
                ProgressMonitorUtil.worked(monitor, 1);
                
                ProgressMonitorUtil.checkIfCanceled(monitor);
                
                loadPageDefinition(pageDefinitionFile);
                ProgressMonitorUtil.worked(monitor, 4);
                
                ProgressMonitorUtil.done(monitor);
                
                return initialize(this);
            } catch (InterruptedException ex) {
                // The InterruptedException is rethrown unchanged so that cancellation is not
                // reported as an initialization failure; every other exception goes to
                // throwNotInitializedException.
                throw ex; // Pass it through
            } catch (Exception ex) {
                throwNotInitializedException(ex);
            }
        }
        
        // Reached when the context was already initialized.
        return this;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    
    public Map<IApplication, List<IBoundSource>> getApplications() {
        // Returns an empty map until both the manager and the loaded page definition exist. If the
        // manager reports no applications, applicationMap stays null, so the manager is asked
        // again on the next call. A non-empty result is cached and handed out as a read-only view.
        if ((getManager() != null) &&
            (getADFPageDefinition() != null)) {
            if (applicationMap == null) {
                final Map<Application, List<IBoundSource>> adfApplicationMap =
                    getManager().getApplications(getADFPageDefinition());
                if (!adfApplicationMap.isEmpty()) {
                    final Map<IApplication, List<IBoundSource>> map =
                        new HashMap<IApplication, List<IBoundSource>>(adfApplicationMap.size());
                    for (Map.Entry<Application, List<IBoundSource>> entry : adfApplicationMap.entrySet()) {
                        // Each ADF Application key is translated to an IApplication; if two keys
                        // translate to equal objects, the later put replaces the earlier bound
                        // source list.
                        final IApplication application =
                            getTranslator().fromADFObject(entry.getKey(),
                                IApplication.class);
                        map.put(application, entry.getValue());
                    }
                    applicationMap = map;
                }
            }
            
            if (applicationMap != null) {
                return Collections.unmodifiableMap(applicationMap);
            }
        }
        
        return Collections.emptyMap();
    }
    
    public boolean isDebugSupported() {
        return true;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    
    @Override
    protected <T extends ICommand> T doCreateCommand(final Class<T> commandType) {
        // Matches the requested interface by exact class identity, so any other type, including a
        // subinterface, yields null. For example, ISetCommand.class produces a SetCommand bound to
        // this context.
        final Object command =
            (commandType == IUndoableRunnableCommand.class) ? new UndoableRunnableCommand(this)
                : (commandType == ICreateObjectCommand.class) ? new CreateObjectCommand(this)
                    : (commandType == IDeleteObjectCommand.class) ? new DeleteObjectCommand(this)
                        : (commandType == ISetCommand.class) ? new SetCommand(this) : null;
        return (command != null) ? commandType.cast(command) : null;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    
    public List<? extends ITypedDescribable> getCreatableTypes(final IObject parent) {
        // The page definition root offers both binding and executable types. A child folder offers
        // only the group that matches its folder type, and any other parent gets an empty list.
        if (parent instanceof IPageDefinitionObject) {
            boolean addBindings = false;
            boolean addExecutables = false;
            
            if (parent == this.getPageDefinition()) {
                addBindings = true;
                addExecutables = true;
            } else if (parent instanceof PageDefinitionChildFolder) {
                final PageDefinitionChildFolder.FolderType folderType =
                    PageDefinitionChildFolder.FolderType.getFolderType(parent);
                addBindings = (folderType == PageDefinitionChildFolder.FolderType.BINDINGS);
                addExecutables = (folderType == PageDefinitionChildFolder.FolderType.EXECUTABLES);
            }
            
            if (addBindings || addExecutables) {
                // The initialization check only runs when a list is actually going to be built.
                checkInitialized();
                
                final List<PageDefinitionObjectCreatableType> creatableTypes =
                    new ArrayList<PageDefinitionObjectCreatableType>();
                // The result keeps a fixed order: control binding types, then executable types,
                // then iterator binding types.
                if (addBindings) {
                    creatableTypes.addAll(
                        PageDefinitionObjectCreatableType.CONTROL_BINDING_TYPES);
                }
                
                if (addExecutables) {
                    creatableTypes.addAll(
                        PageDefinitionObjectCreatableType.EXECUTABLE_TYPES);
                    final PageDefinitionObjectCreatableType[] array =
                        PageDefinitionObjectCreatableType.ITERATOR_BINDING_TYPES.toArray(new PageDefinitionObjectCreatableType[0]);
                    // When the facade page definition already returns a variables iterator, every
                    // iterator type except TYPE_VariablesIterator is appended; otherwise the whole
                    // iterator list is appended.
                    if ((getPageDefinition() instanceof PageDefinition) &&
                        (((PageDefinition)getPageDefinition()).getVariablesIterator() != null)) {
                        for (int i = 0; i < array.length; i++) {
                            // Skip the variables iterator, the page definition already has one
                            if (array[i] != PageDefinitionObjectCreatableType.TYPE_VariablesIterator) {
                                creatableTypes.add(array[i]);
                            }
                        }
                    } else {
                        creatableTypes.addAll(Arrays.asList(array));
                    }
                }
                return Collections.unmodifiableList(creatableTypes);
            }
        }
        
        return Collections.emptyList();
    }
    
    public List<? extends ITypedDescribable> getCreatableTypes(
        final Class<? extends IObject> baseType) {
        // Only an exact IPageDefinitionChild.class request matches, and it is answered as if the
        // page definition root were the parent.
        if (baseType == IPageDefinitionChild.class) {
            return getCreatableTypes(getPageDefinition());
        }
        
        return Collections.emptyList();
    }
    
    public <T extends IObjectEditor> T createObjectEditor(final Class<T> type,
        final IObject object) {
        // Only the UI editor type is supported; a null object or any other editor type returns
        // null.
        if (type == IUIObjectEditor.class) {
            if (object != null) {
                return type.cast(EMFContextUtil.createObjectEditor(this, object));
            }
        }
        
        return null;
    }
    
    public String computeUniqueId(final ITypedDescribable creatableType,
        final String baseId) {
        // Uses the page definition root as the parent, so the parent check below always accepts it
        // when a page definition is loaded.
        return computeUniqueId(getPageDefinition(), creatableType, baseId);
    }
    
    @Override
    public String computeUniqueId(final IObject parent,
        final ITypedDescribable creatableType, final String baseId) {
        // Applies the same parent rule as getCreatableTypes; any other parent makes the method
        // return null.
        boolean isValidParent = (parent == this.getPageDefinition());
        if (!isValidParent &&
            (parent instanceof PageDefinitionChildFolder)) {
            final PageDefinitionChildFolder.FolderType folderType =
                PageDefinitionChildFolder.FolderType.getFolderType(parent);
            isValidParent =
                    (folderType == PageDefinitionChildFolder.FolderType.BINDINGS) ||
                    (folderType == PageDefinitionChildFolder.FolderType.EXECUTABLES);
        }
        
        if (isValidParent) {
            if (creatableType instanceof PageDefinitionObjectCreatableType) {
                if (creatableType == PageDefinitionObjectCreatableType.TYPE_VariablesIterator) {
                    // Fixed id for the variables iterator
                    return "variables"; // NOT TRANSLATABLE
                }
                final PageDefinitionObjectCreatableType ct =
                    ((PageDefinitionObjectCreatableType)creatableType);
                // The descriptor label of the creatable type is the id prefix, and uniqueness is
                // checked against every binding object currently in the page definition.
                if (getPageDefinition() != null) {
                    return DTRTvContextUtil.computeUniqueId(baseId, false, false,
                        ct.getDescriptor().getLabel(),
                        new DTRTvContextUtil.UniqueIdChecker(
                            DTRTObjectUtil.getBindingObjects(getPageDefinition())));
                }
            }
            
            // This fallback covers creatable types of another class, and also the case where no
            // page definition is loaded; it uses "bindingObject" as the prefix.
            return DTRTvContextUtil.computeUniqueId(baseId, false, false,
                "bindingObject", new DTRTvContextUtil.UniqueIdChecker( // NOT TRANSLATABLE
                    DTRTObjectUtil.getBindingObjects(getPageDefinition())));
        }
        return null;
    }
    
    /**
     * Computed ids cannot be edited for any creatable type.
     */
    public boolean canModifyId(final ITypedDescribable creatableType) {
        return false;
    }
    
    ///////////////////////////////////////////////////////////////////////////
}
