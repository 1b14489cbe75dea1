package oracle.eclipse.tools.webtier.jsf.model.facestagbase;


/**
 * A representation of the model object '<em><b>UIInputTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getUIInputTag()
 * @model abstract="true" extendedMetaData="name='UIInputTag' kind='mixed'"
 * @generated
 */
public interface UIInputTag extends AbstractJSFComponentTag, ValueHolderTag, EditableValueHolderTag {
} // UIInputTag
