package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>VerbatimType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getVerbatimType()
 * @model extendedMetaData="name='verbatim_._type' kind='mixed'"
 * @generated
 */
public interface VerbatimType extends AbstractJSPTag {

    /** The '<em><b>Escape</b></em>' attribute. @model */
    Boolean getEscape();

    void setEscape(Boolean value);
} // VerbatimType
