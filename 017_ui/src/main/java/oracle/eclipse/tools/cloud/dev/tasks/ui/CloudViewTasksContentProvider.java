/*
 * Supplies the tree for the task part of a cloud view: a TaskService node expands to its queries,
 * and a user-defined query expands to its tasks, to a fetching placeholder while it synchronizes,
 * or to a failure placeholder. The first time a query that has never been synchronized is
 * expanded, a synchronization starts, and when that job succeeds a UI job expands and refreshes
 * the query in the stored viewer. inputChanged must run first: it stores the viewer and registers
 * a task-list listener and a repository listener once, and dispose removes them. Both listeners
 * look up by URL the services that hasChildren recorded, then refresh them through the cloud
 * profile view.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.cloud.dev.BuiltInQuery;
import oracle.eclipse.tools.cloud.dev.TaskService;
import oracle.eclipse.tools.cloud.dev.UserDefinedQuery;
import oracle.eclipse.tools.cloud.ui.profile.CloudProfileView;
import oracle.eclipse.tools.weblogic.fetch.FetchFailedNode;
import oracle.eclipse.tools.weblogic.fetch.FetchingRemoteDataNode;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.mylyn.internal.tasks.core.ITaskListChangeListener;
import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.internal.tasks.core.TaskContainerDelta;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.internal.tasks.ui.util.TasksUiInternal;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.IRepositoryListener;
import org.eclipse.mylyn.tasks.core.IRepositoryManager;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUi;
import org.eclipse.sapphire.util.ListFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.progress.UIJob;

public class CloudViewTasksContentProvider implements ITreeContentProvider {
    
    /**
     * Placeholder tree element that carries only a display label; the label provider shows it with
     * the default progress image.
     */
    public static class SynchronizingNode {
        String label = null;
        
        SynchronizingNode(String label) {
            this.label = label;
        }
        
        public String getLabel() {
            return label;
        }
    }
    /**
     * Created lazily by the first inputChanged call and kept so that dispose can remove it.
     */
    private ITaskListChangeListener taskChangeListener = null;
    private IRepositoryListener repositoryListener = null;
    /**
     * Services recorded by hasChildren, newest first; copy-on-write, so the listeners can iterate
     * it while the viewer adds to it, without a ConcurrentModificationException.
     */
    private List<TaskService> taskServices = new CopyOnWriteArrayList<TaskService>();
    /**
     * Set by inputChanged and handed to synchronizeQuery, so the finished job can expand the query
     * in this viewer.
     */
    private CommonViewer viewer;
    
    /**
     * Root elements are computed the same way as children, so a TaskService given as input shows
     * its queries at the top level.
     */
    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }
    
    public Object[] getChildren(Object inputElement) {
        if (inputElement instanceof TaskService) {
            TaskService ts = (TaskService)inputElement;
            ListFactory<Object> ret = ListFactory.start();            
            // hasChildren also records the service for the listeners: the viewer may expand the
            // service without having asked it
            if (hasChildren(ts)) {
                // Adds each query of the collection: one child per query.
                ret.add(ts.getQueries());
            }        
            return ret.result().toArray();
        } 
        
        // A user-defined query lists its tasks once it has been synchronized at least once; before
        // that its timestamp reads "<never>" and expanding it starts a synchronization.
        if (inputElement instanceof UserDefinedQuery) {
            RepositoryQuery q = ((UserDefinedQuery)inputElement).getRepositoryQuery();
            // While a synchronization runs, a single fetching placeholder stands in for the tasks.
            if (q.isSynchronizing()) {
                return new Object[] {FetchingRemoteDataNode.INSTANCE};
            } else {
                String s = q.getLastSynchronizedTimeStamp();
                if (s.equals("<never>")) {        
                    UserDefinedQuery query = (UserDefinedQuery)inputElement;
                    IStatus status = query.getRepositoryQuery().getStatus();
                    // A non-OK status left by an earlier attempt shows the failure node, so
                    // expanding the query again does not start another synchronization.
                    if (status != null && ! status.isOK()) {        
                        return new Object[] {FetchFailedNode.INSTANCE};
                    }                    
                    synchronizeQuery(query, viewer);                    
                    // Checked again because the call above may have marked the query as
                    // synchronizing; otherwise control falls through to the final return.
                    if (q.isSynchronizing()) {
                        return new Object[] {FetchingRemoteDataNode.INSTANCE};
                    }
                } else {
                    Collection<ITask> ret = q.getChildren();
                    return ret.toArray();
                }
            }            
        }                       
        // Any other element type, and a never-synchronized query that did not begin synchronizing,
        // yields null.
        return null;
    }
    
    /**
     * Runs a Mylyn synchronization of the query through the connector of the repository whose URL
     * matches the query's; nothing happens if no repository matches. The job listener ignores runs
     * that end with a non-OK query status or job result; otherwise it schedules a UI job, so the
     * viewer is only touched on the display thread.
     */
    public static void synchronizeQuery(final UserDefinedQuery inputElement, final CommonViewer viewer) {
        final RepositoryQuery q = inputElement.getRepositoryQuery();
        final String url = q.getRepositoryUrl();
        final TaskRepository taskRepo = findRepo(url);
        if (taskRepo != null) {           
            final AbstractRepositoryConnector connector = TasksUi.getRepositoryManager().getRepositoryConnector(taskRepo.getConnectorKind());
            
            IJobChangeListener listener = new JobChangeAdapter() {
                @Override
                public void done(IJobChangeEvent event) {
                    // A query-level error is shown by getChildren as the failure node, so no
                    // refresh is scheduled.
                    if (q.getStatus() != null && ! q.getStatus().isOK()) {
                        return;
                    }                
                    if (! event.getResult().isOK()) {
                        return;
                    }
                    
                    UIJob job = new UIJob("") {                                   
                        @Override
                        public IStatus runInUIThread(IProgressMonitor monitor) {
                            // Expanding before the refresh keeps the query open, so the refresh
                            // shows the fetched tasks rather than a collapsed node.
                            viewer.setExpandedState(inputElement, true);
                            viewer.refresh(inputElement);  
                            
                            return Status.OK_STATUS;
                        }
                        
                    };
                    job.schedule(); 
                }
            };

            TasksUiInternal.synchronizeQuery(connector, q, listener, true);
        }
    }
    
    public static TaskRepository findRepo(final String url) {
        final IRepositoryManager repoMgr = TasksUi.getRepositoryManager();
        for (TaskRepository repo : repoMgr.getAllRepositories()) {
            if (repo.getUrl().equals(url)) {
                return repo;
            }
        }
        return null;
    }
    
    /**
     * Only built-in queries report a parent, their task service; user-defined queries, tasks and
     * placeholders return null.
     */
    public Object getParent(Object element) {
        if (element instanceof BuiltInQuery) {
            return ((BuiltInQuery)element).getTaskService();
        }
        
        return null;
    }

    /**
     * Besides answering the viewer, records each TaskService it sees once, at the front of the
     * list, so the listeners can find it by URL. A service has children only while it is
     * activated; a user-defined query always reports children, so it can be expanded to trigger a
     * synchronization.
     */
    public boolean hasChildren(Object element) {
        if (element instanceof TaskService) {
            TaskService ts = (TaskService)element;
            if (! taskServices.contains(ts)) {
                taskServices.add(0, ts);
            }
            return ts.isActivated();
        } else if (element instanceof UserDefinedQuery) {
            return true;
        }
        
        return false;
    }

    /**
     * Removes the two listeners that inputChanged registered.
     */
    public void dispose() {
        TasksUiPlugin.getTaskList().removeChangeListener(taskChangeListener);
        TasksUiPlugin.getRepositoryManager().removeListener(repositoryListener);
    }

    /**
     * Keeps the latest viewer, which must be a CommonViewer or the cast throws; the listeners are
     * built and registered only on the first call, and later input changes reuse them.
     */
    public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
        viewer = (CommonViewer)arg0;
        if (taskChangeListener == null) {            
            taskChangeListener = new ITaskListChangeListener() {
                @Override
                public void containersChanged(Set<TaskContainerDelta> containers) {                      
                    // Each changed repository query is mapped by its repository URL to a recorded
                    // service; changes for services that hasChildren never saw are ignored.
                    for (TaskContainerDelta delta: containers) { 
                        if (delta.getElement() instanceof RepositoryQuery) {
                            final RepositoryQuery query = (RepositoryQuery)delta.getElement();
                            
                            TaskService ts = getTaskService(query.getRepositoryUrl());

                            // A removed query is deleted from its service, and an added one
                            // activates the service so hasChildren reports children; for every
                            // kind of change, a matched service is then refreshed.
                            if (ts != null && delta.getKind() == TaskContainerDelta.Kind.REMOVED) {
                                ts.deleteQuery(query);
                            } else if (ts != null && delta.getKind() == TaskContainerDelta.Kind.ADDED) {
                                ts.setActivated(true);
                            }
                            
                            if (ts != null) {
                                refreshViewer(ts);
                            }                            
                        }
                    }
                }
            };
         
            TasksUiPlugin.getTaskList().addChangeListener(taskChangeListener);
            
            repositoryListener = new IRepositoryListener() {
                @Override
                public void repositoryUrlChanged(TaskRepository repository, String oldUrl) {
                }
                
                @Override
                public void repositorySettingsChanged(TaskRepository repository) {
                }
                
                @Override
                public void repositoryRemoved(TaskRepository repository) {
                    // Refreshes only the first recorded service whose project URL equals the
                    // removed repository's URL.
                    for (TaskService ts: taskServices) {
                        if (repository.getUrl().equals(ts.getProjectService().getUrl())) {
                            refreshViewer(ts);
                            break;
                        }
                    }
                }
                
                @Override
                public void repositoryAdded(TaskRepository repository) {
                    // A service shows its queries once its repository exists (New Task makes it)
                    TaskService ts = getTaskService(repository.getUrl());
                    if (ts != null) {
                        refreshViewer(ts);
                    }
                }
            };
            TasksUiPlugin.getRepositoryManager().addListener(repositoryListener);
        }
    }

	/**
	 * Returns the first recorded service whose project service URL equals the given URL, or null;
	 * url must not be null, because equals is called on it.
	 */
	private TaskService getTaskService(final String url) {
        for (TaskService ts: taskServices) {
            if (url.equals(ts.getProjectService().getUrl())) {
                return ts;
            }
        }
        return null;
    }

    @SuppressWarnings("restriction")
	private void refreshViewer(final TaskService taskService) {
        Display.getDefault().asyncExec( new Runnable() {
            @Override
            public void run() {
                CloudProfileView cloudView = CloudProfileView.getFromActivePerspective();
                if (cloudView != null) {
                    cloudView.refresh(taskService);
                }
            }
        });
    }
}
