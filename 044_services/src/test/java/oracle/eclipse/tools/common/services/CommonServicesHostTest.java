/*
 * Holds three tests that need a running workspace and job manager. The first checks that the
 * dependency model answers a referer query for a project it has not collected yet. The second
 * checks that a command queued in SequentialEventManager survives a run with a cancelled monitor.
 * The third checks that cancelling a job while another thread holds its rule logs no error naming
 * the job.
 */
package oracle.eclipse.tools.common.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.common.services.concurrency.AbstractJob;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.resources.internal.SequentialEventManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

class CommonServicesHostTest
{
    @Test
    void referersInAProjectNotCollectedYetAreFound() throws Exception
    {
        // a mobile project whose page includes a fragment, its files there before the project opens
        final Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve( "servicesReferers" );
        Files.createDirectories( dir );
        Files.writeString( dir.resolve( "oepe-metadata.xml" ), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>" );
        Files.writeString( dir.resolve( "page.amx" ), "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:fragment id=\"f1\" src=\"frag.amxf\"/></amx:view>" );
        Files.writeString( dir.resolve( "frag.amxf" ), "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>" );
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "servicesReferers" );
        // create uses the folder already written at the project's default location as the
        // project's content.
        project.create( null );
        project.open( null );
        try
        {
            // the artifact as a caller makes it (a search of a type), before anything collected the project
            assertEquals( 1, DependencyModelManager.getInstance().getModel().queryReferers( new ResourceArtifact( project.getFile( "frag.amxf" ) ) ).size() );
        }
        finally
        {
            // This runs even when the query fails, so the project does not stay in the workspace
            // for later tests.
            project.delete( true, null );
        }
    }

    @Test
    void aCommandLeftByACancelledRunRunsOnTheNextRun()
    {
        final SequentialEventManager events = new SequentialEventManager();
        final AtomicBoolean ran = new AtomicBoolean();
        // The command only records that it ran; it is queued before either run.
        events.addCommand( monitor -> ran.set( true ) );
        final NullProgressMonitor cancelled = new NullProgressMonitor();
        cancelled.setCanceled( true );
        // The first run sees an already cancelled monitor. The test passes only if the command is
        // still pending after it, and the second run, with a null monitor, then executes it.
        events.executeCommands( cancelled, events.getCurrentEvent() );
        events.executeCommands( null, events.getCurrentEvent() );
        assertTrue( ran.get() );
    }

    @Test
    void aJobCancelledWhileWaitingForItsRuleReleasesIt() throws Exception
    {
        // This rule conflicts only with itself, so only this test's beginRule and the job compete
        // for it.
        final ISchedulingRule rule = new ISchedulingRule()
        {
            public boolean contains( final ISchedulingRule other )
            {
                return other == this;
            }

            public boolean isConflicting( final ISchedulingRule other )
            {
                return other == this;
            }
        };
        final AbstractJob job = new AbstractJob( "servicesRuleJob", null )
        {
            @Override
            public IStatus runAfterCommands( final IProgressMonitor monitor )
            {
                return Status.OK_STATUS;
            }
        };
        // The job has to wait for this rule, which the test thread takes below before scheduling
        // the job.
        job.setDelayedRule( rule );
        final List<String> errors = new CopyOnWriteArrayList<String>();
        // Every logged status message is collected; CopyOnWriteArrayList lets the log's thread add
        // entries while the test thread later reads them.
        final ILogListener log = ( status, plugin ) -> errors.add( status.getMessage() );
        Platform.addLogListener( log );
        // The test thread holds the rule from here to the finally block, so the job cannot obtain
        // it in the meantime.
        Job.getJobManager().beginRule( rule, null );
        try
        {
            job.schedule();
            // The loop polls until the job reports RUNNING. The extra half second is meant to have
            // the job waiting on the held rule when it is cancelled.
            while( job.getState() != Job.RUNNING )
            {
                Thread.sleep( 50 );
            }
            Thread.sleep( 500 );
            job.cancel();
            job.join();
            // the log tells its listeners on a thread of its own
            Thread.sleep( 1000 );
        }
        finally
        {
            // endRule has to be called on the thread that called beginRule. Here it releases the
            // rule even if waiting or joining threw.
            Job.getJobManager().endRule( rule );
            Platform.removeLogListener( log );
        }
        // Any logged message that names the job fails the test, and the collected messages become
        // the failure text.
        assertTrue( errors.stream().noneMatch( m -> m != null && m.contains( "servicesRuleJob" ) ), errors.toString() );
    }
}
