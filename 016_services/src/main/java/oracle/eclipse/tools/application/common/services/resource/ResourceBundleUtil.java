package oracle.eclipse.tools.application.common.services.resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.WebtierDocumentServicesFactory;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreDOMAdapter;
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
 * 
 * Utility class for {@link IResourceBundleExt} 
 *
 */
public final class ResourceBundleUtil {
    
    /**
     * Key under which the insertion offset is stored in the binding adapter data
     * 
     */
    public static final String INSERT_POSITION = "oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil.INSERT_POSITION"; //$NON-NLS-1$
    
    public static final ResourceBundleUtil INSTANCE = new ResourceBundleUtil();
    
    private ResourceBundleUtil() {}
    
    /**
     * Gets the {@link Node} Offset or the insertion marker offset if available associated with {@link EObject}
     * or node's attribute {@link EStructuralFeature}
     * @param eObject
     * @param eFeature 
     * @return the offset if available or -1
     */
    public long getOffset(final EObject eObject, final EStructuralFeature eFeature) {        
        // A position stored under INSERT_POSITION by a caller wins over anything derived from the
        // DOM, so a pending insertion point is used before the existing node is consulted.
        long localizedMessageOffset = getOffsetFromBindingAdapter(eObject);
        if(localizedMessageOffset != -1) {
            return localizedMessageOffset;
        }
        // The attribute value offset is tried before the element offset so lookups resolve at the
        // attribute's own position; the element start is only the last fallback.
        localizedMessageOffset = getOffsetForAttr(eObject, eFeature);
        if(localizedMessageOffset != -1) {
            return localizedMessageOffset;
        }
        return getOffsetForTag(eObject);
    }
    
    /**
     * Gets the {@link Node} Offset associated with {@link EObject}
     * @param eObject
     * @return the offset associated with eObject or -1
     */
    public long getOffsetForTag(final EObject eObject) {
        // Only objects bound to a DOM node through the EStore adapter carry a position; any other
        // EObject yields -1.
        if(!(eObject instanceof NodeAdapterEStoreEObjectImpl)) {
            return -1;
        }
        NodeAdapterEStoreEObjectImpl bindingAdapter = (NodeAdapterEStoreEObjectImpl) eObject;
        Node node = NodeEStoreDOMAdapter.INSTANCE.getBoundObject(bindingAdapter);
        if(!(node instanceof IDOMElement)) {
            return -1;
        }
        IDOMElement element = (IDOMElement) node;
        IFile baseFile = getBaseFile(eObject);
        if (baseFile == null) {
            return -1;
        }
        // The offset is the start of the whole element's range in the structured document of the
        // base file.
        StructuredDocumentResourceLocationFactory factory = new StructuredDocumentResourceLocationFactory(baseFile);
        ResourceLocation resourceLocation = factory.createForEntireElement(element);
        Range range = resourceLocation.getRange();
        return range.getOffset();
    }

    /**
     * Gets the {@link Node} attribute's value Offset associated with {@link EObject}
     * and {@link EAttribute}
     * 
     * @param eObject
     * @param eFeature
     * @return the offset associated with eObject or -1
     */
        
    public long getOffsetForAttr(final EObject eObject, final EStructuralFeature eFeature) {
        IFile baseFile = getBaseFile(eObject);
        if (baseFile == null) {
            return -1;
        }
        // The namespace context is taken from the file so that prefixed attributes can be matched
        // to the feature.
        INamespaceContext nscontext = NamespaceContextManager.getNamespaceContext(baseFile);
        if(!(eObject instanceof NodeAdapterEStoreEObjectImpl)) {
            return -1;
        }
        // The feature is cast to EAttribute, so passing a reference feature fails with a
        // ClassCastException rather than returning -1.
        List<Node> boundNodes = 
            NodeEStoreDOMAdapter.INSTANCE.getBoundFeature((NodeAdapterEStoreEObjectImpl)eObject, (EAttribute) eFeature, nscontext);
        // Only the first bound node is used when a feature maps to several nodes.
        if(boundNodes.size() == 0) {
            return -1;
        }
        Node refAttr = boundNodes.get(0);
        if(!(refAttr instanceof IDOMAttr)) {
            return -1;
        }
        IDOMAttr domAttr = (IDOMAttr)refAttr;

        StructuredDocumentResourceLocationFactory factory = new StructuredDocumentResourceLocationFactory(baseFile);

        ResourceLocation resourceLocation = factory.createForAttributeValue(domAttr);
        Range range = resourceLocation.getRange();
        return range.getOffset();
    }

