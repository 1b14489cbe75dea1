/*
 * Each test makes its own cloud connection through service, and the connection name becomes part
 * of the URL, so repositories and queries of different tests do not share URLs. Widget work runs
 * on the display thread through ui or syncExec, and waitFor polls from the test thread for jobs
 * that end later. The dialog helpers find the open query wizard among the display's shells, fill
 * fields by the label in front of them, and press Finish once it is enabled. Queries are put
 * straight into Mylyn's task list by addQuery and are found again by summary through query and
 * userQuery.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tasktop.c2c.server.tasks.domain.Component;
import com.tasktop.c2c.server.tasks.domain.Product;
import com.tasktop.c2c.server.tasks.domain.Task;
import com.tasktop.c2c.server.tasks.service.TaskServiceClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.OracleCloudTools;
import oracle.eclipse.tools.cloud.dev.BuiltInQuery;
import oracle.eclipse.tools.cloud.dev.DevServiceDesc;
import oracle.eclipse.tools.cloud.dev.TaskService;
import oracle.eclipse.tools.cloud.dev.UserDefinedQuery;
import oracle.eclipse.tools.cloud.dev.tasks.ui.action.NewTaskActionDelegate;
import oracle.eclipse.tools.cloud.dev.tasks.ui.action.NewTaskQueryActionDelegate;
import oracle.eclipse.tools.cloud.dev.tasks.ui.action.OpenRepositoryQueryPropertiesAction;
import oracle.eclipse.tools.cloud.dev.tasks.ui.action.SynchronizeRepositoryQueryAction;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.EditQueryOp;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.SavedQueryTerms;
import oracle.eclipse.tools.cloud.ui.profile.CloudProfileView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.ui.TasksUi;
import org.eclipse.mylyn.tasks.ui.TasksUiUtil;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditor;
import org.eclipse.mylyn.tasks.ui.wizards.ITaskRepositoryPage;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The cloud task jobs as a user reaches them: a cloud connection with project "alpha" whose task
 * service runs in memory, the repository settings page and task editor, the cloud view content and
 * the pop-up actions of the view.
 */
@SuppressWarnings( "restriction" )
class CloudTasksHostTest
{
    /** The task service of project "alpha" on a new connection of that name, user jane. */
    private static TaskService service( final String connection )
    {
        final CloudConnection c = OracleCloudTools.createConnection( connection, "http://localhost/" + connection, "jane" );
        c.profile().setPassword( "pw" );
        // One project, "alpha", which the lookup below asks for by name.
        c.profile().setProjects( "alpha" );
        // Takes the first service of the connection as the dev service and the first service of
        // its project as the task service; the casts throw ClassCastException if either is another
        // kind.
        final DevServiceDesc dev = (DevServiceDesc) c.services().content().get( 0 );
        return (TaskService) dev.project( "alpha" ).getServices().get( 0 );
    }

    private static String url( final TaskService service )
    {
        return service.getProjectService().getUrl();
    }

    private static TaskRepository repository( final TaskService service )
    {
        // The repository for the service's URL and project; several tests call it only so that one
        // exists before they add tasks or queries.
        return CloudDevUiUtil.getTaskRepoitory( url( service ), service.getCloudProject() );
    }

    private static void task( final TaskService service, final String summary )
    {
        // Creates the task directly on the server at the service URL, owned by jane; the first
        // task on a new server is number 1, as "1: Fix login" in the view test shows.
        TaskServiceClient.forUrl( url( service ) ).createTask( new Task().set( Task.SUMMARY, summary ).set( Task.OWNER, "jane" ) );
    }

    private static <T> T ui( final Supplier<T> supplier )
    {
        // Carries the supplier's value out of the runnable that runs on the UI thread.
        final AtomicReference<T> result = new AtomicReference<T>();
        // syncExec returns only after the supplier has run, so result is set when it is read.
        Display.getDefault().syncExec( () -> result.set( supplier.get() ) );
        return result.get();
    }

