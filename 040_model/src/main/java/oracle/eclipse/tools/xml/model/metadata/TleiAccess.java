/*
 * Looks up tag-library extension data (subtype, subtype variation, DCS factory id and dependency
 * type) for an EMF structural feature that models an XML attribute. The getSubtype, getVariation,
 * getDCSFactory and getDependencyType overloads each pick one of two sources. When a document or
 * metadata context is given and the feature's package is an AbstractDynamicEPackage, they query
 * design-time metadata for an IChooseable processor; otherwise they read static Ecore data through
 * TleiMetaData. Subtypes found through metadata are cached in one shared concurrent map.
 * Metadata-based dependency types are derived from that cached subtype, while variation and DCS
 * factory metadata lookups are recomputed on every call.
 */
package oracle.eclipse.tools.xml.model.metadata;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.model.dynpkg.AbstractDynamicEPackage;
import oracle.eclipse.tools.xml.model.metadata.impl.DCSFactoryMapper;
import oracle.eclipse.tools.xml.model.metadata.impl.TleiMetaData;
import oracle.eclipse.tools.xml.model.metadata.tlei.DependencyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataEnabledProcessingFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public final class TleiAccess
{
    /**
     * Trait name that getSubtypeDirectlyFromMd asks for when no structured model is available.
     */
    private static final String TRAIT_KEY_TLEI_SUBTYPE = "tlei"; //$NON-NLS-1$
    /**
     * Shared singleton; the constructor is private, so every caller uses this one cache.
     */
    final public static TleiAccess INSTANCE = new TleiAccess();

    /**
     * Subtype cache keyed by namespace URI, Ecore class name and attribute name. Values are never
     * null: a lookup that found nothing is stored as SubTypes.UNSET. Nothing here removes entries,
     * so the first result stored for a key is returned for the life of INSTANCE. The IDocument
     * path and both context paths share the cache, so whichever path resolves a key first decides
     * the answer for the others.
     */
    final private ConcurrentMap<TleiKey, SubTypes> _subtypeMap;

    private TleiAccess() {
        // Initial capacity only; the map grows as needed.
        _subtypeMap = new ConcurrentHashMap<TleiKey, SubTypes>(1024);
    }

    public SubTypes getSubtype(IDocument document,
            EStructuralFeature feature)
    {
        // The feature is required even on the fallback path, because the dynamic-package check
        // dereferences it.
        Assert.isNotNull(feature);
        // A null document always falls back to Ecore data, even for a dynamic package.
        if (document != null && isDynamicPackage(feature))
            return getSubtypeFromMetadata(document, feature);
        return getSubtypeFromEcore(feature);
    }

    public SubTypes getSubtype(IXMLMetadataContext context,
            EStructuralFeature feature)
    {
        // Passing a null model makes the metadata path use the coarser trait lookup in
        // getSubtypeDirectlyFromMd instead of an IChooseable processor.
        return getSubtype(context, null, feature);
    }

    public SubTypes getSubtype(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        Assert.isNotNull(feature);
        if (context != null && isDynamicPackage(feature))
            return getSubtypeFromMetadata(context, model, feature);
        return getSubtypeFromEcore(feature);
    }

    /**
     * Variation lookups are not cached, so each dynamic-package call repeats the processor query.
     */
    public SubTypeVariations getVariation(IDocument document,
            EStructuralFeature feature)
    {
        Assert.isNotNull(feature);
        if (document != null && isDynamicPackage(feature))
            return getVariationFromMetadata(document, feature);
        return getVariationFromEcore(feature);
    }

    public SubTypeVariations getVariation(IXMLMetadataContext context,
            EStructuralFeature feature)
    {
        return getVariation(context, null, feature);
    }

    public SubTypeVariations getVariation(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        Assert.isNotNull(feature);
        if (context != null && isDynamicPackage(feature))
            return getVariationFromMetadata(context, model, feature);
        return getVariationFromEcore(feature);
    }

    /**
     * Returns the DCS factory id from the processor for dynamic packages, or from DCSFactoryMapper
     * for static ones.
     */
    public String getDCSFactory(IDocument document,
            EStructuralFeature feature)
    {
        Assert.isNotNull(feature);
        if (document != null && isDynamicPackage(feature))
            return getDCSFactoryFromMetadata(document, feature);
        return getDCSFactoryFromEcore(feature);
    }

    public String getDCSFactory(IXMLMetadataContext context,
            EStructuralFeature feature)
    {
        return getDCSFactory(context, null, feature);
    }

    public String getDCSFactory(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        Assert.isNotNull(feature);
        if (context != null && isDynamicPackage(feature))
            return getDCSFactoryFromMetadata(context, model, feature);
        return getDCSFactoryFromEcore(feature);
    }

    /**
     * For dynamic packages the result is derived from the cached subtype, so it shares the subtype
     * cache.
     */
    public DependencyType getDependencyType(IDocument document,
            EStructuralFeature feature)
    {
        Assert.isNotNull(feature);
        if (document != null && isDynamicPackage(feature))
            return getDependencyTypeFromMetadata(document, feature);
        return getDependencyTypeFromEcore(feature);
    }

    public DependencyType getDependencyType(IXMLMetadataContext context,
            EStructuralFeature feature)
    {
        return getDependencyType(context, null, feature);
    }

    public DependencyType getDependencyType(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        Assert.isNotNull(feature);
        if (context != null && isDynamicPackage(feature))
            return getDependencyTypeFromMetadata(context, model, feature);
        return getDependencyTypeFromEcore(feature);
    }

    private SubTypes getSubtypeFromMetadata(IDocument document,
            EStructuralFeature feature)
    {
        // The key is built from names, not from the feature instance, so equal names from
        // different feature objects share one entry.
        final TleiKey key = new TleiKey(feature);
        SubTypes subtype = _subtypeMap.get(key);
        // subtype == SubTypes.UNSET: Attempted to read the subtype earlier, but did not
        //  find the subtype. Means there is no tlei information.
        // subtype != null: SubtypeMap is a ConcurrentHashMap and has the invariant that
        //  it never stores null values.
        if (subtype == SubTypes.UNSET)
            return null;
        // Any other non-null value is a real subtype found on an earlier call.
        if (subtype != null)
            return subtype;
        final IChooseable chooseable = getChooseable(document, feature);
        subtype = chooseable == null ? null : chooseable.getSubtype();
        // putIfAbsent keeps whichever value another thread stored first, but this call still
        // returns the value it computed itself.
        _subtypeMap.putIfAbsent(key, subtype == null ? SubTypes.UNSET : subtype);
        return subtype;
    }

    private SubTypeVariations getVariationFromMetadata(IDocument document,
            EStructuralFeature feature)
    {
        final IChooseable chooseable = getChooseable(document, feature);
        return chooseable == null ? null : chooseable.getVariation();
    }

    private String getDCSFactoryFromMetadata(IDocument document,
            EStructuralFeature feature)
    {
        final IChooseable chooseable = getChooseable(document, feature);
        return chooseable == null ? null : chooseable.getDCSFactory();
    }

    private DependencyType getDependencyTypeFromMetadata(IDocument document,
            EStructuralFeature feature)
    {
        final SubTypes subtype = getSubtypeFromMetadata(document, feature);
        return getDependencyType(subtype);
    }

    /**
     * Maps the four URI-style subtypes to FILE_REFERENCE; any other subtype, including null,
     * yields null because equals is called on the constant.
     */
    private DependencyType getDependencyType(final SubTypes subtype)
    {
        if (SubTypes.URI_SUBTYPE.equals(subtype) ||
                SubTypes.IMAGE_URI_SUBTYPE.equals(subtype) ||
                SubTypes.XML_URI_SUBTYPE.equals(subtype) ||
                SubTypes.ADF_URI_SUBTYPE.equals(subtype))
            return DependencyType.FILE_REFERENCE;
        return null;
    }

    private String getDCSFactoryFromMetadata(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        final IChooseable chooseable = getChooseable(context, model, feature);
        return chooseable == null ? null : chooseable.getDCSFactory();
    }

    /**
     * Adapts the document to a JFace document, builds a structured-document context at offset 0,
     * and asks the processing factory for IChooseable processors on namespace URI, tag name and
     * attribute name. Returns null if adaptation fails, no processor is found, or the first one is
     * not an IChooseable.
     */
    private IChooseable getChooseable(IDocument document,
            EStructuralFeature feature)
    {
        final org.eclipse.jface.text.IDocument jfaceDoc =
                document.getAdapter(
                        org.eclipse.jface.text.IDocument.class);
        if (jfaceDoc == null)
            return null;
        // Offset 0 is used because the lookup depends on the tag and attribute names passed below,
        // not on a caret position.
        final IStructuredDocumentContext sdContext =
                IStructuredDocumentContextFactory.INSTANCE.getContext(jfaceDoc, 0);

        final List<IMetaDataEnabledFeature> mdFeatures =
                MetaDataEnabledProcessingFactory
                        .getInstance()
                        .getAttributeValueRuntimeTypeFeatureProcessors(IChooseable.class,
                                sdContext, getPackageNsUri(feature),
                                getTagName(feature), getAttributeName(feature));
        // The returned list is assumed non-null; only emptiness is checked.
        if (mdFeatures.size() == 0)
            return null;
        // Only the first processor is consulted; any further matches are ignored.
        final IMetaDataEnabledFeature mdFeature = mdFeatures.get(0);
        if (!(mdFeature instanceof IChooseable))
            return null;
        return (IChooseable) mdFeature;
    }

    private SubTypes getSubtypeFromMetadata(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        final TleiKey key = new TleiKey(feature);
        SubTypes subtype = _subtypeMap.get(key);
        // subtype == SubTypes.UNSET: Attempted to read the subtype earlier, but did not
        //  find the subtype. Means there is no tlei information.
        // subtype != null: SubtypeMap is a ConcurrentHashMap and has the invariant that
        //  it never stores null values.
        if (subtype == SubTypes.UNSET)
            return null;
        if (subtype != null)
            return subtype;
        // With a model, the processor can answer for the concrete document; without one, only the
        // general trait data is read.
        if (model != null)
        {
            final IChooseable chooseable = getChooseable(context, model, feature);
            subtype = chooseable == null ? null : chooseable.getSubtype();
        }
        else
        {
            // Can't get exact information, so just do the best we can to get
            //  the general information anyway.
            subtype = getSubtypeDirectlyFromMd(context, feature);
        }
        // Results from either branch are cached under the same key, so a model-less first call
        // fixes the answer for later calls that do supply a model.
        _subtypeMap.putIfAbsent(key, subtype == null ? SubTypes.UNSET : subtype);
        return subtype;
    }

    /**
     * Reads the "tlei" trait; its value must be a TleiMetadataValuesType whose subtype is a
     * String, which SubTypes.get then converts. Any other shape returns null.
     */
    private SubTypes getSubtypeDirectlyFromMd(IXMLMetadataContext context,
            EStructuralFeature feature)
    {
        final Trait trait = getTrait(context, feature, TRAIT_KEY_TLEI_SUBTYPE);
        if (trait != null)
        {
            final EObject value = trait.getValue();
            if (value instanceof TleiMetadataValuesType)
            {
                final Object subtype = ((TleiMetadataValuesType) value).getSubtype();
                if (subtype instanceof String)
                {
                    return SubTypes.get((String) subtype);
                }
            }
        }
        return null;
    }

    /**
     * Builds the metadata entity key "element/attribute" from ExtendedMetaData names and queries
     * the trait under the package namespace URI. Any missing name, class, package or URI returns
     * null before a query is made.
     */
    private Trait getTrait(IXMLMetadataContext context,
            EStructuralFeature feature, String traitName)
    {
        final String attrName = ExtendedMetaData.INSTANCE.getName(feature);
        if (attrName == null)
            return null;
        final EClass eContainingClass = feature.getEContainingClass();
        if (eContainingClass == null)
            return null;
        String elementName = ExtendedMetaData.INSTANCE.getName(eContainingClass);
        if (elementName == null)
            return null;
        // Anonymous complex-type names carry a "_._type" suffix; it is cut at its first
        // occurrence, so "fooBar_._type" with attribute "value" gives the entity key
        // "fooBar/value".
        if (elementName.indexOf("_._type") > -1)
        {
            elementName = elementName.substring(0, elementName.indexOf("_._type"));
        }
        final EPackage ePackage = eContainingClass.getEPackage();
        if (ePackage == null)
            return null;
        final String uri = ePackage.getNsURI();
        if (uri == null)
            return null;
        final String entityKey = elementName + "/" + attrName;
        final IMetaDataDomainContext mdContext = context.getMetaDataDomainContext();
        final IMetaDataQuery query =
                MetaDataQueryFactory.getInstance().createQuery(mdContext);
        // The entity is passed to getTrait without a null check; the query helper decides the
        // outcome for an unknown entity.
        final Entity entity = query.getQueryHelper().getEntity(uri, entityKey);
        final Trait trait = query.getQueryHelper().getTrait(entity, traitName);
        return trait;
    }

    private SubTypeVariations getVariationFromMetadata(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        final IChooseable chooseable = getChooseable(context, model, feature);
        return chooseable == null ? null : chooseable.getVariation();
    }

    private DependencyType getDependencyTypeFromMetadata(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        final SubTypes subtype = getSubtypeFromMetadata(context, model, feature);
        return getDependencyType(subtype);
    }

    /**
     * Same first-match rule as the document variant, but the query runs through the context and
     * passes the model along, which may be null.
     */
    private IChooseable getChooseable(IXMLMetadataContext context,
            IStructuredModel model, EStructuralFeature feature)
    {
        final List<IMetaDataEnabledFeature> mdFeatures =
                context.getMetaDataFeature(IChooseable.class,
                        getPackageNsUri(feature),
                        getTagName(feature),
                        getAttributeName(feature),
                        -1,
                        model);
        if (mdFeatures.size() == 0)
            return null;
        final IMetaDataEnabledFeature mdFeature = mdFeatures.get(0);
        if (!(mdFeature instanceof IChooseable))
            return null;
        return (IChooseable) mdFeature;
    }

    private String getPackageNsUri(EStructuralFeature feature)
    {
        // Assumes the feature has a containing class and package; a missing one raises
        // NullPointerException here.
        return feature.getEContainingClass().getEPackage().getNsURI();
    }

    /**
     * Derives the tag name from the Ecore class name by cutting at the last "Type", or, failing
     * that, the last "Tag", then lowercasing the first character. "InputTextTag" has no "Type", so
     * it is cut at index 9 and becomes "inputText"; "CommandButtonType" becomes "commandButton"; a
     * name with neither is kept whole.
     */
    private String getTagName(EStructuralFeature feature)
    {
        final String tagClassName = feature.getEContainingClass().getName();
        // "Type" is searched first, so a name containing both is cut at its last "Type".
        int suffixIndex = tagClassName.lastIndexOf("Type");
        if (suffixIndex == -1)
            suffixIndex = tagClassName.lastIndexOf("Tag");
        if (suffixIndex == -1)
            suffixIndex = tagClassName.length();
        final StringBuilder builder =
                new StringBuilder(tagClassName.substring(0, suffixIndex));
        builder.setCharAt(0, Character.toLowerCase(builder.charAt(0)));
        return builder.toString();
    }

    private String getAttributeName(EStructuralFeature feature)
    {
        // Uses the plain Ecore feature name, whereas getTrait uses the ExtendedMetaData name, so
        // the two lookups can use different attribute names for the same feature.
        return feature.getName();
    }

    public SubTypes getSubtypeFromEcore(EStructuralFeature feature)
    {
        return TleiMetaData.INSTANCE.getSubtype(feature);
    }

    private SubTypeVariations getVariationFromEcore(EStructuralFeature feature)
    {
        return TleiMetaData.INSTANCE.getSubTypeVariation(feature);
    }

    /**
     * Both the subtype and the variation are read first, but only a null subtype stops the
     * mapping; a null variation is passed to DCSFactoryMapper as is.
     */
    private String getDCSFactoryFromEcore(EStructuralFeature feature)
    {
        final SubTypes subtype = getSubtypeFromEcore(feature);
        final SubTypeVariations variation = getVariationFromEcore(feature);
        if (subtype == null)
            return null;
        return DCSFactoryMapper.INSTANCE.getDCSFactory(subtype, variation);
    }

    private DependencyType getDependencyTypeFromEcore(EStructuralFeature feature)
    {
        return TleiMetaData.INSTANCE.getDependencyType(feature);
    }

    public boolean isDynamicPackage(EStructuralFeature feature)
    {
        return isDynamicPackage(feature.getEContainingClass());
    }

    public boolean isDynamicPackage(EClass eClass)
    {
        return isDynamicPackage(eClass.getEPackage());
    }

    public boolean isDynamicPackage(EPackage ePackage)
    {
        // A null package is not an instance, so it counts as not dynamic.
        return ePackage instanceof AbstractDynamicEPackage;
    }

    /**
     * Immutable cache key; the hash is computed once in the constructor because the fields never
     * change.
     */
    private static final class TleiKey
    {
        final private String _tagLibUri;
        final private String _tagName;
        final private String _attrName;
        private final int _hashCode;

        private TleiKey(EStructuralFeature feature)
        {
            _attrName = feature.getName();
            final EClass eClass = feature.getEContainingClass();
            // The raw Ecore class name is stored, not the tag name from getTagName, so the suffix
            // rules do not affect cache identity.
            _tagName = eClass.getName();
            _tagLibUri = eClass.getEPackage().getNsURI();
            _hashCode = calculateHash();
        }

        /**
         * Standard 17/31 combination over the three names, with null fields contributing 0,
         * matching the null-safe comparison in equals.
         */
        private int calculateHash()
        {
            final int prime = 31;
            int result = 17;
            result = prime * result + (_tagLibUri == null ? 0 : _tagLibUri.hashCode());
            result = prime * result + (_tagName == null ? 0 : _tagName.hashCode());
            result = prime * result + (_attrName == null ? 0 : _attrName.hashCode());
            return result;
        }

        @Override
        public int hashCode()
        {
            return _hashCode;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (!(obj instanceof TleiKey))
                return false;
            final TleiKey other = (TleiKey) obj;
            // Two keys are equal only when all three names are equal, with null equal only to
            // null.
            if ((_tagLibUri == null ? other._tagLibUri == null
                    : _tagLibUri.equals(other._tagLibUri)) &&
                (_tagName == null ? other._tagName == null : _tagName
                        .equals(other._tagName)) &&
                (_attrName == null ? other._attrName == null : _attrName
                        .equals(other._attrName)))
                return true;
            return false;
        }

        @Override
        public String toString()
        {
            // Produces text such as "TleiKey(uri,tagClass,attr)", with "null" printed for a
            // missing name.
            final StringBuilder builder = new StringBuilder();
            builder.append(getClass().getSimpleName());
            builder.append('(');
            builder.append(_tagLibUri);
            builder.append(',');
            builder.append(_tagName);
            builder.append(',');
            builder.append(_attrName);
            builder.append(')');
            return builder.toString();
        }
    }
}
