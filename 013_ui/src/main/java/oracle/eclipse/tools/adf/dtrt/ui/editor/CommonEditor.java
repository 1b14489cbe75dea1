/*
 * A multi-page Eclipse form editor base that ties one executable context of type T to the editor
 * pages a subclass supplies. The context's events (executed commands, saves, internal, external
 * and structure changes) are turned into undo history entries, revalidation, page refreshes,
 * selection restoration and dirty-state updates. init(site, input) must run before addPages: it
 * builds the context through the subclass's init(), registers the listeners, the undo context and
 * the selection handler, and records any setup error so that addPages shows an error page instead
 * of the pages. Validation statuses live in a map guarded by the editor's monitor. The dirty flag
 * is cached until it is reset, and a display key filter marks the first keystroke typed into an
 * object editor text. dispose detaches and releases everything init and addPages attached.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandDecorator;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.UIExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummaryCollector;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.UndoContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.INavigationLocationProvider;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.operations.OperationHistoryActionHandler;
import org.eclipse.ui.operations.RedoActionHandler;
import org.eclipse.ui.operations.UndoActionHandler;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * The type parameter is the context this editor edits. The editor itself listens for navigation,
 * context, preference, selection, object-editor-client and data-control-structure events, so every
 * one of these callbacks lands in this class.
 */
