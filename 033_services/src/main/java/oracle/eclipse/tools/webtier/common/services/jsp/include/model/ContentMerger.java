/*
 * Builds the text of a merged model by joining a page's source text with the text of the pages it
 * includes, recording for each stretch a typed region that says where it came from. processModel
 * walks the page's includes with a visitor that shares this merger, the builder and the region
 * list, then appends the source text past _offset. processPreludes and processCodas load each
 * configured prelude or coda and run a nested merger with a child IncludeContext into the same
 * builder. Cycle checks go through the IncludeContext chain, and each loaded model is released
 * once its merge ends.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.io.IOException;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;
import oracle.eclipse.tools.webtier.common.services.jsp.include.JSPIncludeLoader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jst.jsp.core.internal.contenttype.DeploymentDescriptorPropertyCache;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Responsible for merging content of the includes or possible includes for a
 * particular structured IDOM model.
 */
public class ContentMerger
{
    // System property that disables inclusion in the merged model
    private static final String KEY_MERGED_MODEL_INCLUSION_DISABLED = "oracle.eclipse.tools.webtier.common.services.jsp.include.model.inclusion.disable";
    /**
     * Boolean.getBoolean is true only when the property's value is "true", ignoring case; when
     * set, processModel appends only the page's own text and preludes and codas are skipped.
     */
    private static final boolean _disableInclusion = Boolean.getBoolean(KEY_MERGED_MODEL_INCLUSION_DISABLED);

    /**
     * Model provider name passed to StructuredModelFactory when asking for the visitable model.
     */
    private final static String WTP_MODEL_PROVIDER = "org.eclipse.wst.sse.core.StructuredModelManager"; //$NON-NLS-1$

    // Context of this merger within the include hierarchy
    private final IncludeContext _includeContext;

    private final IStructuredModel _sourceModel;
    /**
     * Snapshot of the document text taken at construction; later edits to the document are not
     * seen by this merger.
     */
    private final String _baseText;
    /**
     * Position in _baseText up to which text counts as already merged; processModel appends only
     * the text from here on. Example: a base text of 100 characters with an offset of 40 yields
     * one region of length 60 that carries source offset 40.
     */
    private int _offset = 0;