    /**
     * Gets the {@link IFile} associated with {@link EObject}
     * @param eObject from which to obtain the underlying {@link IFile}
     * @return the {@link IFile} associated with eObject
     */
    public IFile getBaseFile(final EObject eObject) {
        Resource resource = eObject.eResource();
        if (resource == null){
            return null;
        }
        // The file is reached through an IAdaptable already attached to the resource; an EObject
        // without a resource or without that adapter yields null.
        IAdaptable adaptable = (IAdaptable) EcoreUtil.getExistingAdapter(resource, IAdaptable.class);
        if (adaptable == null){
            return null;
        }
        return adaptable.getAdapter(IFile.class);
    }
    
    /**
     * Gets the {@link IResourceBundleExt} of the implicit bundle
     * at the location of eStructuralFeature of this {@link EObject}
     * @param eObject
     * @param eStructuralFeature
     * @return IResourceBundleExt or null
     */
    public IResourceBundleExt getBundleExtFromLocalizationContext(
            final EObject eObject, final EStructuralFeature eStructuralFeature) {
        IDocumentLocalizationContext localizationContext = getLocalizationContext(eObject);
        if(localizationContext == null) {
            return null;
        }
        // The offset is narrowed to int for the document APIs below; values past Integer.MAX_VALUE
        // would wrap.
        long offset = getOffset(eObject, eStructuralFeature);
        if(offset == -1) {
            return null;
        }
        // get implicit bundlename
        String baseName = localizationContext.getImplicitBundleName((int)offset);
        Project p = getProject(eObject);
        if(p ==  null) {
            return null;
        }
        // Assumes every project returned here provides IDesignTimeLocaleService; a missing service
        // throws NullPointerException.
        IDesignTimeLocaleService service = 
                p.getAppService(IDesignTimeLocaleService.class);
        Locale currentDTLocale = service.getCurrentLocale();
        // The current design-time locale is offered as the only preferred locale; the context
        // decides the locale that actually applies at this offset.
        List<Locale> preferredLocales = new ArrayList<Locale>();
        preferredLocales.add(currentDTLocale);
        Locale applicableLocale = localizationContext.resolveLocale((int)offset, preferredLocales);
        // Any unresolved step (no implicit bundle name, no locale, no bundle) ends in null rather
        // than an exception.
        if(baseName != null && applicableLocale != null) {
            IBundleResource resourceBundle = 
                    localizationContext.resolveBundle((int)offset, baseName, applicableLocale);
            if (resourceBundle != null) {
                try {
                    return ResourceBundleExtFactory.INSTANCE.create(resourceBundle, baseName);
                } catch (IllegalStateException e) {
                    LoggingService.logWarning("oracle.eclipse.tools.common.services", e.getMessage()); //$NON-NLS-1$
                }
            }
        }
        return null;
    }
    
   
    /**
     * Gets the {@link IDocumentLocalizationContext} associated with {@link EObject}
     * @param eObject from which to obtain the underlying {@link IDocumentLocalizationContext}
     * @return the {@link IDocumentLocalizationContext} associated with eObject
     */
    public IDocumentLocalizationContext getLocalizationContext(EObject eObject) {
        IFile baseFile = getBaseFile(eObject);
        // getDocument tolerates a null file, so no separate check is needed here.
        IDocument documentForFile = getDocument(baseFile);
        if(documentForFile == null) {
            return null;
        }
        WebtierDocumentServicesFactory wdsf = new WebtierDocumentServicesFactory();
        return (IDocumentLocalizationContext) wdsf.createAdapter(IDocumentLocalizationContext.class, documentForFile);
    }

