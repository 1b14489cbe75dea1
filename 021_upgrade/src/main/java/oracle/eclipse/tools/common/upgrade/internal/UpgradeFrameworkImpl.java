/*
 * Loads workspace and project upgrade participants from two extension points, resolves each one's
 * "requires" list to other participants, and sorts them into ordered buckets in which each
 * participant runs only after everything it requires. initialize runs the workspace participants
 * once, asking the user before the first one that needs to act, and then either restarts the
 * workbench or passes every workspace project to a background checker thread. A resource listener
 * feeds newly added or reopened projects to the same checker, which waits for modal dialogs and
 * resource activity to settle, asks the project participants whether anything needs upgrading, and
 * schedules one UpgradeJob. The job shows a wizard, then for each bucket prepares actions,
 * validates file edits on the UI thread, executes the participants and writes entries into
 * per-project logs cached behind soft references. The field checkerThread and the checker's
 * project set are shared between threads under a single lock.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;
import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant.Action;
import oracle.eclipse.tools.common.upgrade.IWorkspaceUpgradeParticipant;
import oracle.eclipse.tools.util.EclipseThreadingUtil;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.util.ProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.util.MutableReference;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The participant lists are null until initialize assigns them. The listener, the checker thread
 * and the job all read those lists, so initialize must have run before any of them does anything.
 */
@SuppressWarnings( "restriction" )
public final class UpgradeFrameworkImpl
{
    /**
     * Element and attribute names read from each extension contribution. A missing priority means
     * 0, and "requires" holds participant ids separated by semicolons.
     */
    private static final String EL_PARTICIPANT = "participant";
    private static final String ATTR_ID = "id";
    private static final String ATTR_CLASS = "class";
    private static final String ATTR_REQUIRES = "requires";
    private static final String ATTR_PRIORITY = "priority";
    private static final int DEFAULT_PRIORITY = 0;
    private static final String PARTICIPANT_ID_SEPARATOR = ";";
    
    /**
     * Maps a project name to its cached upgrade log. Soft references let the garbage collector
     * drop logs that are not in use, and getProjectUpgradeLog removes stale entries before each
     * lookup.
     */
    private final Map<String,SoftReference<ProjectUpgradeLog>> projectUpgradeLogs
        = new HashMap<String,SoftReference<ProjectUpgradeLog>>();

    /**
     * Each list element is one bucket. A participant appears in a later bucket than every
     * participant it requires, and buckets are run in list order.
     */
    private List<Set<Extension<IProjectUpgradeParticipant>>> projectUpgradeParticipants;
    private List<Set<Extension<IWorkspaceUpgradeParticipant>>> workspaceUpgradeParticipants;
    
    /**
     * Guards checkerThread and the project set of the thread it refers to. The field is non-null
     * only while a checker is still collecting projects, so there is at most one such thread at a
     * time.
     */
    private final Object lock = new Object();
    private CheckerThread checkerThread = null;
    
    public void initialize()
    {
        this.projectUpgradeParticipants 
            = readExtensions( "projectUpgradeParticipants", IProjectUpgradeParticipant.class );
        
        this.workspaceUpgradeParticipants
            = readExtensions( "workspaceUpgradeParticipants", IWorkspaceUpgradeParticipant.class );
        
        // The listener is added before the workspace participants run. Projects that are added or
        // opened from this point on are queued for checking, and the listener stays registered
        // even if the user later declines the upgrade.
        final ResourceChangeListener listener = new ResourceChangeListener();
        
        final IWorkspace ws = ResourcesPlugin.getWorkspace();
        ws.addResourceChangeListener( listener, IResourceChangeEvent.POST_CHANGE );
        
        // Makes sure the user is asked only once. The question comes only when the first
        // participant reports that an upgrade is needed, so no dialog appears if no participant
        // needs one.
        boolean promptedForWorkspaceUpgrade = false;
        
        if( Tracing.isTracingEnabled( Tracing.Flag.WORKSPACE_UPGRADE ) )
        {
            Tracing.output( "Starting workspace upgrade." );
        }

        // Becomes true as soon as any executed participant returns false from execute.
        boolean restart = false;
        
        for( Set<Extension<IWorkspaceUpgradeParticipant>> bucket : getWorkspaceUpgradeParticipants() )
        {
            for( Extension<IWorkspaceUpgradeParticipant> pext : bucket )
            {
                final IWorkspaceUpgradeParticipant participant = pext.getParticipantInstance();
                
                try
                {
                    if( Tracing.isTracingEnabled( Tracing.Flag.WORKSPACE_UPGRADE ) )
                    {
                        final StringBuilder msg = new StringBuilder();
                        msg.append( "CHECKING " );
                        msg.append( participant.getClass().getName() );
                        msg.append( " (" ).append( pext.getPluginId() ).append( ')' );
                        Tracing.output( msg.toString() );
                    }
                    
                    // A true result means this participant has work to do. A false result skips
                    // both the prompt and the execution for it.
                    final boolean upgradeRequired = participant.check();
                    
                    if( upgradeRequired )
                    {
                        if( ! promptedForWorkspaceUpgrade )
                        {
                            if( promptForWorkspaceUpgrade() )
                            {
                                promptedForWorkspaceUpgrade = true;
                            }
                            else
                            {
                                // Declining ends initialize at once: no later participant is
                                // checked, no restart happens, and the existing projects are never
                                // handed to the checker.
                                return;
                            }
                        }
                        
                        if( Tracing.isTracingEnabled( Tracing.Flag.WORKSPACE_UPGRADE ) )
                        {
                            final StringBuilder msg = new StringBuilder();
                            msg.append( "EXECUTING " );
                            msg.append( participant.getClass().getName() );
                            msg.append( " (" ).append( pext.getPluginId() ).append( ')' );
                            Tracing.output( msg.toString() );
                        }
                        
                        final boolean ready = participant.execute( new NullProgressMonitor() );
                        // Accumulates with OR. For example, execute results of true, false, true
                        // leave restart set to true.
                        restart = restart || ( ! ready );
                    }
                }
                catch( Exception e )
                {
                    // A failure in one participant is logged, and the loop moves on to the next
                    // participant.
                    UpgradePlugin.log( e );
                }
            }
        }
        
        if( Tracing.isTracingEnabled( Tracing.Flag.WORKSPACE_UPGRADE ) )
        {
            Tracing.output( "Workspace upgrade completed." );
        }
        
        if( restart )
        {
            // Runs on the UI thread because it shows a dialog and restarts the workbench. Project
            // checks are skipped in this branch.
            runOnUIThread(new Runnable()
            {
                public void run()
                {
                    showInformationDialog( Resources.restartRequiredDialogTitle, Resources.restartRequiredDialogMessage );
                    PlatformUI.getWorkbench().restart( true );
                }
            });
        }
        else
        {
            // Every project in the workspace root goes to the checker. The checker itself skips
            // projects that are closed at the time they are checked.
            checkProjects( Arrays.asList( ws.getRoot().getProjects() ) );
        }
    }
    
