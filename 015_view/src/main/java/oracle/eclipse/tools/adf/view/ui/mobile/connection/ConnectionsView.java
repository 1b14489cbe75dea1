/*
 * Shows the workbench's mobile assembly projects and their mobile connections as a filterable tree
 * fed by the shared ConnectionsContextManager.INSTANCE, with toolbar actions to collapse, create,
 * edit, delete and open connection data. Each viewer selection updates the view's remembered
 * connection URI and tree selection, then the open action; each ConnectionAction also listens to
 * the viewer and enables itself from a command obtained from the selected project's connection
 * context. Manager events refresh the tree, then asynchronously restore the expanded paths and
 * re-find the previous connection by URI. A page book swaps the tree for a notice label whenever
 * the manager reports no projects. A part listener subscribes the view to the manager when it
 * opens and tears everything down when it closes.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.connection;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.locator.ConnectionsContextManager;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

public class ConnectionsView extends ViewPart
  implements ISelectionChangedListener, ConnectionsContextManager.IConnectionContextManagerListener {

  // class MyFilteredTree
  
  private static class MyFilteredTree extends FilteredTree{
    
    public MyFilteredTree(Composite parent, int treeStyle,
        PatternFilter filter, boolean useNewLook) {
      super(parent, treeStyle, filter, useNewLook);
    }
    
    /**
     * True when the filter box holds text, as judged by DTRTUtil.isEmpty.
     */
    public boolean hasFilterText(){
      return !DTRTUtil.isEmpty(getFilterControl().getText());
    }
    
    @Override
    protected void clearText() {
      // only clear when there is filter text to clear
      if (hasFilterText()){
        super.clearText();
      }
    }
  }
  
  
  // describable wrapper for a project
  static class ProjectDescribable extends BaseDescribable implements IValidatable {    
    
    IProject project;

    public ProjectDescribable(IProject project){
      this.project = project;
    }
    
    /**
     * The descriptor below reads the project field on every call, so labels or images requested
     * after dispose receive null.
     */
    @Override
    public void dispose(){
      project = null;
    }
    
    public IProject getProject(){
      return project;
    }
    
    
    public int hashCode(){
      return baseHashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
      return baseEquals(obj);
    }
    
    /**
     * Label comes from the decorating workbench label provider and the image from ImageManager,
     * both for the wrapped project.
     */
    @Override
    protected BaseDescriptor createDescriptor(){
      return new BaseDescriptor(){

        @Override
        public String getLabel() {
          return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getText(project);
        }

        @Override
        public ImageManager.IImageData getImageData() {
          return ImageManager.getInstance().getWorkbenchImageData(project);
        }
        
      };
    }

    /**
     * Gathers every status in the project's validation map into one MultiStatus; its severity is
     * the highest child severity, so an empty map yields an OK status.
     */
    public IStatus validate() {
      Collection<IStatus> stati = 
        ConnectionsContextManager.INSTANCE.getConnectionsValidationMap(project).values();
      
      return new MultiStatus("oracle.eclipse.tools.adf.view.ui", IStatus.OK, 
          stati.toArray( new IStatus[stati.size()]), Messages.validationErrors, null);
    }

  }
  
  // class ConnectionsLabelProvider
  private static class ConnectionsLabelProvider extends DescribableLabelProvider {
    
    /**
     * Needed to find a connection's project, because connections are validated per project map.
     */
    private ConnectionsContentProvider contentProvider;

    public ConnectionsLabelProvider(ConnectionsContentProvider contentProvider) {      
      this.contentProvider = contentProvider;
    }
    
    @Override
    public void dispose() {
     contentProvider = null;
    }

    /**
     * For a connection, asks the content provider for its parent project and returns that
     * project's map entry, which is null when the map holds none. Everything else, project nodes
     * included, goes to the superclass.
     */
    @Override
    protected IStatus getValidationStatus(Object element) {
      if ( element instanceof IMobileConnection){
        IProject project = getProject((IMobileConnection)element);
        if ( project != null){
          return ConnectionsContextManager.INSTANCE.getConnectionsValidationMap(project).get(element);
        }
      }
      return super.getValidationStatus(element);
    }
    
    /**
     * The cast holds because getParent returns a ProjectDescribable for any connection that has an
     * assembly project; otherwise the superclass answer is used and may be null.
     */
    private IProject getProject(IMobileConnection mobileConnection){
      if ( mobileConnection != null){
        ProjectDescribable container = (ProjectDescribable)contentProvider.getParent(mobileConnection);
        if ( container != null){
          return container.getProject();
        }
      }      
      return null;
    }
   
  } // end class ConnectionsLabelProvider

  // class ConnectionsContentProvider
  private static class ConnectionsContentProvider extends DescribableTreeContentProvider {
    
    /**
     * The viewer's input is the manager itself; its projects become the root nodes, one wrapper
     * each.
     */
    @Override
    protected Collection<? extends IDescribable> getElements(Object inputElement, List<? extends IDescribable> elements) {
      if ( inputElement instanceof ConnectionsContextManager){        
        return getProjectDescribables(((ConnectionsContextManager)inputElement).getProjects());
      }
      return super.getElements(inputElement, elements);
    }
    
    /**
     * Builds a fresh wrapper around the connection's assembly project, which is what lets the
     * label provider reach the project's validation map.
     */
    @Override
    public Object getParent(Object element) {
      if ( element instanceof IMobileConnection){
        // return the associated mobile assembly project
        IProject project = ((IMobileConnection)element).getAssemblyProject();
        if (project != null){
          return new ProjectDescribable(project);
        }
      }
      return super.getParent(element);
    }
    
    /**
     * Only project nodes report children, even when the project has no connections; connections
     * are always leaves.
     */
    @Override
    public boolean hasChildren(Object element) {
      return isProjectElement(element);
    }
    
    /**
     * Tree elements may arrive wrapped in DescribableTreeElement, so they are unwrapped before the
     * type check.
     */
    private boolean isProjectElement(Object element){
      return DescribableTreeElement.toRawElement(element) instanceof ProjectDescribable; 
    }
    
    /**
     * Connections are fetched from the manager on each call, so a refresh shows its current list.
     */
    @Override
    public Object[] getChildren(Object parentElement) {
      if ( isProjectElement(parentElement)){
        IProject project = ((ProjectDescribable)DescribableTreeElement.toRawElement(parentElement)).getProject(); 
        return ConnectionsContextManager.INSTANCE.getMobileConnections(project).toArray();
      }
      return super.getChildren(parentElement);
    }
    
    private List<? extends IDescribable> getProjectDescribables(Collection<? extends IProject> projects){
      
      List<IDescribable> projectDescribables = new ArrayList<IDescribable>(projects.size());
      
      for (IProject project:projects){
        projectDescribables.add(new ProjectDescribable(project));
      }
      
      return projectDescribables;
    }
    
  } // end class ConnectionsContentProvider

  
  /**
   * Toolbar action bound to one command type. It follows viewer selection, keeps the connection
   * context of the selected project, and is enabled only when that context supplies a command
   * whose canExecute status is OK.
   */
  private class ConnectionAction extends Action implements IDisposable, ISelectionChangedListener{
    
    private IUIConnectionCommand.TYPE type;
    private IUIConnectionCommand command;
    private IConnectionContext currentContext;
    
    
    public ConnectionAction(IUIConnectionCommand.TYPE type){
      this.type = type;
    }
    
    public void dispose(){
      currentContext = null;
      if ( command != null){
        command.dispose();
        command = null;
      }
      type = null;
    }
    
    /**
     * The selection is read before execute, because running the command may change the tree.
     * Afterwards the command's result is selected, or else the element that was selected before.
     * The command is disposed in every case, so until the next selection event rebuilds it, run
     * does nothing.
     */
    @Override
    public void run() {
      
      if ( command != null){
        try{
          Object selection = getCurrentSelection();
          command.execute(new NullProgressMonitor());
          if ( command != null && command.getResult() != null){
            fireSelectionChanged(command.getResult());
          } else {
            fireSelectionChanged(selection);
          }
        } catch (Exception e){
          UIExceptionHandler.DEFAULT.handleException(e);
        } finally {
          if ( command != null){
            command.dispose();
            command = null;
          }
        }
      }
    }
    
    /**
     * The viewer is a TreeViewer, so the cast to StructuredSelection holds; only the first element
     * is used because the tree is single-select.
     */
    private Object getCurrentSelection(){
      StructuredSelection selection = (StructuredSelection)viewer.getSelection();
      return selection != null ? selection.getFirstElement() : null;
    }
    
    /**
     * Selection is set later on the UI thread's queue rather than inside run; a null result
     * selects nothing.
     */
    private void fireSelectionChanged(final Object result){
      if ( result != null){        
        Display.getCurrent().asyncExec(new Runnable(){
          public void run(){
            viewer.setSelection(new StructuredSelection(result));
          }
        });
      }
    }
    
    /**
     * The command is created only when there is a context that makes it. It is registered as that context's
     * execute command, so both share one instance until it is disposed.
     */
    private IUIConnectionCommand getCommand(IProject project){
      if ( command == null && currentContext != null){
        
        this.command = currentContext.createCommand(IUIConnectionCommand.class);        
        // a context without the command leaves the action disabled
        if ( this.command != null){
          this.command.setType(type);
          this.command.setShell(getSite().getShell());
          currentContext.setExecuteCommand(this.command);
        }
      }
      
      return this.command; 
    }
    
    /**
     * The selected connection is looked up again by URI so that the manager's current instance is
     * used, or null if it no longer has one. The project is that connection's assembly project
     * when it is live, otherwise whatever project the selection points to. A new context
     * invalidates the cached command.
     */
    public void selectionChanged(SelectionChangedEvent event) {
      ISelection selection = event != null ? event.getSelection() : null;
      IMobileConnection mobileConnection = getSelectedConnection(selection);
      URI mobileConectionUri = mobileConnection != null ? mobileConnection.getURI() : null;
      mobileConnection = getMobileConnection(mobileConectionUri);
      IProject project = mobileConnection != null && !mobileConnection.isDisposed() ? 
          mobileConnection.getAssemblyProject() : getSelectedProject(selection);      
      IConnectionContext context = getContext(project);
      
      // Compared by identity; on a change the old command is disposed so getCommand builds one
      // from the new context.
      if ( context != currentContext){
        currentContext = context;
        if ( command != null){
          command.dispose();
          command = null;
        }
      }
      updateEnablement(project, mobileConnection);
    }
    
    /**
     * Example: selecting a project node gives a project and a null connection; the command is
     * given both, and the action enables only if canExecute then returns OK. With no context or no
     * command it stays disabled.
     */
    private void updateEnablement(IProject project, IMobileConnection mobileConnection){
      boolean enabled = false;
      command = getCommand(project);
      if ( command != null){
        // initialize the command with the new values
        command.setMobileAssemblyProject(project).setMobileConnection(mobileConnection);
        enabled = command.canExecute().isOK();
      }
      
      setEnabled(enabled);
    }
    
  } // end class ConnectionAction
  
  
  
  // ---------------------------------------------------------------
  // fields
  private PageBook pageBook;
  /**
   * Shown in the page book instead of the tree while the manager lists no projects.
   */
  private Label noConnections;
  private TreeViewer viewer;
  private MyFilteredTree filteredTree;
  private FormToolkit formToolkit;
  private IAction collapseAllAction;
  private ConnectionAction editAction;
  private ConnectionAction createAction;
  private ConnectionAction duplicateAction;
  private ConnectionAction deleteAction;
  private IAction openAction;
  /**
   * Registers the view as a manager listener when this part opens; on close it tears down the view
   * and unregisters, so events stop reaching a disposed viewer.
   */
  private DTRTUIUtil.PartListAdapter partListAdapter = new DTRTUIUtil.PartListAdapter(){
    
    public void partClosed(IWorkbenchPart part) {      
      if (part == ConnectionsView.this){
        reset();
        ConnectionsContextManager.INSTANCE.removeConnectionContextManagerListener(ConnectionsView.this);
      }  
    }

    public void partOpened(IWorkbenchPart part) {      
      if (part == ConnectionsView.this){
        ConnectionsContextManager.INSTANCE.addConnectionContextManagerListener(ConnectionsView.this);
      }
    }
    
  };
  /**
   * URI of the selected connection, kept so a refresh can reselect whatever connection instance
   * the manager then holds.
   */
  private URI currentConnection;
  /**
   * Last tree selection; its first path supplies the project segment to restore after a refresh.
   */
  private TreeSelection currentSelection;
  // end fields
  // --------------------------------------------------
  
  public ConnectionsView() {
    setTitleToolTip(Messages.titleToolTip);
  }
  
  /**
   * reset may run both from partClosed and here; the widget and toolkit steps check for null and
   * clear their fields, so a second run skips them.
   */
  @Override
  public void dispose() {
    reset();
    super.dispose();
  }
  
  /**
   * Removes the part listener, resets the shared manager and disposes the actions before the
   * widgets, then drops the selection state and the viewer so queued runnables see null and stop.
   */
  private void reset(){    
    getSite().getWorkbenchWindow().getPartService().removePartListener(partListAdapter);
    resetContextManagerContext();
    disposeActions();
    if ( noConnections != null){
      noConnections.dispose();
      noConnections = null;
    }
    if ( filteredTree != null){
      filteredTree.dispose();
      filteredTree = null;
    }
    if ( pageBook != null){
      pageBook.dispose();
      pageBook = null;
    }
    if ( formToolkit != null){
      formToolkit.dispose();
      formToolkit = null;
    }
    currentConnection = null;
    currentSelection = null;
    viewer = null;    
  }
  
  private void disposeActions(){
    
    collapseAllAction = null;
    openAction = null;
    
    if ( editAction != null){
      editAction.dispose();
      editAction = null;
    }
    if ( duplicateAction != null){
      duplicateAction.dispose();
      editAction = null;
    }
    if ( deleteAction != null){
      deleteAction.dispose();
      deleteAction = null;
    }
    if ( createAction != null){
      createAction.dispose();
      createAction = null;
    }    
  }
  
  /**
   * Resets the singleton manager that every view instance and action shares.
   */
  private void resetContextManagerContext(){
    ConnectionsContextManager.INSTANCE.reset();
  }

  /**
   * Order matters: the viewer must exist before createActions, since each action getter registers
   * on it, and the content provider must be set before the manager becomes the input.
   */
  public void createPartControl(Composite outerParent) {      
    
    formToolkit = new FormToolkit(getSite().getShell().getDisplay());
    Composite parent = formToolkit.createComposite(outerParent, SWT.NONE);
    formToolkit.adapt(parent);

    GridLayoutFactory.fillDefaults().applyTo(parent);
    DTRTUIUtil.applyGrabAllGridData(parent);

    pageBook = new PageBook(parent, SWT.NONE);
    DTRTUIUtil.applyGrabAllGridData(pageBook);

    noConnections = new Label(pageBook, SWT.WRAP | SWT.LEFT);
    DTRTUIUtil.applyGrabAllGridData(noConnections);
    noConnections.setText(Messages.noConnections);

    filteredTree = new MyFilteredTree(pageBook, SWT.SINGLE | SWT.V_SCROLL,
        new PatternFilter(), true);
    viewer = filteredTree.getViewer();
    DTRTUIUtil.applyGrabAllGridData(filteredTree);
    ColumnViewerToolTipSupport.enableFor(viewer);
    
    ConnectionsContentProvider contentProvider = new ConnectionsContentProvider();
    viewer.setContentProvider(contentProvider);
    // The label provider shares the content provider to find a connection's parent project when
    // looking up validation status.
    viewer.setLabelProvider(new ConnectionsLabelProvider(contentProvider));
    viewer.setComparator(new DTRTViewerComparator());    
    viewer.setInput(ConnectionsContextManager.INSTANCE);
    viewer.addSelectionChangedListener(this);
    // Updates the stored selection and the open action first, toggles a project node open or
    // closed, and then runs edit when edit is enabled for this selection.
    viewer.addDoubleClickListener(new IDoubleClickListener() {
       public void doubleClick(DoubleClickEvent event) {
         selectionChanged(event.getSelection());
         handleProjectExpand(event.getSelection());         
         if (getEditAction().isEnabled()) {
           getEditAction().run();
         } 
       }
     });
     
     createActions(parent);
     // Sets the open action's first enablement before any selection exists.
     updateActions(null, null);
     // Starts on the notice label when the manager has no projects.
     pageBook.showPage(ConnectionsContextManager.INSTANCE.getProjects().isEmpty() ? 
         noConnections : filteredTree);
     
     getSite().getWorkbenchWindow().getPartService().addPartListener(partListAdapter);     
  }
  
  
  public void selectionChanged(SelectionChangedEvent event) {
    selectionChanged(event.getSelection());
  }
  
  /**
   * Manager events can arrive on any thread; off the UI thread the refresh is posted to the
   * display. Both arguments are unused, and every event causes a full refresh.
   */
  public void handleEvent(IProject assemblyProject,
      ConnectionsContextManager.IConnectionContextManagerListener.EventType type) {
    if (DTRTUIUtil.isUIThread(Thread.currentThread())){
      refreshViewer();
    } else {
      getSite().getShell().getDisplay().asyncExec(new Runnable(){
        public void run(){
          refreshViewer();
        }
      });
    }    
  }
  
  /**
   * The remembered connection, selection and expanded paths are captured before refresh, since
   * refresh can change the selection and the resulting selection event overwrites the fields.
   * Restoring is deferred and skipped if reset has cleared the viewer in the meantime.
   */
  private void refreshViewer(){
    final URI selection = currentConnection;
    final TreePath[] expandedTreePaths = viewer.getExpandedTreePaths();
    final TreeSelection treeSelection = currentSelection;
    viewer.refresh();
    getSite().getShell().getDisplay().asyncExec(new Runnable(){
      public void run(){
        if ( viewer == null){
          return;
        }
        viewer.setExpandedTreePaths(expandedTreePaths);
        setPreviousSelection(selection, treeSelection, expandedTreePaths);
        pageBook.showPage(ConnectionsContextManager.INSTANCE.getProjects().isEmpty() ? 
            noConnections : filteredTree);
      }
    });    
  }
  
  /**
   * Only a single-path selection is restored. A project path is reselected as it was. For a
   * connection path, the connection is found again by URI; e.g. [project, connection] becomes
   * [project, current instance], or just [project] if the URI no longer resolves.
   */
  @SuppressWarnings("rawtypes")
  private void setPreviousSelection(final URI selection, TreeSelection treeSelection,final TreePath[] expandedTreePaths){
    if ( treeSelection != null && treeSelection.getPaths().length == 1){
      TreePath treePath = treeSelection.getPaths()[0];
      Object projectSegment = treePath.getFirstSegment();
      Object connectionSegment = treePath.getSegmentCount() > 1 ? treePath.getSegment(1) : null;
      if ( projectSegment != null){
        TreeSelection reselection = null;
        
        if ( connectionSegment == null){
          reselection = new TreeSelection(new TreePath(new Object[]{projectSegment}));
        } else {
          Object connection = getMobileConnection(selection);
          Object[] objectArray = connection != null ? new Object[] {projectSegment,connection} : new Object[] {projectSegment};
          reselection = new TreeSelection(new TreePath(objectArray));
        }
        
        viewer.setExpandedTreePaths(expandedTreePaths);
        viewer.setSelection(reselection, true);
      }      
    }
  }
  
  /**
   * The cast holds because the selection comes from this TreeViewer.
   */
  private void selectionChanged(ISelection selection){
    IMobileConnection connection = getSelectedConnection(selection);
    currentConnection = connection != null ? connection.getURI() : null;
    currentSelection = (TreeSelection)selection;
    updateActions(connection, selection);    
  }
  
  /**
   * Relies on DTRTUIUtil.getObject giving a connection or null for this selection.
   */
  private IMobileConnection getSelectedConnection(ISelection selection){
    return (IMobileConnection) DTRTUIUtil.getObject(selection);
  }

  
  /**
   * A connection also yields a project here, but a leaf's path is not expandable, so only project
   * nodes toggle, one level at a time.
   */
  @SuppressWarnings("rawtypes")
  private void handleProjectExpand(ISelection selection)
  {      
    if (getSelectedProject(selection) != null)
    {
      TreePath treePath = getTreePath(selection);
      if ((treePath != null) && viewer.isExpandable(treePath))
      {        
        // toggle expanded state
        if (viewer.getExpandedState(treePath))
        {
          viewer.collapseToLevel(treePath, 1);
        } 
        else
        {          
            viewer.expandToLevel(treePath, 1);          
          
        }
      }
    }
  }
  
  
  /**
   * A connection counts as selecting its assembly project, so open and the actions work from
   * either kind of node.
   */
  private IProject getSelectedProject(ISelection selection){
    Object object = DTRTUIUtil.getFirstElement(selection);
    if ( object instanceof ProjectDescribable){
      return ((ProjectDescribable)object).getProject();
    } else if (object instanceof IMobileConnection){
      return ((IMobileConnection)object).getAssemblyProject();
    }
    
    return null;
  }
  
  /**
   * Takes the last path; in this single-select tree there is at most one.
   */
  private TreePath getTreePath(ISelection selection)
  {
    TreePath treePath = null;
    if (selection instanceof TreeSelection)
    {
      TreeSelection treeSelection = (TreeSelection) selection;
      TreePath[] paths = treeSelection.getPaths();
      if (paths.length > 0)
      {
        treePath = paths[paths.length - 1];
      }
    }
    return treePath;
 }

  
  /**
   * Adds the actions to the view toolbar, then a named separator marking the end of this group.
   */
  private void createActions(Composite parent){
    
    IToolBarManager toolBarManager = getViewSite().getActionBars().getToolBarManager();
    
    List<? extends IAction> actions = getActions();
    
    for (IAction action: actions){
      toolBarManager.add(action);
    }
    
    toolBarManager.add(new Separator("connectionsEnd")); //$NON-NLS-1$
    
  }
  
  /**
   * Toolbar order is collapse, create, edit, delete, open.
   */
  private List<? extends IAction> getActions(){    
    List<IAction> actions = new ArrayList<IAction>(2);
    actions.add(getCollapseAction());
    actions.add(getCreateAction());
    actions.add(getEditAction());
    actions.add(getDeleteAction());
    actions.add(getOpenAction());
    return actions;
  }
  
  /**
   * Created once per view; collapses every node of the current viewer.
   */
  private IAction getCollapseAction(){
   if(collapseAllAction == null){
    collapseAllAction = new Action(){
    
     public void run(){
       viewer.collapseAll();
     }
    };
    collapseAllAction.setToolTipText(Messages.collapseAll);
    collapseAllAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
      .getImageDescriptor(org.eclipse.ui.ISharedImages.IMG_ELCL_COLLAPSEALL));
   }     
   return collapseAllAction;
  }

 /**
  * Starts disabled; its own selection listener enables it once a context provides a create
  * command.
  */
 private ConnectionAction getCreateAction(){
     
   if ( createAction == null){
     createAction = new ConnectionAction(IUIConnectionCommand.TYPE.create);
     createAction.setToolTipText(Messages.create);
     createAction.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_CREATE));
     createAction.setEnabled(false);
     viewer.addSelectionChangedListener(createAction);
   }
   
   return createAction;
 }
 
 private ConnectionAction getDeleteAction(){
   
   if ( deleteAction == null){
     deleteAction = new ConnectionAction(IUIConnectionCommand.TYPE.delete);
     deleteAction.setToolTipText(Messages.delete);
     deleteAction.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_DELETE));
     deleteAction.setEnabled(false);
     viewer.addSelectionChangedListener(deleteAction);
   }
   
   return deleteAction;
 }

 /**
  * Also reached from the double-click handler, which runs it when enabled.
  */
 private ConnectionAction getEditAction(){
   
   if ( editAction == null){
     editAction = new ConnectionAction(IUIConnectionCommand.TYPE.edit);
     editAction.setToolTipText(Messages.edit);
     editAction.setEnabled(false);
     editAction.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_EDIT));
     viewer.addSelectionChangedListener(editAction);
   }
   
   return editAction;
 }
  
 /**
  * Opens the connections file of the selected project's context in an editor; editor failures go
  * to the default exception handler.
  */
 private IAction getOpenAction() {
   if (openAction == null) {
     openAction = new Action() {
       public void run() {
         IFile file = getConnectionsFile(viewer.getSelection());         
          if (file != null) {
            try {
              DTRTUIUtil.openEditor(file);
            } catch (CoreException e) {
              UIExceptionHandler.DEFAULT.handleException(e);
            }
          }
       }
     };
     openAction.setToolTipText(Messages.open);
     openAction.setImageDescriptor(Activator.Images.CONNECTIONS_ICON.getImageDescriptor());
   }
   return openAction;
 }


  /**
   * Only the open action is updated here; the connection actions update through their own
   * selection listeners.
   */
  private void updateActions(IMobileConnection mobileConnection, ISelection selection) {
    
    updateAssemblyProjectActions(selection);
    
    
  }
  
  /**
   * Open is enabled exactly when the selection resolves to a context with a connections file.
   */
  private void updateAssemblyProjectActions(ISelection selection){
    getOpenAction().setEnabled(getConnectionsFile(selection) != null);
  }
  
  private IFile getConnectionsFile(ISelection selection){
    IProject project = getSelectedProject(selection);
    IConnectionContext context = getContext(project);
    return context != null ? context.getConnectionsFile() : null;
  }
  
  /**
   * Accepts a connection, a project wrapper or a bare project; any other value, null included,
   * gives null.
   */
  private IConnectionContext getContext(Object object){
    
    return 
        object instanceof IMobileConnection ? 
            ConnectionsContextManager.INSTANCE.getConnectionContext((IMobileConnection)object) :
              object instanceof ProjectDescribable ? 
                  ConnectionsContextManager.INSTANCE.getConnectionContext(((ProjectDescribable)object).getProject()) :
                  object instanceof IProject ?
                      ConnectionsContextManager.INSTANCE.getConnectionContext((IProject)object) : null;
  }
 

  /**
   * @see org.eclipse.ui.IWorkbenchPart#setFocus()
   */
  public void setFocus() {
    // Assumes createPartControl has already built the viewer.
    viewer.getControl().setFocus();
  }
  
  /**
   * A null URI short-circuits to null without querying the manager.
   */
  private IMobileConnection getMobileConnection(URI uri){
    return uri != null ? ConnectionsContextManager.INSTANCE.getMobileConnection(uri) : null;    
  }
  
  
  // Messages class
  
  private static class Messages extends NLS {
    
    /**
     * Base name of the properties bundle holding this view's strings.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.mobile.connection.messages";

    static {
      // NLS fills each public static String field below from the bundle key with the same name.
      initializeMessages(BUNDLE_NAME, Messages.class);
    }
    
    public static String edit;
    public static String create;
    public static String delete;
    public static String open;
    public static String collapseAll;
    public static String validationErrors;
    public static String titleToolTip;
    public static String noConnections;
    
  }

}
// end class ConnectionsView
