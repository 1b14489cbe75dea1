/*
 * Walks each attribute of each tag of a Facelet page and hands it to every tag collector that
 * accepts it. startCollecting must run first: it stores the collection context and builds the
 * collector list, with the built-in JSF collector first and contributed ones after it. collect
 * does nothing while the context is still null. The page's structured model is taken for read and
 * released in a finally block.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.webtier.jsf.Activator;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.DesignTimeContextData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Collects the dependencies of Facelet pages: every attribute of every tag of the page goes to
 * the tag collectors that collect from it (the JSF tag collector and those contributed to the
 * faceletTagCollectors extension point).
 */
@SuppressWarnings("restriction")
public class FaceletTagCollector implements ICollectionParticipant {
    public static final String ID = "FACELET-TAGS"; //$NON-NLS-1$

    /** The extension point of the tag collectors: collector elements with a class. */
    public static final String EXTENSION_POINT = "faceletTagCollectors"; //$NON-NLS-1$

    private static final String CTYPE_FACELET = "jsf.facelet"; //$NON-NLS-1$

    private static final String CTYPE_FACELET_COMPOSITE = "jsf.facelet.composite"; //$NON-NLS-1$

    /** The content types of Facelet pages. */
    public static final Set<String> FACELET_CONTENT_TYPES;

    static {
        // Insertion order keeps the two types in a fixed order, and the unmodifiable wrapper stops
        // callers from changing the set that isFacelet checks.
        final Set<String> types = new LinkedHashSet<String>(2, 1);
        types.add(CTYPE_FACELET);
        types.add(CTYPE_FACELET_COMPOSITE);
        FACELET_CONTENT_TYPES = Collections.unmodifiableSet(types);
    }

    /**
     * Set by startCollecting and read by every collect call; it stays null until startCollecting
     * runs.
     */
    private CollectionContext context;

    /**
     * Rebuilt on each startCollecting, so contributed collectors are created anew for each
     * collection run.
     */
    private List<CoreFaceletTagCollector> collectors;

    @Override
    public void startCollecting(final CollectionContext collectionContext, final IProgressMonitor monitor) {
        this.context = collectionContext;
        this.collectors = new ArrayList<CoreFaceletTagCollector>();
        // The JSF collector goes first, so for each attribute it runs before any contributed
        // collector.
        this.collectors.add(new CoreFaceletTagCollector());
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(Activator.PLUGIN_ID, EXTENSION_POINT)) {
            try {
                final Object collector = element.createExecutableExtension("class"); //$NON-NLS-1$
                // A contributed class that is not a CoreFaceletTagCollector is dropped without a
                // log entry. A failure to create one is logged, and the remaining elements are
                // still loaded.
                if (collector instanceof CoreFaceletTagCollector) {
                    this.collectors.add((CoreFaceletTagCollector) collector);
                }
            } catch (CoreException e) {
                Activator.getDefault().getLog().log(e.getStatus());
            }
        }
    }

    public void collect(final IResourceCollectionContext resourceContext, final IProgressMonitor monitor) {
        // Only files whose content type is a Facelet type are read. A folder, any other file, or a
        // call before startCollecting returns at once.
        if (!(resourceContext.getResource() instanceof IFile) || this.context == null || !isFacelet((IFile) resourceContext.getResource())) {
            return;
        }
        final IFile file = (IFile) resourceContext.getResource();
        IStructuredModel model = null;
        try {
            // The model is borrowed for read. Every path after this, including the early return
            // for a model that is not a DOM model, passes through finally, which releases it.
            model = StructuredModelManager.getModelManager().getModelForRead(file);
            if (!(model instanceof IDOMModel)) {
                return;
            }
            final DesignTimeContextData data = new DesignTimeContextData(((IDOMModel) model).getDocument());
            for (DesignTimeContextData.TagRange tag : data.getTagRanges()) {
                final String uri = tag.getTagIdentifier().getUri();
                final String name = tag.getTagIdentifier().getName();
                for (DesignTimeContextData.AttributeRange attr : tag.getAttributes()) {
                    for (CoreFaceletTagCollector collector : this.collectors) {
                        // Cancellation is checked before each collector call, so a page can stop
                        // partway through without undoing the calls already made.
                        if (monitor != null && monitor.isCanceled()) {
                            return;
                        }
                        // Tags without a namespace URI are skipped for every collector. One
                        // attribute may go to several collectors when more than one accepts it.
                        if (uri != null && collector.supportsCollection(uri, name, attr.getName())) {
                            collector.collect(this.context, file, uri, name, attr, tag);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure on the page is logged under the file's path and ends work on that page
            // only; later files are still collected.
            Activator.getDefault().getLog().error(file.getFullPath().toString(), e);
        } finally {
            if (model != null) {
                model.releaseFromRead();
            }
        }
    }

    private static boolean isFacelet(final IFile file) {
        try {
            final IContentDescription description = file.getContentDescription();
            // A file with no content description is not a Facelet. The type id must match one of
            // the two ids exactly.
            return description != null && FACELET_CONTENT_TYPES.contains(description.getContentType().getId());
        } catch (CoreException e) {
            return false;
        }
    }
}
