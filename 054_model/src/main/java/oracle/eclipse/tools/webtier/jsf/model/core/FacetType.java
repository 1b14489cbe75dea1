package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>FacetType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getFacetType()
 * @model extendedMetaData="name='facet_._type' kind='mixed'"
 * @generated
 */
public interface FacetType extends AbstractJSPTag {

    /** The '<em><b>Name</b></em>' attribute. @model */
    String getName();

    void setName(String value);
} // FacetType
