/*
 * Tracks HTML editors as workbench parts open, change input and close, and queues design pane
 * refreshes when what their pages depend on changes. maybeAdd registers three listeners: a shared
 * localization listener on the document, an app localization listener on the project, and one
 * VariableChangeListener per file. It then records an EditorEntry in _watchingParts and queues a
 * refresh. partClosed reverses these steps and disposes the entry, and partInputChanged moves the
 * variable listener to the new file. Every trigger goes through refreshEditor to
 * EditorEntry.queueUpdate, which merges requests into one delayed refresh on the display thread.
 * _watchingParts is read elsewhere only through cloneWatchingParts.
 */
package oracle.eclipse.tools.webtier.ui.wpe;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PlatformUI;

public class WPEUpdateListener
        implements IPartListener2
{
    /**
     * Non-static so it can reach this listener's watched map.
     */
    private final class AppLocalizationChangeListener
        implements IAppLocalizer.IAppLocalizationChangeListener
    {
        public void changeOccurred(
            final IAppLocalizer.AppLocalizationChangeEvent event)
        {
            // Only property file changes are acted on. Every other change type is ignored.
            if (event.getChangeType() == IAppLocalizer.AppLocalizationChangeEvent.ChangeType
                    .PROPERTY_FILE_CHANGED)
            {
                WPEUtil wpeUtil = new WPEUtil();
                final Map<HTMLEditor, EditorEntry> watchCopy =
                    WPEUpdateListener.this.cloneWatchingParts();
                for (Map.Entry<HTMLEditor, EditorEntry> mapEntry : 
                     watchCopy.entrySet())
                {
                    final EditorEntry editorEntry = mapEntry.getValue();
                    final HTMLEditor editor = editorEntry.getEditor();
                    // getEditor returns null once an entry is disposed, and such an entry yields
                    // no file.
                    final IFile file = editor == null ? null : wpeUtil.getEditorInput(editor);
                    
                    // Every watched editor whose file shares a project with the changed resource
                    // is queued. One property file change can therefore refresh several editors.
                    if ((file != null) && file.exists() &&
                        file.getProject().equals(event.getFileEvent().getChangedResource().getProject()))
                    {
                        refreshEditor("Localization update", wpeUtil, editorEntry);
                    }
                }
            }
        }
    }

    /**
     * Listens for variable changes on one file on behalf of one EditorEntry. dispose cuts that
     * link, so late events do nothing.
     */
    private static final class VariableChangeListener
        implements IVariablesListener
    {
        public VariableChangeListener(
            final EditorEntry editorEntry)
        {
            super();
            _editorEntry = editorEntry;
        }

        public void refresh(
            VariableChangeEvent changeEvent)
        {

            // Events caused only by a reference in a context of type 1 do not
            // trigger a refresh.
            if (!changeEvent.isCauseOnly(VariableChangeEvent.Cause.REFERENCE)
                    || changeEvent.getContext().getType() != IResource.FILE)
            {
                final EditorEntry entry = getEntry();
                // Events can arrive after partClosed, so both the listener's and the entry's
                // disposal are checked.
                if (!_isDisposed.get() && entry != null && ! entry.isDisposed())
                {
                    final WPEUtil util = new WPEUtil();
                    
                    refreshEditor("Variable change update", util, entry);
                }
            }
        }
        
        /**
         * Reads under the same monitor that dispose uses to clear the field.
         */
        private EditorEntry getEntry()
        {
            synchronized(this)
            {
                return _editorEntry;
            }
        }

        /**
         * compareAndSet makes only the first call clear the entry. Later calls do nothing.
         */
        public void dispose()
        {
            if ( _isDisposed.compareAndSet(false, true))
            {
                synchronized(this)
                {
                    _editorEntry=null;
                    return;
                }
            }
        }

        private final AtomicBoolean _isDisposed = new AtomicBoolean(false);
        private EditorEntry         _editorEntry;
    }

    /**
     * Only queues a request; the refresh itself runs later through the entry's runnable. A null
     * editor means the entry was disposed. An editor whose designer mode is 3 is not queued.
     */
    private static void refreshEditor(
        final String sourceName,
        final WPEUtil util,
        final EditorEntry editorEntry)
    {
        final HTMLEditor editor = editorEntry.getEditor();
        if (editor != null && editor.getDesignerMode() != 3)
        {
            editorEntry.queueUpdate();
        }
    }

    /**
     * Runs on the display thread and refreshes the whole design pane of one entry's editor.
     */
    private static final class UIUpdateRunnable
        implements Runnable
    {
        private final EditorEntry editorEntry;
        private final WPEUtil wpeUtil;
        private final String sourceName;
        
        private UIUpdateRunnable(
            final EditorEntry editorEntry,
            final WPEUtil wpeUtil,
            final String sourceName)
        {
            super();
            this.editorEntry = editorEntry;
            this.wpeUtil = wpeUtil;
            this.sourceName = sourceName;
        }

        public void run()
        {
            // Insure that this is not entered reentrantly
            if (editorEntry.getFile() != null && editorEntry.getFile().isAccessible() && 
                    editorEntry.getReentrancyGuard().compareAndSet(false, true) &&
                    !editorEntry.isDisposed())
            {
                try 
                {
                    // Printed on every run. Entries built by EditorEntry pass an empty source
                    // name.
                    System.out.println(this.sourceName);
                    final IEditorPart editorPart = editorEntry.getEditor();
                     
                    if ( editorPart != null) 
                    {
                        wpeUtil.refreshWPEDesignPane(editorPart);
                         
                    }
                } finally
                {
                    // Released in finally, so a failed refresh does not block later runs.
                    editorEntry.getReentrancyGuard().set(false);
                }
            }
        }
    }

    /**
     * Holds one watched editor, its current file and the state that merges update requests. equals
     * compares the argument with the held editor by reference, so an entry equals its editor, not
     * another entry. hashCode follows the editor.
     */
    static class EditorEntry
    {
        private HTMLEditor _editor;
        private IFile      _file;
        
        private final AtomicBoolean _reentrancyGuard;
        private final AtomicBoolean _isDisposed = new AtomicBoolean(false);
        
        /**
         * Number of update requests since the last delayed update was scheduled
         */
        final AtomicInteger _pendingUpdates = new AtomicInteger(0);
        /**
         * Created once per entry and reused for every delayed refresh.
         */
        final Runnable      _updateRunnable ;

        public EditorEntry(
            HTMLEditor editor,
            IFile file)
        {
            super();
            _editor = editor;
            _file = file;
            _reentrancyGuard = new AtomicBoolean(false);
            _updateRunnable = new UIUpdateRunnable(this, new WPEUtil(), "");
        }

        public final HTMLEditor getEditor()
        {
            synchronized (this)
            {
                return _editor;
            }
        }
        
        /**
         * If no updates are pending then schedule a delayed update. If an update is pending, 
         * increment the count of pending updates instead.
         */
        public void queueUpdate()
        {
            // Example: the first request moves the count from 0 to 1 and starts a thread that
            // sleeps 30 seconds. Five more requests in that window only raise the count to 6.
            // After the sleep, the count is reset and one refresh is posted.
            if ( _pendingUpdates.compareAndSet(0, 1)) 
            {
                final Thread delayedUpdate = new Thread(
                        new Runnable()
                        {
                           public void run() 
                           {
                               try 
                               {
                                   Thread.sleep(30000);
                                   // The reset comes before posting, so a request made while the
                                   // refresh waits on the display starts a new timer.
                                   _pendingUpdates.getAndSet(0);
                                   final Display  display = PlatformUI.getWorkbench().getDisplay();
                                   
                                   // At shutdown the display may be gone, and then no refresh is
                                   // posted.
                                   if ( (display != null) && ! display.isDisposed()) 
                                   { 
                                       display.asyncExec (_updateRunnable);
                                   }
                               } catch (InterruptedException exception) 
                               {
                                  //  We get here if we're interrupted while sleeping and thus not with update
                                  Thread.interrupted();  
                               }
                        }});
                delayedUpdate.start();
            }
            else 
            {
                _pendingUpdates.incrementAndGet();
            }           
        }
      
        /**
         * Synchronized because partInputChanged swaps the file while runnables and listeners read
         * it from other threads.
         */
        public final synchronized IFile getFile()
        {
            return _file;
        }

        public final synchronized void setFile(
            final IFile file)
        {
            _file = file;
        }

        public final AtomicBoolean getReentrancyGuard()
        {
            return _reentrancyGuard;
        }
        
        public boolean equals(
            Object obj)
        {
            synchronized(this)
            {
                return obj == _editor;
            }
        }

        public int hashCode()
        {
            synchronized(this)
            {
                return _editor.hashCode();
            }
        }
        
        public boolean isDisposed() 
        {
            return _isDisposed.get();
        }
        
        /**
         * Runs once. Clearing the editor makes getEditor return null, which refreshEditor and the
         * listeners check.
         */
        public void dispose()
        {
            if (_isDisposed.compareAndSet(false, true))
            {
                synchronized(this)
                {
                    _editor=null;
                }
            }
        }
    }

    /**
     * Keyed by editor. Every access in this class locks on the map itself.
     */
    private final Map<HTMLEditor, EditorEntry>           _watchingParts   =
                                                              new HashMap<HTMLEditor, EditorEntry>();
    /**
     * One listener per file; put replaces any listener already mapped for that file.
     */
    private final Map<IFile, VariableChangeListener>     _varListeners    =
                                                              new HashMap<IFile, VariableChangeListener>();

    /**
     * One instance is added to every watched document's localization context.
     */
    private final IDocumentLocalizationContext.ILocalizationListener _listener =
                                                              new WPELocalizationListener(this);
    private final IAppLocalizer.IAppLocalizationChangeListener  _appLocalizationListener = 
                                                              new AppLocalizationChangeListener();

    /**
     * A shallow copy taken under the lock. Callers iterate it without the lock but share the
     * EditorEntry objects.
     */
    Map<HTMLEditor, EditorEntry> cloneWatchingParts()
    {
        synchronized (_watchingParts)
        {
            return (Map<HTMLEditor, EditorEntry>) ((HashMap<HTMLEditor, EditorEntry>) _watchingParts)
                    .clone();
        }
    }

    public void partOpened(
        IWorkbenchPartReference partRef)
    {
        if (partRef instanceof IEditorReference)
        {
            // Non-editor parts are ignored.
            maybeAdd((IEditorReference) partRef);
        }
    }

    /**
     * Skips editors that are not HTML editors, inputs that are not files, and files that do not
     * exist.
     */
    public void maybeAdd(
        final IEditorReference editorReference)
    {
        final HTMLEditor editor = extractEditor(editorReference);
        if (editor != null)
        {
            final IDocument doc = getDocument(editor);
            if (doc != null)
            {
                final IDocumentLocalizationContext locContext =
                    doc
                            .getAdapter(IDocumentLocalizationContext.class);
                if (locContext != null)
                {
                    locContext.addListener(_listener);
                }
                final IAppLocalizer localizer = doc.getProject()
                    .getAppService(IAppLocalizer.class);
                if ( localizer != null ) 
                {
                    // The app localizer comes from the document's project, and the listener is
                    // added for each opened editor.
                    localizer.addListener(_appLocalizationListener);
                }


                // Create a new entry
                final EditorEntry editorEntry =
                     new EditorEntry(editor, doc.getFile());


                final VariableChangeListener listener =
                    new VariableChangeListener(editorEntry);
                // The listener is stored by file so partClosed and partInputChanged can find and
                // remove it.
                _varListeners.put(doc.getFile(), listener);
                VariablesController.getInstance().addListener(listener,
                                                              doc.getFile());
                
                // Recorded only after all listeners are registered.
                synchronized (_watchingParts)
                {
                    _watchingParts.put(editor, editorEntry);
                }
                
                // Queued at once, but queueUpdate delays the actual refresh.
                refreshEditor("maybeAdd", new WPEUtil(), editorEntry);
            }
        }
    }

    /**
     * Reverses maybeAdd for a closing HTML editor. Each step checks for absence, so a part never
     * added only logs a warning.
     */
    public void partClosed(
        IWorkbenchPartReference partRef)
    {
        final HTMLEditor editor = extractEditor(partRef);
        if (editor != null)
        {
            final IDocument doc = getDocument(editor);
            if (doc != null)
            {
                final IDocumentLocalizationContext locContext =
                    doc
                            .getAdapter(IDocumentLocalizationContext.class);
                if (locContext != null)
                {
                    locContext.removeListener(_listener);
                }
            }

            // Read again from the editor, because the document may no longer resolve while the
            // file still does.
            final IFile file = getFile(editor);
            if (file != null)
            {
                final VariableChangeListener listener = _varListeners.remove(file);
                if (listener != null)
                {
                    // Disposed before removal, so events already under way see the disposal and do
                    // not refresh.
                    listener.dispose();
                    VariablesController.getInstance().removeListener(listener,
                                                                     file);
                }
            }
            EditorEntry removed = null;
            synchronized (_watchingParts)
            {
                removed = _watchingParts.remove(editor);
            }
            if (removed == null)
            {
                LoggingService.logWarning(Activator.getDefault(),
                                          "Failed to remove for part: "
                                                  + editor.toString());
            } else
            {
                // Disposing clears the entry's editor, so a delayed refresh still pending for it
                // does nothing.
                removed.dispose();
            }
        }
    }

    // ----------------------------- Private helper methods. -----------------

    private HTMLEditor extractEditor(
        final IWorkbenchPartReference ref)
    {
        // getPart(false) does not restore a part that was never created; it returns null, and then
        // null is returned here.
        final IWorkbenchPart part = ref.getPart(false);
        if (part instanceof HTMLEditor)
        {
            return (HTMLEditor) part;
        }
        return null;
    }

    private IDocument getDocument(
        final HTMLEditor editor)
    {
        final IFile file = getFile(editor);
        // A file that no longer exists yields no document.
        if (file != null && file.exists())
        {
            return file.getAdapter(IDocument.class);
        }
        return null;
    }

    private IFile getFile(
        final HTMLEditor editor)
    {
        // Only file-based inputs give a file. Any other input gives null.
        final IEditorInput input = ((IEditorPart) editor).getEditorInput();
        if (input instanceof IFileEditorInput)
        {
            return ((IFileEditorInput) input).getFile();
        }
        return null;
    }

    /**
     * The remaining part events need no action.
     */
    public void partDeactivated(
        IWorkbenchPartReference partRef)
    {
    }

    public void partHidden(
        IWorkbenchPartReference partRef)
    {
    }

    /**
     * Acts only for editors already watched. The entry keeps its editor, and only its file and
     * variable listener change.
     */
    public void partInputChanged(
        IWorkbenchPartReference ref)
    {
        final HTMLEditor editor = extractEditor(ref);
        if (editor != null)
        {
            EditorEntry existingEntry = null;
            synchronized (_watchingParts)
            {
                existingEntry = _watchingParts.get(editor);
            }
            if (existingEntry != null)
            {
                
                final IFile oldFile = existingEntry.getFile();
                final IFile newFile = getFile(editor);

                // Null-aware comparison: a change from null to a file, from a file to null, or
                // between two different files all count.
                if (oldFile == null ? newFile != null : !oldFile.equals(newFile))
                {
                    // HashMap accepts a null key here, so an entry with no old file simply finds
                    // no listener.
                    final VariableChangeListener listener = _varListeners.remove(oldFile);
                    if (listener != null)
                    {
                        listener.dispose();
                        VariablesController.getInstance().removeListener(listener,
                                                                         oldFile);
                    }
                    // Swap the file in the editor entry
                    existingEntry.setFile(newFile);                  
                    // An input with no file leaves the entry without a variable listener.
                    if (newFile != null)
                    {
                        final VariableChangeListener newListener = new VariableChangeListener(existingEntry);
                        VariablesController.getInstance().addListener(newListener,
                                newFile);
                        _varListeners.put(newFile, newListener);
                    }
                }
            }
        }
    }

    public void partVisible(
        IWorkbenchPartReference partRef)
    {
    }

    public void partActivated(
        IWorkbenchPartReference partRef)
    {
    }

    public void partBroughtToTop(
        IWorkbenchPartReference partRef)
    {
    }
}
