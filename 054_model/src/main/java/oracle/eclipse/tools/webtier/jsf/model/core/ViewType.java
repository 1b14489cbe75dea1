package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag;

/**
 * A representation of the model object '<em><b>ViewType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getViewType()
 * @model extendedMetaData="name='view_._type' kind='mixed'"
 * @generated
 */
public interface ViewType extends AbstractJSPComponentTag {

    /** The '<em><b>Locale</b></em>' attribute. @model */
    String getLocale();

    void setLocale(String value);

    /** The '<em><b>RenderKitId</b></em>' attribute. @model */
    String getRenderKitId();

    void setRenderKitId(String value);

    /** The '<em><b>BeforePhase</b></em>' attribute. @model */
    String getBeforePhase();

    void setBeforePhase(String value);

    /** The '<em><b>AfterPhase</b></em>' attribute. @model */
    String getAfterPhase();

    void setAfterPhase(String value);

    /** The '<em><b>ContentType</b></em>' attribute. @model */
    String getContentType();

    void setContentType(String value);

    /** The '<em><b>Encoding</b></em>' attribute. @model */
    String getEncoding();

    void setEncoding(String value);
} // ViewType