    /**
     * @param sourceModel
     * @param includeContext
     */
    public ContentMerger(final IStructuredModel sourceModel,
            final IncludeContext includeContext)
    {
        if (sourceModel == null)
        {
            throw new IllegalArgumentException("Program Error: Source model is null");
        }
        if (includeContext == null)
        {
            throw new IllegalArgumentException("Program Error: Include context is null");
        }
        _sourceModel = sourceModel;
        final IStructuredDocument doc = _sourceModel.getStructuredDocument();
        // A model without a document is logged and treated as empty, so processModel adds no tail
        // region for it instead of failing.
        if (doc == null)
        {
            _baseText = "";
            final Exception ise = new IllegalStateException(
                    "Program Error: null structured document for the source model, "
                            + sourceModel.getId());
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ise);
        }
        else
        {
            _baseText = doc.get();
        }
        _includeContext = includeContext;
    }

    /**
     * Populates merged content and regions with text and typed regions
     * respectively
     *
     * @param mergedText
     * @param regions
     */
    public void processModel(final StringBuilder mergedText,
            final List<ITypedRegion> regions)
    {
        IVisitableDOMModel visitableModel = null;
        try
        {
            // First merge the content of the model's includes
            if (!_disableInclusion)
            {
                visitableModel = StructuredModelFactory.getVisitableModelForRead(
                        getFileFor(_sourceModel), WTP_MODEL_PROVIDER);
                if (visitableModel != null)
                {
                    // The collector is handed this merger together with the same builder and
                    // region list, so whatever it appends comes before the tail added below.
                    visitableModel.accept(new IncludedContentRegionCollector(this,
                            mergedText, regions));
                }
                else
                {
                    // The throwaway exception supplies a stack trace for the log; merging
                    // continues with only the page's own text.
                    Activator.log(
                            "Visitable model was null", //$NON-NLS-1$ 
                            new Exception("")); //$NON-NLS-1$
                }
            }

            // Then add the remaining text of the source model
            String regionType = "__source";
            // The region type records whether this text came from the root page or from an
            // included page.
            if (!_includeContext.isRoot())
            {
                regionType = "__include";
            }
            final int length = _baseText.length() - _offset;
            if (length > 0)
            {
                // The region starts at the builder's current length, which is where the appended
                // text will land, and carries _offset, the position of this text in the source
                // page.
                regions.add(new MergedModelTypedRegion(mergedText.length(), length,
                        regionType, _includeContext, _offset));
                mergedText.append(_baseText.substring(_offset));
            }
        }
        catch (final IOException ioe)
        {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ioe);
        }
        catch (final CoreException ce)
        {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
        }
        finally
        {
            // Disposed in finally so the visitable model is let go even when the visit throws.
            if (visitableModel != null)
            {
                visitableModel.dispose();
            }
        }
    }

    /**
     * Merges the content of any preludes configured for the source model. Each
     * prelude is merged as an include at offset 0 of the source model, with
     * this merger's include context as its parent.
     *
     * @param mergedText
     * @param regions
     */
    public void processPreludes(final StringBuilder mergedText,
            final List<ITypedRegion> regions)
    {
        if (_disableInclusion)
        {
            return;
        }

        // Get prelude file of the source model
        final IPath basePath = getSourceModelPath();
        if (basePath != null)
        {
            // Property groups are looked up for this page's path, and the preludes of every group
            // are merged in order.
            final DeploymentDescriptorPropertyCache.PropertyGroup[] propertyGroups = DeploymentDescriptorPropertyCache.getInstance()
                    .getPropertyGroups(basePath);

            for (int j = 0; j < propertyGroups.length; j++)
            {
                final IPath[] preludes = propertyGroups[j].getIncludePrelude();
                for (int i = 0; i < preludes.length; i++)
                {
                    final IPath includePath = preludes[i];
                    JSPIncludeLoader loader = null;
                    try
                    {
                        // Note cycle detection done by include context here
                        // as well
                        loader = new JSPIncludeLoader(includePath);
                        // A prelude is skipped when the include context reports a cycle or when it
                        // is the page itself, which stops endless recursion. The loader is created
                        // before this check, and finally disposes it either way.
                        if (!_includeContext.isCyclicInclude(includePath)
                                && !preludes[i].equals(basePath))
                        {
                            final IDOMModel model = loader.getModel();
                            if (model != null)
                            {
                                // For role in call hierarchy
                                final Region region = new Region(0, 0);
                                // The child context places the prelude at a zero-length region at
                                // offset 0 of the parent page and has this merger's context as its
                                // parent, so later cycle checks see the whole chain.
                                final IncludeContext newIncludeContext = new IncludeContext(
                                        loader.getFile(),
                                        _includeContext,
                                        region,
                                        null,
                                        false);
                                // this content merger context parent of included
                                // content merger
                                final ContentMerger inclusionCM = new ContentMerger(model,
                                        newIncludeContext);
                                // The nested merge appends to the same builder and list, so the
                                // prelude text lands wherever the builder currently ends.
                                inclusionCM.processModel(mergedText, regions);
                            }
                        }
                    }
                    finally
                    {
                        if (loader != null)
                        {
                            // Disposing the loader releases the model it loaded; the nested merger
                            // copied that model's text into its own field, and its visit has
                            // already finished.
                            loader.dispose();
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges the content of any codas configured for the source model. Each
     * coda is merged as an include at the end of the source model, with this
     * merger's include context as its parent.
     *
     * @param mergedText
     * @param regions
     */
    public void processCodas(final StringBuilder mergedText,
            final List<ITypedRegion> regions)
    {
        if (_disableInclusion)
        {
            return;
        }

        // Get coda file of the present model
        final int length = _baseText.length();
        // Codas mirror preludes except that the child region sits at the end of the source text:
        // for a page of 250 characters the region is (250, 0).
        final IPath basePath = getSourceModelPath();
        if (basePath != null)
        {
            final DeploymentDescriptorPropertyCache.PropertyGroup[] propertyGroups = DeploymentDescriptorPropertyCache.getInstance()
                    .getPropertyGroups(basePath);
            for (int j = 0; j < propertyGroups.length; j++)
            {
                final IPath[] codas = propertyGroups[j].getIncludeCoda();
                for (int i = 0; i < codas.length; i++)
                {
                    final IPath includePath = codas[i];
                    JSPIncludeLoader loader = null;
                    try
                    {
                        // Note cycle detection done by include context here as
                        // well
                        loader = new JSPIncludeLoader(includePath);
                        // Same cycle and self-inclusion guards as for preludes.
                        if (!_includeContext.isCyclicInclude(includePath)
                                && !codas[i].equals(basePath))
                        {
                            final IDOMModel model = loader.getModel();
                            if (model != null)
                            {
                                // For role in call hierarchy
                                final Region region = new Region(length, 0);
                                final IncludeContext newIncludeContext = new IncludeContext(
                                        loader.getFile(),
                                        _includeContext,
                                        region,
                                        null,
                                        false);
                                // this content merger context parent of included
                                // content merger
                                final ContentMerger inclusionCM = new ContentMerger(model,
                                        newIncludeContext);
                                inclusionCM.processModel(mergedText, regions);
                            }
                        }
                    }
                    finally
                    {
                        if (loader != null)
                        {
                            loader.dispose();
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the model's base location only, unlike getPathFor, which falls back to the model id
     * when the base location is empty.
     */
    IPath getSourceModelPath()
    {
        return new Path(_sourceModel.getBaseLocation());
    }

    String getBaseText()
    {
        return _baseText;
    }

    int getOffset()
    {
        return _offset;
    }

    /**
     * Moves the merge position; processModel appends the base text from this offset on, and
     * appends nothing when the offset is at or past the end.
     */
    void setOffset(final int offset)
    {
        _offset = offset;
    }

    IncludeContext getIncludeContext()
    {
        return _includeContext;
    }

    /**
     * Project of the workspace file behind the source model, or null when no file can be derived
     * from it.
     */
    IProject getProject()
    {
        return getProjectFor(_sourceModel);
    }

    private static IPath getPathFor(final IStructuredModel model)
    {
        if (model == null)
        {
            return null;
        }
        // The base location is preferred; a missing or empty one falls back to the string form of
        // the model id.
        String path = model.getBaseLocation();
        if (path == null || path.length() == 0)
        {
            final Object id = model.getId();
            if (id == null)
            {
                return null;
            }
            path = id.toString();
        }
        return new Path(path);
    }

    private static IFile getFileFor(final IPath path)
    {
        if (path == null)
        {
            return null;
        }
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IFile file;
        try
        {
            // The workspace root's getFile rejects paths that cannot name a file, such as paths
            // with fewer than two segments; any exception here turns into a null result.
            file = root.getFile(path);
        }
        catch (final Exception e)
        {
            return null;
        }
        return file;
    }

    private static IFile getFileFor(final IStructuredModel model)
    {
        final IPath path = getPathFor(model);
        return getFileFor(path);
    }

    private static IProject getProjectFor(final IStructuredModel model)
    {
        IProject project = null;

        final IFile file = getFileFor(model);
        if (file != null)
        {
            project = file.getProject();
        }
        return project;
    }
}
