/*
 * Sits between workspace change events and the code that keeps models in step with them.
 * resourceChanged turns each delta into per-project sets of added, removed and changed resources,
 * gives the event the next sequence number and calls every project listener. Listeners or others
 * queue commands with addCommand, each tagged with the event number current at that moment. Queued
 * commands run in queue order, either from a delayed system job or from a caller of
 * executeCommands that needs models current up to some event. The running lock keeps those two
 * from running commands at the same time, while the object's own lock guards the queue and the
 * counter.
 */
package oracle.eclipse.tools.common.services.resources.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.resources.IResourceChange;
import oracle.eclipse.tools.common.services.resources.ISequentialResourceChangeEvent;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Numbers the workspace change events, splits them by project for the project listeners, and
 * runs the commands queued for the events (model updates) in event order: in a background job,
 * or at once when a caller needs the models up to date with an event
 * ({@link #executeCommands(IProgressMonitor, int)}).
 */
public class SequentialEventManager implements IResourceChangeListener
{
    /** Work to do because of one event. */
    public interface ICommand
    {
        void execute( IProgressMonitor monitor );
    }

    /** Told of each event's changes within one project. */
    public interface IProjectEventListener
    {
        void resourceChanged( IProject project, ISequentialResourceChangeEvent event );
    }

    /**
     * Has no equals of its own, so every change added to a set stays a separate entry in visiting
     * order.
     */
    private static final class Change implements IResourceChange
    {
        private final KIND kind;
        private final IResource resource;

        Change( final KIND kind, final IResource resource )
        {
            this.kind = kind;
            this.resource = resource;
        }

        public KIND getKind()
        {
            return this.kind;
        }

        public IResource getResource()
        {
            return this.resource;
        }
    }

    /**
     * Read-only for listeners; every project touched by one workspace event gets its own Event
     * carrying the same number.
     */
    private static final class Event implements ISequentialResourceChangeEvent
    {
        private final int number;
        private final Set<IResourceChange> changes;

        Event( final int number, final Set<IResourceChange> changes )
        {
            this.number = number;
            this.changes = Collections.unmodifiableSet( changes );
        }

        public int getSequenceNumber()
        {
            return this.number;
        }

        public Set<IResourceChange> getResourceChanges()
        {
            return this.changes;
        }
    }

    /**
     * Copy-on-write, so listeners can be added or removed while an event is being delivered
     * without disturbing the loop.
     */
    private final List<IProjectEventListener> listeners = new CopyOnWriteArrayList<IProjectEventListener>();
    /**
     * Each entry is {event number as Integer, ICommand}. Numbers never decrease along the list,
     * because currentEvent only grows and both the read and the append happen under the same lock.
     * That lets executeQueued stop at the first entry past its limit.
     */
    private final List<Object[]> pending = new ArrayList<Object[]>();
    /**
     * Starts at 0, so the first numbered event is 1 and commands queued before any event carry 0.
     */
    private int currentEvent;
    /**
     * Held for a whole run of queued commands, so the job and direct callers take turns.
     */
    private final Object running = new Object();

    private final Job job = new Job( "Processing workspace changes" ) //$NON-NLS-1$
    {
        @Override
        protected IStatus run( final IProgressMonitor monitor )
        {
            // Runs everything queued up to the latest event number at the moment the job starts.
            executeCommands( monitor, getCurrentEvent() );
            return Status.OK_STATUS;
        }
    };

    public SequentialEventManager()
    {
        this.job.setSystem( true );
    }

    public void addProjectEventListener( final IProjectEventListener listener )
    {
        this.listeners.add( listener );
    }

    public void removeProjectEventListener( final IProjectEventListener listener )
    {
        this.listeners.remove( listener );
    }

    /** The number of the latest workspace event. */
    public synchronized int getCurrentEvent()
    {
        return this.currentEvent;
    }

    /** Queues work for the current event and schedules its execution. */
    public void addCommand( final ICommand command )
    {
        synchronized( this )
        {
            this.pending.add( new Object[] { Integer.valueOf( this.currentEvent ), command } );
        }
        // Scheduled outside the lock with a 100 ms delay, so commands queued in quick succession
        // can be handled by one run of the job.
        this.job.schedule( 100 );
    }

    /**
     * Runs, in order, the queued commands of the events up to the given one; a command that
     * another thread is running is waited for, so the models are up to date on return.
     */
    public void executeCommands( final IProgressMonitor monitor, final int event )
    {
        synchronized( this.running )
        {
            executeQueued( monitor, event );
        }
    }

    /**
     * Takes one command at a time under the object's lock and runs it outside that lock, so new
     * events and commands can be queued while a command works. For example, with a queue of
     * (3,a),(3,b),(4,c) and event 3, a and b run and c stays for a later call. Cancellation stops
     * the loop before the next command and leaves the rest queued.
     */
    private void executeQueued( final IProgressMonitor monitor, final int event )
    {
        while( true )
        {
            final ICommand command;
            if( monitor != null && monitor.isCanceled() )
            {
                break;
            }
            synchronized( this )
            {
                if( this.pending.isEmpty() || ( (Integer) this.pending.get( 0 )[ 0 ] ).intValue() > event )
                {
                    break;
                }
                command = (ICommand) this.pending.remove( 0 )[ 1 ];
            }
            try
            {
                // Each command gets a submonitor of one unit; a failing command is logged and the
                // loop goes on to the ones after it.
                command.execute( ProgressMonitorUtil.submon( monitor, 1 ) );
            }
            catch( RuntimeException e )
            {
                Activator.log( e );
            }
        }
    }

    public void resourceChanged( final IResourceChangeEvent event )
    {
        final IResourceDelta root = event.getDelta();
        // Events without a delta take no sequence number and reach no listener.
        if( root == null )
        {
            return;
        }
        final Map<IProject, Set<IResourceChange>> byProject = new HashMap<IProject, Set<IResourceChange>>();
        try
        {
            root.accept( new IResourceDeltaVisitor()
            {
                public boolean visit( final IResourceDelta delta )
                {
                    final IResource res = delta.getResource();
                    // The workspace root itself is never reported; returning true still visits its
                    // children.
                    if( res.getType() == IResource.ROOT )
                    {
                        return true;
                    }
                    final IResourceChange.KIND kind;
                    switch( delta.getKind() )
                    {
                        case IResourceDelta.ADDED:
                            kind = IResourceChange.KIND.ADDED;
                            break;
                        case IResourceDelta.REMOVED:
                            kind = IResourceChange.KIND.REMOVED;
                            break;
                        // Every other delta kind is treated as a change.
                        default:
                            kind = IResourceChange.KIND.CHANGED;
                    }
                    // a file whose markers alone changed (as discovered variables mark their
                    // definitions) has not changed for its listeners
                    if( ( res.getType() == IResource.FILE && delta.getFlags() != IResourceDelta.MARKERS ) || kind != IResourceChange.KIND.CHANGED )
                    {
                        // Kept: added and removed resources of any type, and changed files whose
                        // flags are anything but exactly MARKERS (MARKERS together with CONTENT is
                        // kept). Changed folders and projects are dropped.
                        Set<IResourceChange> set = byProject.get( res.getProject() );
                        if( set == null )
                        {
                            set = new LinkedHashSet<IResourceChange>();
                            byProject.put( res.getProject(), set );
                        }
                        set.add( new Change( kind, res ) );
                    }
                    return true;
                }
            } );
        }
        catch( CoreException e )
        {
            // A failed visit drops the whole event: no number is taken and no listener is told.
            Activator.log( e );
            return;
        }
        final int number;
        synchronized( this )
        {
            // The number is taken even when no project has a kept change, so the numbers listeners
            // see can skip values.
            number = ++this.currentEvent;
        }
        // Projects with no kept change are not notified.
        for( Map.Entry<IProject, Set<IResourceChange>> e : byProject.entrySet() )
        {
            final Event ev = new Event( number, e.getValue() );
            for( IProjectEventListener l : this.listeners )
            {
                try
                {
                    l.resourceChanged( e.getKey(), ev );
                }
                catch( RuntimeException ex )
                {
                    // A failing listener is logged and the remaining listeners are still notified.
                    Activator.log( ex );
                }
            }
        }
    }
}
