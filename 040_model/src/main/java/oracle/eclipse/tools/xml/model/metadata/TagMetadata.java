/*
 * Answers metadata questions about XML tag elements by mapping each element to an EMF EClass and
 * inspecting that class's structural features. The element's namespace selects an EPackage from
 * the global EMF registry, and its qualified name is turned into an annotation name.
 * DynamicExtendedMetaData then resolves the EClassifier inside that package. The feature searches
 * pair this lookup with an EnumTypeMatcher subclass, which classifies each feature by subtype,
 * action result export type or servlet context type and keeps the requested ones. The
 * include-related methods read annotations on the EClass first and fall back to traits from the
 * JSF metadata query service when the class or feature cannot be resolved.
 */
package oracle.eclipse.tools.xml.model.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.xml.model.dynpkg.DynamicExtendedMetaData;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.BasicEcoreNodeReader;
import oracle.eclipse.tools.xml.model.emfbinding.dom.ConversionResult;
import oracle.eclipse.tools.xml.model.emfbinding.dom.EcoreNodeReader;
import oracle.eclipse.tools.xml.model.emfbinding.dom.IFeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeReader;
import oracle.eclipse.tools.xml.model.metadata.tlei.ActionResultExportType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ActionServletContextType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InclusionUriType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagAttributeMarkers;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiEcoreMetaData;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * All the T-M accessors are in here.
 */
public final class TagMetadata
{

    /**
     * Base for feature filters: a subclass maps a feature to one enum value, and matches accepts
     * the feature when that value is non-null and belongs to the requested collection. The
     * metadata context and structured model are kept so subclasses can use them to classify a
     * feature.
     */
    private static abstract class EnumTypeMatcher<ENUMTYPE> extends AbstractMatcher<EStructuralFeature>
    {
        private final Collection<ENUMTYPE> _matchTypes;
        /**
         * Sentinel collection whose identity means "any value"; matches compares it to the
         * requested collection by reference, never by content.
         */
        private Collection<ENUMTYPE> _allValues;
        protected final IXMLMetadataContext _mdContext;
        protected final IStructuredModel _sModel;

        public EnumTypeMatcher(final Collection<ENUMTYPE> matchTypes, final Collection<ENUMTYPE> allValues,
                final IXMLMetadataContext mdContext, final IStructuredModel sModel)
        {
        	_matchTypes = matchTypes;
            _allValues = allValues;
            _mdContext = mdContext;
            _sModel = sModel;
        }

        public EnumTypeMatcher(final Collection<ENUMTYPE> matchTypes, final Collection<ENUMTYPE> allValues,
                final IXMLMetadataContext mdContext)
        {
            this (matchTypes, allValues, mdContext, null);
        }

        @Override
        public final boolean matches(final EStructuralFeature testMe)
        {
            final ENUMTYPE enumType = getEnumType(testMe);
            // Because this is an identity test, passing the ALL_* constant itself accepts every
            // feature with a non-null enum value. A separately created empty collection, such as a
            // new HashSet, accepts none, since contains on it is always false. Example: with
            // matchTypes = ALL_SUBTYPES, a feature with a resolved subtype gives true, while a
            // feature with no subtype gives false either way.
            if (enumType != null && (_matchTypes == _allValues || _matchTypes.contains(enumType)))
            {
                return true;
            }
            return false;
        }

        /**
         * Returns null for features that carry no value of this kind; such features never match.
         */
        protected abstract ENUMTYPE getEnumType(EStructuralFeature feature);

    }

    /**
     * Classifies features by subtype through TleiAccess, passing the structured model of the
     * searched node when the caller has one and null otherwise.
     */
    private static class SubTypeMatcher extends EnumTypeMatcher<SubTypes>
    {
        
        public SubTypeMatcher(final Collection<SubTypes> matchTypes, final IXMLMetadataContext mdContext, final IStructuredModel model)
        {
            super(matchTypes, ALL_SUBTYPES, mdContext, model);
        }

        public SubTypeMatcher(final Collection<SubTypes> matchTypes, final IXMLMetadataContext mdContext)
        {
            super(matchTypes, ALL_SUBTYPES, mdContext);
        }

        @Override
        protected SubTypes getEnumType(final EStructuralFeature feature)
        {
            return TleiAccess.INSTANCE.getSubtype(_mdContext, _sModel, feature);
        }
    }

