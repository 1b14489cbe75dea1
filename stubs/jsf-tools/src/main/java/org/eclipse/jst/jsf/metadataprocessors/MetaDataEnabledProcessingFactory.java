/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;

/** Finds the processing features of a tag attribute from its attribute-value-runtime-type trait. */
public final class MetaDataEnabledProcessingFactory {
    /** Trait naming the runtime type of an attribute value. */
    public static final String ATTRIBUTE_VALUE_RUNTIME_TYPE_PROP_NAME = "attribute-value-runtime-type"; //$NON-NLS-1$
    private static final MetaDataEnabledProcessingFactory INSTANCE = new MetaDataEnabledProcessingFactory();

    private MetaDataEnabledProcessingFactory() {
    }

    /** @return the shared factory */
    public static MetaDataEnabledProcessingFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param featureType the feature interface wanted
     * @param sdContext the document context of the attribute
     * @param uri the tag library uri
     * @param tagName the tag
     * @param attributeName the attribute
     * @return the features of that interface offered by the attribute's runtime type, with their
     *         contexts set; empty if there is no metadata
     */
    public List getAttributeValueRuntimeTypeFeatureProcessors(Class featureType, IStructuredDocumentContext sdContext,
        String uri, String tagName, String attributeName) {
        List<Object> result = new ArrayList<Object>();
        IFile file = sdContext == null ? null : FileContextUtil.deriveIFileFromContext(sdContext);
        if (file == null || uri == null) {
            return result;
        }
        IMetaDataDomainContext domain = MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(file);
        IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(domain);
        Entity attr = query.getQueryHelper().getEntity(uri, tagName + "/" + attributeName); //$NON-NLS-1$
        return getAttributeValueRuntimeTypeFeatureProcessors(featureType, sdContext, attr);
    }

    /**
     * @param featureType the feature interface wanted
     * @param sdContext the document context of the attribute
     * @param attr the attribute's metadata entity, may be null
     * @return the features of that interface offered by the attribute's runtime type
     */
    public List getAttributeValueRuntimeTypeFeatureProcessors(Class featureType, IStructuredDocumentContext sdContext,
        Entity attr) {
        List<Object> result = new ArrayList<Object>();
        Trait trait = null;
        if (attr != null) {
            for (Trait t : attr.getTraits()) {
                if (ATTRIBUTE_VALUE_RUNTIME_TYPE_PROP_NAME.equals(t.getId())) {
                    trait = t;
                    break;
                }
            }
        }
        ITypeDescriptor type = AttributeValueRuntimeTypeFactory.getInstance().getType(TraitValueHelper.getValueAsString(trait));
        if (type == null) {
            return result;
        }
        for (Object f : type.getFeatureAdapters(featureType)) {
            if (f instanceof IMetaDataEnabledFeature) {
                ((IMetaDataEnabledFeature) f).setStructuredDocumentContext(sdContext);
                ((IMetaDataEnabledFeature) f).setMetaDataContext(new MetaDataContext(attr, trait));
            }
            result.add(f);
        }
        return result;
    }
}
