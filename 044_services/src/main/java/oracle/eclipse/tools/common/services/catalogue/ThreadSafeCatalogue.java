/*
 * Wraps another catalogue and runs each of its operations inside the given read-write lock.
 * Lookups and size take the read lock, so they may run together, while addIndex takes the write
 * lock. Callers can also run their own compound work under either lock through the execute
 * methods, for example a check followed by an add that must not interleave with other writers.
 */
package oracle.eclipse.tools.common.services.catalogue;

import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Guards a catalogue with a read-write lock: reads share the lock, writes hold it alone.
 */
public class ThreadSafeCatalogue extends Catalogue
{
    /** Work that answers a value. */
    public interface RunnableWithReturn<T>
    {
        T run();
    }

    /**
     * The catalogue every override forwards to; the lock covers it only as long as it is reached
     * through this wrapper.
     */
    private final Catalogue delegate;
    private final ReadWriteLock lock;

    public ThreadSafeCatalogue( final Catalogue delegate, final ReadWriteLock lock )
    {
        this.delegate = delegate;
        this.lock = lock;
    }

    public <T> T executeReadLocked( final RunnableWithReturn<T> runnable )
    {
        // The lock is taken before the try, so the finally only unlocks a lock that was actually
        // acquired.
        this.lock.readLock().lock();
        try
        {
            return runnable.run();
        }
        finally
        {
            this.lock.readLock().unlock();
        }
    }

    /**
     * The write lock shuts out all readers and other writers until run returns or throws.
     */
    public <T> T executeWriteLocked( final RunnableWithReturn<T> runnable )
    {
        this.lock.writeLock().lock();
        try
        {
            return runnable.run();
        }
        finally
        {
            this.lock.writeLock().unlock();
        }
    }

    public void executeWriteLockedNoReturn( final Runnable runnable )
    {
        this.lock.writeLock().lock();
        try
        {
            runnable.run();
        }
        finally
        {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public void addIndex( final CatalogueIndex index )
    {
        executeWriteLockedNoReturn( new Runnable()
        {
            public void run()
            {
                ThreadSafeCatalogue.this.delegate.addIndex( index );
            }
        } );
    }

    @Override
    public CatalogueIndex getIndex( final String srcId, final String id )
    {
        return executeReadLocked( new RunnableWithReturn<CatalogueIndex>()
        {
            public CatalogueIndex run()
            {
                return ThreadSafeCatalogue.this.delegate.getIndex( srcId, id );
            }
        } );
    }

    @Override
    public CatalogueIndex findByKey( final String key )
    {
        return executeReadLocked( new RunnableWithReturn<CatalogueIndex>()
        {
            public CatalogueIndex run()
            {
                return ThreadSafeCatalogue.this.delegate.findByKey( key );
            }
        } );
    }

    @Override
    public Map<String, ? extends CatalogueIndex> getIndices( final String srcId )
    {
        return executeReadLocked( new RunnableWithReturn<Map<String, ? extends CatalogueIndex>>()
        {
            public Map<String, ? extends CatalogueIndex> run()
            {
                return ThreadSafeCatalogue.this.delegate.getIndices( srcId );
            }
        } );
    }

    @Override
    public int size()
    {
        // The int travels boxed through the generic runnable and is unboxed only after the read
        // lock has been released.
        return executeReadLocked( new RunnableWithReturn<Integer>()
        {
            public Integer run()
            {
                return Integer.valueOf( ThreadSafeCatalogue.this.delegate.size() );
            }
        } ).intValue();
    }
}
