package oracle.eclipse.tools.xml.model.metadata.ossmd.util;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.model.Activator;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiEcoreMetaData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;

/**
 * The purpose of this class is to abstract the interface from the query
 * API in the metadata model.
 * 
 */
public final class EMFMDAdapter
{
    /**
     * A null suffix makes createEntityId return the bare node name, so overloads passing NO_SUFFIX
     * look up the plain tag entity.
     */
    public static final String NO_SUFFIX = null;
    
    /**
     * Shared singleton used by createEntityId to read an EClass's node name; getNamespaceUri below
     * reaches the same instance through ExtendedEcoreUtil.INSTANCE.
     */
    private static final ExtendedEcoreUtil ExtEcoreUtil = ExtendedEcoreUtil.INSTANCE;
    
    // mapping is keyed on an ECORE URI and the value is the MetaData URI
    private Map<String,String> _translationMap = new HashMap<String,String>();
        
    /**
     * Default constructor
     */
    public EMFMDAdapter()
    {
        
    }
    
    /**
     * Delegates to the most complex form of getTagTrait with the name
     * suffix set to NO_SUFFIX
     * 
     * @param file
     * @param eClass
     * @param key
     * @return trait corresponding to key or null
     */
    public Trait getTagTrait(final IFile file, final EClass eClass, final String key)
    {
        return getTagTrait(file, eClass, NO_SUFFIX, key);
    }
    
    /**
     * Get the trait for eClass with the given tag name suffix in file
     * 
     * @param file
     * @param eClass, the eClass object
     * @param tagNameSuffix, the suffix for the tag name
     * @param key, the name of the resource to retrieve
     * @return trait corresponding to key or null
     */
    public Trait getTagTrait(final IFile file, final EClass eClass, final String tagNameSuffix, final String key)
    {
        // A null entity (no node name for eClass) makes the private getTagTrait return null
        // without building a query.
        final Entity entity = getTagEntity(file, eClass, tagNameSuffix);
        return getTagTrait(file, entity, eClass, key);
    }

    /**
     * Get the trait for eObj and feature in file
     * 
     * @param eObj
     * @param feature
     * @param key, the name of the resource to retrieve
     * @return trait corresponding to key or null
     */
    public Trait getTagTrait(final EObject eObj, final EStructuralFeature feature, final String key)
    {
        final Entity entity = getTagEntity(eObj, feature);
        // The file comes from eObj's resource adapter and may be null when eObj has no resource or
        // no IFile adapter; it is still passed on to the query factory.
        return getTagTrait(getFile(eObj), entity, eObj, key);
    }

    /**
     * Get the trait for eObj and feature in file
     * 
     * @param file
     * @param eObj
     * @param feature
     * @param key, the name of the resource to retrieve
     * @return trait corresponding to key or null
     */
    public Trait getTagTrait(final IFile file, final EObject eObj, final EStructuralFeature feature, final String key)
    {
        // Only the EClass of eObj matters for the lookup, so instances of the same class share one
        // trait result.
        return getTagTrait (file, eObj.eClass(), feature, key);
    }

    /**
     * Get the trait for eClass and feature in file
     * 
     * @param file
     * @param eClass
     * @param feature
     * @param key, the name of the resource to retrieve
     * @return trait corresponding to key or null
     */
    public Trait getTagTrait(final IFile file, final EClass eClass, final EStructuralFeature feature, final String key)
    {
        final Entity entity = getTagEntity(file, eClass, feature);
        return getTagTrait(file, entity, eClass, key);
    }

    /**
     * @param file
     * @param entity
     * @param eObj
     * @param key, the name of the resource to retrieve
     * @return trait corresponding to key or null
     */
    private Trait getTagTrait(final IFile file, final Entity entity, final EObject eObj, final String key)
    {
        // Returns null both when no entity was found and when the entity has no trait for key, so
        // callers cannot tell the two apart.
        Trait pds = null;
        if (entity != null)
        {
            final IMetaDataQuery query = getMetaDataQuery(file);
            pds = query.getQueryHelper().getTrait(entity, key);
            if (pds != null)
            {
                return pds;
            }
        }
        return null;
    }
    
    /**
     * Get the "attribute" metadata for feature of eObj, looked up in the
     * file eObj's resource is adapted to.
     * 
     * @param eObj
     * @param feature the feature mapping to an "attribute" definition
     * @return entity corresponding to eObj and feature or null
     */
    public Entity getTagEntity( final EObject eObj, final EStructuralFeature feature )
    {
        final IFile file = getFile(eObj);
        return getTagEntity( file, eObj.eClass(), feature );
    }

    /**
     * @param eObj
     * @return the file adapted from eObj's resource, or null
     */
    @SuppressWarnings("unchecked")
    private IFile getFile(final EObject eObj)
    {
        // A detached EObject has no resource, which leaves the file null.
        final Resource res = eObj.eResource();
        IFile iFile = null;
        
        if (res != null)
        {
            // Only an adapter already attached to the resource is used; none is created here, so a
            // resource never adapted to IAdaptable yields null.
            final IAdaptable existingAdapter = (IAdaptable) 
                EcoreUtil.getExistingAdapter(res, IAdaptable.class);
            
            if (existingAdapter != null)
            {
                iFile = existingAdapter.getAdapter(IFile.class);
            }
        }
        return iFile;
    }
    
