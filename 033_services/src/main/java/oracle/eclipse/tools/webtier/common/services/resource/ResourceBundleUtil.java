/*
 * Maps an EMF object bound to an XML document to a character offset in that document, then uses
 * that offset to find the resource bundles in scope there. getOffset tries three sources in turn:
 * an insert position stored on the binding adapter, the start of the bound attribute's value, and
 * the start of the bound element, with -1 meaning none was found. The workspace file comes from an
 * IAdaptable adapter on the object's EMF resource. The document, project and localization context
 * are all derived from that file. getBundleExtFromLocalizationContext joins offset, implicit
 * bundle name and resolved locale into an IResourceBundleExt, while getExternalVariableBundles
 * queries resource-bundle variables visible at the offset.
 */
package oracle.eclipse.tools.webtier.common.services.resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.webtier.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.webtier.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.WebtierDocumentServicesFactory;
import oracle.eclipse.tools.webtier.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.webtier.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.webtier.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.common.services.variables.VariableQuery;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.dom.BoundObjectDOMAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.util.NamespaceContextManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

/**
 * A utility class for performing various operation related to resource
 * bundles.
 */
@SuppressWarnings("nls")
public final class ResourceBundleUtil
{
    /**
     * Key in the binding adapter's data under which an insert offset is kept;
     * getOffsetFromBindingAdapter casts the stored value to Long, so anything stored here must be
     * a Long.
     */
    public static final String INSERT_POSITION = "oracle.eclipse.tools.webtier.common.services.resource.ResourceBundleUtil.INSERT_POSITION"; //$NON-NLS-1$


    /**
     * Single shared instance; the class holds no mutable state, so every caller goes through it.
     */
    public static final ResourceBundleUtil INSTANCE = new ResourceBundleUtil();

    private ResourceBundleUtil()
    {
        // not instantiable.
    }


    /**
     * Attempt to determine the offset in the document where the specified
     * EObject/EStructuralFeature can be found.
     * 
     * @param object
     * 
     * @param ref
     * 
     * @return the offset, or -1 if no offset could be established.
     */
    public long getOffset(EObject object, EStructuralFeature ref)
    {
        // A stored insert position takes priority over any position found in the DOM.
        long offset = getOffsetFromBindingAdapter(object);

        // Each stage uses -1 as "not found", so the next, coarser source is tried only after a
        // miss.
        if (offset != -1)
            return offset;

        // get the offset of the attribute value...
        offset = this.getOffsetForAttr(object, ref);

        // Reaching the tag lookup means no attribute offset exists, e.g. the feature is not bound
        // to a DOM attribute.
        if (offset != -1)
            return offset;

        // get the offset of the tag containing the attribute.
        return getOffsetForTag(object);
    }

    /**
     * @param object
     * @param ref
     * @return the attribute offset or -1
     */
    public long getOffsetForAttr(EObject object, EStructuralFeature ref)
    {
        // The file is needed both for the namespace context and for the location factory, so
        // without it there is no offset.
        IFile baseFile = getBaseFile(object);
        if (baseFile == null)
            return -1;

        INamespaceContext namespaceContext = NamespaceContextManager.getNamespaceContext(baseFile);
        
        if ( ! (object instanceof BoundEObject) )
            return -1;
        
        // ref is expected to be an EAttribute here; the DOM nodes bound to that feature are
        // resolved with the file's namespace context.
        List<Node> candidates = BoundObjectDOMAdapter.INSTANCE.getBoundFeature((BoundEObject) object, (EAttribute) ref,
                namespaceContext);

        if (candidates.size() == 0)
            return -1;

        // Only the first bound node is considered; any further candidates are ignored.
        Node cand = candidates.get(0);

        // A bound node that is not an attribute yields -1 here, which makes getOffset fall back to
        // the element offset.
        if (!(cand instanceof IDOMAttr))
            return -1;

        IDOMAttr domAttr = (IDOMAttr) cand;

        StructuredDocumentResourceLocationFactory fsdrlFactory = new StructuredDocumentResourceLocationFactory(baseFile);

        // The range covers the attribute value, so the offset points at the value, not at the
        // attribute name.
        final ResourceLocation resourceLocation = fsdrlFactory.createForAttributeValue(domAttr);
        Range range = resourceLocation.getRange();
        return range.getOffset();
    }

    /**
     * @param object
     * @return the element offset or -1
     */
    public long getOffsetForTag(EObject object)
    {
        if ( ! (object instanceof BoundEObject) )
            return -1;
        
        BoundEObject boundObject = (BoundEObject) object;
        
        Node node = BoundObjectDOMAdapter.INSTANCE.getBoundObject(boundObject);

        // Objects bound to non-element nodes, such as text, give no tag offset.
        if (!(node instanceof IDOMElement))
            return -1;

        IDOMElement domElement = (IDOMElement) node;

        IFile baseFile = getBaseFile(object);
        if (baseFile == null)
            return -1;

        StructuredDocumentResourceLocationFactory fsdrlFactory = new StructuredDocumentResourceLocationFactory(baseFile);

        // The range spans the whole element, so its offset is the start of the opening tag.
        final ResourceLocation resourceLocation = fsdrlFactory.createForEntireElement(domElement);
        Range range = resourceLocation.getRange();
        return range.getOffset();
    }
    
    /**
     * @param object
     * @return the file backing the object's resource, or null.
     */
    public IFile getBaseFile(EObject object)
    {
        Resource resource = object.eResource();
        if (resource == null)
            return null;

        // The link from EMF resource to workspace file is the IAdaptable adapter registered on the
        // resource; a resource without it has no file.
        IAdaptable existingAdapter = (IAdaptable) EcoreUtil.getExistingAdapter(resource, IAdaptable.class);
        if (existingAdapter == null)
            return null;

        return existingAdapter.getAdapter(IFile.class);
    }
    