    /**
     * Classifies features by action result export type read through TleiEcoreMetaData; it is
     * always built without a structured model.
     */
    private static class ActionResultExportTypeMatcher extends
    EnumTypeMatcher<ActionResultExportType>
    {
        public ActionResultExportTypeMatcher(
        		final Collection<ActionResultExportType> matchTypes, final IXMLMetadataContext mdContext)
        {
            super(matchTypes, ALL_ACTIONRESULTEXPORTTYPES, mdContext);
        }

        @Override
        protected ActionResultExportType getEnumType(
        		final EStructuralFeature feature)
        {
            return TleiEcoreMetaData.INSTANCE.getActionResultExportType(feature);
        }
    }
    
    /**
     * Classifies features by action servlet context type read through TleiEcoreMetaData, likewise
     * without a structured model.
     */
    private static class ActionServletContextTypeMatcher extends EnumTypeMatcher<ActionServletContextType>
    {
        public ActionServletContextTypeMatcher(
        		final Collection<ActionServletContextType> matchTypes, final IXMLMetadataContext mdContext)
        {
            super(matchTypes, ALL_ACTIONSERVLETCONTEXTTYPES, mdContext);
        }

        @Override
        protected ActionServletContextType getEnumType(
                final EStructuralFeature feature)
        {
            return TleiEcoreMetaData.INSTANCE.getActionServletContextType(feature);
        }
    }
    
    /**
     * Sentinels meaning "match any value" when passed as matchTypes; as empty sets they match
     * nothing by content, so only their identity gives them meaning in EnumTypeMatcher.matches.
     */
    public static final Set<SubTypes> ALL_SUBTYPES = Collections.emptySet();
    public static final Set<ActionResultExportType> ALL_ACTIONRESULTEXPORTTYPES = 
        Collections.emptySet();
    public static final Set<ActionServletContextType> ALL_ACTIONSERVLETCONTEXTTYPES = 
        Collections.emptySet();
    
    private final INamespaceContext _namespaceContext;
    private final INodeReader _nodeReader;
    /**
     * Reads feature values and their set-state straight from DOM nodes, resolving prefixes through
     * the namespace context.
     */
    private final EcoreNodeReader _ecoreReader;
    private final IXMLMetadataContext _metadataContext;
    /**
     * Resolves an annotation name to an EClassifier within an EPackage; each instance builds its
     * own from the base file passed to the constructor.
     */
    private final DynamicExtendedMetaData _dmd;
    
    /**
     * Trait IDs queried in the JSF metadata when the EClass gives no answer: the first says
     * whether an include tag pulls in a page at runtime, the second names the attribute holding
     * the included URI.
     */
    private static final String PAGE_INCLUDE_TRAIT_ID = "include-tag-is-page";  //$NON-NLS-1$
    private static final String INCLUDE_URI_TRAIT_ID = "include-tag-uri-attribute";   //$NON-NLS-1$

    public TagMetadata(
            final INamespaceContext nsContext, 
            final IXMLMetadataContext mdContext,
            final IFile baseFile)
    {
        _dmd = new DynamicExtendedMetaData(baseFile);
        _namespaceContext = nsContext;
        _metadataContext = mdContext;
        _nodeReader = INodeReader.INSTANCE;
        _ecoreReader = 
            new BasicEcoreNodeReader(_nodeReader, _namespaceContext);
        // The namespace context must be non-null because every classifier lookup starts from it;
        // this check runs only with assertions enabled, after the fields are already set.
        assert(_namespaceContext != null);
    }


    /**
     * Only IDOM nodes supply a structured model to the subtype matcher; other DOM nodes are
     * classified without one. Only features whose values are present on the node are returned.
     */
    public List<IFeatureData<Object>> findFeaturesWithSubtype(final Node node, final Collection<SubTypes> matchTypes)
    {
        if ( node instanceof IDOMNode )
        {
            return findFeatures(node, new SubTypeMatcher(
                    matchTypes, _metadataContext, ((IDOMNode)node).getModel()));
        }
        else
        {
            return findFeatures(node, new SubTypeMatcher(
                    matchTypes, _metadataContext));
        }
    }

    /**
     * Works from a namespace URI and element name rather than a node, so it needs no document, and
     * returns XML attribute names rather than values; matching element-kind features are left out.
     */
    public Set<String> findAttributesWithSubtype(final String uri, final String elementName , final Collection<SubTypes> matchTypes)
    {
        return findFeatures(uri,elementName, new SubTypeMatcher(
                matchTypes, _metadataContext));
    }
    
