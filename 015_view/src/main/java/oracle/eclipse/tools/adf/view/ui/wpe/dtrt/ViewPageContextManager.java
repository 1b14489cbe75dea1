/*
 * Keeps one view page context per open page designer editor and wires that context to editor and
 * workspace events. A singleton registers an open/close listener when it is built. When an editor
 * opens, partOpened reuses a context cached for the editor's file or builds one in createContext,
 * then attaches a shared context listener and a shared persistence listener. The persistence
 * listener can veto saves, and the context listener saves the editor while an ADFm register is
 * being created or deleted. A file move handler re-keys the shared ContextCache when a monitored
 * page moves, and contextUnset removes the cache entry, the move monitoring and the context
 * listener again.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IFragmentPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.ui.context.manager.ContextManager;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIDataControlProviderAdapter;
import oracle.eclipse.tools.adf.dtrt.util.ContextCache;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.MatchingResourceChangeListener;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.util.AMXPageUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.IWPEEvent;
import oracle.eclipse.tools.webtier.ui.internal.IWPEOpenCloseListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.IWPEPersistenceListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class ViewPageContextManager extends ContextManager<IViewPageContext> {

    /**
     * Created lazily by getInstance and reset to null by dispose, so a later getInstance builds a
     * fresh manager.
     */
    private static ViewPageContextManager instance;

    /**
     * Created eagerly and registered in the constructor; the other listeners and the move handler
     * are created only when first needed.
     */
    private WPEOpenCloseListener openCloseListener = new WPEOpenCloseListener();
    /**
     * A single instance, created on the first successful partOpened and added to every opened
     * editor.
     */
    private WPEPersistenceListener persistenceListener;
    /**
     * A single instance, created on the first successful partOpened and added to every context
     * handed to an editor.
     */
    private WPEContextListener contextListener;
    /**
     * Created and registered with the workspace on the first createContext that gets past
     * initialization; stays null until then.
     */
    private FileMoveHandler fileMoveHandler;

    /**
     * Synchronized so that concurrent first calls still create only one manager.
     */
    public static synchronized ViewPageContextManager getInstance() {
        if (instance == null) {
            instance = new ViewPageContextManager();
        }
        return instance;
    }

    private class WPEContextListener extends ExecutableContextAdapter {

        /**
         * Runs for each command operation on a context, but saves only when getEditorToSave finds
         * an editor.
         */
        public void handleCommandOperation(IOEPEExecutableContext context, ICommand command) {
            HTMLEditor editor = getEditorToSave(context, command);
            if (editor != null) {
                DTRTUIUtil.save(editor, false);
            }
        }

        /**
         * Returns the part only for a bindable view page context that reports it is creating or
         * deleting an ADFm register and whose part is an HTMLEditor. Every other case yields null,
         * so nothing is saved.
         */
        private HTMLEditor getEditorToSave(IOEPEExecutableContext context, ICommand command) {
            if (context instanceof IBindableViewPageContext) {
                IBindableViewPageContext bindableViewPageContext = (IBindableViewPageContext)context;
                if (bindableViewPageContext.isCreatingOrDeletingADFmRegister()) {
                    IWorkbenchPart part = getPart(context);
                    if (part instanceof HTMLEditor) {
                        return (HTMLEditor)part;
                    }
                }
            }
            return null;
        }

    }

    private class WPEOpenCloseListener implements IWPEOpenCloseListener {

        /**
         * Events that carry no editor instance are ignored, and event types other than the three
         * handled fall to the empty default.
         */
        public void notify(IWPEEvent event) {
            HTMLEditor wpeEditor = event.getWPEInstance();
            if (wpeEditor != null) {
                switch (event.getEventType()) {
                    case OPENED: {
                        partOpened(wpeEditor);
                        break;
                    }
                    case CLOSED: {
                        partClosed(wpeEditor);
                        break;
                    }
                    case ACTIVATED: {
                        partActivated(wpeEditor);
                        break;
                    }
                    default: {
                    }
                }
            }
        }

        public void register() {
            Activator.getDefault().addWPEOpenCloseListener(this, null);
        }

        public void deregister() {
            Activator.getDefault().removeWPEOpenCloseListener(this, null);
        }

    }

    private class WPEPersistenceListener implements IWPEPersistenceListener {

        /**
         * Before a save or save-as, canSave may cancel the operation; after a save, save-as or
         * revert, the manager's editorSaved or editorReverted handler is called with the editor.
         */
        public void notify(IWPEPersistenceListener.IPersistenceEvent event) {
            switch (event.getEventType()) {
                case BEFORE_SAVE:
                case BEFORE_SAVE_AS: {
                    if (!canSave(event.getWPEInstance())) {
                        event.cancelOperation();
                    }
                    break;
                }
                case SAVED:
                case SAVED_AS: {
                    editorSaved(event.getWPEInstance());
                    break;
                }
                case REVERTED: {
                    editorReverted(event.getWPEInstance());
                    break;
                }
            }
        }

        /**
         * A save is vetoed when the editor has a context with pending structure changes or a
         * reversible external change, and the editor is then activated on its page. During a
         * multi-save operation the decision goes to DTRTUIUtil.isMultiSaveAllowed, together with
         * the contexts of the dirty editors on the same page. Editors without a context, and
         * single saves with nothing pending, are allowed.
         */
        private boolean canSave(HTMLEditor wpeInstance) {
            // The cast expects every context stored for an editor to be executable.
            IOEPEExecutableContext context = (IOEPEExecutableContext)getContext(wpeInstance);
            if (context != null) {
                if (hasStructureChanges(wpeInstance) || hasReversibleExternalChange(wpeInstance)) {
                    wpeInstance.getSite().getPage().activate(wpeInstance);
                    return false;
                }
                DTRTUIUtil.MultiSaveOperationType multiSaveOperationType = DTRTUIUtil.getMultiSaveOperationType();
                if (multiSaveOperationType != null) {
                    return DTRTUIUtil.isMultiSaveAllowed(wpeInstance, context,
                                                         DTRTViewUIUtil.getDirtyEditorContextMap(wpeInstance.getSite().getPage()),
                                                         multiSaveOperationType);
                }
            }
            return true;
        }

    }

    private class FileMoveHandler extends MatchingResourceChangeListener<IFile> implements IDisposable {

        /**
         * Holds the page files whose moves are tracked; it is null until the first file is added
         * and null again after dispose.
         */
        private Set<IFile> files;

        public FileMoveHandler() {
            super();
        }

        /**
         * Stops listening to the workspace first, then clears the set so no tracked files remain.
         */
        public void dispose() {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
            if (files != null) {
                files.clear();
                files = null;
            }
        }

        public void register() {
            ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
        }

        public void addMonitoredFile(IFile file) {
            if (file != null) {
                if (files == null) {
                    files = new HashSet<IFile>();
                }
                files.add(file);
            }
        }

        public void removeMonitoredFile(IFile file) {
            if (files != null) {
                files.remove(file);
            }
        }

        /**
         * Returns null while no file has been added.
         */
        public Collection<? extends IFile> getResourcesToMatch() {
            return files;
        }

        /**
         * Move handling happens here as a side effect, and the method always returns false, so it
         * reports no match. For example, when page a.jsf moves to b.jsf, the cached context is
         * removed under a.jsf and put again under b.jsf, and monitoring switches from a.jsf to
         * b.jsf.
         */
        protected boolean isMatchingDelta(IResourceDelta delta) {
            if (isFileChangeDelta(delta, true, true)) {
                IOEPEContext context =
                    ContextCache.getInstance().get(IViewPageContext.class, delta.getResource()); //view page change
                // Only files that already have a cached view page context are re-keyed.
                if (context != null) {
                    IFile movedToFile = DTRTUtil.getMovedToResource(IFile.class, delta);
                    // A delta without a moved-to file, such as a plain content change, leaves the
                    // cache and the monitored set unchanged.
                    if (movedToFile != null) {
                        ContextCache.getInstance().remove(IViewPageContext.class,
                                                          delta.getResource()); //view page
                        ContextCache.getInstance().put(movedToFile, context);
                        removeMonitoredFile((IFile)delta.getResource());
                        addMonitoredFile(movedToFile);
                    }
                }
            }
            return false;
        }

        /**
         * Left empty because all the work happens in isMatchingDelta.
         */
        public void matchedResources(Set<IFile> resources) {
        }

    }

    /**
     * Private, so instances come only through getInstance.
     */
    private ViewPageContextManager() {
        openCloseListener.register();
    }

    @Override
    public synchronized void dispose() {
        if (openCloseListener != null) {
            openCloseListener.deregister();
            openCloseListener = null;
        }
        if (fileMoveHandler != null) {
            fileMoveHandler.dispose();
            fileMoveHandler = null;
        }
        persistenceListener = null;
        contextListener = null;
        instance = null;
        super.dispose();
    }

    public void partOpened(IWorkbenchPart part) {
        // A part must not already have a context when it opens; this is checked only when
        // assertions are enabled.
        assert getContext(part) == null;

        // Parts that are not an HTMLEditor, editors without a model, and parts without a file are
        // left without a context.
        if (part instanceof HTMLEditor) {
            IStructuredModel model = ((HTMLEditor)part).getModel();
            if (model != null) {
                IFile file = DTRTUIUtil.getFile(part);
                if (file != null) {
                    // AMX fragments are looked up as fragment contexts, AMX pages as mobile page
                    // contexts and other pages as bindable contexts. This matches what createContext builds.
                    IViewPageContext context = AMXPageUtil.isAMXFragment(file) ?
                                               (IViewPageContext)ContextCache.getInstance().get(IFragmentPageContext.class,
                                                                                                file) :
                                               (IViewPageContext)ContextCache.getInstance().get(AMXPageUtil.isAMXPage(file) ?
                                                   IMobilePageContext.class : IBindableViewPageContext.class, file);
                    // On a cache miss a new context is built, and createContext also puts it into
                    // the cache.
                    if (context == null) {
                        context = createContext(file);
                    }
                    // If creation failed, the editor gets no context and no listeners.
                    if (context != null) {
                        setContext(part, context);
                        // Both listeners are shared by all editors, so they are created once and
                        // reused.
                        if (contextListener == null) {
                            contextListener = new WPEContextListener();
                        }
                        context.addListener(contextListener);
                        if (persistenceListener == null) {
                            persistenceListener = new WPEPersistenceListener();
                        }
                        ((HTMLEditor)part).addPersistenceListener(persistenceListener);
                    }
                }
            }
        }
    }

    /**
     * Picks the context type by the kind of file: AMX fragment, then AMX page, otherwise a
     * bindable view page. It returns null for a null file, a failed creation, a file with no
     * assembly project, an interruption or any other exception, which is logged. On success the
     * context is initialized, given the change handlers, monitored for moves and cached under the
     * file.
     */
    public IViewPageContext createContext(IFile file) {
        if (file != null) {
            IViewPageContext context = AMXPageUtil.isAMXFragment(file) ?
                                       (IViewPageContext)DTRTUtil.createContext(file, IFragmentPageContext.class) :
                                       AMXPageUtil.isAMXPage(file) ?
                                       (IViewPageContext)DTRTUtil.createContext(file, IMobilePageContext.class) :
                                       (IViewPageContext)DTRTUtil.createContext(file, IBindableViewPageContext.class);
            if (context != null) {
                try {
                    //always create a new managedbeanmanager
                    IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(file);
                    // A file outside any assembly project yields no context, and the created
                    // context is dropped without being cached.
                    if (assemblyProject == null) {
                        return null;
                    }

                    // Web page contexts also receive a fresh ManagedBeanManager, while the others
                    // use the three-argument initialize.
                    if (context instanceof IWebPageContext) {
                        ((IWebPageContext)context).initialize(assemblyProject, file, new ManagedBeanManager(), null);
                    } else {
                        context.initialize(assemblyProject, file, null);
                    }

                    // Routes external changes and data control structure changes to the base class
                    // handlers.
                    context.addListener(getExternalChangeHandler());
                    if (context instanceof IDataControlProvider) {
                        ((IDataControlProvider)context).addListener(new UIDataControlProviderAdapter(getStructureChangeHandler()));
                    }
                    // The move handler is created and registered only once, on the first context
                    // that reaches this point.
                    if (fileMoveHandler == null) {
                        fileMoveHandler = new FileMoveHandler();
                        fileMoveHandler.register();
                    }
                    fileMoveHandler.addMonitoredFile(file);
                    // The assertion expects no earlier cache entry for this file, which holds when
                    // partOpened's lookup missed.
                    Object cachedContext = ContextCache.getInstance().put(file, context);
                    assert cachedContext == null : file;
                    return context;
                } catch (InterruptedException e) {
                    return null;
                } catch (Exception e) {
                    DTRTViewUIUtil.log(e);
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    protected void contextUnset(IWorkbenchPart part, IViewPageContext context) {
        IFile file = DTRTUIUtil.getFile(part);
        assert (file != null);
        if (fileMoveHandler != null) {
            fileMoveHandler.removeMonitoredFile(file);
        }
        IOEPEContext cachedContext = ContextCache.getInstance().remove(IViewPageContext.class, file);
        assert context == cachedContext : file + "\n" + context + "\n" + cachedContext;
        if (contextListener != null) {
            context.removeListener(contextListener);
        }
    }

}