    private static IWorkbenchPage page()
    {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    private static void waitFor( final Supplier<Boolean> condition ) throws InterruptedException
    {
        // Checks every 50 ms for at most 1200 tries, about a minute.
        for( int i = 0; i < 1200 && !condition.get(); i++ )
        {
            Thread.sleep( 50 );
        }
        // One last check after the loop, so a condition that turns true at the final moment still
        // passes.
        assertTrue( condition.get(), "timed out" );
    }

    private static RepositoryQuery query( final String summary )
    {
        for( RepositoryQuery q : TasksUiPlugin.getTaskList().getQueries() )
        {
            if( summary.equals( q.getSummary() ) )
            {
                return q;
            }
        }
        return null;
    }

    private static UserDefinedQuery userQuery( final TaskService service, final String summary )
    {
        for( Object q : service.getQueries() )
        {
            if( q instanceof UserDefinedQuery && summary.equals( ( (UserDefinedQuery) q ).getRepositoryQuery().getSummary() ) )
            {
                return (UserDefinedQuery) q;
            }
        }
        return null;
    }

    private static RepositoryQuery addQuery( final TaskService service, final String summary, final String criteria )
    {
        // "CloudDev" is the connector kind; the summary doubles as the handle, so tests use
        // distinct summaries.
        final RepositoryQuery q = new RepositoryQuery( "CloudDev", summary );
        q.setRepositoryUrl( url( service ) );
        q.setSummary( summary );
        // A null criteria leaves the query without a URL. Otherwise the URL is the service URL
        // with "/s/" turned into "/#projects/", followed by "/s/" and the criteria text.
        q.setUrl( criteria == null ? null : url( service ).replace( "/s/", "/#projects/" ) + "/s/" + criteria );
        TasksUiPlugin.getTaskList().addQuery( q );
        return q;
    }

    private static TreeSelection selection( final Object element )
    {
        // A one-element path, as when a single node is selected in the cloud view.
        return new TreeSelection( new TreePath( new Object[] { element } ) );
    }

    /** The query wizard dialog open on the display, or null. */
    private static WizardDialog openDialog()
    {
        return ui( () -> {
            for( Shell s : Display.getDefault().getShells() )
            {
                // Only visible shells count, and a JFace dialog is found through the data set on
                // its shell.
                final WizardDialog d = s.isVisible() && s.getData() instanceof WizardDialog ? (WizardDialog) s.getData() : null;
                // Only a Sapphire wizard over an EditQueryOp counts, which keeps the repository
                // settings wizard of the last test out of this search.
                if( d != null && d.getCurrentPage() != null && d.getCurrentPage().getWizard() instanceof SapphireWizard
                    && ( (SapphireWizard<?>) d.getCurrentPage().getWizard() ).element() instanceof EditQueryOp )
                {
                    return d;
                }
            }
            return null;
        } );
    }

    /** Closes a query dialog a failed test left open, as it would stay for the rest of the run. */
    @AfterEach
    void closeDialog()
    {
        // Runs after every test; when no query dialog is open it finds nothing and does nothing.
        final WizardDialog left = openDialog();
        if( left != null )
        {
            Display.getDefault().syncExec( left::close );
        }
    }

    /** The text field after the label. */
    private static org.eclipse.swt.widgets.Text field( final org.eclipse.swt.widgets.Composite c, final String label )
    {
        final org.eclipse.swt.widgets.Control[] children = c.getChildren();
        for( int i = 0; i < children.length; i++ )
        {
            // The label must be followed directly by a Text in the same composite; matches are
            // found depth-first in child order, and the first one wins.
            if( children[ i ] instanceof org.eclipse.swt.widgets.Label && label.equals( ( (org.eclipse.swt.widgets.Label) children[ i ] ).getText() )
                && i + 1 < children.length && children[ i + 1 ] instanceof org.eclipse.swt.widgets.Text ) return (org.eclipse.swt.widgets.Text) children[ i + 1 ];
            // Searches inside nested composites when this child is not the label sought.
            final org.eclipse.swt.widgets.Text t = children[ i ] instanceof org.eclipse.swt.widgets.Composite ? field( (org.eclipse.swt.widgets.Composite) children[ i ], label ) : null;
            if( t != null ) return t;
        }
        return null;
    }

    /** Waits for the query wizard dialog. */
    private static WizardDialog dialog() throws InterruptedException
    {
        // waitFor gives back no value, so the dialog is looked up once more after the wait.
        waitFor( () -> openDialog() != null );
        return openDialog();
    }

    @SuppressWarnings( "unchecked" )
    private static EditQueryOp model( final WizardDialog dialog )
    {
        // The wizard's model is read through the current page, on the UI thread.
        return ui( () -> ( (SapphireWizard<EditQueryOp>) dialog.getCurrentPage().getWizard() ).element() );
    }

    /** Presses Finish once the page has caught up with the model. */
    private static void finish( final WizardDialog dialog ) throws InterruptedException
    {
        // Searched by label in the whole dialog shell, including nested composites.
        final Button finish = ui( () -> button( dialog.getShell(), IDialogConstants.FINISH_LABEL ) );
        // Each check of the enabled state runs on the UI thread while the polling stays on the
        // test thread.
        waitFor( () -> ui( () -> finish.isEnabled() ) );
        // Sends a Selection event straight to the button's listeners, as a click does.
        Display.getDefault().syncExec( () -> finish.notifyListeners( SWT.Selection, new Event() ) );
        // A closed JFace dialog no longer has a shell, so this checks that Finish closed it rather
        // than leaving it open with an error.
        assertTrue( ui( () -> dialog.getShell() == null ) );
    }

    private static Button button( final Composite parent, final String text )
    {
        for( Control c : parent.getChildren() )
        {
            if( c instanceof Button && text.equals( ( (Button) c ).getText() ) )
            {
                return (Button) c;
            }
            // Searches depth-first and returns the first button with that text.
            final Button b = c instanceof Composite ? button( (Composite) c, text ) : null;
            if( b != null )
            {
                return b;
            }
        }
        return null;
    }

    @Test
    void settingsPageMakesTheRepositoryAndTheEditorPageFollowsTheProduct() throws Exception
    {
        final TaskService service = service( "settings" );
        // Label, connection and project given as properties of the draft that the settings page is
        // opened with.
        final TaskRepository draft = new TaskRepository( "CloudDev", "http://localhost/draft" );
        draft.setProperty( "label", "Alpha tasks" );
        draft.setProperty( "Connection", "settings" );
        draft.setProperty( "Project", "alpha" );
        // Receives the page's settings on performFinish; it already has the service URL.
        final TaskRepository repository = new TaskRepository( "CloudDev", url( service ) );

        final CloudDevRepositoryConnectorUI connectorUi = (CloudDevRepositoryConnectorUI) TasksUiPlugin.getConnectorUi( "CloudDev" );
        // The page is created, checked and finished in one UI run, and its shell is disposed
        // before the URL is returned.
        final String url = ui( () -> {
            final ITaskRepositoryPage page = connectorUi.getSettingsPage( draft );
            final Shell shell = new Shell();
            page.createControl( shell );
            // Shows the page's message when it is not complete.
            assertTrue( page.isPageComplete(), page.getMessage() );
            page.performFinish( repository );
            final String result = page.getRepositoryUrl();
            shell.dispose();
            return result;
        } );
        // The page resolves the connection and project to the service's own URL, and the user from
        // the connection.
        assertEquals( url( service ), url );
        assertEquals( "jane", repository.getUserName() );
        assertEquals( "Alpha tasks", repository.getRepositoryLabel() );
        TasksUi.getRepositoryManager().addRepository( repository );

        final Product web = new Product( "Web" );
        web.getComponents().add( new Component( "UI" ) );
        // Adds a product "Web" with the single component "UI" on the server before the editor is
        // opened.
        TaskServiceClient.forUrl( url ).getRepositoryConfiguration().getProducts().add( web );

        final CloudDevTaskEditorPage page = ui( () -> {
            TasksUiUtil.openNewTaskEditor( Display.getDefault().getActiveShell(), null, repository );
            return (CloudDevTaskEditorPage) ( (TaskEditor) page().getActiveEditor() ).getActivePageInstance();
        } );
        final TaskAttribute root = page.getModel().getTaskData().getRoot();
        final TaskAttribute component = root.getAttribute( "task.common.component" );
        // A new task starts with the component "Default" before any product is chosen.
        assertEquals( "Default", component.getValue() );
        Display.getDefault().syncExec( () -> {
            final TaskAttribute product = root.getAttribute( "task.common.product" );
            product.setValue( "Web" );
            // The model is told of the change, as it is after a user edit; the options checked
            // next follow from it.
            page.getModel().attributeChanged( product );
        } );
        // The component options are now only the chosen product's components, and the value has
        // moved to the one there, "UI".
        assertEquals( List.of( "UI" ), new ArrayList<String>( component.getOptions().keySet() ) );
        assertEquals( "UI", component.getValue() );
        // Closed without saving, so no editor carries over to later tests.
        Display.getDefault().syncExec( () -> page().closeAllEditors( false ) );
    }

    @Test
    void repositoryWithoutAUserAtTheSameUrlIsNeitherAClashNorReused()
    {
        final TaskService service = service( "anonymous" );
        final TaskRepository anonymous = new TaskRepository( "CloudDev", url( service ) );
        // A repository with no user name already registered at the URL the page will resolve to.
        TasksUi.getRepositoryManager().addRepository( anonymous );
        final TaskRepository draft = new TaskRepository( "CloudDev", "http://localhost/draft" );
        draft.setProperty( "label", "Anonymous tasks" );
        draft.setProperty( "Connection", "anonymous" );
        draft.setProperty( "Project", "alpha" );

        final CloudDevRepositoryConnectorUI connectorUi = (CloudDevRepositoryConnectorUI) TasksUiPlugin.getConnectorUi( "CloudDev" );
        assertTrue( ui( () -> {
            final ITaskRepositoryPage page = connectorUi.getSettingsPage( draft );
            final Shell shell = new Shell();
            page.createControl( shell );
            // Complete even though a repository already exists at that URL.
            final boolean complete = page.isPageComplete();
            shell.dispose();
            return complete;
        } ) );
        final TaskRepository repository = repository( service );
        // Compared by reference: the repository without a user is not the one returned.
        assertTrue( repository != anonymous );
        assertEquals( "jane", repository.getUserName() );
    }

    @Test
    void cloudViewShowsQueriesAndTheTasksTheyFind() throws Exception
    {
        final TaskService service = service( "view" );
        repository( service );
        task( service, "Fix login" );
        task( service, "Add help" );
        // "summary+~+'login'" matches "Fix login" but not "Add help", as the single task found
        // below shows.
        final RepositoryQuery q = addQuery( service, "Logins", "summary+~+'login'" );

        final CloudProfileView view = ui( () -> {
            try
            {
                return (CloudProfileView) page().showView( CloudProfileView.ID );
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        final ITreeContentProvider content = (ITreeContentProvider) view.getCommonViewer().getContentProvider();
        final ILabelProvider labels = (ILabelProvider) view.getCommonViewer().getLabelProvider();

        final Object[] queries = ui( () -> content.getChildren( service ) );
        // Five built-in queries and the one added here, with the built-in ones first.
        assertEquals( 6, queries.length );
        assertTrue( queries[ 0 ] instanceof BuiltInQuery );
        assertEquals( "All", ui( () -> labels.getText( queries[ 0 ] ) ) );
        final UserDefinedQuery logins = (UserDefinedQuery) queries[ 5 ];
        assertEquals( "Logins", ui( () -> labels.getText( logins ) ) );

        // This first request only starts the query's synchronization; the children are asked for
        // again once it has ended.
        ui( () -> content.getChildren( logins ) );
        waitFor( () -> !q.isSynchronizing() );
        final Object[] tasks = ui( () -> content.getChildren( logins ) );
        assertEquals( 1, tasks.length );
        // A task's label is its number, a colon and its summary.
        assertEquals( "1: Fix login", ui( () -> labels.getText( tasks[ 0 ] ) ) );
    }

    @Test
    void tasksNodeShownBeforeTheRepositoryListsTheQueriesOnceItExists() throws Exception
    {
        final TaskService service = service( "first" );
        final CloudProfileView view = ui( () -> {
            try
            {
                final CloudProfileView v = (CloudProfileView) page().showView( CloudProfileView.ID );
                // A refresh and expandAll create the tree items that testFindItem looks up.
                v.refresh( null );
                v.getCommonViewer().expandAll();
                return v;
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        // Expands the service node one level on each call, then returns the labels of the items
        // under it.
        final Supplier<List<String>> tasks = () -> ui( () -> {
            view.getCommonViewer().expandToLevel( service, 1 );
            final List<String> labels = new ArrayList<String>();
            for( TreeItem i : ( (TreeItem) view.getCommonViewer().testFindItem( service ) ).getItems() )
            {
                labels.add( i.getText() );
            }
            return labels;
        } );
        // There is no repository yet, so the node has no children.
        assertEquals( List.of(), tasks.get() );

        // New Query makes the repository before its dialog opens; the view is shown again as a new
        // connection shows it
        final NewTaskQueryActionDelegate create = new NewTaskQueryActionDelegate();
        final Runnable newQuery = () -> {
            // the action opens its dialog through the active shell, as it has from the pop-up menu
            page().getWorkbenchWindow().getShell().forceActive();
            // Dispatches events until a shell is active or no events are left, whichever comes
            // first.
            while( Display.getDefault().getActiveShell() == null && Display.getDefault().readAndDispatch() )
            {
                // until the window is active
            }
            // An empty Action stands for the pop-up menu item the delegate is run from.
            final Action a = new Action() {};
            create.selectionChanged( a, selection( service ) );
            create.run( a );
        };
        Display.getDefault().syncExec( newQuery );
        // The first dialog is cancelled, yet the repository made before it opened remains, so a
        // refresh shows the five built-in queries.
        final WizardDialog cancelled = dialog();
        Display.getDefault().syncExec( () -> {
            cancelled.close();
            view.refresh( null );
        } );
        assertEquals( List.of( "All", "Mine", "Open", "Recent", "Related" ), tasks.get() );

        Display.getDefault().syncExec( newQuery );
        final WizardDialog dialog = dialog();
        // Only a name is set; the default terms are enough for Finish.
        Display.getDefault().syncExec( () -> model( dialog ).setName( "Open bugs" ) );
        finish( dialog );
        // The saved query appears under the node without another refresh being called.
        waitFor( () -> tasks.get().contains( "Open bugs" ) );
    }

    @Test
    void newTaskGivesTheOpenTasksNodeItsBuiltInQueries() throws Exception
    {
        final TaskService service = service( "shown" );
        final TreeItem node = ui( () -> {
            try
            {
                final CloudProfileView v = (CloudProfileView) page().showView( CloudProfileView.ID );
                v.refresh( null );
                v.getCommonViewer().expandAll();
                return (TreeItem) v.getCommonViewer().testFindItem( service );
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        // Nothing under the node before a repository exists.
        assertEquals( 0, (int) ui( node::getItemCount ) );

        // New Task makes the repository; the view shows the queries without being refreshed by hand
        Display.getDefault().syncExec( () -> {
            final NewTaskActionDelegate action = new NewTaskActionDelegate();
            final Action a = new Action() {};
            action.selectionChanged( a, selection( service ) );
            action.run( a );
        } );
        // Waits for the node to fill by itself after the repository is made.
        waitFor( () -> ui( node::getItemCount ) > 0 );
        final List<String> labels = ui( () -> {
            CloudProfileView.getFromActivePerspective().getCommonViewer().expandToLevel( service, 1 );
            final List<String> l = new ArrayList<String>();
            for( TreeItem i : node.getItems() )
            {
                l.add( i.getText() );
            }
            // Closes the editor New Task opened, in the same UI run.
            page().closeAllEditors( false );
            return l;
        } );
        assertEquals( List.of( "All", "Mine", "Open", "Recent", "Related" ), labels );
    }

    @Test
    void newTaskActionOpensTheEditorAndSubmits() throws Exception
    {
        final TaskService service = service( "newtask" );
        final NewTaskActionDelegate action = new NewTaskActionDelegate();
        final CloudDevTaskEditorPage page = ui( () -> {
            final Action a = new Action() {};
            action.selectionChanged( a, selection( service ) );
            action.run( a );
            // After run, the active editor is the new task's editor, and its active page is the
            // cloud task page.
            return (CloudDevTaskEditorPage) ( (TaskEditor) page().getActiveEditor() ).getActivePageInstance();
        } );
        assertEquals( url( service ), page.getTaskRepository().getRepositoryUrl() );
        assertEquals( "jane", page.getTaskRepository().getUserName() );

        Display.getDefault().syncExec( () -> {
            page.getModel().getTaskData().getRoot().getAttribute( TaskAttribute.SUMMARY ).setValue( "Write docs" );
            // The summary is set on the task data and the page submits it; the server is polled
            // below.
            page.doSubmit();
        } );
        // The first task on this new server is number 1.
        waitFor( () -> TaskServiceClient.forUrl( url( service ) ).retrieveTask( 1 ) != null );
        assertEquals( "Write docs", TaskServiceClient.forUrl( url( service ) ).retrieveTask( 1 ).get( Task.SUMMARY ) );
        Display.getDefault().syncExec( () -> page().closeAllEditors( false ) );
    }

    @Test
    void submittedNewTaskOpensAsTheTaskMadeSoTheNextSubmitChangesIt() throws Exception
    {
        final TaskService service = service( "resubmit" );
        final TaskServiceClient server = TaskServiceClient.forUrl( url( service ) );
        final NewTaskActionDelegate action = new NewTaskActionDelegate();
        final CloudDevTaskEditorPage created = ui( () -> {
            final Action a = new Action() {};
            action.selectionChanged( a, selection( service ) );
            action.run( a );
            return (CloudDevTaskEditorPage) ( (TaskEditor) page().getActiveEditor() ).getActivePageInstance();
        } );
        Display.getDefault().syncExec( () -> {
            final Composite body = created.getManagedForm().getForm().getBody();
            // Typed into the form's Summary field and submitted by event, as a user does.
            field( body, "Summary" ).setText( "Write docs" );
            button( body, "Submit" ).notifyListeners( SWT.Selection, new Event() );
        } );
        // the submit's job is over once its editor has closed or shows its message
        waitFor( () -> server.retrieveTask( 1 ) != null && ui( () -> created.getManagedForm().getForm().isDisposed()
            || created.getManagedForm().getForm().getMessage() != null ) );

        // the editor now open on the task is the one a user edits and submits again
        final CloudDevTaskEditorPage opened = ui( () -> (CloudDevTaskEditorPage) ( (TaskEditor) page().getActiveEditor() ).getActivePageInstance() );
        // The editor's title is the summary, showing that it is now open on the task that was
        // made.
        assertEquals( "Write docs", ui( () -> page().getActiveEditor().getTitle() ) );
        Display.getDefault().syncExec( () -> {
            final Composite body = opened.getManagedForm().getForm().getBody();
            field( body, "Summary" ).setText( "Write the docs" );
            button( body, "Submit" ).notifyListeners( SWT.Selection, new Event() );
        } );
        // Waits for either outcome, a second task or a changed first one, so the assertions can
        // tell which happened.
        waitFor( () -> server.retrieveTask( 2 ) != null || "Write the docs".equals( server.retrieveTask( 1 ).get( Task.SUMMARY ) ) );
        // No second task: the second submit changed task 1.
        assertEquals( null, server.retrieveTask( 2 ) );
        assertEquals( "Write the docs", server.retrieveTask( 1 ).get( Task.SUMMARY ) );
        Display.getDefault().syncExec( () -> page().closeAllEditors( false ) );
    }

    @Test
    void queryDialogCreatesAndEditsAQuery() throws Exception
    {
        final TaskService service = service( "query" );
        repository( service );
        task( service, "Fix login" );
        task( service, "Add help" );

        final NewTaskQueryActionDelegate create = new NewTaskQueryActionDelegate();
        Display.getDefault().syncExec( () -> {
            final Action a = new Action() {};
            create.selectionChanged( a, selection( service ) );
            create.run( a );
        } );
        WizardDialog dialog = dialog();
        final WizardDialog created = dialog;
        // The dialog's title.
        assertEquals( "Task Query", ui( () -> created.getShell().getText() ) );
        Display.getDefault().syncExec( () -> {
            // The labels include their colons, as the page shows them.
            field( created.getShell(), "Name:" ).setText( "Login tasks" );
            field( created.getShell(), "Text:" ).setText( "login" );
        } );
        finish( dialog );

        final RepositoryQuery q = query( "Login tasks" );
        assertNotNull( q );
        assertEquals( url( service ), q.getRepositoryUrl() );
        // All three text columns appear, which in QueryConverter means all three text flags were
        // on; each term is "~" with the text in quotes, joined by OR.
        assertTrue( q.getUrl().endsWith( "/tasks/s/(summary+~+'login'+OR+description+~+'login'+OR+comments+~+'login')" ), q.getUrl() );

        final OpenRepositoryQueryPropertiesAction edit = new OpenRepositoryQueryPropertiesAction();
        final UserDefinedQuery udq = userQuery( service, "Login tasks" );
        // asyncExec so the test thread need not wait for run, which keeps the properties dialog
        // open.
        Display.getDefault().asyncExec( () -> {
            final Action a = new Action() {};
            edit.selectionChanged( a, selection( udq ) );
            edit.run( a );
        } );
        dialog = dialog();
        final WizardDialog properties = dialog;
        // The text is read back from the query URL the first Finish saved.
        assertEquals( "login", ui( () -> field( properties.getShell(), "Text:" ).getText() ) );
        Display.getDefault().syncExec( () -> field( properties.getShell(), "Text:" ).setText( "help" ) );
        finish( dialog );

        // After the edit the query synchronizes again, and only "Add help" matches "help".
        waitFor( () -> !q.isSynchronizing() && q.getChildren().size() == 1
            && "Add help".equals( q.getChildren().iterator().next().getSummary() ) );
    }

    @Test
    void queryDialogScrollsToItsLastFields() throws Exception
    {
        final TaskService service = service( "tall" );
        repository( service );
        final NewTaskQueryActionDelegate create = new NewTaskQueryActionDelegate();
        Display.getDefault().syncExec( () -> {
            final Action a = new Action() {};
            create.selectionChanged( a, selection( service ) );
            create.run( a );
        } );
        final WizardDialog dialog = dialog();

        // the Dates section ends the page, below what the screen leaves the dialog: the page scrolls to it
        assertTrue( scrolledIntoView( dialog, "Modified before" ) );

        // a query of saved terms opens in a small dialog; its custom terms, chosen there, scroll as well
        Display.getDefault().syncExec( () -> {
            field( dialog.getShell(), "Name:" ).setText( "Mine too" );
            // Switches the terms to a saved query; the saved-terms page then shows its "Saved
            // query" label.
            radio( dialog.getShell(), "Saved" );
        } );
        waitFor( () -> ui( () -> label( dialog.getShell(), "Saved query" ) != null ) );
        // Sets the built-in query on the model directly rather than through a widget.
        Display.getDefault().syncExec( () -> ( (SavedQueryTerms) model( dialog ).getTerms().content() ).setReference( "Mine" ) );
        finish( dialog );
        final OpenRepositoryQueryPropertiesAction edit = new OpenRepositoryQueryPropertiesAction();
        final UserDefinedQuery udq = userQuery( service, "Mine too" );
        Display.getDefault().asyncExec( () -> {
            final Action a = new Action() {};
            edit.selectionChanged( a, selection( udq ) );
            edit.run( a );
        } );
        final WizardDialog properties = dialog();
        // Back to custom terms in the properties dialog, which then shows the Dates section again.
        Display.getDefault().syncExec( () -> radio( properties.getShell(), "Custom" ) );
        waitFor( () -> ui( () -> label( properties.getShell(), "Modified before" ) != null ) );
        assertTrue( scrolledIntoView( properties, "Modified before" ) );
        // Closed without Finish, so the saved query stays as it was.
        Display.getDefault().syncExec( properties::close );
    }

    /** Selects the radio button of that text, as a click does. */
    private static void radio( final Composite parent, final String text )
    {
        final Button b = button( parent, text );
        // setSelection sends no event, so the Selection event is sent by hand as a click would.
        b.setSelection( true );
        b.notifyListeners( SWT.Selection, new Event() );
    }

    /** Whether the label that starts so is in view once the page is scrolled to it. */
    private static boolean scrolledIntoView( final WizardDialog dialog, final String start )
    {
        return ui( () -> {
            final org.eclipse.swt.widgets.Label last = label( dialog.getShell(), start );
            assertNotNull( last );
            // Every ScrolledComposite around the label scrolls to it, innermost first.
            for( Composite p = last.getParent(); p != null; p = p.getParent() )
            {
                if( p instanceof org.eclipse.swt.custom.ScrolledComposite )
                {
                    ( (org.eclipse.swt.custom.ScrolledComposite) p ).showControl( last );
                }
            }
            return inView( last );
        } );
    }

    /** The label whose text starts so. */
    private static org.eclipse.swt.widgets.Label label( final Composite parent, final String start )
    {
        for( Control c : parent.getChildren() )
        {
            // A prefix match, so "Modified before" also finds a label with a colon or more text
            // after it; the first match depth-first wins.
            if( c instanceof org.eclipse.swt.widgets.Label && ( (org.eclipse.swt.widgets.Label) c ).getText().startsWith( start ) )
            {
                return (org.eclipse.swt.widgets.Label) c;
            }
            final org.eclipse.swt.widgets.Label l = c instanceof Composite ? label( (Composite) c, start ) : null;
            if( l != null )
            {
                return l;
            }
        }
        return null;
    }

    /** Whether the whole control lies within the client area of each composite around it, up to its shell. */
    private static boolean inView( final Control control )
    {
        // Control bounds are relative to the parent, so they are mapped to display coordinates to
        // compare with each ancestor.
        final org.eclipse.swt.graphics.Rectangle r = control.getDisplay().map( control.getParent(), null, control.getBounds() );
        // Walks the ancestors up to and including the shell, and no further.
        for( Composite p = control.getParent(); p != null; p = p instanceof Shell ? null : p.getParent() )
        {
            final org.eclipse.swt.graphics.Rectangle area = p.getDisplay().map( p, null, p.getClientArea() );
            // A zero-height label counts as hidden; otherwise both the top-left and bottom-right
            // pixels must be in the area. For example, a label at y 500 with height 20 fails in an
            // area from y 0 with height 400, since 519 is past 399.
            if( r.height == 0 || !area.contains( r.x, r.y ) || !area.contains( r.x + r.width - 1, r.y + r.height - 1 ) )
            {
                return false;
            }
        }
        return true;
    }

    @Test
    void synchronizeActionFetchesTheQueryTasks() throws Exception
    {
        final TaskService service = service( "sync" );
        repository( service );
        task( service, "Fix login" );
        // A query with no URL, which finds the one task on the server.
        final RepositoryQuery q = addQuery( service, "Everything", null );
        final UserDefinedQuery udq = userQuery( service, "Everything" );

        final SynchronizeRepositoryQueryAction action = new SynchronizeRepositoryQueryAction();
        Display.getDefault().syncExec( () -> {
            try
            {
                // Given the cloud view as its part before it is run.
                action.init( page().showView( CloudProfileView.ID ) );
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
            final Action a = new Action() {};
            action.selectionChanged( a, selection( udq ) );
            // The action enables for a user-defined query.
            assertTrue( a.isEnabled() );
            action.run( a );
        } );
        // Waits for a set timestamp as well, so a synchronization that has not started yet is not
        // taken for one that has ended.
        waitFor( () -> !q.isSynchronizing() && !RepositoryQuery.NEVER.equals( q.getLastSynchronizedTimeStamp() ) );
        final List<ITask> found = new ArrayList<ITask>( q.getChildren() );
        assertEquals( 1, found.size() );
        assertEquals( "Fix login", found.get( 0 ).getSummary() );
    }

    @Test
    void taskRepositoriesViewOpensTheSettingsOfTheCloudRepositoryAndSavesAChange() throws Exception
    {
        // the repository as the cloud view's New Task and New Query make it
        final TaskService service = service( "repos" );
        final TaskRepository repository = repository( service );

        // Window > Show View > Task Repositories lists it
        final TableViewer viewer = ui( () -> {
            try
            {
                // The selection provider of the Task Repositories view is its table viewer.
                return (TableViewer) page().showView( "org.eclipse.mylyn.tasks.ui.views.repositories" ).getSite().getSelectionProvider();
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        final Supplier<List<String>> listed = () -> ui( () -> {
            final List<String> labels = new ArrayList<String>();
            for( TableItem i : viewer.getTable().getItems() )
            {
                labels.add( i.getText() );
            }
            return labels;
        } );
        // The repository is listed as the connection name with the project in brackets.
        waitFor( () -> listed.get().contains( "repos [alpha]" ) );

        // its Properties opens the connector's settings page on it
        final MenuItem properties = ui( () -> {
            viewer.setSelection( new StructuredSelection( repository ), true );
            final Menu menu = viewer.getControl().getMenu();
            // Show fills the menu as opening it would; the items read after Hide are those it
            // filled.
            menu.notifyListeners( SWT.Show, new Event() );
            menu.notifyListeners( SWT.Hide, new Event() );
            for( MenuItem item : menu.getItems() )
            {
                if( "Properties".equals( item.getText() ) && item.isEnabled() )
                {
                    return item;
                }
            }
            return null;
        } );
        assertNotNull( properties );
        // asyncExec, as the settings dialog keeps its runnable open until it closes.
        Display.getDefault().asyncExec( () -> properties.notifyListeners( SWT.Selection, new Event() ) );
        final Supplier<WizardDialog> settings = () -> ui( () -> {
            for( Shell s : Display.getDefault().getShells() )
            {
                // Found by its page being the cloud settings page, which openDialog would not
                // match.
                if( s.isVisible() && s.getData() instanceof WizardDialog && ( (WizardDialog) s.getData() ).getCurrentPage() instanceof CloudDevSettingsPage )
                {
                    return (WizardDialog) s.getData();
                }
            }
            return null;
        } );
        waitFor( () -> settings.get() != null );
        final WizardDialog dialog = settings.get();

        // the page shows the repository's settings; a new label is saved on Finish
        Display.getDefault().syncExec( () -> {
            // The first Text on the page, depth-first, holds the label.
            final Text label = texts( (Composite) dialog.getCurrentPage().getControl() ).get( 0 );
            assertEquals( "repos [alpha]", label.getText() );
            label.setText( "Alpha board" );
        } );
        finish( dialog );
        // Finish saved the new label on the same repository object and kept its user.
        assertEquals( "Alpha board", repository.getRepositoryLabel() );
        assertEquals( "jane", repository.getUserName() );
        waitFor( () -> listed.get().contains( "Alpha board" ) );
        Display.getDefault().syncExec( () -> {
            // Hides the Task Repositories view so later tests do not find it open.
            page().hideView( page().findView( "org.eclipse.mylyn.tasks.ui.views.repositories" ) );
            // the workbench window active again, as after a dialog that a window manager closes
            page().getWorkbenchWindow().getShell().forceActive();
            // Dispatches events until a shell is active or no events are left.
            while( Display.getDefault().getActiveShell() == null && Display.getDefault().readAndDispatch() )
            {
                // until the window is active
            }
        } );
    }

    private static List<Text> texts( final Composite parent )
    {
        // Text widgets depth-first in child order, so index 0 is the first field on the page.
        final List<Text> l = new ArrayList<Text>();
        for( Control c : parent.getChildren() )
        {
            if( c instanceof Text )
            {
                l.add( (Text) c );
            }
            else if( c instanceof Composite )
            {
                l.addAll( texts( (Composite) c ) );
            }
        }
        return l;
    }

    /** The labels of the cloud view's pop-up menu on the element. */
    private static List<String> menu( final Object element )
    {
        return ui( () -> {
            final CloudProfileView view = CloudProfileView.getFromActivePerspective();
            // Selects and reveals the element, so the menu is built for it.
            view.getCommonViewer().setSelection( new StructuredSelection( element ), true );
            final Menu menu = view.getCommonViewer().getControl().getMenu();
            // The labels are read while the menu is shown, then Hide is sent.
            menu.notifyListeners( SWT.Show, new Event() );
            final List<String> labels = new ArrayList<String>();
            for( MenuItem item : menu.getItems() )
            {
                labels.add( item.getText() );
            }
            menu.notifyListeners( SWT.Hide, new Event() );
            return labels;
        } );
    }

    @Test
    void viewMenusOfferTheActionsAndSkipQueriesNamedLikeBuiltInOnes()
    {
        final TaskService service = service( "filter" );
        repository( service );
        // Named like the built-in "Open" apart from case.
        addQuery( service, "open", null );
        addQuery( service, "My bugs", null );
        Display.getDefault().syncExec( () -> {
            try
            {
                final CloudProfileView view = (CloudProfileView) page().showView( CloudProfileView.ID );
                view.refresh( null );
                view.getCommonViewer().expandAll();
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );

        // The service node offers New Task and New Query, a user query offers Synchronize and
        // Properties, and the query named "open" has an empty menu.
        assertEquals( List.of( "New Task...", "New Query..." ), menu( service ) );
        assertEquals( List.of( "Synchronize", "Properties..." ), menu( userQuery( service, "My bugs" ) ) );
        assertEquals( List.of(), menu( userQuery( service, "open" ) ) );
    }
}
