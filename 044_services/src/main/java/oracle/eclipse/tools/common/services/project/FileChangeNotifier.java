/*
 * Keeps a set of tracked files and a list of listeners, and as a workspace resource listener turns
 * each workspace delta into one FileEvent per tracked file that was added, removed, or had its
 * content changed or replaced. Subclasses get doListenerListNoLongerEmpty when the first listener
 * arrives and doListenerListIsEmpty when the last one goes or on dispose, so they can hook into
 * the workspace only while someone listens.
 */
package oracle.eclipse.tools.common.services.project;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;

/**
 * Watches a set of files and tells its listeners when one of them is added, removed or changed.
 * Subclasses hear when the listener list becomes empty or not, to install or remove themselves.
 */
public abstract class FileChangeNotifier implements IResourceChangeListener
{
    /**
     * A synchronized set: single calls are guarded by it, but iterating needs its lock, as
     * resourceChanged takes it.
     */
    private final Set<IFile> tracked = Collections.synchronizedSet( new HashSet<IFile>() );
    /**
     * Copy-on-write, so listeners can be added or removed while an event is delivered without
     * disturbing that loop.
     */
    private final CopyOnWriteArrayList<EnvFileListener> listeners = new CopyOnWriteArrayList<EnvFileListener>();

    /** Starts watching the file. */
    public void track( final IFile file )
    {
        this.tracked.add( file );
    }

    public void untrack( final IFile file )
    {
        this.tracked.remove( file );
    }

    public void addListener( final EnvFileListener listener )
    {
        // Read before adding, so the callback fires only for the first listener; adding a listener
        // that is already present adds nothing.
        final boolean wasEmpty = this.listeners.isEmpty();
        this.listeners.addIfAbsent( listener );
        if( wasEmpty )
        {
            doListenerListNoLongerEmpty();
        }
    }

    public void removeListener( final EnvFileListener listener )
    {
        // The callback fires only when a listener was actually removed and none remain.
        if( this.listeners.remove( listener ) && this.listeners.isEmpty() )
        {
            doListenerListIsEmpty();
        }
    }

    protected abstract void doListenerListNoLongerEmpty();

    protected abstract void doListenerListIsEmpty();

    public void dispose()
    {
        final boolean hadListeners = !this.listeners.isEmpty();
        this.listeners.clear();
        this.tracked.clear();
        if( hadListeners )
        {
            doListenerListIsEmpty();
        }
    }

    public void resourceChanged( final IResourceChangeEvent event )
    {
        final IResourceDelta root = event.getDelta();
        if( root == null || this.listeners.isEmpty() )
        {
            return;
        }
        final IFile[] files;
        synchronized( this.tracked )
        {
            // Copies the tracked files under the set's lock so the loop below runs without holding
            // it.
            files = this.tracked.toArray( new IFile[ this.tracked.size() ] );
        }
        for( IFile file : files )
        {
            // The file is looked up by full path in the event's root delta; a null result means
            // the file took no part in this change.
            final IResourceDelta delta = root.findMember( file.getFullPath() );
            if( delta == null )
            {
                continue;
            }
            final int kind;
            switch( delta.getKind() )
            {
                case IResourceDelta.ADDED:
                    kind = FileEvent.ADDED;
                    break;
                case IResourceDelta.REMOVED:
                    kind = FileEvent.REMOVED;
                    break;
                default:
                    // Any other kind counts as CHANGED only when the content changed or the file
                    // was replaced; a marker-only change has neither flag and is skipped.
                    if( ( delta.getFlags() & ( IResourceDelta.CONTENT | IResourceDelta.REPLACED ) ) == 0 )
                    {
                        continue;
                    }
                    kind = FileEvent.CHANGED;
            }
            final FileEvent fe = new FileEvent( file, kind );
            for( EnvFileListener l : this.listeners )
            {
                l.fileChanged( fe );
            }
        }
    }
}