    /**
     * Gets the {@link Node} Offset associated with eObject 
     * from {@link IEStoreNodeBindingAdapter} if available or -1
     * 
     * @param eObject
     * @return the offset associated with eObject
     */
    public long getOffsetFromBindingAdapter(EObject eObject) {
        long localizedMessageOffset = -1;
        if(eObject instanceof NodeAdapterEStoreEObjectImpl) {
            NodeAdapterEStoreEObjectImpl obj = (NodeAdapterEStoreEObjectImpl) eObject;
            IEStoreNodeBindingAdapter bindingAdapter = obj.getBindingAdapter();
            // The adapter data under INSERT_POSITION must be a Long or absent; any other type
            // throws ClassCastException.
            Long data = 
                    (Long)bindingAdapter.getData(ResourceBundleUtil.INSERT_POSITION);
            if(data != null) {
                localizedMessageOffset = data;
            }
        }
        return localizedMessageOffset;
    }

    /**
     * Indicates all {@link Variable} that are {@link JavaResourceBundleDataType}
     * with a resolution time contained in expectedResTime
     * 
     * @param eObject
     * @param feature
     * @param expectedResTime
     * @return All Java Resource Bundle variables with the expected resolution times
     */
    public Variable[] getExternalVariableBundles(final EObject eObject, 
            final EStructuralFeature feature, 
            final Collection<ResolutionTime> expectedResTime) {
        
        final ResourceBundleUtil util = ResourceBundleUtil.INSTANCE;

        final IFile file = util.getBaseFile(eObject);
        final IDocument document = util.getDocument(file);
        
        if (document == null) {
            return EMPTY_VARIABLES;
        }

        long offset = util.getOffset(eObject, feature);
        
        if (offset == -1) {
            return EMPTY_VARIABLES;
        }
        
        // The query is anchored at the computed offset so only variables visible at that position
        // are considered.
        DocumentVariableQuery query = new DocumentVariableQuery(document, (int)offset, true);
        
        VariableQuery.QueryMatcher matcher = new VariableQuery.QueryMatcher() {
            @Override
            public boolean matches(Variable variable) {
                // A variable matches only if it is a Java resource bundle and its resolution time
                // is one of those requested; an empty collection matches nothing.
                if (variable.getType() instanceof JavaResourceBundleDataType &&
                    expectedResTime.contains(variable.getResolutionType())) {
                    return true;
                }
                return false;
            }
        };
        
        List<Variable> variables = query.findVariable(matcher);
        
        return variables.toArray(new Variable[variables.size()]);
    }
    
    /**
     * Shared empty result, returned instead of null when no document or offset is available.
     */
    private static final Variable[] EMPTY_VARIABLES = new Variable[0];
    
    /**
     * Gets the {@link IDocument} associated with {@link IFile}
     * @param baseFile from which to obtain the underlying {@link IDocument}
     * @return the {@link IDocument} associated with baseFile
     */
    public IDocument getDocument(IFile baseFile) {
        if(baseFile == null) {
            return null;
        }
        return baseFile.getAdapter(IDocument.class);
    }
    
    
    /**
     * Gets the {@link Project} associated with {@link EObject}
     * @param eObject from which to obtain the underlying {@link Project}
     * @return the {@link Project} associated with eObject
     */
    public Project getProject(EObject eObject) {
        IFile baseFile = getBaseFile(eObject);
        if(baseFile == null) {
            return null;
        }
        // The Eclipse project is adapted to the tools' Project type; the result may be null if no
        // adapter exists.
        return baseFile.getProject().getAdapter(Project.class);
    }
}