    public List<IFeatureData<Object>> findFeaturesWithActionServletResultTypes(
        final Node node, final Collection<ActionResultExportType> matchTypes)
    {
        return findFeatures(node, new ActionResultExportTypeMatcher(matchTypes, _metadataContext));
    }
    
    public List<IFeatureData<Object>> findFeatureWithActionServletContextTypes(
            final Node node, final Collection<ActionServletContextType> matchTypes)
    {
        return findFeatures(node, new ActionServletContextTypeMatcher(matchTypes, _metadataContext));
    }
    
    /**
     * Returns an immutable empty list for non-element nodes, and otherwise a fresh, possibly
     * empty, list. The matcher is raw-typed so any of the enum matchers can be passed.
     */
    @SuppressWarnings("unchecked")
    protected List<IFeatureData<Object>> findFeatures(final Node node, final AbstractMatcher matcher)
    {
        if (!(node instanceof Element))
        {
            return Collections.emptyList();
        }
        final EClassifier type = getEClassifier(node);
        final List<IFeatureData<Object>> values = new ArrayList<IFeatureData<Object>>();

        if (type instanceof EClass)
        {
        	// Inherited features are included, so a feature declared on a supertype can match too.
        	final EList<EStructuralFeature> allStructuralFeatures = ((EClass)type).getEAllStructuralFeatures();
            for (final EStructuralFeature feature : allStructuralFeatures) {
				if (matcher.matches(feature))
                {
                    // Features the node does not set are skipped, so default values never appear
                    // in the result.
                    if (_ecoreReader.isSet(node, feature))
                    {
                    	final IFeatureData<Object> featureData = _ecoreReader.getFeatureData(
                                node, feature, 
                                ConversionResult.IGNORE_RESULT);
                        values.add(featureData);
                    }
                }
			}
        }
        return values;
    }

    /*
     * Returns Set of Attributes Qname for which the features SubTypes matches to the given matcher  
     */
    protected Set<String> findFeatures(final String uri, final String elementName, final AbstractMatcher matcher)
    {
        // Same classifier resolution as the node variant, but the package is found directly from
        // the given URI.
        final EClassifier type = getEClassifier(uri,elementName);
        // Stays the shared immutable empty set when the type is not an EClass.
        Set<String> values = Collections.EMPTY_SET;

        if (type instanceof EClass)
        {
            values = new HashSet<String>();
            final EList<EStructuralFeature> allStructuralFeatures = ((EClass)type).getEAllStructuralFeatures();
            for (final EStructuralFeature feature : allStructuralFeatures) {
                if (matcher.matches(feature))
                {
                    // Only attribute-kind features count. getName gives the XML name from extended
                    // metadata, which may differ from the Ecore feature name.
                    final int kind = ExtendedMetaData.INSTANCE.getFeatureKind(feature);
                    if( kind == ExtendedMetaData.ATTRIBUTE_FEATURE)
                    {
                        final String attributeName = ExtendedMetaData.INSTANCE.getName(feature);
                        values.add(attributeName);
                    }
                }
            }
        }
        // Callers get the shared immutable empty set when nothing matched and must not add to it.
        // Example: an element whose matching features are all element-kind leaves the HashSet
        // empty, so EMPTY_SET is returned.
        return values.isEmpty()?Collections.EMPTY_SET:values;
    }
    
    /**
     *  Inclusion Uri type can be store in two parts one is static and the other is dynamic (metadata)
     *  First, TLD is checked (static) if type is not static then metadata is checked.
     * @param element
     * @param attributeName
     */
    public InclusionUriType getInclusionUriType (final IDOMElement element, final String attributeName)
    {
        final EClassifier eClassifier = getEClassifier(element);
        if (eClassifier instanceof EClass)
        {
            // attributeName is looked up as an Ecore feature name. When the feature exists, its
            // annotation result is returned without consulting the metadata traits.
            final EStructuralFeature feature = ((EClass)eClassifier).getEStructuralFeature(attributeName);
            if (feature != null) {
                return TleiEcoreMetaData.INSTANCE.getInclusionUriType(feature);
            }
        }
        // Reached when the element resolves to no EClass or the class has no feature of that name.
        return checkMDForInclusionType(element);            
    }
    
