package oracle.eclipse.tools.webtier.jsf.model.facestagbase;


/**
 * A representation of the model object '<em><b>UIOutputTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getUIOutputTag()
 * @model abstract="true" extendedMetaData="name='UIOutputTag' kind='mixed'"
 * @generated
 */
public interface UIOutputTag extends AbstractJSFComponentTag, ValueHolderTag {
} // UIOutputTag