    /**
     * Returns the single live log for a project, either reused and refreshed or newly created. The
     * whole method is synchronized on the map, so concurrent callers for the same project name get
     * the same instance. Stale entries are removed first: those whose project is no longer
     * accessible, and those whose log has been collected. For example, a map holding a closed "A"
     * and a live "B" loses "A" when "B" is requested.
     */
    public ProjectUpgradeLog getProjectUpgradeLog( final IProject project )
    {
        synchronized( this.projectUpgradeLogs )
        {
            final IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
            // Names are collected first and removed afterwards, because removing from a HashMap
            // while iterating over its entry set would throw ConcurrentModificationException.
            final List<String> toDelete = new ArrayList<String>();
            
            for( Map.Entry<String,SoftReference<ProjectUpgradeLog>> entry : this.projectUpgradeLogs.entrySet() )
            {
                final String projectName = entry.getKey();
                
                if( ! ( wsroot.getProject( projectName ).isAccessible() &&
                        entry.getValue().get() != null ) )
                {
                    toDelete.add( projectName );
                }
            }
            
            for( String projectName : toDelete )
            {
                this.projectUpgradeLogs.remove( projectName );
            }
            
            SoftReference<ProjectUpgradeLog> softref = this.projectUpgradeLogs.get( project.getName() );
            
            if( softref != null )
            {
                final ProjectUpgradeLog log = softref.get();
                
                if( log != null )
                {
                    // A reused log is refreshed before it is returned. A new log is built from the
                    // project directly.
                    log.refresh();
                    return log;
                }
            }
            
            final ProjectUpgradeLog log = new ProjectUpgradeLog( project );
            softref = new SoftReference<ProjectUpgradeLog>( log );
            this.projectUpgradeLogs.put( project.getName(), softref );
            
            return log;
        }
    }
    
    private List<Set<Extension<IProjectUpgradeParticipant>>> getProjectUpgradeParticipants()
    {
        return this.projectUpgradeParticipants;
    }
    
    private List<Set<Extension<IWorkspaceUpgradeParticipant>>> getWorkspaceUpgradeParticipants()
    {
        return this.workspaceUpgradeParticipants;
    }
    
    /**
     * Ignores null or empty input, which is what the listener passes when no project qualified. A
     * new checker thread is started only when none is collecting; otherwise the projects are added
     * to the running one. The checker clears this field under the same lock before it reads its
     * set, so each project either joins that set in time or starts a new thread.
     */
    private void checkProjects( final Collection<IProject> projects )
    {
        if( projects != null && ! projects.isEmpty() )
        {
            synchronized( this.lock )
            {
                if( this.checkerThread == null )
                {
                    this.checkerThread = new CheckerThread( projects );
                    this.checkerThread.start();
                }
                else
                {
                    this.checkerThread.addProjects( projects );
                }
            }
        }
    }
    
    /**
     * Returns true when the user answers yes. A no answer shows a warning dialog and then returns
     * false.
     */
    private static boolean promptForWorkspaceUpgrade()
    {
        if (showYesNoDialog(Resources.upgradeWorkspaceDialogTitle, Resources.upgradeWorkspaceDialogMessage)) 
        {
            return true;
        }
        else
        {
            showWarningDialog(Resources.upgradeCancelWarningDialogTitle, Resources.upgradeCancelWarningDialogMessage);
            return false;
        }
        
    }

