/*
 * Host tests that build ADF projects with the AdfViewHostTest helpers and check two areas. The
 * first is Run on Server of a bounded task flow, where a recording client captures the URL. The
 * second is the refactoring checks: validating a managed bean rename, deleting a page, and
 * renaming and moving a page, with its page definition and DataBindings.cpx entries kept in step.
 * Each test deletes the projects, servers and runtimes it created in a finally block, even when an
 * assertion fails.
 */
package oracle.eclipse.tools.adf.view;

import static oracle.eclipse.tools.adf.view.AdfViewHostTest.adfWebProject;
import static oracle.eclipse.tools.adf.view.AdfViewHostTest.copyWlHome;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IInputParameterDefinition;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.view.launch.TaskFlowLaunchClient;
import oracle.eclipse.tools.adf.view.launch.TaskFlowLaunchable;
import oracle.eclipse.tools.adf.view.launch.TaskFlowLaunchableAdapter;
import oracle.eclipse.tools.adf.view.launch.ViewActivityData;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.refactoring.IArtifactRefactoringService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.ltk.core.refactoring.CheckConditionsOperation;
import org.eclipse.ltk.core.refactoring.PerformRefactoringOperation;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.core.refactoring.RefactoringDescriptor;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.resource.DeleteResourcesDescriptor;
import org.eclipse.ltk.core.refactoring.resource.RenameResourceDescriptor;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.util.HttpLaunchable;
import org.eclipse.wst.server.core.util.WebResource;
import org.junit.jupiter.api.Test;