    /**
     * Get a IResourceBundleExt from the IDocumentLocalizationContext for the
     * specified EAttribute on the EObject.
     * 
     * @param object the object
     * @param attr the attribute
     * @return the resource bundle, or null.
     */
    public IResourceBundleExt getBundleExtFromLocalizationContext(EObject object, EStructuralFeature attr)
    {
        IDocumentLocalizationContext ctx = getLocalizationContext(object);
        if (ctx == null)
            return null;

        // The offset decides which implicit bundle name and locale apply, so without it nothing
        // can be resolved.
        long offset = getOffset(object, attr);
        if (offset == -1)
            return null;

        // Document services take int offsets, while the offset helpers return long.
        final int iOffset = (int) offset;

        String baseName = ctx.getImplicitBundleName(iOffset);

        Project project = getProject(object);
        if (project == null)
            return null;

        // The project's current design-time locale is offered as the only preferred locale; the
        // context may resolve a different one or none.
        IDesignTimeLocaleService localeSvc = project.getAppService(IDesignTimeLocaleService.class);
        Locale currentLocale = localeSvc.getCurrentLocale();
        List<Locale> preferredLocales = new ArrayList<Locale>();
        preferredLocales.add(currentLocale);
        Locale locale = ctx.resolveLocale(iOffset, preferredLocales);

        // Both lookups run before this check, so a missing base name or locale is only detected
        // here.
        if (baseName == null || locale == null)
            return null;

        /*
         * Let the resource bundle verify whether it exists.
         */
        IBundleResource bundleResource = ctx.resolveBundle(iOffset, baseName, locale);

        if (bundleResource == null)
            return null;

        try
        {
            // Creation failure is reported as IllegalStateException; it is logged as a warning and
            // turned into null, so callers only ever see null.
            return ResourceBundleExtFactory.INSTANCE.create(bundleResource, baseName);
        }
        catch (IllegalStateException ex)
        {
          LoggingService.logWarning("oracle.eclipse.tools.common.services", ex.getMessage());
          return null;
        }
    }


    /**
     * @param object
     * @return the localization context of the object's document, or null.
     */
    public IDocumentLocalizationContext getLocalizationContext(EObject object)
    {
        // May be null; getDocument returns null for a null file, which ends the lookup.
        IFile baseFile = getBaseFile(object);

        IDocument doc = getDocument(baseFile);
        if (doc == null)
            return null;

        WebtierDocumentServicesFactory factory = new WebtierDocumentServicesFactory();
        // A new factory is built on each call; the adapter it returns for the document is cast to
        // the localization context type.
        return (IDocumentLocalizationContext) factory.createAdapter(IDocumentLocalizationContext.class, doc);
    }
    
    /**
     * @param object
     * @return the insert position stored on the binding adapter, or -1.
     */
    public long getOffsetFromBindingAdapter(EObject object)
    {
        // Stays -1 for objects that are not BoundEObject or that carry no stored insert position.
        long offset = -1;

        if (object instanceof BoundEObject)
        {
            BoundEObject boundObject = (BoundEObject) object;

            IBindingAdapter adapter = boundObject.getBindingAdapter();

            // Absent data comes back as null and keeps the -1 default; present data is unboxed
            // into the long result.
            Long insertOffset = (Long) adapter.getData(INSERT_POSITION);

            if (null != insertOffset)
            {
                offset = insertOffset;
            }
        }

        return offset;
    }

    /**
     * 
     * @param eo
     * @param ref
     * @param expectedResTime_p
     * @return matching resource bundles
     */
    public Variable[] getExternalVariableBundles(EObject eo, EStructuralFeature ref,
            final Collection<ResolutionTime> expectedResTime_p)
    {
        IDocument doc = ResourceBundleUtil.INSTANCE.getDocument(ResourceBundleUtil.INSTANCE.getBaseFile(eo));
        if (doc == null)
        {
            return EMPTY_VARIABLES;
        }
        // The variables visible depend on the position, so without an offset the query cannot be
        // built.
        long offset = getOffset(eo, ref);

        if (offset == -1)
        {
            return EMPTY_VARIABLES;
        }

        final int iOffset = (int) offset;
        DocumentVariableQuery query = new DocumentVariableQuery(doc, iOffset, true);
        // Keeps only variables of resource-bundle type whose resolution time is in the expected
        // collection; an empty collection matches nothing.
        VariableQuery.QueryMatcher matcher = new VariableQuery.QueryMatcher()
        {
            public boolean matches(Variable var)
            {
                if (var.getType() instanceof JavaResourceBundleDataType
                        && expectedResTime_p.contains(var.getResolutionType()))
                {
                    return true;
                }
                return false;
            }
        };
        List<Variable> variables = query.findVariable(matcher);
        // No matches give a zero-length array rather than null.
        return variables.toArray(new Variable[variables.size()]);
    }

    
    /**
     * @param baseFile
     * @return the document adapted from the file, or null.
     */
    public IDocument getDocument(IFile baseFile)
    {
        if (baseFile == null)
            return null;

        return baseFile.getAdapter(IDocument.class);
    }

    
    /**
     * @param object
     * @return the project containing the object's file, or null.
     */
    public Project getProject(EObject object)
    {
        final IFile file = getBaseFile(object);
        if (file == null)
            return null;

        // The owning workspace project is adapted to the tooling's Project type, which may yield
        // null.
        return file.getProject().getAdapter(Project.class);
    }

    /**
     * Shared zero-length result for the no-document and no-offset cases.
     */
    private static final Variable[] EMPTY_VARIABLES = new Variable[0];
}