public abstract class CommonEditor<T extends IOEPEExecutableContext> extends FormEditor
  implements INavigationLocationProvider, IOEPEExecutableContext.IExecutableContextListener,
  IEclipsePreferences.IPreferenceChangeListener, ISelectionProvider, ISelectionChangedListener,
  IUIObjectEditor.IObjectEditorClient, IDataControlProvider.IDataControlProviderListener {
  
  /**
   * Thrown by init() and initByFile when no usable context can be built. init(site, input) catches
   * it and keeps the message and description, and addPages then shows them in a ContextErrorPage
   * in place of the editor pages.
   */
  protected static final class EditorNotInitializedCorrectlyException extends Exception {

    private static final long serialVersionUID = 1L;
    
    private String description; 
    
    public EditorNotInitializedCorrectlyException( String message, String description ) {
      super( message );
      this.description = description;
    }
    
    public String getDescription() {
      return this.description;
    }
  }
  
  /**
   * A navigation history entry that remembers the selection to restore. An IObject is remembered
   * by URI, so a later restore resolves it against the context's current instances. Any other
   * describable is kept only if it has a descriptor. When both are null, as for the empty
   * location, restoreLocation does nothing.
   */
  private class DescribableNavigationLocation extends NavigationLocation {
    
    private IDescribable describable;
    
    private URI objectURI;
    
    private String navigationLocationName;
    
    private DescribableNavigationLocation( String editorPageId, IDescribable describable ) {
      super( CommonEditor.this );
      if ( describable instanceof IObject ) {
        this.objectURI = ( (IObject) describable ).getURI();
      } else if ( describable != null && describable.getDescriptor() != null ) {
        this.describable = describable;
      }
      // The display name is taken once, at creation, so the entry keeps the name this editor
      // reported at that moment.
      this.navigationLocationName = getNavigationLocationName();
    }

    @Override
    public void dispose() {
      this.describable = null;      
      this.objectURI = null;
      super.dispose();
    }

    public void update() {
      // do nothing
    }    
    
    @Override
    public String getText() {
      return this.navigationLocationName;      
    }
    
    /**
     * The history merges this entry into the current one, keeping a single entry, only when both
     * are locations of this kind and both the URI and the describable compare equal under
     * DTRTUtil.equals.
     */
    public boolean mergeInto( INavigationLocation currentLocation ) {
      if ( currentLocation instanceof CommonEditor.DescribableNavigationLocation ) {
        DescribableNavigationLocation other = (DescribableNavigationLocation) currentLocation;
        if ( DTRTUtil.equals( this.objectURI, other.objectURI ) && DTRTUtil.equals( this.describable, other.describable ) ) {
          return true;
        }
      }
      return false;
    }

    /**
     * Restores through the owning editor while it is still open with a context. Otherwise the file
     * is reopened with this editor's id, and any failure is swallowed, leaving nothing selected.
     */
    public void restoreLocation() {
      if ( this.describable != null || this.objectURI != null ) {
        CommonEditor<?> commonEditor = null;
        IEditorPart editorPart = getEditorPart();
        if ( editorPart instanceof CommonEditor && ( (CommonEditor) editorPart ).getContext() != null ) {
          commonEditor = (CommonEditor) editorPart;
        }
        
        if ( commonEditor == null ) {
          IFile file = DTRTUIUtil.getFile( editorPart );
          if ( file != null && file.isAccessible() ) {
            try {
              editorPart = DTRTUIUtil.openEditor( file, getEditorId(), -1, -1 );
              if ( editorPart instanceof CommonEditor ) {
                commonEditor = (CommonEditor) editorPart;
              }
            } catch ( Exception e ) {
              //ignore
            }
          }
        }
        if ( commonEditor != null ) {
          // A URI selection passes through setSelection, which calls adjustSelection and so
          // resolves the URI to the object the context now holds.
          ISelection selection = this.objectURI != null ? new StructuredSelection( this.objectURI ) : new StructuredSelection( this.describable );
          commonEditor.setSelection( selection );
        }
      }
    }

    public void restoreState( IMemento memento ) {
      // do nothing       
    }

    public void saveState( IMemento memento ) {
      // do nothing
    }
  }
  
  public static final String NLS_INVALID_ADF_APPLICATION_CONFIGURATION_TITLE =
    Messages.invalidADFApplicationConfigurationTitle;
  
  public static final String NLS_INVALID_ADF_APPLICATION_CONFIGURATION_MESSAGE =
    Messages.invalidADFApplicationConfigurationMessage;
  
  public static final String NLS_INVALID_MAF_APPLICATION_CONFIGURATION_TITLE =
    Messages.invalidMAFApplicationConfigurationTitle; 
  
  public static final String NLS_INVALID_MAF_APPLICATION_CONFIGURATION_MESSAGE =
    Messages.invalidMAFApplicationConfigurationMessage; 
  
  public static final String PREFERENCE_KEY_HIDE_RELOAD_INFO_DIALOG =
    "OEPE::DTRT::CommonEditor::HideReloadInfoDialog"; //$NON-NLS-1$
  
  /**
   * The number of operations the workbench operation history keeps for this editor's undo context,
   * applied in initializeUndoRedoSupport.
   */
  static final int UNDO_LIMIT = 20;
    
  /**
   * Null when init() failed or returned null, and after dispose; the command, save and selection
   * paths assume it is set.
   */
  private T context;
  
  private ContextErrorPage contextErrorPage;
  
  /**
   * Filled by addEditorPages, in the same order the pages are added to the form, so the active
   * page index doubles as an index into this list. It stays empty when the error page is shown and
   * is null after dispose.
   */
  private List<EditorPage<T>> editorPages = new ArrayList<EditorPage<T>>( 1 );
  
  /**
   * Non-null only while markLocation runs, so that createNavigationLocation, called back by the
   * navigation history, describes that page rather than the active one.
   */
  private String pageIdForLocation;
  
  /**
   * A cached result of isDirty: null means it must be recomputed, and resetDirtyState clears it.
   */
  private Boolean dirtyState;
  
  private String errorMsg;
  
  private String errorDescription;
  
  private DTRTUIUtil.PartListAdapter partListAdapter;
  
  private IUndoContext undoContext;
  
  private IAction globalRevertAction;
  
  private IAction globalDeleteAction;
  
  private SaveSummaryCollector saveSummaryCollector;
  
  private OutlinePage<T> outlinePage;
  
  /**
   * Set only while refresh(command) runs, so pages can ask which command they are reacting to; it
   * is null at any other time.
   */
  private ICommand handledCommand;
  
  private SelectionHandler selectionHandler;
  
  /**
   * Coalesces refresh requests: validateAndRefresh sets it, then loops while getAndSet(false)
   * returns true, so a request raised during a pass causes one more pass instead of piling up.
   */
  private AtomicBoolean validationAndRefreshQueued = new AtomicBoolean();
  
  private ExecutorService validationAndRefreshExecutorService;
  
  /**
   * Guarded by this editor's monitor, because validateObjects and the status accessors synchronize
   * on it.
   */
  private final Map<IObject,IStatus> validationMap = new HashMap<IObject, IStatus>();

  private boolean objectEditorIsStale;
  
  private ValidationPreferencesHelper preferenceStore;
  
  /**
   * Incremented on each save, each preference change and each command refresh, so that a changed
   * value shows that one of these happened.
   */
  private int modCount;
  
  /**
   * True only while pageChange runs.
   */
  private boolean changingPage;
  
  /**
   * A stack of objects handed over by clients through addObject and taken back by type through
   * removeObject. It is null whenever it is empty.
   */
  private LinkedList<Object> clientCachedObjects;

  private ResetHelper resetHelper;

  /** This editor as the context's listener, told in the UI thread. */
  private UIExecutableContextAdapter contextListener;

  /** Whether a text of the editor was typed into since the last save: its value is committed when it loses the focus. */
  boolean typedEdit;

  /**
   * A display-wide KeyDown filter, installed in addPages and removed in dispose. It marks the
   * editor dirty at the first printable key or Backspace typed into an editable Text of the active
   * page's object editor. Control characters such as Tab or Enter fall below ' ' and are ignored,
   * as are keys pressed with MOD1 or MOD3, so Ctrl+S does not count. Once typedEdit is set, later
   * keystrokes skip the dirty update until a save clears the flag.
   */
  private final org.eclipse.swt.widgets.Listener typingFilter = event -> {
    if ( !this.typedEdit && event.widget instanceof org.eclipse.swt.widgets.Text
        && ( event.character >= ' ' || event.character == org.eclipse.swt.SWT.BS )
        && ( event.stateMask & ( org.eclipse.swt.SWT.MOD1 | org.eclipse.swt.SWT.MOD3 ) ) == 0
        && ( (org.eclipse.swt.widgets.Text) event.widget ).getEditable()
        && isObjectEditorControl( (org.eclipse.swt.widgets.Control) event.widget ) ) {
      this.typedEdit = true;
      dirtyStateChanged();
    }
  };
  
  /**
   * The filter is removed first because the display outlives the editor. The context listener is
   * removed before the context is disposed so it gets no events during disposal. The operation
   * history drops every operation of this editor's undo context, and the validation executor is
   * stopped with shutdownNow.
   */
  public void dispose() {
    Display.getDefault().removeFilter( org.eclipse.swt.SWT.KeyDown, this.typingFilter );
    if ( getSite() != null ) {
      getSite().setSelectionProvider( null );
    }  
    if ( this.context != null ) {
      this.context.removeListener( this.contextListener );
      this.context.dispose();
      this.context = null;
    }
    if ( resetHelper != null ) {
      this.resetHelper.dispose();
      this.resetHelper = null;
    }
    if ( this.outlinePage != null ) {
      this.outlinePage.dispose();
      this.outlinePage = null;
    }
    if ( this.saveSummaryCollector != null ) {
      this.saveSummaryCollector.dispose();
      this.saveSummaryCollector = null;
    }
    if ( this.editorPages != null ) {
      this.editorPages.clear();
      this.editorPages = null;
    }
    if ( this.partListAdapter != null ) {
      IPartService partService = DTRTUIUtil.getPartService( this );
      if ( partService != null ) {
        partService.removePartListener( this.partListAdapter );
      }
      this.partListAdapter = null;
    }
    if ( this.undoContext != null ) {
      try {
        getOperationHistory().dispose( this.undoContext, true, true, true );
      } catch ( Exception e ) {
        // ignore
      }
      this.undoContext = null;
    }
    this.validationMap.clear();
    if ( this.validationAndRefreshExecutorService != null ) {
      try {
        validationAndRefreshExecutorService.shutdownNow();
      } catch ( Exception e ) {
        // ignore
      }
      this.validationAndRefreshExecutorService = null;
    }
    if ( getContext() != null ) {
      getContext().removeListener( this );
    }
    if ( this.selectionHandler != null ) {
      this.selectionHandler.dispose();
      this.selectionHandler = null;
    }
    if ( this.clientCachedObjects != null ) {
      this.clientCachedObjects.clear();
      this.clientCachedObjects = null;
    }
    removePreferencesListener();
       
    this.globalRevertAction = null;
    this.globalDeleteAction = null;
    this.handledCommand = null;
    super.dispose();
  }

  public final T getContext() {
    return this.context;
  }
  
  /**
   * super.init runs first so that the file behind the input can be resolved. If init() returns
   * null, the error page is used only when the file or its project is no longer accessible; any
   * other null context ends in an IllegalStateException out of this method. A failed
   * initialization leaves the context null, and addPages then shows the error page.
   */
  public final void init( IEditorSite site, IEditorInput input ) throws PartInitException {
    super.init( site, input );
    this.resetHelper = new ResetHelper( this );
    try {
      this.context = init();
      if ( this.context != null ) {
        // The adapter is kept in a field so that dispose removes the same instance it registered
        // here.
        this.context.addListener( this.contextListener = new UIExecutableContextAdapter( this ) );
        this.saveSummaryCollector = new SaveSummaryCollector();
        initializeUndoRedoSupport();
        addPreferencesListener();
        this.selectionHandler = new SelectionHandler( this );
        // The editor becomes the site's selection provider; its selection calls are delegated to
        // the selection handler's helper.
        site.setSelectionProvider( this );
        // Activation installs the undo, redo, revert and delete handlers and, if the input is
        // still open, lets the reset helper process pending changes. Deactivation removes those
        // handlers, and the closing of any editor part is forwarded to the reset helper.
        this.partListAdapter = new DTRTUIUtil.PartListAdapter() {

          @Override
          public void partActivated( IWorkbenchPart part ) {
            if ( part == CommonEditor.this ) {
              adjustActionBars( true );
              if ( checkInput() ) {
                resetHelper.handleChanges();             
              }
            }
          }

          @Override
          public void partDeactivated(IWorkbenchPart part) {
            if ( part == CommonEditor.this ) {
              adjustActionBars( false );
            }
          }

          @Override
          public void partClosed( IWorkbenchPart part ) {
            if ( resetHelper != null ) {
              if ( part instanceof IEditorPart ) {
                resetHelper.handleEditorClosed( (IEditorPart) part );
              }
            }
          }
          
        };
        DTRTUIUtil.getPartService( this ).addPartListener( this.partListAdapter );
        this.globalRevertAction = new Action() {
          
          @Override
          public void run() {
            resetHelper.reset();
          }            
        };
        // Revert starts disabled; dirtyStateChanged later enables it whenever isDirty is true.
        this.globalRevertAction.setEnabled( false );
        this.globalDeleteAction = new Action() {
          
          @Override
          public void run() {
            handleGlobalDelete( null );
          }
          
          @Override
          public void runWithEvent( Event event ) {
            handleGlobalDelete( event );
          }          
        };
      } else {
        this.errorMsg = Messages.nullContext;
        IFile file = DTRTUIUtil.getFile( this );
        // A missing or closed project or file means the resource went away, so errorMsg is kept
        // for the error page instead of failing the editor.
        if ( file != null && ( file.getProject() == null || !file.getProject().isAccessible() || !file.isAccessible() ) ) {
          // the error page is shown instead
        } else {
          throw new IllegalStateException( this.errorMsg );
        }
      }
    } catch ( EditorNotInitializedCorrectlyException e ) {
      this.errorMsg = e.getMessage();
      this.errorDescription = e.getDescription();
    }
  }
  
  protected boolean isReadOnlyContext() {
    return false;
  }
  
  /**
   * Names the part after the file, finds the file's assembly project, creates a context of the
   * given type and hands it to the overridable initByFile. It returns null only when the file is
   * missing, inaccessible or has no project. Every other failure (no assembly project, no context,
   * a null result or an interruption) throws the MAF message for mobile application projects and
   * the ADF message otherwise. A CoreException instead throws with its own localized message and
   * status message.
   */
  protected final T initByFile( Class<T> contextType ) throws EditorNotInitializedCorrectlyException {
    IFile file = DTRTUIUtil.getFile( this );
    if ( file != null && file.isAccessible() && file.getProject() != null ) {
      // use the file name as the part name
      setPartName( file.getName() );
      IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( file.getProject() );
      if ( assemblyProject != null ) {
        T context = DTRTUtil.createContext( file, contextType );
        if ( context != null ) {
          try {
            context = initByFile( context, assemblyProject, file, new NullProgressMonitor() );
            if ( context != null ) {
              return context;
            }
          } catch ( InterruptedException e ) {
            // ignore
          } catch ( CoreException e ) {
            throw new EditorNotInitializedCorrectlyException( e.getLocalizedMessage(), e.getStatus().getMessage() );
          }
        }
      }
      DTRTApplicationProjectType projectType = DTRTApplicationProjectType.getApplicationProjectType( file.getProject() );
      if ( projectType != null && projectType.isMobileApplicationProject() ) {
        throw new EditorNotInitializedCorrectlyException( 
          NLS_INVALID_MAF_APPLICATION_CONFIGURATION_TITLE, NLS_INVALID_MAF_APPLICATION_CONFIGURATION_MESSAGE );
      } else {
        throw new EditorNotInitializedCorrectlyException( 
          NLS_INVALID_ADF_APPLICATION_CONFIGURATION_TITLE, NLS_INVALID_ADF_APPLICATION_CONFIGURATION_MESSAGE );
      }      
    }
    return null;
  }
  
  /**
   * The default returns null, so a subclass that calls initByFile(Class) without overriding this
   * gets the invalid-configuration exception for every accessible file.
   */
  protected T initByFile( T context, IProject assemblyProject, IFile file, IProgressMonitor monitor ) 
    throws InterruptedException, CoreException {
    return null;
  }
  
  protected abstract T init() throws EditorNotInitializedCorrectlyException;
  
  protected abstract String getEditorId();
  
  protected abstract String getNavigationLocationName();
  
  protected abstract void addEditorPages( List<EditorPage<T>> editorPages );
  
  /**
   * A null URI gives null without touching the context; otherwise the context must be set.
   */
  public final IObject findObjectByURI( URI objectURI ) {
    return objectURI == null ? null : getContext().find( objectURI ); 
  }
  
  /**
   * True only when the file exists, is accessible, and its project is open.
   */
  public boolean checkInput() {
    IFile file = DTRTUIUtil.getFile( this );
    if ( file != null && file.isAccessible() ) {
      IProject project = file.getProject();
      if ( project.isOpen() ) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * When the input is gone, the editor is closed with save requested. The close runs directly on a
   * UI thread and through syncExec from any other thread, so a caller off the UI thread blocks
   * until the close is done.
   */
  private boolean doCheckInput() {
    if ( !checkInput() ) {
      Display display = Display.getCurrent();
      if ( display != null ) {
        close( true );
      } else {
        display = PlatformUI.getWorkbench().getDisplay();
        display.syncExec( new Runnable() {

          public void run() {
            close( true );
          }
        } );
      }
      return false;
    }
    return true;
  }
  
  /**
   * Returns the URI string for URI inputs or the storage's full path for storage inputs, and null
   * for other input kinds or when the storage cannot be read.
   */
  public String getEditorInputKey() {
    try {
      IEditorInput editorInput = getEditorInput();
      if ( editorInput instanceof IURIEditorInput ) {
        return ( (IURIEditorInput) editorInput ).getURI().toString();
      } else if ( editorInput instanceof IStorageEditorInput ) {
        return ( (IStorageEditorInput) editorInput ).getStorage().getFullPath().toString();
      }    
    } catch ( CoreException e ) {
      // ignore
    }
    return null;
  }
  
  /**
   * Called by the form editor after init. Subclass pages are requested only when init recorded no
   * error, and an empty page list becomes an error too. The error page then replaces all editor
   * pages.
   */
  protected final void addPages() {
    if ( this.errorMsg == null ) {
      addEditorPages( this.editorPages );
      if ( this.editorPages.isEmpty() ) {
        this.errorMsg = "A common editor must have at least one editor page"; //$NON-NLS-1$
      }
    }    
    if ( this.errorMsg != null ) {
      try {
        this.contextErrorPage = new ContextErrorPage( 
          this, "ContextError", getNavigationLocationName() + " - " + this.errorMsg, this.errorDescription );  //$NON-NLS-1$ //$NON-NLS-2$
        addPage( this.contextErrorPage );
      } catch ( PartInitException e ) {
        DTRTUIBundle.log( e );
      }
    } else {
      try {
        for ( EditorPage<T> editorPage : this.editorPages ) {
          super.addPage( editorPage );
        }
      } catch ( PartInitException e ) {
        DTRTUIBundle.log( e );
      }
    }
    getContainer().getDisplay().addFilter( org.eclipse.swt.SWT.KeyDown, this.typingFilter );
    // With a single page, whether the error page or one editor page, the tab strip height is set
    // to 0 so no lone tab is drawn.
    if ( getPageCount() == 1 ) {
      CTabFolder tabFolder = (CTabFolder) getContainer();
      tabFolder.setTabHeight( 0 );
    }
  }
  
  final List<EditorPage<T>> getEditorPages() {
    return this.editorPages;
  }
  
  /**
   * Passed to DTRTUIUtil.isMultiSaveAllowed during doSave.
   */
  protected abstract Map<? extends IEditorPart,? extends IOEPEContext> getDirtyEditorContextMap();
  
  /** Whether the control is one of the object editor of the details of the active page. */
  private boolean isObjectEditorControl( org.eclipse.swt.widgets.Control control ) {
    // True only when the active page has an outline block whose details page owns the control; it
    // is false with no active editor page.
    EditorPage<T> editorPage = getEditorPage();
    ObjectDetailsPage<T> details = editorPage != null && editorPage.getOutlineBlock() != null ? editorPage.getOutlineBlock().getObjectDetailsPage() : null;
    return details != null && details.belongsToObjectEditor( control );
  }

  /**
   * The flag is cleared before the synthetic FocusOut, so the dirty state is recomputed from the
   * context once the typed value has been committed. Ctrl+S leaves the focus in the text, so
   * without this step the last typed value would miss the save.
   */
  public final void doSave( IProgressMonitor monitor ) {
    // the text typed into (Ctrl+S leaves the focus in it) commits its value first
    if ( this.typedEdit ) {
      this.typedEdit = false;
      org.eclipse.swt.widgets.Control focus = getContainer().getDisplay().getFocusControl();
      if ( isObjectEditorControl( focus ) ) {
        focus.notifyListeners( org.eclipse.swt.SWT.FocusOut, new Event() );
      }
      dirtyStateChanged();
    }
    if ( shouldPerformSaveAs() ) {
      doSaveAs();
    } else {
      IWorkbenchPartSite site = getSite();
      if ( site != null ) {
        DTRTUIUtil.MultiSaveOperationType multiSaveOperationType = DTRTUIUtil.getMultiSaveOperationType();
        if ( multiSaveOperationType != null ) {
          // When a multi-save operation is in progress and is not allowed for this editor, the
          // monitor is cancelled and nothing is saved.
          if ( !DTRTUIUtil.isMultiSaveAllowed( this, getContext(), getDirtyEditorContextMap(), multiSaveOperationType ) ) {
            if ( monitor != null ) {
              monitor.setCanceled( true );
            }
            return;
          }
        }
      }
      try {
        getContext().save( monitor );
      } catch ( InterruptedException e ) {
        refresh();
        if ( monitor != null ) {
          monitor.setCanceled( true );
        }
      } catch ( CoreException e ) {
        DTRTUIUtil.handleError( DTRTUIUtil.getShell( this ), e );
      }
    }
  }
  
  protected boolean shouldPerformSaveAs() {
    return false;
  }
  
  /**
   * The last selected URI is read before the pages refresh, because a refresh may clear the
   * selection. If the active page then has an empty selection, that URI is selected again and
   * resolved to the current object.
   */
  public final void refresh() {
    URI selectedObjectURI = getSelectionHandler().getLastSelectedObjectURI();
    for ( EditorPage<T> editorPage : this.editorPages ) {
      editorPage.refresh();
    }
    if ( selectedObjectURI != null ) { 
      EditorPage<?> editorPage = getEditorPage();
      if ( editorPage != null && editorPage.getSelection().isEmpty() ) {
        setSelection( new StructuredSelection( selectedObjectURI ) );        
      }
    }
  }
  
  /**
   * Maps the form's active page index into editorPages. It returns null when the list is null or
   * empty, or when the index is past its end.
   */
  protected final EditorPage<T> getEditorPage() {
    return 
      this.editorPages == null || this.editorPages.isEmpty() || this.editorPages.size() <= getActivePage() ? 
        null : this.editorPages.get( getActivePage() );
  }
  
  /**
   * Skips the call when the page is already active, so that pageChange and its selection sync do
   * not run again.
   */
  protected final void setActivePage( int pageIndex ) {
    if ( pageIndex != getActivePage() ) {
      super.setActivePage( pageIndex );
    }
  }
  
  /**
   * Returns null for a null id, an unknown id, or after dispose.
   */
  public final EditorPage<T> getEditorPage( String pageId ) {
    if ( pageId != null && this.editorPages != null ) {
      for ( EditorPage<T> editorPage : this.editorPages ) {
        if ( pageId.equals( editorPage.getId() ) ) {
          return editorPage;
        }
      }
    }
    return null;
  }
  
  public final IUndoContext getUndoContext() {
    return undoContext;
  }
  
  public final SaveSummaryCollector getSaveSummaryCollector() {
    return saveSummaryCollector;
  }

  public boolean isSaveAsAllowed() {
    return false;
  }
  
  public void doSaveAs() {
    throw new UnsupportedOperationException();
  }
    
  /**
   * Returning null means this editor takes no part in the context's save.
   */
  public final IOEPEExecutableContext.IContextSaveParticipant handlePreSave( IOEPEExecutableContext context ) {
    return null;
  }
  
  /**
   * After the context saves, the dirty state is recomputed, the summary is recorded, the mod count
   * is bumped, all objects are revalidated and every page is refreshed.
   */
  public final void handleSave( IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary ) {
    dirtyStateChanged();
    getSaveSummaryCollector().handleSave( context, saveSummary );
    incrementModCount();
    validateObjects( null ); 
    for ( EditorPage<T> editorPage : this.editorPages ) {
      editorPage.refresh();
    }
  }
  
  /**
   * Returning true lets every command proceed.
   */
  public boolean handlePreCommandOperation( IOEPEExecutableContext context, ICommand command ) {
    return true;
  }
  
  /**
   * The executed command is registered in the workbench operation history under this editor's undo
   * context, so the Undo and Redo handlers installed by adjustUndoRedoAction act on it. The dirty
   * state and the pages are then updated.
   */
  public final void handleCommandOperation( IOEPEExecutableContext context, ICommand command ) {
    DTRTUIUtil.toExecutedUndoableOperation( DTRTUIUtil.getShell( this ), getOperationHistory(), this.undoContext, command );        
    dirtyStateChanged();
    validateAndRefresh( command );
  }

  public int getModCount() {
    return modCount;
  }
  
  private void incrementModCount() {
    this.modCount++;
  }
  
  public ICommand getHandledCommand() {
    return this.handledCommand;
  }
  
  /**
   * The change is only recorded when this editor is not the active editor or its input is gone;
   * the pending flag is then handled on the next partActivated. A missing input closes the editor
   * through doCheckInput.
   */
  public final void handleReversibleExternalChange( IOEPEContext context ) {
    if ( this.resetHelper == null ) {
      return;
    }
    this.resetHelper.setHasReversibleExternalChange( true );
    if ( doCheckInput() && DTRTUIUtil.getActiveEditor( getEditorSite(), true ) == this ) {
      this.resetHelper.handleChanges();
    }
  }

  /**
   * The changed objects are copied into a new list before being given to the reset helper.
   */
  public void handleExternalChange( IOEPEContext context, Set<? extends IObject> objects ) {
    this.resetHelper.setExternalChangeObjects( new LinkedList<IObject>( objects ) );
    if ( doCheckInput() && getEditorSite().getWorkbenchWindow().getActivePage().getActiveEditor() == this ) {
      this.resetHelper.handleChanges();
    }
  }

  /**
   * Revalidates every object, then refreshes every page.
   */
  public void handleInternalChange( IOEPEContext context ) {
    validateObjects( null ); 
    for ( EditorPage<T> editorPage : this.editorPages ) {
      editorPage.refresh();
    }
  }
  
  public void handleStructureLoading( IDataControlProvider dataControlProvider ) {
    // do nothing
  }

  public final void handleStructureReset( IDataControlProvider dataControlProvider ) {
    // do nothing
  }

  /**
   * Like the external change handlers: records the structure change and handles it at once only if
   * the input is valid and this editor is active.
   */
  public final void handleStructureChange( IDataControlProvider dataControlProvider ) {
    this.resetHelper.setHasStructureChange( true );
    if ( doCheckInput() && getEditorSite().getWorkbenchWindow().getActivePage().getActiveEditor() == this ) {
      this.resetHelper.handleChanges();
    }
  }
  
  public final void handleReset( IOEPEContext context ) {
    // do nothing
  }
  
  public void handleDispose( IOEPEContext context ) {
    // do nothing
  }
  
  /**
   * The cache is cleared before the workbench is notified, so its isDirty call recomputes the
   * value; Revert is then enabled to match.
   */
  final void dirtyStateChanged() {
    resetDirtyState();
    editorDirtyStateChanged();
    this.globalRevertAction.setEnabled( isDirty() );
  }

  /**
   * The finally block restores the null page id even when marking fails, so later history
   * callbacks describe the active page again.
   */
  public final void markLocation( String pageId ) {
    IWorkbenchPage page = getSite().getPage();
    try {
      this.pageIdForLocation = pageId;
      page.getNavigationHistory().markLocation( this );
    } finally {
      this.pageIdForLocation = null;
    }
  }

  /**
   * An empty location holds neither a URI nor a describable, so restoring it selects nothing.
   */
  public final INavigationLocation createEmptyNavigationLocation() {
    return new DescribableNavigationLocation( null, null );
  }

  /**
   * Returns null, adding no location, when there is no page or the first selected element is not
   * an IDescribable.
   */
  public final INavigationLocation createNavigationLocation() {
    EditorPage<?> editorPage = this.pageIdForLocation == null ? getEditorPage() : getEditorPage( this.pageIdForLocation );
    if ( editorPage != null ) {
      Object selectedObject = DTRTUIUtil.getFirstElement( getSelection() );
      if ( selectedObject instanceof IDescribable ) {
        return new DescribableNavigationLocation( editorPage.getId(), (IDescribable) selectedObject );
      }
    }
    return null;
  }
  
  /**
   * Created lazily; because removePreferencesListener also goes through here, dispose creates the
   * helper if it was never created.
   */
  private ValidationPreferencesHelper getValidationPreferencesHelper() {
    if ( preferenceStore == null ) {
      this.preferenceStore = ValidationPreferencesHelper.createValidationPreferencesHelper();
    }
    return this.preferenceStore;
  }
  
  private final void addPreferencesListener() {
    getValidationPreferencesHelper().getValidationPreferences().addPreferenceChangeListener( this );
  }
    
  private final void removePreferencesListener() {
    getValidationPreferencesHelper().getValidationPreferences().removePreferenceChangeListener( this );
  }
  
  protected IPreferenceStore getPreferenceStore() {
    return null;
  }
  
  /**
   * Dirty state is cached until resetDirtyState; a text typed into, the form pages and the
   * context's unsaved changes count.
   */
  public final boolean isDirty() {
    if ( this.dirtyState == null ) {
      // The && binds tighter than ||, so the context counts only when it is set: typed text makes
      // the editor dirty even if the context has no unsaved changes.
      this.dirtyState = this.typedEdit || super.isDirty() || getContext() != null && getContext().needsSaving();
    }
    return Boolean.TRUE.equals( this.dirtyState );
  } 
  
  protected final void resetDirtyState() {
    this.dirtyState = null;
  }
  
  /**
   * The outline page is created on the first request and reused afterwards. Any other adapter is
   * asked of the active page first, then of the form editor.
   */
  public final Object getAdapter( Class adapter ) {
    if ( adapter == IContentOutlinePage.class ) {
      return getContentOutlinePage() == null ? createContenOutlinePage() : getContentOutlinePage();
    } 
    EditorPage<T> editorPage = getEditorPage();
    if ( editorPage != null ) {
      Object ret = editorPage.getAdapter( adapter );
      if ( ret != null ) {
        return ret;
      }
    }
    return super.getAdapter( adapter );
  }
  
  public final OutlinePage<T> getContentOutlinePage() {
    return this.outlinePage;
  }
  
  private OutlinePage<T> createContenOutlinePage() {
    assert ( this.outlinePage == null );
    this.outlinePage = new OutlinePage<T>( this, getToolkit() );
    return this.outlinePage;
  }
    
  /**
   * A fresh undo context per editor keeps this editor's operations apart from those of other
   * editors sharing the workbench history.
   */
  private void initializeUndoRedoSupport() {
    this.undoContext = new UndoContext();
    getOperationHistory().setLimit( this.undoContext, UNDO_LIMIT );
  }

  /**
   * Runs on each activation and deactivation. Revert and Delete handlers are installed only while
   * active, with Delete offered only when the active page can handle it, and both are cleared on
   * deactivation.
   */
  protected final void adjustActionBars( boolean activate ) {
    IEditorSite site = getEditorSite();
    if ( site != null ) {
      IActionBars actionBars = site.getActionBars();
      if ( actionBars != null ) {
        adjustUndoRedoAction( site, actionBars, false, activate );
        adjustUndoRedoAction( site, actionBars, true, activate );
        if ( activate ) {
          actionBars.setGlobalActionHandler( ActionFactory.REVERT.getId(), this.globalRevertAction );
          actionBars.setGlobalActionHandler(
            ActionFactory.DELETE.getId(), getEditorPage().canHandleDelete() ? this.globalDeleteAction : null );
        } else {
          actionBars.setGlobalActionHandler( ActionFactory.REVERT.getId(), null );
          actionBars.setGlobalActionHandler( ActionFactory.DELETE.getId(), null );
        }
      }
    }  
  }
  
  private void handleGlobalDelete( Event event ) {
    getEditorPage().handleGlobalDelete( event );
  }
        
  /**
   * When an operation history handler is already installed, activation points it at this undo
   * context. Deactivation puts back the standard workbench action only if the handler still points
   * at this context, because another editor may already have taken it over. Without such a
   * handler, activation installs a new undo or redo handler bound to this context.
   */
  private void adjustUndoRedoAction( IWorkbenchPartSite site, IActionBars actionBars, boolean redo, boolean activate ) {
    String id = redo ? ActionFactory.REDO.getId() : ActionFactory.UNDO.getId();
    IAction currentAction = actionBars.getGlobalActionHandler( id );
    if ( currentAction instanceof OperationHistoryActionHandler ) {
      OperationHistoryActionHandler handler = (OperationHistoryActionHandler) currentAction;
      if ( activate ) {
        handler.setContext( this.undoContext );
      } else if ( handler.getAdapter( IUndoContext.class ) == this.undoContext ) {
        IWorkbenchWindow window = site.getWorkbenchWindow();
        if ( window != null ) {
          ActionFactory.IWorkbenchAction workbenchAction = 
            redo ? ActionFactory.REDO.create( window ) : ActionFactory.UNDO.create( window );
          actionBars.setGlobalActionHandler( id, workbenchAction );
        }
      }
    } else if ( activate ) {
      actionBars.setGlobalActionHandler( 
        id, redo ? new RedoActionHandler( site, this.undoContext ) : new UndoActionHandler( site, this.undoContext ) );
    }
  }
  
  final IOperationHistory getOperationHistory() {
    return PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
  }
  
  /**
   * A validation preference change can change severities, so the mod count is bumped, all objects
   * are revalidated and every page is refreshed.
   */
  public void preferenceChange( IEclipsePreferences.PreferenceChangeEvent event ) {
    incrementModCount();
    validateObjects( null ); 
    for ( EditorPage<T> editorPage : this.editorPages ) {
      editorPage.refresh();
    } 
  }
  
  final boolean isChangingPage() {
    return this.changingPage;
  }
  
  /**
   * changingPage is true while the page switches and is reset even when the switch throws. The
   * editor's selection follows the new page's selection, and the Delete handler follows that
   * page's ability to delete.
   */
  protected final void pageChange( int newPageIndex ) {
    this.changingPage = true;
    try {
      super.pageChange( newPageIndex );
      EditorPage<T> editorPage = getEditorPage();
      if ( editorPage != null ) {
        setSelection( editorPage.getSelection() );
        IEditorSite site = getEditorSite();
        if ( site != null ) {
          IActionBars actionBars = site.getActionBars();
          if ( actionBars != null ) {
            actionBars.setGlobalActionHandler(
              ActionFactory.DELETE.getId(), editorPage.canHandleDelete() ? this.globalDeleteAction : null );
          }
        }
      }
    } finally {
      this.changingPage = false;
    }
  }
  
  /**
   * Only an accessible read-only file is checked, with the workspace allowed to prompt; a non-OK
   * result returns false. Missing, inaccessible or writable files always return true.
   */
  protected final boolean validateEdit( IFile file ) {
    if ( file != null && file.isAccessible() && file.isReadOnly() ) {
      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      IStatus status = workspace.validateEdit( new IFile[] { file }, IWorkspace.VALIDATE_PROMPT );
      if ( !status.isOK() ) {
        return false;
      }
    }
    return true;    
  }
  
  final SelectionHandler getSelectionHandler() {
    return this.selectionHandler;
  }
  
  public final void addSelectionChangedListener( ISelectionChangedListener listener ) {
    this.selectionHandler.getSelectionHelper( this ).addSelectionChangedListener( listener );
  }

  public final void removeSelectionChangedListener( ISelectionChangedListener listener ) {
    this.selectionHandler.getSelectionHelper( this ).removeSelectionChangedListener( listener );
  }

  public final ISelection getSelection() {
    return this.selectionHandler.getSelectionHelper( this ).getSelection();
  }
  
  /**
   * A new event is built only when adjustSelection returned a different instance, so listeners
   * receive the context's own objects.
   */
  public final void selectionChanged( SelectionChangedEvent event ) {
    // Adjust the selection to the objects known by the context
    if ( event != null ) {
      ISelection selection = event.getSelection();
      ISelection adjustedSelection = adjustSelection( selection );
      // Are the selections the same instance? If they aren't then create a new event
      if ( adjustedSelection != selection ) {
        event = new SelectionChangedEvent( event.getSelectionProvider(), adjustedSelection );
      }
    }
    this.selectionHandler.getSelectionHelper( this ).selectionChanged( event );
  }

  public final void setSelection( ISelection selection ) {
    // Adjust the selection to the objects known by the context
    selection = adjustSelection( selection );
    this.selectionHandler.getSelectionHelper( this ).setSelectionAndNotify( selection );
  }
  
  /**
   * Looks only at the first element. An IObject the context does not know, such as an instance
   * from before a reload, is swapped for its URI, and any URI is looked up; a hit replaces the
   * whole selection with that single object. A URI the context cannot resolve leaves the selection
   * unchanged.
   */
  protected ISelection adjustSelection( ISelection selection ) {
    Object selectedObject = DTRTUIUtil.getFirstElement( selection );
    if ( selectedObject instanceof IObject ) {
      IObject object = (IObject) selectedObject;
      if ( !getContext().isKnown( object ) ) {
        selectedObject = object.getURI();
      }
    }  
    if ( selectedObject instanceof URI ) {
      IObject object = findObjectByURI( (URI) selectedObject );
      if ( object != null ) {
        selection = new StructuredSelection( object );
      }
    }
    return selection;
  }
    
  public boolean isUsed( IObject object ) {
    return false;
  }
  
  /**
   * Validation runs on the calling thread, and the refresh runs through syncExec on the display
   * when there is one, blocking until it ends. Setting the flag and then consuming it guarantees
   * at least one pass; another pass runs only if the flag is set again while a pass is running.
   */
  private void validateAndRefresh( final ICommand command ) {
    validationAndRefreshQueued.set( true );
    Runnable runnable;
    Display display = DTRTUIUtil.getDisplayForRunnableExecution();
    if ( display != null ) {
      runnable = new Runnable() {
        public void run() {
          CommonEditor.this.refresh( command );
        }
      };
    } else {
      runnable = null;
    }
    while ( validationAndRefreshQueued.getAndSet( false ) ) {
      // validation is done on the current thread, the refresh
      // runs on the display thread if there is one
      this.validateObjects( null );
      if ( display != null ) {
        display.syncExec( runnable );
      } else {
        refresh( command );
      }
    }
  }
  
  /**
   * The object to select is the first affected IObject still found by URI, taking the decorated
   * command's affected objects when the decorator reports none. Failing that, a create command's
   * parent or a delete command's object is looked up, but only to choose a page, not to select.
   * With several pages, the first page that accepts the selection for this command becomes active;
   * otherwise the active page is used.
   */
  private void refresh( ICommand command ) {
    incrementModCount();
    EditorPage<T> editorPage = null;
    ISelection selection = null;
    IObject object = null;
    List<?> affectedObjects = command.getAffectedObjects();
    if ( affectedObjects.isEmpty() && command instanceof ICommandDecorator ) {
      ICommand decoratedCommand = ( (ICommandDecorator) command ).getDecoratedCommand();
      if ( decoratedCommand != null ) {
        affectedObjects = decoratedCommand.getAffectedObjects();
      }
    }
    if ( !affectedObjects.isEmpty() ) {
      for ( Object affectedObject : affectedObjects ) {
        if ( affectedObject instanceof IObject ) {
          object = findObjectByURI( ( (IObject) affectedObject ).getURI() );
          if ( object != null ) {
            selection = new StructuredSelection( object );
            break;
          }
        }
      }
    }
    if ( object == null ) {
      if ( command instanceof ICreateObjectCommand ) {
        ICreateObjectCommand createObjectCommand = (ICreateObjectCommand) command;
        if ( createObjectCommand.getParent() != null ) {
          object = findObjectByURI( ( (ICreateObjectCommand) command ).getParent().getURI() );
        }
      } else if ( command instanceof IDeleteObjectCommand ) {
        object = findObjectByURI( ( (IDeleteObjectCommand) command ).getObject().getURI() );
      }
    }    
    // if this editor has multiple pages then use the first page 
    // that can handle this change
    if ( editorPages.size() > 1 ) {
      ISelection objectSelection = 
        selection != null ? selection : object != null ? new StructuredSelection( object ) : StructuredSelection.EMPTY;
      for ( EditorPage<T> ep : editorPages ) {
        if ( ep.canHandleEditorSelection( objectSelection, command ) ) {
          editorPage = ep;
          break;
        }
      }
    }
    EditorPage<T> currentEditorPage = getEditorPage();
    if ( editorPage == null ) {
      editorPage = currentEditorPage;
    } else if ( editorPage != currentEditorPage ) {
      setActivePage( editorPage.getId() );
    }
    if ( editorPage != null ) {
      this.handledCommand = command;
      try {
        // Read before the refresh, which may change what the page would pick next.
        Object nextObjectToSelect = editorPage.getNextObjectToSelect();
        editorPage.refresh();
        // use selection if it is non-empty
        if ( selection != null && !selection.isEmpty() ) {
          setSelection( selection );
          // Setting the selection may switch pages, so the active page is read again.
          editorPage = getEditorPage();
        }        
        if ( editorPage != null ) {
          // if after updating selection we have an empty selection then use the next object selection
          if ( getSelection().isEmpty() ) {
            if ( nextObjectToSelect != null ) {
              setSelection( new StructuredSelection( nextObjectToSelect ) );
            }
            // if still no selection then select the first object
            if ( getSelection().isEmpty() ) {
              editorPage.selectFirstObject();
            }
          }
          editorPage.handleCommand( command );
          // Every page but the handling one is refreshed so the other pages reflect the command
          // too.
          for ( EditorPage<T> ep : this.editorPages ) {
            if ( ep != editorPage ) {
              ep.refresh();
            }
          }
        }
      } finally {
        this.handledCommand = null;
      }
    }
  }
  
  /**
   * The map is cleared under the lock, but each page validates outside it, so readers may see a
   * partly filled map during validation.
   */
  public final void validateObjects( IProgressMonitor monitor ) {
    synchronized ( this ) {
      this.validationMap.clear();
    }
    for ( EditorPage<T> editorPage : this.editorPages ) {
      editorPage.validateObjects( monitor );
    }
  }
  
  /**
   * The validation statuses of the objects, by object; pages read it to update their outlines.
   */
  public final synchronized Map<IObject,IStatus> getValidationMap() {
    return this.validationMap;
  }

  /**
   * Set while the pages refresh after a validation, so object editors reload their data.
   */
  final void setObjectEditorIsStale( boolean stale ) {
    this.objectEditorIsStale = stale;
  }

  public boolean isObjectEditorStale() {
    return this.objectEditorIsStale;
  }

  /**
   * Returns null for a null object or one with no recorded error or warning.
   */
  public synchronized IStatus getValidationStatus( IObject object ) {
    return object == null || this.validationMap == null ? null : this.validationMap.get( object );
  }
  
  /**
   * Errors and warnings are stored; any other severity or a null status removes the object's
   * entry. It returns true when something was put or removed, so re-putting an identical status
   * still counts as a change. For example, INFO for an object that held an ERROR removes the entry
   * and returns true, while INFO for an absent object changes nothing.
   */
  public final synchronized boolean updateValidationMap( Map<? extends IObject,? extends IStatus> map  ) {
    if ( map != null && !map.isEmpty() ) {
      boolean changed = false;
      for ( Map.Entry<? extends IObject, ? extends IStatus> entry : map.entrySet() ) {
        if ( showStatus( entry.getValue() ) ) {
          this.validationMap.put( entry.getKey(), entry.getValue() );
          changed = true;
        } else if ( this.validationMap.remove( entry.getKey() ) != null ) {
          changed = true;
        }
      }
      return changed;
    }
    return false;
  }
  
  public IStatus getValidationStatus() {
    // The values are copied before being wrapped so the MultiStatus does not iterate the live map,
    // and this copy is taken under the lock.
    List<IStatus> statuses;
    synchronized ( this ) {
      statuses = new ArrayList<IStatus>( this.validationMap.values() );
    }
    // MultiStatus takes the highest severity of its children, so one warning and one error give an
    // ERROR result; an empty map gives OK_STATUS.
    if ( !statuses.isEmpty() ) {
      MultiStatus multiStatus = new MultiStatus(
        "oracle.eclipse.tools.adf.dtrt.ui", Status.OK, NLS.bind( Messages.editorValidation, getTitle() ), null ); //$NON-NLS-1$
      for ( IStatus status : statuses ) {
        multiStatus.add( status );
      }
      return multiStatus;
    }
    return Status.OK_STATUS;
  }
  
  /**
   * Only ERROR and WARNING are shown; null, OK, INFO and CANCEL are not.
   */
  private boolean showStatus( IStatus status ) {
    if ( status != null && ( status.getSeverity() == IStatus.ERROR || status.getSeverity() == IStatus.WARNING ) ) {
      return true;
    }
    return false;
  }
  
  /**
   * Objects are appended, so removeObject finds the most recently added match first.
   */
  public final void addObject( Object object ) {
    if ( this.clientCachedObjects == null ) {
      this.clientCachedObjects = new LinkedList<Object>();
    }
    this.clientCachedObjects.add( object );
  }

  /**
   * Searches from the newest object. For example, after adding "a", 1 and "b",
   * removeObject(String.class) returns "b" and then "a". The list is dropped once empty, and a
   * null type or no stored objects gives null.
   */
  public final <O> O removeObject( Class<O> type ) {
    if ( type != null && this.clientCachedObjects != null ) {
      Iterator<?> i = this.clientCachedObjects.descendingIterator();
      while ( i.hasNext() ) {
        Object object = i.next();
        if ( type.isInstance( object ) ) {
          i.remove();
          if ( this.clientCachedObjects.isEmpty() ) {
            this.clientCachedObjects = null;
          }
          return type.cast( object );
        }
      }
    }
    return null;
  }
}
