package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>LoadBundleType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getLoadBundleType()
 * @model extendedMetaData="name='loadBundle_._type' kind='mixed'"
 * @generated
 */
public interface LoadBundleType extends AbstractJSPTag {

    /** The '<em><b>Basename</b></em>' attribute. @model */
    String getBasename();

    void setBasename(String value);

    /** The '<em><b>Var</b></em>' attribute. @model */
    String getVar();

    void setVar(String value);
} // LoadBundleType
