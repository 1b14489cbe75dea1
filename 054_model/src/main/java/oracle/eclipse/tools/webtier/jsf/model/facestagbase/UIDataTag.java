package oracle.eclipse.tools.webtier.jsf.model.facestagbase;


/**
 * A representation of the model object '<em><b>UIDataTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getUIDataTag()
 * @model abstract="true" extendedMetaData="name='UIDataTag' kind='mixed'"
 * @generated
 */
public interface UIDataTag extends AbstractJSFComponentTag {

    /** The '<em><b>First</b></em>' attribute. @model */
    String getFirst();

    void setFirst(String value);

    /** The '<em><b>Rows</b></em>' attribute. @model */
    String getRows();

    void setRows(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);

    /** The '<em><b>Var</b></em>' attribute. @model */
    String getVar();

    void setVar(String value);
} // UIDataTag