/** Run on Server of a task flow, and the checks of renaming ADF artifacts. */
class AdfRunAndRenameHostTest
{
    /**
     * Writes the content as UTF-8 with force true and keepHistory false, replacing the file's
     * whole text.
     */
    private static void replace( final IFile file, final String content ) throws Exception
    {
        file.setContents( new ByteArrayInputStream( content.getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
    }

    /** The client as the UI one is, with the URL opened recorded instead of a browser. */
    private static final class RecordingClient extends TaskFlowLaunchClient
    {
        /**
         * URLs in the order the client launched them.
         */
        final List<String> urls = new ArrayList<String>();

        @Override
        protected IStatus launch( final IServer server, final HttpLaunchable launchable, final String launchMode, final ILaunch launch )
        {
            // Records the URL instead of opening a browser and reports success.
            this.urls.add( launchable.getURL().toString() );
            return Status.OK_STATUS;
        }

        @Override
        protected IADFView selectViewActivity( final String launchMode, final ITaskFlow taskFlow, final IFile file, final IPath path,
                                               final Collection<? extends IADFView> views )
        {
            // Returns null, so no view activity is chosen.
            return null;
        }

        @Override
        protected ViewActivityData selectViewActivity( final String launchMode, final IFile file, final Collection<? extends ViewActivityData> views )
        {
            return null;
        }

        @Override
        protected boolean setValues( final String launchMode, final IFile file, final Map<IInputParameterDefinition, String> values )
        {
            // Every input parameter is given "10", which is why the expected URL ends with
            // empId=10.
            for( Map.Entry<IInputParameterDefinition, String> e : values.entrySet() )
            {
                e.setValue( "10" );
            }
            // True lets the launch go on with these values.
            return true;
        }
    }

    @Test
    void runOnServerOfABoundedTaskFlowOpensItsTaskFlowUrlWithTheParameters() throws Exception
    {
        // The WebLogic runtime points at a copy of the WebLogic home made by the helper.
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1212" ).createRuntime( "ADF Run Runtime", null );
        rwc.setName( "ADF Run Runtime" );
        rwc.setLocation( new Path( copyWlHome().toFile().getAbsolutePath() ) );
        final IRuntime runtime = rwc.save( true, null );
        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1212.server" ).createServer( "ADF Run Server", null, runtime, null );
        swc.setName( "ADF Run Server" );
        final IServer server = swc.save( true, null );
        final IProject project = adfWebProject( "adfRunFlow", "12.2.1" );
        try
        {
            final IFile flow = project.getFile( "WebContent/WEB-INF/emp-flow.xml" );
            // A bounded flow "emp-flow" whose default activity is view "v", with one input
            // parameter, empId.
            AdfViewHostTest.write( flow, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
                + "<task-flow-definition id=\"emp-flow\"><default-activity>v</default-activity>"
                + "<input-parameter-definition><name>empId</name><value>#{pageFlowScope.empId}</value></input-parameter-definition>"
                + "<view id=\"v\"/></task-flow-definition></adfc-config>\n" );
            // The resource path is relative to the module's web root, so
            // WebContent/WEB-INF/emp-flow.xml is addressed as WEB-INF/emp-flow.xml.
            final WebResource resource = new WebResource( ServerUtil.getModule( project ), new Path( "WEB-INF/emp-flow.xml" ) );
            final Object launchable = new TaskFlowLaunchableAdapter().getLaunchable( server, resource );
            assertTrue( launchable instanceof TaskFlowLaunchable, String.valueOf( launchable ) );
            assertEquals( TaskFlowLaunchable.Type.BOUNDED_TASK_FLOW, ( (TaskFlowLaunchable) launchable ).getType() );

            final RecordingClient client = new RecordingClient();
            assertTrue( client.supports( server, launchable, "run" ) );
            // No ILaunch is passed; the recording client only collects the URL.
            final IStatus status = client.launch( server, launchable, "run", null );
            assertTrue( status.isOK(), status.toString() );
            // Traced: the context root is the project name adfRunFlow, adf.tfId is the
            // task-flow-definition id, adf.tfDoc is the flow's path under the web root, and
            // empId=10 comes from setValues.
            assertEquals( "http://localhost:7001/adfRunFlow/adf.task-flow?adf.tfId=emp-flow&adf.tfDoc=WEB-INF/emp-flow.xml&empId=10", client.urls.get( 0 ) );
        }
        finally
        {
            // Cleanup runs in reverse order: project, then server, then the runtime the server
            // uses.
            project.delete( true, null );
            server.delete();
            runtime.delete();
        }
    }

    @Test
    void renamingAnAdfManagedBeanChecksTheNewNameAgainstTheOtherBeans() throws Exception
    {
        final IProject project = adfWebProject( "adfBeanRename", "11.1.1" );
        try
        {
            // Two request-scope beans, emp and dept, so that a rename to "dept" collides.
            replace( project.getFile( "WebContent/WEB-INF/adfc-config.xml" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
                + "<managed-bean><managed-bean-name>emp</managed-bean-name><managed-bean-class>view.Emp</managed-bean-class><managed-bean-scope>request</managed-bean-scope></managed-bean>"
                + "<managed-bean><managed-bean-name>dept</managed-bean-name><managed-bean-class>view.Dept</managed-bean-class><managed-bean-scope>request</managed-bean-scope></managed-bean>"
                + "</adfc-config>\n" );
            // Refreshes the dependency model so it sees the two beans before they are queried.
            AdfViewHostTest.refreshModel( project );
            final IDependencyModel model = DependencyModelManager.getInstance().getModel();
            IArtifact emp = null;
            for( IArtifact a : model.queryArtifactsByTypes( Set.of( "adf-managed-bean" ), project ) )
            {
                // Keeps the artifact named "emp"; it stays null if the model has none.
                emp = "emp".equals( a.getName() ) ? a : emp;
            }
            assertNotNull( emp );
            final IArtifactRefactoringService service = project.getAdapter( Project.class ).getAppService( IArtifactRefactoringService.class );
            // Taking another bean's name is an ERROR.
            assertEquals( RefactoringStatus.ERROR, service.validateArtifactRename( emp, "dept" ).getSeverity() );
            // A name that starts with a digit is FATAL.
            assertEquals( RefactoringStatus.FATAL, service.validateArtifactRename( emp, "1emp" ).getSeverity() );
            // A free, well-formed name passes.
            assertTrue( service.validateArtifactRename( emp, "employee" ).isOK() );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    /**
     * Builds the refactoring from the descriptor and runs all its condition checks and changes as
     * one workspace operation.
     */
    static void perform( final RefactoringDescriptor descriptor ) throws Exception
    {
        final RefactoringStatus status = new RefactoringStatus();
        final PerformRefactoringOperation op = new PerformRefactoringOperation( descriptor.createRefactoring( status ), CheckConditionsOperation.ALL_CONDITIONS );
        ResourcesPlugin.getWorkspace().run( op, null );
        // The condition status may be null; only a fatal error fails the test, so warnings and
        // errors still pass.
        assertTrue( op.getConditionStatus() == null || !op.getConditionStatus().hasFatalError(), String.valueOf( op.getConditionStatus() ) );
    }

    @Test
    void deletingAPageDeletesItsPageDefinitionAndTakesItOutOfTheDataBindings() throws Exception
    {
        // The helper also creates an EAR project named with an "Ear" suffix, which the finally
        // block deletes.
        final IProject web = AdfViewHostTest.adfApplication( "adfPageDelete", "<executables/>" );
        try
        {
            final DeleteResourcesDescriptor delete = (DeleteResourcesDescriptor) RefactoringCore.getRefactoringContribution( DeleteResourcesDescriptor.ID ).createDescriptor();
            delete.setResources( new IResource[] { web.getFile( "WebContent/main.jspx" ) } );
            // Deletes the page's contents from disk too, not just the workspace resource.
            delete.setDeleteContents( true );
            perform( delete );
            // The page definition is named after the page: main.jspx has mainPageDef.xml under
            // src/view/pageDefs.
            assertFalse( web.getFile( "src/view/pageDefs/mainPageDef.xml" ).exists() );
            final String text = AdfViewHostTest.text( web.getFile( "src/view/DataBindings.cpx" ) );
            // Neither the page path nor the page definition name may remain in the bindings file.
            assertFalse( text.contains( "main.jspx" ) || text.contains( "mainPageDef" ), text );
        }
        finally
        {
            ResourcesPlugin.getWorkspace().getRoot().getProject( "adfPageDeleteEar" ).delete( true, null );
            web.delete( true, null );
        }
    }

    @Test
    void renamingAndMovingAPageKeepItsPageDefinitionAndItsEntriesInTheDataBindings() throws Exception
    {
        final IProject web = AdfViewHostTest.adfApplication( "adfPageRename", "<executables/>" );
        try
        {
            final IFile cpx = web.getFile( "src/view/DataBindings.cpx" );
            final RenameResourceDescriptor rename = (RenameResourceDescriptor) RefactoringCore.getRefactoringContribution( RenameResourceDescriptor.ID ).createDescriptor();
            rename.setResourcePath( web.getFile( "WebContent/main.jspx" ).getFullPath() );
            // Renaming main.jspx to home.jspx is expected to rename the page definition to
            // homePageDef.xml with id homePageDef.
            rename.setNewName( "home.jspx" );
            perform( rename );
            final IFile pageDef = web.getFile( "src/view/pageDefs/homePageDef.xml" );
            assertTrue( pageDef.exists() );
            assertTrue( AdfViewHostTest.text( pageDef ).contains( "id=\"homePageDef\"" ), AdfViewHostTest.text( pageDef ) );
            final String text = AdfViewHostTest.text( cpx );
            // The cpx now maps /home.jspx and refers to the page definition by its package path,
            // view.pageDefs.homePageDef.
            assertTrue( text.contains( "path=\"/home.jspx\"" ) && text.contains( "path=\"view.pageDefs.homePageDef\"" ), text );

            // moved into a folder, the page keeps its page map entry
            web.getFolder( "WebContent/pages" ).create( true, true, null );
            // Fully qualified because MoveResourcesDescriptor is not imported.
            final org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor move = (org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor)
                RefactoringCore.getRefactoringContribution( org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor.ID ).createDescriptor();
            move.setResourcePathsToMove( new IPath[] { web.getFile( "WebContent/home.jspx" ).getFullPath() } );
            move.setDestinationPath( web.getFolder( "WebContent/pages" ).getFullPath() );
            perform( move );
            final String moved = AdfViewHostTest.text( cpx );
            // The page map path follows the move to /pages/home.jspx, relative to WebContent.
            assertTrue( moved.contains( "path=\"/pages/home.jspx\"" ), moved );
        }
        finally
        {
            // The EAR project is deleted before the web project.
            ResourcesPlugin.getWorkspace().getRoot().getProject( "adfPageRenameEar" ).delete( true, null );
            web.delete( true, null );
        }
    }
}
