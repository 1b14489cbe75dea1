package oracle.eclipse.tools.webtier.jsf.model.facestagbase;


/**
 * A representation of the model object '<em><b>UICommandTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getUICommandTag()
 * @model abstract="true" extendedMetaData="name='UICommandTag' kind='mixed'"
 * @generated
 */
public interface UICommandTag extends AbstractJSFComponentTag, ActionSourceTag {

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);
} // UICommandTag
