package oracle.eclipse.tools.webtier.jsf.model.facestagbase;


/**
 * A representation of the model object '<em><b>UIMessageTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getUIMessageTag()
 * @model abstract="true" extendedMetaData="name='UIMessageTag' kind='mixed'"
 * @generated
 */
public interface UIMessageTag extends AbstractJSFComponentTag {

    /** The '<em><b>ShowSummary</b></em>' attribute. @model */
    String getShowSummary();

    void setShowSummary(String value);

    /** The '<em><b>ShowDetail</b></em>' attribute. @model */
    String getShowDetail();

    void setShowDetail(String value);
} // UIMessageTag