    /**
     * Defaults to RUNTIME when the trait has no value; only an explicit value that Boolean.valueOf
     * reads as false yields COMPILE_TIME.
     */
    private InclusionUriType checkMDForInclusionType (final IDOMElement element) {

        // dynamic (metadata)
        
        final String uri = _namespaceContext.getNamespace(element);        
        final String entityKey = INodeReader.INSTANCE.getElementQName(element);

        final IMetaDataQuery query = MetaDataQueryFactory.getInstance()
                .createQuery(_metadataContext.getMetaDataDomainContext());
        final Trait trait = query.getQueryHelper().getTrait(uri, entityKey,
                TagMetadata.PAGE_INCLUDE_TRAIT_ID);

        final String value = TraitValueHelper.getValueAsString(trait);
        boolean isPageInclude = true;
        if (value != null) {
            // Boolean.valueOf is true only for "true", ignoring case, so a value such as "yes" or
            // "1" also leads to COMPILE_TIME.
            isPageInclude = Boolean.valueOf(value);
        }
        if (!isPageInclude) {
            return InclusionUriType.COMPILE_TIME;
        }
        return InclusionUriType.RUNTIME;
    }
    

    /**
     *  Include type can be store in two parts one is static and the other is dynamic (metadata)
     *  First, TLD is checked (static) if type is not static then metadata is checked.
     * @param element
     */
    public String getIncludeUriAttribute (final IDOMElement element)
    {
        final EClassifier eClassifier = getEClassifier(element);
        
        if (eClassifier instanceof EClass)
        {
            // The marker names the Ecore feature that holds the include URI. The feature's XML
            // attribute name is returned so callers can read it from the DOM.
            final String tagAttributeMarker = TleiEcoreMetaData.INSTANCE.getTagAttributeMarker((EClass) eClassifier,
                    TagAttributeMarkers.INCLUDE_TAG_URI_ATTRIBUTE);

            if (tagAttributeMarker != null) {
                final EStructuralFeature feature = ((EClass) eClassifier).getEStructuralFeature(tagAttributeMarker);
                if (feature != null) {
                    return ExtendedMetaData.INSTANCE.getName(feature);
                }
            }
        }
        
        // Reached when the element has no EClass, the class has no marker, or the marked feature
        // does not exist.
        return checkMDForAttribute(element);
    }
    
    /**
     * Returns the trait's string value for the element's namespace and qualified name. It returns
     * null when the element has no namespace or no domain context is available.
     */
    private String checkMDForAttribute(final IDOMElement element) {
    
        final String uri = _namespaceContext.getNamespace(element);
        
        if (uri != null) {
            final IMetaDataDomainContext mdContext = _metadataContext.getMetaDataDomainContext();
            
            if (mdContext != null) {
                final IMetaDataQuery query = MetaDataQueryFactory.getInstance()
                        .createQuery(_metadataContext.getMetaDataDomainContext());
                
                final Trait trait = query.getQueryHelper().getTrait(uri, _nodeReader.getElementQName(element),
                        TagMetadata.INCLUDE_URI_TRAIT_ID);
                
                return TraitValueHelper.getValueAsString(trait);
            }
        }
        
        return null;
    }

    /**
     * Returns null when the namespace has no registered EPackage or no annotation name can be
     * derived from the element's qualified name. The cast assumes an Element: findFeatures checks
     * for this, and the include methods pass IDOMElement.
     */
    private EClassifier getEClassifier(final Node node) {
        final EPackage ePackage = getEPackage(node);
        if ( ePackage != null )
        {
            final String nodeName = _nodeReader.getElementQName((Element) node);
            final String annotationName = ExtendedEcoreUtil.INSTANCE.getAnnotationName(nodeName);
            if ( nodeName != null && annotationName != null )
            {
                return _dmd.getType(ePackage, annotationName );
            }
        }
        return null;
    }

    /**
     * Same resolution as the node variant, starting from an explicit namespace URI and element
     * name.
     */
    private EClassifier getEClassifier(final String uri, final String elementName) {
        final EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(uri);
        if ( ePackage != null )
        {
            final String annotationName = ExtendedEcoreUtil.INSTANCE.getAnnotationName(elementName);
            if ( annotationName != null )
            {
                return _dmd.getType(ePackage, annotationName );
            }
        }
        return null;
    }
    
    /**
     * A null namespace returns null before the registry is consulted; a namespace with no
     * registered package also gives null.
     */
    private EPackage getEPackage(final Node node) {
        final String uri = _namespaceContext.getNamespace(node);
        if (uri == null)
        {
            return null;
        }
        final EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(uri);
        return ePackage;
    }

}
