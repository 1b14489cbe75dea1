/*
 * Answers metadata questions for XML content. It gives type descriptors for an attribute, named
 * either by an Attr or by namespace URI, element name and attribute name. It also gives
 * metadata-enabled features, selected by a reflected class and a feature ID, with an optional
 * structured model.
 */
package oracle.eclipse.tools.xml.model.service;

import java.util.List;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Attr;

/**
 * An IMetaDataDomainContext that understands XML and can provide 
 * {@link ITypeDescriptor}s for Attrs.
 *
 */
public interface IXMLMetadataContext
{
    IMetaDataDomainContext getMetaDataDomainContext();
    
    ITypeDescriptor getTypeDescriptor(final Attr attr);
    
    ITypeDescriptor getTypeDescriptor(final String uri, final String name, final String attrName);
    
    List<IMetaDataEnabledFeature> getMetaDataFeature(final Class<?> reflectedKlazz, final String uri, final String name, final String attrName, final int featureID);

    /**
     * Same feature lookup as the overload above, with an IStructuredModel passed in as well.
     */
    List<IMetaDataEnabledFeature> getMetaDataFeature(final Class<?> reflectedKlazz, final String uri, final String name, final String attrName, final int featureID, final IStructuredModel model);
}