    /**
     * Builds the sorted participant buckets for one extension point and throws
     * IllegalStateException if that point is not registered. Each participant element becomes an
     * Extension. Its id defaults to the class name, its priority to 0, and its "requires" ids are
     * resolved to other instances. Elements whose class cannot be instantiated are dropped. So is
     * any participant that requires an unknown id, directly or through another participant that
     * was dropped.
     */
    private static <T> List<Set<Extension<T>>> readExtensions( final String extensionPointId,
                                                               final Class<T> participantInterfaceClass )
    {
        final Set<Extension<T>> participants = new HashSet<Extension<T>>();
        final IExtensionRegistry registry = Platform.getExtensionRegistry();
        final IExtensionPoint point = registry.getExtensionPoint( "oracle.eclipse.tools.common.upgrade", extensionPointId );
        
        if( point == null )
        {
            throw new IllegalStateException();
        }
        
        // Extension does not override equals or hashCode, so these sets and maps compare instances
        // by identity. Two elements that declare the same id are both kept.
        final Map<Extension,Set<String>> requiredParticipantsMap = new HashMap<Extension,Set<String>>();
        
        for( IExtension extension : point.getExtensions() )
        {
            final String pluginId = extension.getContributor().getName();
            final String pluginVersion = PluginUtil.getPluginVersion( pluginId );
            
            for( IConfigurationElement el : extension.getConfigurationElements() )
            {
                final String elName = el.getName();
                
                if( elName.equals( EL_PARTICIPANT ) )
                {
                    final String clname = el.getAttribute( ATTR_CLASS );
                    
                    if( clname == null )
                    {
                        PluginUtil.reportMissingAttribute( el, ATTR_CLASS );
                    }
                    
                    String id = el.getAttribute( ATTR_ID );
                    
                    if( id == null )
                    {
                        // When the id attribute is absent, the class name serves as the
                        // participant's id in "requires" lists and log messages.
                        id = clname;
                    }
                    
                    final String priorityStr = el.getAttribute( ATTR_PRIORITY );
                    int priority = DEFAULT_PRIORITY;
                    
                    // A value such as "-5" parses to -5. A value such as "abc" logs
                    // invalidPriority and leaves the priority at 0.
                    if( priorityStr != null )
                    {
                        try
                        {
                            priority = Integer.parseInt( priorityStr );
                        }
                        catch( NumberFormatException e )
                        {
                            final String msg = NLS.bind( Resources.invalidPriority, id );
                            UpgradePlugin.logError( msg );
                        }
                    }
                    
                    final String requires = el.getAttribute( ATTR_REQUIRES );
                    Set<String> requiredParticipants = null;
                    
                    if( requires != null )
                    {
                        // Splitting "a; ;b" gives "a", " " and "b". After trimming, the blank
                        // entry is skipped, which leaves {a, b}.
                        for( String requiredId : requires.split( PARTICIPANT_ID_SEPARATOR ) )
                        {
                            requiredId = requiredId.trim();
                            
                            if( requiredId.length() > 0 )
                            {
                                if( requiredParticipants == null )
                                {
                                    requiredParticipants = new HashSet<String>();
                                }
                                
                                requiredParticipants.add( requiredId );
                            }
                        }
                    }
                    
                    if( requiredParticipants == null )
                    {
                        // Always yields a non-null set, so the resolution loop below needs no null
                        // check.
                        requiredParticipants = Collections.emptySet();
                    }

                    T participant = null;
                    
                    try
                    {
                        participant = PluginUtil.instantiate( pluginId, clname, participantInterfaceClass );
                    }
                    catch( PluginUtil.InvalidExtensionException e )
                    {
                        // already logged
                    }
                    
                    // A null participant means instantiation failed. The element is then left out
                    // and can never satisfy another participant's requirement.
                    if( participant != null )
                    {
                        final Extension<T> pext = new Extension<T>( pluginId, pluginVersion, id, participant, priority );
                        participants.add( pext );
                        requiredParticipantsMap.put( pext, requiredParticipants );
                    }
                }
            }
        }

        // Collects participants whose dependencies cannot be met. First come those that name an
        // unknown id; the loop below then adds those that depend on a removed one.
        Set<Extension> toRemove = new HashSet<Extension>();
        
        for( Extension<T> pinfo : participants )
        {
            final Set<String> requiredParticipants = requiredParticipantsMap.get( pinfo );
            
            for( String id : requiredParticipants )
            {
                // Resolves an id by linear search. If several participants share an id, the first
                // one met in set iteration order is used.
                Extension<T> requiredParticipant = UpgradeFrameworkImpl.find( participants, id );
                
                if( requiredParticipant == null )
                {
                    toRemove.add( pinfo );
                    
                    final String msg = NLS.bind( Resources.participantDoesNotExist, id, pinfo.getId() );
                    UpgradePlugin.logError( msg );
                }
                else
                {
                    pinfo.addRequiredParticipant( requiredParticipant );
                }
            }
        }
        
        // Repeats until a whole pass marks nothing new, so removals spread along any chain length.
        // For example, if C requires B and B requires an unknown id, B is marked in the first loop
        // and C in a later pass.
        for( boolean makeAnotherPass = true; makeAnotherPass; )
        {
            makeAnotherPass = false;
            
            participantsLoop:
                
            for( Extension<T> pinfo : participants )
            {
                if( toRemove.contains( pinfo ) )
                {
                    continue;
                }
                
                for( Extension x : pinfo.getRequiredParticipants() )
                {
                    if( toRemove.contains( x ) )
                    {
                        toRemove.add( pinfo );
                        makeAnotherPass = true;
                        // Once this participant is marked, its remaining requirements need no
                        // check, so the loop moves on to the next participant.
                        continue participantsLoop;
                    }
                }
            }
        }
        
        // Every removed participant gets an unsatisfiedDependencies error. One with a missing
        // direct id was already logged with participantDoesNotExist as well.
        for( Extension p : toRemove )
        {
            participants.remove( p );

            final String msg = NLS.bind( Resources.unsatisfiedDependencies, p.getId() );
            UpgradePlugin.logError( msg );
        }
        
        return sort( participants );
    }
    