    /**
     * @param file
     * @param eClass
     * @param feature
     * @return entity corresponding to eClass and feature or null
     */
    public Entity getTagEntity(final IFile file, final EClass eClass, final EStructuralFeature feature)
    {
        // Entity ids for attributes take the form "tag/attr", e.g. node name "button" and feature
        // name "text" give "button/text".
        final String entityId = createEntityId(eClass, feature);
        return (entityId != null) 
            ? internalGetTagEntity(file, eClass, entityId) 
                : null;
    }
    
    /**
     * Get the entity with entityId from eClass in file
     * 
     * @param file
     * @param eClass, the nodeName
     * @param entityId, the entity id
     * @return entity if it exists
     */
    private Entity internalGetTagEntity(final IFile file, final EClass eClass, final String entityId)
    {
        IMetaDataQuery query = getMetaDataQuery(file);
        // The EClass namespace URI goes through the translation map first, so an added mapping
        // redirects the lookup to another metadata URI without changing the entity id.
        return query.getQueryHelper().getEntity(getTranslatedUri(ExtendedEcoreUtil.INSTANCE.getNamespaceUri(eClass)), entityId);
    }
    
    /**
     * @param file
     * @return query for the taglib domain of file
     */
    private IMetaDataQuery getMetaDataQuery(final IFile file)
    {
        // A new context and query are built on every call; nothing is cached between lookups.
        IMetaDataDomainContext mdContext = 
            MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(file);
        return MetaDataQueryFactory.getInstance().createQuery(mdContext);
    }
     
    /**
     * Get the "tag" metadata for the eClass eClass in file
     * 
     * @param file
     * @param eClass, the eClass object
     * @return entity corresponding to eClass
     */
    public Entity getTagEntity( final IFile file, final EClass eClass )
    {
        final String entityId = createEntityId(eClass, NO_SUFFIX);
        return (entityId != null) 
            ? internalGetTagEntity(file, eClass, entityId) 
                : null;
    }

    /**
     * Get the "tag" metadata for the eClass eClass in file
     * 
     * @param file
     * @param eClass the eClass object
     * @param tagNameSuffix the suffix for the tag name 
     * @return entity corresponding to eClass
     */
    public Entity getTagEntity(final IFile file, final EClass eClass, final String tagNameSuffix)
    {
        final String entityId = createEntityId(eClass, tagNameSuffix);
        return (entityId != null) 
            ? internalGetTagEntity(file, eClass, entityId) 
                : null;
    }

    /**
     * Create an id for an entity
     * @param eClass
     * @param tagnamesuffix
     * @return the node name, with the suffix appended if given
     */
    public String createEntityId(final EClass eClass, final String tagnamesuffix) {
        // The suffix is only appended when a node name exists; a null node name returns null and
        // every caller then skips the query.
        String tagName = ExtEcoreUtil.getNodeName(eClass);
        if (tagName != null && tagnamesuffix != null) {
            // Plain concatenation with no separator, e.g. "panel" with suffix "Header" gives
            // "panelHeader".
            tagName += tagnamesuffix;
        }
        return tagName;
    }
    
    /**
     * Create an id for an entity
     * @param eClass
     * @param feature
     * @return "nodeName/attrName" or null
     */
    private String createEntityId(final EClass eClass, final EStructuralFeature feature)
    {
        String entityId = null;
        final String tagName = ExtEcoreUtil.getNodeName(eClass);
        final String attrName = getAttrName(feature);
        // Both parts are required; a feature without an extended metadata name yields no id and
        // therefore no entity.
        if (tagName != null && attrName != null)
        {
            entityId = tagName + "/" + attrName;
        }
        return entityId;
    }
    
    /**
     * @param feature
     * @return the extended metadata name of feature
     */
    private String getAttrName(final EStructuralFeature feature)
    {
    	return ExtendedMetaData.INSTANCE.getName(feature);
    }
        
    /**
     * @param dataType
     * @return delegate type or null if none exists for dataType
     */
    public final ITypeDescriptor getTypeDelegate( final EDataType dataType )
    {
        // Null here means the data type declares no runtime type delegate, which is not logged.
        final String typeId = 
            TleiEcoreMetaData.INSTANCE.getRuntimeTypeDelegate(dataType);
        if (typeId != null)
        {
            final ITypeDescriptor type = 
                AttributeValueRuntimeTypeFactory.getInstance().getType(typeId);
            // An id that is declared but unknown to the factory is logged as a warning and null is
            // still returned.
            if (type == null)
            {
                LoggingService.logWarning(Activator.getDefault(), 
                        "No type for delegate id: " + typeId);
            }
            return type;
        }
        return null;
    }
    
    /**
     * @param uri                URI to be translated
     * @param mdUri              Metadata URI to "translate" to
     */
    public void addTranslationMapping(final String uri, final String mdUri)
    {
        // A later mapping for the same uri replaces the earlier one.
        _translationMap.put(uri, mdUri);
    }
    
    /**
     * @param uri
     */
    public void removeTranslationMapping(final String uri)
    {
        // The containsKey check changes nothing; remove on a missing key is already a no-op.
        if (_translationMap.containsKey(uri)) {
            _translationMap.remove(uri);
        }
    }

    /**
     * If there is no meta data domain to map to the given uri
     * then the given uri is returned.
     * 
     * @param uri ecore URI
     * @return metadata URI
     */
    public String getTranslatedUri(String uri) {
        // containsKey is tested rather than a null result, so a uri mapped to null translates to
        // null instead of falling back to itself.
        if (_translationMap.containsKey(uri)) {
            return _translationMap.get(uri);
        }
        return uri;
    }
}
