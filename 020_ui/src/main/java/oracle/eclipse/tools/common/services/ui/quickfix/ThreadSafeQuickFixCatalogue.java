/*
 * Wraps an exclusively owned quick fix catalogue so that every overridden operation runs under one
 * read-write lock. Lookups run as read-locked blocks and adding a resolution as a write-locked
 * block, all through a ThreadSafeCatalogue built over the same delegate and lock. Index adds,
 * index maps and size are forwarded to that ThreadSafeCatalogue.
 */
package oracle.eclipse.tools.common.services.ui.quickfix;

import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.eclipse.tools.common.services.catalogue.CatalogueIndex;
import oracle.eclipse.tools.common.services.catalogue.ThreadSafeCatalogue;

import org.eclipse.ui.IMarkerResolution;

/**
 * Thread safe Catalogue that can be used to get and set entries
 * 
 */
public class ThreadSafeQuickFixCatalogue extends QuickFixCatalogue
{
    /**
     * Built over the same delegate and lock, so its own guarded operations and the locked blocks
     * in this class exclude each other.
     */
    private final ThreadSafeCatalogue _superDelegate;
    private final QuickFixCatalogue _delegate;
    private final ReadWriteLock _lock;
    
    /**
     * Create a thread safe quick fix catalogue
     * 
     * @param catalogue an exclusively owned singleton catalogue only used through this object
     */
    public ThreadSafeQuickFixCatalogue(final QuickFixCatalogue catalogue)
    {
        _delegate = catalogue;
        _lock = new ReentrantReadWriteLock();
        // The ThreadSafeCatalogue must get this same lock. With a separate lock, addResolution's
        // write block and the ThreadSafeCatalogue's own adds could interleave on the delegate.
        _superDelegate = new ThreadSafeCatalogue(_delegate, _lock);
    }

    @Override
    public void addIndex(final QuickFixCatalogueIndex index)
    {
        _superDelegate.addIndex(index);
    }


    @Override
    public void addResolution(final String srcId, final String id, final IMarkerResolution res)
    {
        // Lookup and insert must run inside one write-locked block. Otherwise two threads adding
        // the first resolution for the same pair could both see no index and each create one.
        _superDelegate.executeWriteLockedNoReturn(new Runnable()
        {
            @Override
            public void run()
            {
                _delegate.addResolution(srcId, id, res);
            }
        });
    }

    @Override
    public QuickFixCatalogueIndex getIndex(final String srcId, final String id)
    {
        // The delegate lookup runs inside the read-locked block, so it cannot observe an add that
        // is half done.
        return _superDelegate.executeReadLocked(new ThreadSafeCatalogue.RunnableWithReturn<QuickFixCatalogueIndex>()
        {
            @Override
            public QuickFixCatalogueIndex run()
            {
                return _delegate.getIndex(srcId, id);
            }
            
        });
    }

    @Override
    public QuickFixCatalogueIndex findByKey(final String key)
    {
        return _superDelegate.executeReadLocked(new ThreadSafeCatalogue.RunnableWithReturn<QuickFixCatalogueIndex>()
                        {
                            @Override
                            public QuickFixCatalogueIndex run()
                            {
                                return _delegate.findByKey(key);
                            }
                            
                        });
    }

    @Override
    public Map<String, ? extends CatalogueIndex> getIndices(String srcId)
    {
        return _superDelegate.getIndices(srcId);
    }

    @Override
    public int size()
    {
        return _superDelegate.size();
    }
}