    private static <T> Extension<T> find( final Set<Extension<T>> participants, final String id )
    {
        for( Extension<T> pext : participants )
        {
            if( pext.getId().equals( id ) )
            {
                return pext;
            }
        }
        
        return null;
    }
    
    /**
     * Layers participants into buckets. In each round, the candidates are the participants whose
     * requirements all sit in earlier buckets. Among those, only the ones with the lowest priority
     * number enter the bucket, and the rest wait for later rounds. For example, ready participants
     * A(0), B(0) and C(10) give bucket {A, B} and then bucket {C}. A participant never shares a
     * bucket with something it requires, because contains only searches buckets already completed.
     */
    private static <T> List<Set<Extension<T>>> sort( final Set<Extension<T>> extensions )
    {
        final Set<Extension<T>> participants = new HashSet<Extension<T>>( extensions );
        final List<Set<Extension<T>>> sorted = new ArrayList<Set<Extension<T>>>();

        while( ! participants.isEmpty() )
        {
            final Set<Extension<T>> bucket = new HashSet<Extension<T>>();
            
            for( Extension<T> pinfo : participants )
            {
                boolean foundAllRequired = true;
                
                for( Extension<T> required : pinfo.getRequiredParticipants() )
                {
                    if( ! contains( sorted, required ) )
                    {
                        foundAllRequired = false;
                        break;
                    }
                }

                if( foundAllRequired )
                {
                    if( bucket.isEmpty() )
                    {
                        bucket.add( pinfo );
                    }
                    else
                    {
                        // All members of a bucket share one priority. A newcomer with a higher
                        // number than that priority is rejected, while one with a lower number
                        // evicts every current member before it is added.
                        boolean addToBucket = true;
                        
                        final Iterator<Extension<T>> iterator = bucket.iterator();
                        
                        while( iterator.hasNext() )
                        {
                            final Extension<T> other = iterator.next();
                            
                            if( other.getPriority() < pinfo.getPriority() )
                            {
                                addToBucket = false;
                                break;
                            }
                            
                            if( other.getPriority() > pinfo.getPriority() )
                            {
                                iterator.remove();
                            }
                        }
                        
                        if( addToBucket )
                        {
                            bucket.add( pinfo );
                        }
                    }
                }
            }
            
            // No candidate means every remaining participant waits on another remaining one,
            // through a cycle or through a dependency on a cycle. All of them are logged as a
            // quoted, comma-separated list and dropped, and the loop then ends.
            if( bucket.isEmpty() )
            {
                final StringBuilder buf = new StringBuilder();
                
                for( Extension p : participants )
                {
                    if( buf.length() > 0 )
                    {
                        buf.append( ", " );
                    }

                    buf.append( '"' ).append( p.getId() ).append( '"' );
                }
                
                final String msg = NLS.bind( Resources.cycleDetected, buf.toString() );
                UpgradePlugin.logError( msg );
                
                participants.clear();
            }
            else
            {
                sorted.add( bucket );
                participants.removeAll( bucket );
            }
        }

        traceSortResults( extensions, sorted );
        
        return sorted;
    }

    /**
     * Writes the input set and the numbered buckets to the trace output, but only when
     * initialization tracing is enabled.
     */
    private static <T> void traceSortResults( final Set<Extension<T>> input, final List<Set<Extension<T>>> output )
    {
        if( Tracing.isTracingEnabled( Tracing.Flag.INITIALIZATION ) )
        {
            final StringBuilder msg = new StringBuilder();
            
            msg.append( "Sorting upgrade participants: \n\n" );
            
            msg.append( "  Input:\n\n" );
            
            for( Extension<T> extension : input )
            {
                msg.append( "    " );
                msg.append( extension.getParticipantInstance().getClass().getName() );
                msg.append( " (" ).append( extension.getPluginId() ).append( ')' );
                msg.append( '\n' );
            }
            
            msg.append( "\n  Output:\n\n" );
            
            int counter = 1;

            for( Set<Extension<T>> bucket : output )
            {
                if( counter > 1 )
                {
                    msg.append( '\n' );
                }
                
                msg.append( "    Bucket " ).append( counter ).append( ":\n\n" );
                
                for( Extension<T> extension : bucket )
                {
                    msg.append( "      " );
                    msg.append( extension.getParticipantInstance().getClass().getName() );
                    msg.append( " (" ).append( extension.getPluginId() ).append( ')' );
                    msg.append( '\n' );
                }
                
                ++counter;
            }
            
            Tracing.output( msg.toString() );
        }
    }
    
