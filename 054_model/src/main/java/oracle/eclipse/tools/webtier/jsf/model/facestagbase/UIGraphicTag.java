package oracle.eclipse.tools.webtier.jsf.model.facestagbase;


/**
 * A representation of the model object '<em><b>UIGraphicTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getUIGraphicTag()
 * @model abstract="true" extendedMetaData="name='UIGraphicTag' kind='mixed'"
 * @generated
 */
public interface UIGraphicTag extends AbstractJSFComponentTag {
} // UIGraphicTag
