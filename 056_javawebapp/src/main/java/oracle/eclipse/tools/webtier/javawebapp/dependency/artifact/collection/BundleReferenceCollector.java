/*
 * Collects all references in beginResource, once for each file resource it is given; the DOM visit
 * methods below do nothing and return false. For each technology extension of the page's project,
 * the collector asks for that extension's localization working copy and walks its bundle range
 * store. It resolves each concrete bundle name through resolveBundleResource, which subclasses may
 * override. The lookup uses the localization context adapted from the document, not the working
 * copy whose ranges are walked.
 */
package oracle.eclipse.tools.webtier.javawebapp.dependency.artifact.collection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.application.common.services.collection.AbstractArtifactCollector;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentResourceCollectionContext;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;
import oracle.eclipse.tools.application.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceReference;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Collects the references of a page to the resource bundle files it uses: for each bundle range
 * the technologies of the project found in the page (their localization contexts), a reference
 * from the page to the file of the bundle in the design time locale, located at the range's
 * definition (e.g. a basename attribute).
 */
public class BundleReferenceCollector extends AbstractArtifactCollector {
    protected BundleReferenceCollector(final String id, final Set<String> contentTypes) {
        super(id, contentTypes);
    }

    @Override
    public void beginResource(final IStructuredDocumentResourceCollectionContext resourceContext, final IProgressMonitor monitor) {
        super.beginResource(resourceContext, monitor);
        // A cancelled monitor, or a folder or project resource, gives no references; the cast to
        // IFile below relies on this check.
        if ((monitor != null && monitor.isCanceled()) || resourceContext.getResource().getType() != IResource.FILE) {
            return;
        }
        final IFile file = (IFile) resourceContext.getResource();
        final ResourceArtifact artifact = this.structuredContext.ensureResourceArtifact(file);
        final IDocument doc = file.getAdapter(IDocument.class);
        // Without an artifact to attach references to, or without a document that belongs to a
        // project, nothing is collected.
        if (artifact == null || doc == null || doc.getProject() == null) {
            return;
        }
        // May be null, and then every range resolves to no file and no reference is added.
        final IDocumentLocalizationContext context = doc.getAdapter(IDocumentLocalizationContext.class);
        for (ITechnologyExtension techExt : doc.getProject().getTechnologyExtensions()) {
            final Object service = techExt.getDocumentService(IDocumentLocalizationContextWorkingCopy.class, doc);
            // The instanceof test also skips extensions that return null for this service.
            if (!(service instanceof IDocumentLocalizationContextWorkingCopy)) {
                continue;
            }
            final LocalizationRangeStore<String> bundles = ((IDocumentLocalizationContextWorkingCopy) service).getBundleRangeStore();
            if (bundles == null) {
                continue;
            }
            for (LocalizationRangeStore.RangeKeyedValue<String> range : bundles.getRanges()) {
                // A null value or the store's override value names no concrete bundle, so there is
                // no file to look up.
                if (range.getValue() == null || range.getValue().equals(bundles.getOverrideValue())) {
                    continue;
                }
                // The name is trimmed, so a basename of " messages " is looked up as "messages".
                // The range start is the offset, so the locale is the one in force where the range
                // begins.
                final IResource bundleFile = resolveBundleResource(doc.getProject(), context, range.getValue().trim(), range.getRange().getOffset());
                if (bundleFile != null) {
                    // The location is the range's definition range, so the reference points at
                    // where the bundle was declared rather than at where its keys are used.
                    final ResourceLocation location = new ResourceLocation(file, range.getDefinitionRange());
                    this.structuredContext.addReferencedArtifact(artifact, new ResourceReference(artifact, location, bundleFile, getID()), true, (byte) 0);
                }
            }
        }
    }

    /**
     * The file of the bundle in the locale in force at the offset for the design time locale.
     */
    protected IResource resolveBundleResource(final Project project, final IDocumentLocalizationContext context, final String baseName,
        final int offset) {
        if (context == null) {
            return null;
        }
        // Holds at most one locale, the design time locale. When the service is missing or has no
        // current locale, the list stays empty and the context chooses by its own rules.
        final List<Locale> preferred = new ArrayList<Locale>();
        final IDesignTimeLocaleService localeService = project.getAppService(IDesignTimeLocaleService.class);
        if (localeService != null && localeService.getCurrentLocale() != null) {
            preferred.add(localeService.getCurrentLocale());
        }
        final Locale locale = context.resolveLocale(offset, preferred);
        // An unresolved locale ends the lookup with null, as does a bundle that cannot be found.
        final IBundleResource bundle = locale == null ? null : context.resolveBundle(offset, baseName, locale);
        return bundle == null ? null : bundle.getUnderlyingResource();
    }

    /**
     * Does nothing and returns false; all work happens in beginResource.
     */
    public boolean visit(final IDOMDocument document) {
        return false;
    }

    public boolean visit(final IDOMElement element) {
        return false;
    }

    public boolean visit(final IDOMAttr attribute) {
        return false;
    }

    public boolean visit(final IDOMNode node) {
        return false;
    }
}
