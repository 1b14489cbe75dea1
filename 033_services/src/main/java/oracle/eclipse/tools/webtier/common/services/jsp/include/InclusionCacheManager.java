/*
 * Keeps a small process-wide LRU cache of read-only DOM models for included files so repeated
 * merges do not reload the same page. getModel checks the cache under a lock and, on a miss, loads
 * the model through the structured model manager, refreshing the file once if it is out of sync.
 * It then tries to insert the new model, evicting the least recent entry once the limit is
 * reached. Each cache entry owns one read reference, which is released on eviction or by
 * releaseModelsForProject, while callers get their own read reference to release. The lock guards
 * only map access; loading and releasing happen outside it.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.util.LRUCache;
import oracle.eclipse.tools.webtier.common.services.TraceOptions;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Cache of IDOM models for targets of inclusion.
 */
public class InclusionCacheManager
{
    /**
     * Shared single instance; the private constructor means no other instance can be created.
     */
    private static final InclusionCacheManager INSTANCE = new InclusionCacheManager();
    private static final int DEFAULT_CACHE_SIZE = 10;
    private static final String KEY_MODEL_CACHE_SIZE = "oracle.eclipse.tools.webtier.common.services.jsp.include.inclusion.lrucache.size";

    private final Map<IFile, IDOMModel> _modelCache;
    /**
     * Read from a system property when the instance is built; a missing or non-integer value falls
     * back to 10. Field initializers run before the constructor body, so the cache below is
     * created with this size.
     */
    private final int _cacheSize = Integer.getInteger(KEY_MODEL_CACHE_SIZE, DEFAULT_CACHE_SIZE);

    private InclusionCacheManager()
    {
        _modelCache = new LRUCache<IFile, IDOMModel>(_cacheSize);
    }

    public static InclusionCacheManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns associated IDOM model for the given file. The model either comes
     * from the cache or is instantiated by this method.
     * @param file
     * @return IDOM model
     * @throws IOException if there is problem retrieving model
     * @throws CoreException if file could not be refreshed after being out of sync
     */
    public IDOMModel getModel(final IFile file) throws IOException, CoreException
    {
        IDOMModel model = null;
        // A null or inaccessible file returns null without touching the cache.
        if (file != null && file.isAccessible())
        {
            final IModelManager manager = StructuredModelManager.getModelManager();
            if (manager == null)
            {
                return null;
            }
            // The lock is dropped before loading, so two threads may both miss and load the same
            // file; cacheIDOMModel decides which of them keeps its model in the cache.
            synchronized (_modelCache)
            {
                model = _modelCache.get(file);
            }
            if (model == null)
            {
                long startTime = 0L;
                if (TraceOptions.MERGED_MODEL_PERF)
                {
                    startTime = System.nanoTime();
                }

                // Instantiate structured model for the file
                IStructuredModel structuredModel = null;
                try
                {
                    structuredModel = manager.getModelForRead(file);
                }
                catch (ResourceException re)
                {
                    final IStatus status = re.getStatus();
                    // Only an out-of-sync resource is retried; any other resource failure, or one
                    // without a status, propagates to the caller.
                    if (status == null || status.getCode() != IResourceStatus.OUT_OF_SYNC_LOCAL)
                    {
                        throw re;
                    }
                    // refresh file and try again
                    file.refreshLocal(IResource.DEPTH_ZERO, null);
                    structuredModel = manager.getModelForRead(file);
                }

                if (TraceOptions.MERGED_MODEL_PERF)
                {
                    TraceOptions.log("InclusionCacheManager ("
                            + file.getFullPath().toString()
                            + ") get structured model for included page time ns, "
                            + (System.nanoTime() - startTime));
                }
                if (structuredModel instanceof IDOMModel)
                {
                    model = (IDOMModel) structuredModel;
                }
                if (model != null)
                {
                    // try to cache
                    if (!cacheIDOMModel(file, model))
                    {
                        // Another thread cached this file first, so the freshly loaded model is
                        // handed back uncached, carrying the read reference from getModelForRead
                        // for the caller to release.
                        return model; // not cached
                    }
                }
            }
            else
            {
                if (TraceOptions.MERGED_MODEL_PERF)
                {
                    TraceOptions.log("InclusionCacheManager ("
                            + file.getFullPath().toString()
                            + ") get structured model from LRU cache");
                }
            }
            // For a model that sits in the cache, the cache keeps its own read reference and a
            // further one is taken for the caller through getExistingModelForRead. If the manager
            // returns no DOM model there, the cached instance itself is returned.
            if (model != null)
            {
                final IStructuredModel structuredModel = manager.getExistingModelForRead(file);
                if (structuredModel instanceof IDOMModel)
                {
                    model = (IDOMModel) structuredModel;
                }
            }
        }
        return model;
    }

    /**
     * @param file
     * @param model
     * @return true if model cached, false otherwise
     */
    private boolean cacheIDOMModel(final IFile file, final IDOMModel model)
    {
        boolean modelWasCached = false;
        IDOMModel lruModel = null;
        synchronized (_modelCache)
        {
            // Checked again under the lock because another thread may have cached the file after
            // getModel's lookup; in that case nothing changes and false is returned. Example: with
            // the default size of 10 and 10 entries, the first key is removed and the new model
            // becomes the tenth entry.
            if (_modelCache.get(file) == null)
            {
                // Check size
                if (_modelCache.size() >= _cacheSize)
                {
                    // Cache uses LRU ordering: return first (least used)
                    // entry
                    final Iterator<IFile> iter = _modelCache.keySet().iterator();
                    if (iter.hasNext())
                    {
                        lruModel = _modelCache.remove(iter.next());
                    }
                }
                _modelCache.put(file, model);
                modelWasCached = true;
            }
        }
        // Release the evicted model outside the lock
        if (lruModel != null)
        {
            // Gives up the read reference the cache held for the evicted model, after the
            // synchronized block has been left.
            lruModel.releaseFromRead();
        }
        return modelWasCached;
    }

    /**
     * Drops every cached model whose file belongs to the given project and releases the read
     * reference each one held; a null project does nothing.
     */
    public void releaseModelsForProject(final IProject project)
    {
        if (project == null)
        {
            return;
        }
        // Matching files are collected first because removing entries while iterating the key set
        // would break the iteration.
        final List<IFile> modelsToRelease = new ArrayList<IFile>();
        synchronized (_modelCache)
        {
            for (final IFile file : _modelCache.keySet())
            {
                final IProject modelProject = file.getProject();
                if (project.equals(modelProject))
                {
                    modelsToRelease.add(file);
                }
            }
        }
        // Release
        for (final IFile file : modelsToRelease)
        {
            IDOMModel model = null;
            // Each removal takes the lock again and may find the entry already evicted; the null
            // result then skips the release, so no model is released twice.
            synchronized (_modelCache)
            {
                model = _modelCache.remove(file);
            }
            if (model != null)
            {
                model.releaseFromRead();
            }
        }
    }
}
