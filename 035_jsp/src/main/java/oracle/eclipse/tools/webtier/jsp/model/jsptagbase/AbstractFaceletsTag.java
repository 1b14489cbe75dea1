package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Abstract Facelets Tag</b></em>'. <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getAbstractFaceletsTag()
 * @model extendedMetaData="name='AbstractFaceletsTag' kind='mixed'"
 * @generated
 */
public interface AbstractFaceletsTag extends AbstractBaseTag {

} // AbstractFaceletsTag
