package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>MetadataType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getMetadataType()
 * @model extendedMetaData="name='metadata_._type' kind='mixed'"
 * @generated
 */
public interface MetadataType extends AbstractFaceletsTag {
} // MetadataType
