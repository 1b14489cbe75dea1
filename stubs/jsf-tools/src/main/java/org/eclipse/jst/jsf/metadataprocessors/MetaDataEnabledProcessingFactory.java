/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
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
    /** Extension point of features contributed for a runtime type: &lt;MetaDataEnabledFeature typeid="..." class="..."/&gt;. */
    public static final String FEATURES_POINT = "org.eclipse.jst.jsf.common.metaDataEnabledFeatures"; //$NON-NLS-1$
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
        String typeId = TraitValueHelper.getValueAsString(trait);
        ITypeDescriptor type = AttributeValueRuntimeTypeFactory.getInstance().getType(typeId);
        if (type != null) {
            for (Object f : type.getFeatureAdapters(featureType)) {
                result.add(f);
            }
        }
        if (typeId != null) {
            for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(FEATURES_POINT)) {
                if (!typeId.equals(e.getAttribute("typeid"))) { //$NON-NLS-1$
                    continue;
                }
                try {
                    Object f = e.createExecutableExtension("class"); //$NON-NLS-1$
                    if (featureType.isInstance(f)) {
                        result.add(f);
                    }
                } catch (CoreException ex) {
                    JSFCommonPlugin.log(ex.getStatus());
                }
            }
        }
        for (Object f : result) {
            if (f instanceof IMetaDataEnabledFeature) {
                ((IMetaDataEnabledFeature) f).setStructuredDocumentContext(sdContext);
                ((IMetaDataEnabledFeature) f).setMetaDataContext(new MetaDataContext(attr, trait));
            }
        }
        return result;
    }
}