    /**
     * Returns true if the extension is in any bucket of the list.
     */
    private static <T> boolean contains( final List<Set<Extension<T>>> extensions, 
                                         final Extension<T> extension )
    {
        for( Set<Extension<T>> set : extensions )
        {
            if( set.contains( extension ) )
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Counts participants across all buckets. The job uses this count to size its progress total.
     */
    private static <T> int size( final List<Set<Extension<T>>> extensions )
    {
        int size = 0;
        
        for( Set<Extension<T>> set : extensions )
        {
            size += set.size();
        }
        
        return size;
    }
    
    /**
     * Holds the data of one participant element together with its instance. Required participants
     * are added during readExtensions and are exposed only through a read-only view.
     */
    private static final class Extension<T>
    {
        private final String pluginId;
        private final String pluginVersion;
        private final String id;
        private final T participant;
        private final int priority;
        private final Set<Extension<T>> requiredParticipants;
        private final Set<Extension<T>> requiredParticipantsReadOnly; 
        
        public Extension( final String pluginId,
                          final String pluginVersion,
                          final String id, 
                          final T participant, 
                          final int priority )
        {
            this.pluginId = pluginId;
            // A null version is recorded as "N/A", and this value is what gets written into
            // upgrade log entries.
            this.pluginVersion = pluginVersion == null ? "N/A" : pluginVersion;
            this.id = id;
            this.participant = participant;
            this.priority = priority;
            this.requiredParticipants = new HashSet<Extension<T>>();
            // The unmodifiable view wraps the live set, so requirements added later are still
            // visible through getRequiredParticipants.
            this.requiredParticipantsReadOnly = Collections.unmodifiableSet( this.requiredParticipants );
        }
        
        public String getPluginId()
        {
            return this.pluginId;
        }
        
        public String getPluginVersion()
        {
            return this.pluginVersion;
        }
        
        public String getId()
        {
            return this.id;
        }
        
        public T getParticipantInstance()
        {
            return this.participant;
        }
        
        public int getPriority()
        {
            return this.priority;
        }
        
        public Set<Extension<T>> getRequiredParticipants()
        {
            return this.requiredParticipantsReadOnly;
        }
        
        public void addRequiredParticipant( final Extension<T> requiredParticipant )
        {
            this.requiredParticipants.add( requiredParticipant );
        }
        
        @Override
        public String toString()
        {
            return this.id;
        }
        
    }

    /**
     * Looks only at the direct children of the workspace root delta, which are projects. A project
     * qualifies when it was added, or when it changed with the OPEN flag set and is now
     * accessible, which filters out closing. Removals and other changes are ignored.
     */
    private final class ResourceChangeListener 
    
        implements IResourceChangeListener
        
    {
        public void resourceChanged( final IResourceChangeEvent event )
        {
            final IResourceDelta delta = event.getDelta();
            
            // Some events carry no delta, and in that case there is nothing to inspect.
            if( delta == null )
            {
                return;
            }
            
            Set<IProject> projectsToCheck = null;
            
            for( IResourceDelta d : delta.getAffectedChildren() )
            {
                final IProject project = (IProject) d.getResource();
                final int kind = d.getKind();
                
                boolean addProjectToQueue = false;
                
                if( kind == IResourceDelta.ADDED )
                {
                    addProjectToQueue = true;
                }
                else if( kind == IResourceDelta.CHANGED )
                {
                    if( ( ( d.getFlags() & IResourceDelta.OPEN ) != 0 ) && project.isAccessible() )
                    {
                        addProjectToQueue = true;
                    }
                }
                
                if( addProjectToQueue )
                {
                    if( projectsToCheck == null )
                    {
                        projectsToCheck = new HashSet<IProject>();
                    }
                    
                    projectsToCheck.add( project );
                }
            }
            
            // Passes null when no project qualified, and checkProjects ignores that.
            checkProjects( projectsToCheck );
        }
    }
    
    /**
     * Collects projects in the background, waits until the UI and workspace are quiet, and then
     * checks them together, so several projects opened in a burst lead to a single upgrade job.
     */
    private final class CheckerThread extends Thread
    {
        /**
         * Written by checkProjects under lock while this thread is registered. It is read without
         * the lock only after run has unregistered the thread.
         */
        private final Set<IProject> projectsToCheck = new HashSet<IProject>();
        
        public CheckerThread( final Collection<IProject> projectsToCheck )
        {
            this.projectsToCheck.addAll( projectsToCheck );
        }
        
        public void run()
        {
            // Modal shells are checked both before and after the wait for resource changes to
            // stop, since a dialog may open during that wait.
            waitOnModalShells();
            EclipseThreadingUtil.waitForResourceChangesToCease( 5 );
            waitOnModalShells();

            // Unregisters this thread under the lock. Projects arriving from now on start a new
            // checker, and this set can no longer change.
            synchronized( UpgradeFrameworkImpl.this.lock )
            {
                UpgradeFrameworkImpl.this.checkerThread = null;
            }
            
            final Set<IProject> projectsToUpgrade = new HashSet<IProject>();
            
            for( IProject project : this.projectsToCheck )
            {
                if( checkProject( project ) )
                {
                    projectsToUpgrade.add( project );
                }
            }
            
            // All projects that need an upgrade share one job. If none needs one, no job is
            // scheduled.
            if( ! projectsToUpgrade.isEmpty() )
            {
                final UpgradeJob upgradeJob = new UpgradeJob( projectsToUpgrade );
                upgradeJob.schedule();
            }
        }
        
        public void addProjects( final Collection<IProject> projects )
        {
            synchronized( UpgradeFrameworkImpl.this.lock )
            {
                this.projectsToCheck.addAll( projects );
            }
        }
        
        /**
         * Walks the buckets in order and returns true at the first participant that reports work
         * for the project. It returns false if the project becomes inaccessible or if no
         * participant reports work. A participant that throws is logged and counts as reporting no
         * work.
         */
        private boolean checkProject( final IProject project )
        {
            for( final Set<Extension<IProjectUpgradeParticipant>> bucket : getProjectUpgradeParticipants() )
            {
                for( final Extension<IProjectUpgradeParticipant> participant : bucket )
                {
                    if( ! project.isAccessible() )
                    {
                        return false;
                    }
                    
                    try
                    {
                        final boolean result = participant.getParticipantInstance().check( project ); 
                        
                        if( result )
                        {
                            return true;
                        }
                    }
                    catch( Exception e )
                    {
                        UpgradePlugin.log( e );
                    }
                }
            }
            
            return false;
        }
    }
    
    /**
     * Uses the workspace root as its scheduling rule, so it does not run at the same time as other
     * jobs whose rules touch workspace resources.
     */
    private final class UpgradeJob

        extends Job
        
    {
        private final Set<IProject> projects;
        
        public UpgradeJob( final Set<IProject> projects )
        {
            super( Resources.upgradeJobTitle );
            setRule( ResourcesPlugin.getWorkspace().getRoot() );
            this.projects = projects;
        }
        
        @Override
        protected IStatus run( final IProgressMonitor monitor )
        {
            final MutableReference<IStatus> result = new MutableReference<IStatus>();
            
            final IWorkspaceRunnable wr = new IWorkspaceRunnable()
            {
                public void run( final IProgressMonitor monitor )
                {
                    result.set( executeUpgrade( monitor ) );
                }
            };
            
            IStatus status;
            
            try
            {
                ResourcesPlugin.getWorkspace().run( wr, monitor );
                status = result.get();
            }
            catch( CoreException e )
            {
                UpgradePlugin.log( e );
                status = e.getStatus();
            }
            
            return status;
        }
        
        /**
         * Shows the wizard, refreshes the projects, processes the buckets in order and schedules a
         * clean build. The progress total is projects times participants plus 4; for example, 2
         * projects and 3 participants give 10 units. Participant failures are collected rather
         * than stopping the run. Only a validateEdit error aborts the processing of buckets.
         */
        private IStatus executeUpgrade( final IProgressMonitor monitor )
        {
            final List<Set<Extension<IProjectUpgradeParticipant>>> buckets = getProjectUpgradeParticipants();
            final Set<IStatus> problems = new HashSet<IStatus>();
            final int workItemsCount = projects.size() * size( buckets ) + 4;
            
            monitor.beginTask( Resources.upgradeTaskLabel, workItemsCount );
            IProgressMonitor wizardProgressMonitor = null;
            
            try
            {
                final UpgradeWizard wizard = new UpgradeWizard( this.projects );
                wizard.show();
                
                // Cancelling the wizard returns before any project is refreshed or changed. The
                // finally block still marks the job monitor done.
                if (wizard.isCanceled()) {
                    return Status.CANCEL_STATUS;
                }
                
                wizardProgressMonitor = wizard.getProgressMonitor();
                wizardProgressMonitor.beginTask( Resources.upgradeTaskLabel, workItemsCount );
                
                // Every worked call is sent to both the job monitor and the wizard monitor.
                // beginTask was already called on each of them separately.
                final IProgressMonitor combinedMonitor = new BroadcastProgressMonitor( monitor, wizardProgressMonitor );
                
                for( final IProject project : this.projects )
                {
                    try
                    {
                        // Each project is refreshed from disk in full, so participants see current
                        // files. The first failing refresh returns its status, and no upgrade work
                        // is done.
                        project.refreshLocal( IResource.DEPTH_INFINITE, null );
                    }
                    catch( CoreException e )
                    {
                        return e.getStatus();
                    }
                }
                
                combinedMonitor.worked( 1 );
                
                for( Set<Extension<IProjectUpgradeParticipant>> bucket : buckets )
                {
                    try
                    {
                        // An abort returns the problems collected so far, including the failed
                        // validateEdit status. The remaining buckets and the clean build are then
                        // skipped.
                        processUpgradeParticipants( bucket, combinedMonitor, problems );
                    }
                    catch( AbortUpgradeException e )
                    {
                        return new MultiStatus( "oracle.eclipse.tools.common.upgrade", IStatus.OK,
                                                problems.toArray( new IStatus[ problems.size() ] ),
                                                Resources.failedWhileUpgrading, null );
                    }
                }
                
                // The clean build is scheduled only after every bucket has run.
                ProjectUtil.scheduleCleanBuild( this.projects );
                combinedMonitor.worked( 1 );
            }
            finally
            {
                // Both monitors are marked done on every exit path, including cancel, a failed
                // refresh and an abort.
                monitor.done();
                
                if( wizardProgressMonitor != null )
                {
                    wizardProgressMonitor.done();
                }
            }
            
            final IStatus finalStatus;
            
            if( problems.isEmpty() )
            {
                finalStatus = Status.OK_STATUS;
            }
            else
            {
                // A MultiStatus takes the highest severity among its children, so the job reports
                // an error if any participant failed.
                finalStatus 
                    = new MultiStatus
                        (
                            "oracle.eclipse.tools.common.upgrade",
                            IStatus.OK,
                            problems.toArray( new IStatus[ problems.size() ] ),
                            Resources.failedWhileUpgrading,
                            null
                        );
            }

            return finalStatus;
        }
        
        /**
         * Works in three phases for one bucket. First, every participant prepares each project,
         * and the files it will edit or delete are gathered along with each project's log file.
         * Second, all those files are validated in one validateEdit call. Third, the participants
         * that prepared actions are executed and their runs are logged.
         */
        private void processUpgradeParticipants( final Set<Extension<IProjectUpgradeParticipant>> bucket,
                                                 final IProgressMonitor combinedMonitor,
                                                 final Set<IStatus> problems )

            throws AbortUpgradeException
        {
            final Map<IProject,Set<Extension<IProjectUpgradeParticipant>>> activeParticipants 
                = new HashMap<IProject, Set<Extension<IProjectUpgradeParticipant>>>();
            final Set<IFile> filesToBeEdited = new HashSet<IFile>();
            
            for( IProject project : this.projects )
            {
                // The log file is included because the execution phase writes an entry into it for
                // each participant.
                filesToBeEdited.add( getProjectUpgradeLog( project ).getLogFile() );
                
                final Set<Extension<IProjectUpgradeParticipant>> activeParticipantsForProject
                    = new HashSet<Extension<IProjectUpgradeParticipant>>();
                
                activeParticipants.put( project, activeParticipantsForProject );
                
                for( Extension<IProjectUpgradeParticipant> participant : bucket )
                {
                    try
                    {
                        final Set<Action> participantActions = participant.getParticipantInstance().prepare( project );
                        
                        // A participant that returns no actions is inactive for this project and
                        // is not executed. Its progress units are still counted later.
                        if( ! participantActions.isEmpty() )
                        {
                            activeParticipantsForProject.add( participant );
                        
                            for( Action action : participantActions )
                            {
                                if( action.getType() == Action.Type.EDIT ||
                                    action.getType() == Action.Type.DELETE )
                                {
                                    filesToBeEdited.add( action.getFile() );
                                }
                            }
                        }                    
                    }
                    catch( CoreException e )
                    {
                        // A failing prepare is recorded as a problem, and the participant stays
                        // inactive for this project. Other participants and projects continue.
                        problems.add( e.getStatus() );
                    }
                    catch( Throwable e )
                    {
                        problems.add( createErrorStatus( e ) );
                    }
                }
            }
            
            combinedMonitor.worked( 1 );
            
            final Display display = PlatformUI.getWorkbench().getDisplay();
            final IWorkspace ws = ResourcesPlugin.getWorkspace();
            final IFile[] filesToBeEditedArray = filesToBeEdited.toArray( new IFile[ filesToBeEdited.size() ] );
            
            final MutableReference<IStatus> validateEditResult = new MutableReference<IStatus>();
            
            // validateEdit runs synchronously on the UI thread with the active shell as its
            // context, so it can interact with the user before any file is changed.
            display.syncExec
            (
                new Runnable()
                {
                    public void run()
                    {
                        final IStatus st = ws.validateEdit( filesToBeEditedArray, display.getActiveShell() );
                        validateEditResult.set( st );
                    }
                }
            );
            
            // Any error from validateEdit stops the whole upgrade, and the caller then returns the
            // collected problems without running later buckets or scheduling the clean build.
            if( validateEditResult.get().getSeverity() == IStatus.ERROR )
            {
                problems.add( validateEditResult.get() );
                throw new AbortUpgradeException();
            }
            
            combinedMonitor.worked( 1 );
            
            for( IProject project : this.projects )
            {
                final Set<Extension<IProjectUpgradeParticipant>> activeParticipantsForProject
                    = activeParticipants.get( project );
                
                final ProjectUpgradeLog upgradeLog = getProjectUpgradeLog( project );
                
                for( Extension<IProjectUpgradeParticipant> participant : activeParticipantsForProject )
                {
                    try
                    {
                        // Each participant gets a fresh NullProgressMonitor. Its own progress is
                        // not shown, and it counts as exactly one unit.
                        final NullProgressMonitor npm = new NullProgressMonitor();
                        final IProjectUpgradeParticipant p = participant.getParticipantInstance();
                        
                        p.execute( project, npm );
                        // An entry is written only after execute returns normally.
                        upgradeLog.addEntry( participant.getPluginId(), participant.getPluginVersion(), 
                                             p.getClass().getName() );
                    }
                    catch( CoreException e )
                    {
                        problems.add( e.getStatus() );
                    }
                    catch( Throwable e )
                    {
                        problems.add( createErrorStatus( e ) );
                    }
                    
                    combinedMonitor.worked( 1 );
                }
                
                // Makes up the units of inactive participants, so each project advances by exactly
                // bucket.size() units. For example, a bucket of 3 with 1 active participant gives
                // 1 unit from execution plus 2 here.
                final int n = bucket.size() - activeParticipantsForProject.size();
                
                for( int i = 0; i < n; i++ )
                {
                    combinedMonitor.worked( 1 );
                }
            }
        }
        
    }
    
    /**
     * A checked marker with no message. It is thrown only when validateEdit returns an error, and
     * executeUpgrade catches it.
     */
    @SuppressWarnings( "serial" )
    private static final class AbortUpgradeException
    
        extends Exception
        
    {
    
    }
    
    /**
     * Wraps an unexpected throwable in an ERROR status that carries the throwable itself.
     */
    private static IStatus createErrorStatus( final Throwable exception )
    {
        return new Status( IStatus.ERROR, "oracle.eclipse.tools.common.upgrade", IStatus.OK, Resources.unexpectedException, exception );
    }

    /**
     * Returns false once the display is disposed, which lets waitOnModalShells finish during
     * shutdown. Otherwise the shells are inspected on the UI thread, and the method returns true
     * if any shell is visible, not disposed and application-modal.
     */
    private static boolean hasModalShell( final Display display )
    {
        if( display.isDisposed() )
        {
            return false;
        }
        
        final MutableReference<Boolean> result = new MutableReference<Boolean>();
        
        display.syncExec
        (
            new Runnable()
            {
                public void run()
                {
                    result.set( Boolean.FALSE );
                    
                    for( Shell shell : display.getShells() )
                    {
                        if( ! shell.isDisposed() && shell.isVisible() &&
                            ( shell.getStyle() & SWT.APPLICATION_MODAL ) != 0 )
                        {
                            result.set( Boolean.TRUE );
                            break;
                        }
                    }
                }
            }
        );
        
        return result.get();
    }
    
    /**
     * Polls once per second until no modal shell is showing, and keeps polling if the thread is
     * interrupted. It is called only from the checker thread; on the UI thread the sleep would
     * block the very dialogs it waits for.
     */
    private static void waitOnModalShells()
    {
        final Display display = PlatformUI.getWorkbench().getDisplay();
        
        while( hasModalShell( display ) )
        {
            try
            {
                Thread.sleep( 1000 );
            }
            catch( InterruptedException e )
            {
            }
        }
    }
    
    /**
     * Sends every progress call to two monitors, so the job and the wizard show the same progress.
     * Cancelling either one makes the combined monitor report cancelled.
     */
    private static final class BroadcastProgressMonitor
    
        implements IProgressMonitor
    
    {
        private final IProgressMonitor monitor1;
        private final IProgressMonitor monitor2;
        
        public BroadcastProgressMonitor( final IProgressMonitor monitor1, final IProgressMonitor monitor2 )
        {
            this.monitor1 = monitor1;
            this.monitor2 = monitor2;
        }
        
        public void beginTask( final String name, final int totalWork )
        {
            // Intentionally ignored; each wrapped monitor is started on its own.
        }

        public void done()
        {
            this.monitor1.done();
            this.monitor2.done();
        }

        public void internalWorked( final double work )
        {
            this.monitor1.internalWorked( work );
            this.monitor2.internalWorked( work );
        }

        public boolean isCanceled()
        {
            if( this.monitor1.isCanceled() || 
                this.monitor2.isCanceled() )
            {
                return true;
            }
            
            return false;
        }

        public void setCanceled( final boolean value )
        {
            this.monitor1.setCanceled( value );
            this.monitor2.setCanceled( value );
        }

        public void setTaskName( final String name )
        {
            this.monitor1.setTaskName( name );
            this.monitor2.setTaskName( name );
        }

        public void subTask( final String name )
        {
            this.monitor1.subTask( name );
            this.monitor2.subTask( name );
        }

        public void worked( final int work )
        {
            this.monitor1.worked( work );
            this.monitor2.worked( work );
        }
    
    }
    
    private static boolean showYesNoDialog(final String title, final String message) 
    {
        // Starts as false, which is the value returned unless the dialog sets a result.
        final MutableReference<Boolean> result = new MutableReference<Boolean>(false);
        
        final Runnable runnable = new Runnable() 
        {
            public void run() 
            {
                // Display.getCurrent is available here because runOnUIThread always runs this
                // runnable on the UI thread.
                final Shell shell = Display.getCurrent().getActiveShell();
                result.set( MessageDialog.openQuestion(shell, title, message) );
            }
        };
        
        runOnUIThread(runnable);
        return result.get();
    }
    
    private static void showWarningDialog(final String title, final String message) 
    {
        final Runnable runnable = new Runnable() 
        {
            public void run() 
            {
                final Shell shell = Display.getCurrent().getActiveShell();
                MessageDialog.openWarning(shell, title, message);
            }
        };
        
        runOnUIThread(runnable);
    }
    
    private static void showInformationDialog(final String title, final String message)
    {
        final Runnable runnable = new Runnable() 
        {
            public void run() 
            {
                final Shell shell = Display.getCurrent().getActiveShell();
                MessageDialog.openInformation(shell, title, message);
            }
        };
        
        runOnUIThread(runnable);
    }
    
    /**
     * Runs the runnable directly when the caller is already on the workbench display's thread;
     * otherwise it uses syncExec. Either way the caller waits until the runnable finishes, which
     * showYesNoDialog relies on when it reads its result.
     */
    private static void runOnUIThread(final Runnable runnable)
    {
        final Display display = PlatformUI.getWorkbench().getDisplay();
        
        if (Display.findDisplay(Thread.currentThread()) == display) 
        {
            runnable.run();
        }
        else
        {
            display.syncExec(runnable);
        }
    }
    
    /**
     * NLS fills these static fields from the message bundle named after UpgradeFrameworkImpl's
     * fully qualified class name, using the field names as keys. participantDoesNotExist is bound
     * with the missing id and then the requiring participant's id. cycleDetected,
     * unsatisfiedDependencies and invalidPriority each take one argument.
     */
    private static final class Resources
    
        extends NLS
    
    {
        public static String unexpectedException;
        public static String upgradeJobTitle;
        public static String upgradeTaskLabel;
        public static String failedWhileUpgrading;
        public static String participantDoesNotExist;
        public static String unsatisfiedDependencies;
        public static String cycleDetected;
        public static String upgradeWorkspaceDialogTitle;
        public static String upgradeWorkspaceDialogMessage;
        public static String upgradeCancelWarningDialogTitle;
        public static String upgradeCancelWarningDialogMessage;
        public static String restartRequiredDialogTitle;
        public static String restartRequiredDialogMessage;
        public static String invalidPriority;
        
        static
        {
            initializeMessages( UpgradeFrameworkImpl.class.getName(), Resources.class );
        }
    }
    
}
