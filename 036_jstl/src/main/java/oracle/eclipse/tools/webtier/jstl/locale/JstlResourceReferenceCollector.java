/*
 * Collects references from JSP files to the resource bundles that JSTL tags name, and records each
 * one as a link from the file's artifact to the bundle's file. beginResource reads the bundle
 * ranges held by the document's JSTL localization context. For each range it passes the trimmed
 * base name and the range offset to resolveBundleResource. That method picks the locale in effect
 * at the offset, with the project's current design-time locale as the only preferred one, and
 * returns the resolved bundle's underlying resource. Ranges whose bundle does not resolve are
 * skipped and produce no reference.
 */
package oracle.eclipse.tools.webtier.jstl.locale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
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
import oracle.eclipse.tools.webtier.javawebapp.dependency.artifact.collection.BundleReferenceCollector;
import oracle.eclipse.tools.webtier.jsp.collection.JSPResourceBundleReferenceCollector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The type for collecting JSTL resource reference
 * 
 */
@SuppressWarnings("restriction")
public class JstlResourceReferenceCollector extends BundleReferenceCollector
{

	public JstlResourceReferenceCollector()
	{
		// The first argument is the collector ID, and the content-type list is reused from the JSP
		// bundle collector.
		super("JSTL-BUNDLE", JSPResourceBundleReferenceCollector.JSP_CONTENT_TYPES);
	}

	@Override
	public void beginResource(IStructuredDocumentResourceCollectionContext resourceContext, IProgressMonitor monitor)
	{
		// A cancelled monitor ends the call before any work is done, and a null monitor counts as
		// not cancelled.
		if (monitor != null && monitor.isCanceled())
        {
            return;
        }
        // Only file resources are processed, so any other resource type yields no references.
        if (resourceContext.getResource().getType() == IResource.FILE)
        {
            IFile file = (IFile) resourceContext.getResource();

            // The artifact is the source of every reference added below, so a null artifact means
            // nothing is recorded for this file.
            ResourceArtifact artifact = structuredContext.ensureResourceArtifact(file);

            if (artifact != null)
            {
            	IDocument doc = file.getAdapter(IDocument.class);

                if (doc != null)
                {
                	Project proj = doc.getProject();
                	// The working-copy localization context is requested from the "jstl"
                	// technology extension for this document, and its bundle range store supplies
                	// the ranges.
                	ITechnologyExtension techExt = proj.getTechnologyExtensionById("jstl"); //$NON-NLS-1$
                	IDocumentLocalizationContextWorkingCopy context = 
                		(IDocumentLocalizationContextWorkingCopy) techExt.getDocumentService(
                			IDocumentLocalizationContextWorkingCopy.class, doc);

                    if (context != null)
                    {
                    	LocalizationRangeStore<String> bundleRanges = context.getBundleRangeStore();
                    	
                        if (bundleRanges != null)
                        {
                        	Set<LocalizationRangeStore.RangeKeyedValue<String>> ranges = bundleRanges.getRanges();

                            if (ranges != null)
                            {
                            	IResource resource;
                                ResourceLocation location;
                            	ResourceReference reference;
                            	
                            	for (LocalizationRangeStore.RangeKeyedValue<String> range : ranges)
                            	{
                            		// Trimming keeps whitespace around the attribute value out of
                            		// the bundle lookup, and the range's start offset picks the
                            		// locale and bundle in effect at that point.
                            		resource = resolveBundleResource(doc, file.getProject(), range.getValue().trim(), range.getRange().getOffset());
                            		
                            		if (resource != null)
                            		{
                            			// The reference location uses the range's definition range
                            			// rather than the value range itself.
                            			location = new ResourceLocation(file, range.getDefinitionRange());
                            			reference = new ResourceReference(artifact, location, resource, getID());
                            			structuredContext.addReferencedArtifact(artifact, reference, true, (byte) 0);
                            		}
                            	}
                            }
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * Resolve the bundle's resource
	 * @param doc
	 * @param eclipseProject
	 * @param baseName
	 * @param offset
	 * @return resource
	 */
    private IResource resolveBundleResource(IDocument doc, IProject eclipseProject, String baseName, long offset)
    {
    	// The project and the localization context both come from adapters, and if either is null
    	// the method returns null.
    	Project project = eclipseProject.getAdapter(Project.class);
    	IDocumentLocalizationContext context = doc.getAdapter(IDocumentLocalizationContext.class);

    	if ((context != null) && (project != null))
    	{
    		IDesignTimeLocaleService localeService = project.getAppService(IDesignTimeLocaleService.class);
    		Locale currentLocale = localeService.getCurrentLocale();
    		// The preferred list holds only the current locale, so with fr_FR current,
    		// resolveLocale receives the list [fr_FR] and the tag's offset.
    		List<Locale> preferredLocales = new ArrayList<Locale>();
    		preferredLocales.add(currentLocale);
    		Locale locale = context.resolveLocale((int)offset, preferredLocales);

    		// A null base name or a null locale ends resolution with null.
    		if ((baseName != null) && (locale != null))
    		{
    			IBundleResource bundleResource = context.resolveBundle((int)offset, baseName, locale);

    			if (bundleResource != null)
    			{
    				// The workspace resource behind the bundle becomes the target of the reference
    				// built by the caller.
    				return bundleResource.getUnderlyingResource();
    			}
    		}
    	}

    	return null;
	}
}
