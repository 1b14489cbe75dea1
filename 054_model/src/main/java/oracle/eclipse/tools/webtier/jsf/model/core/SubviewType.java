package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag;

/**
 * A representation of the model object '<em><b>SubviewType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getSubviewType()
 * @model extendedMetaData="name='subview_._type' kind='mixed'"
 * @generated
 */
public interface SubviewType extends AbstractJSPComponentTag {
} // SubviewType
