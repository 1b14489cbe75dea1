package oracle.eclipse.tools.weblogic.fetch;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ListenerContext;

/**
 * Data read from a remote system in a background job. Subclasses implement {@link #read()};
 * listeners hear a {@link ContentEvent} when a fetch ends, whether it succeeded or failed.
 */
public abstract class RemoteData<T>
{
    /**
     * Sent when the content has been fetched or the fetch failed.
     */
    public static final class ContentEvent extends Event
    {
        private final RemoteData<?> data;

        ContentEvent( final RemoteData<?> data )
        {
            this.data = data;
        }

        public RemoteData<?> data()
        {
            return this.data;
        }
    }

    private final String name;
    private final ListenerContext listeners = new ListenerContext();
    private T content;
    private boolean available;
    private boolean failed;
    private Job job;

    protected RemoteData( final String name )
    {
        this.name = name;
    }

    /**
     * Reads the data; runs outside the display thread.
     */
    protected abstract T read() throws Exception;

    public synchronized T content()
    {
        return this.content;
    }

    public synchronized boolean available()
    {
        return this.available;
    }

    public synchronized boolean fetchFailed()
    {
        return this.failed;
    }

    public boolean attach( final Listener listener )
    {
        return this.listeners.attach( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.detach( listener );
    }

    public void fetch()
    {
        fetch( false );
    }

    /**
     * Starts a fetch unless one is running. Without force, content already fetched is kept.
     */
    public synchronized void fetch( final boolean force )
    {
        if( this.job != null || ( this.available && !force ) )
        {
            return;
        }
        this.job = new Job( this.name )
        {
            @Override
            protected IStatus run( final IProgressMonitor monitor )
            {
                T result = null;
                boolean ok = false;
                try
                {
                    result = read();
                    ok = true;
                }
                catch( Exception e )
                {
                    WlsCorePlugin.log( WlsCorePlugin.createErrorStatus( RemoteData.this.name, e ) );
                }
                synchronized( RemoteData.this )
                {
                    if( ok )
                    {
                        RemoteData.this.content = result;
                    }
                    RemoteData.this.available = ok;
                    RemoteData.this.failed = !ok;
                    RemoteData.this.job = null;
                }
                RemoteData.this.listeners.broadcast( new ContentEvent( RemoteData.this ) );
                return Status.OK_STATUS;
            }
        };
        this.job.setSystem( true );
        this.job.schedule();
    }

    /**
     * Starts a fetch as {@link #fetch(boolean)} does; the listener, when given, hears the end of
     * this fetch only, or at once when the content is kept without a fetch.
     */
    public void fetch( final boolean force, final Listener listener )
    {
        final Listener once = listener == null ? null : new Listener()
        {
            @Override
            public void handle( final Event event )
            {
                if( detach( this ) )
                {
                    listener.handle( event );
                }
            }
        };
        if( once != null )
        {
            attach( once );
        }
        fetch( force );
        final boolean fetching;
        synchronized( this )
        {
            fetching = this.job != null;
        }
        if( once != null && !fetching )
        {
            once.handle( new ContentEvent( this ) );
        }
    }

    /**
     * Forgets the content, so the next fetch reads again.
     */
    public synchronized void clear()
    {
        this.available = false;
        this.failed = false;
        this.content = null;
    }
}
