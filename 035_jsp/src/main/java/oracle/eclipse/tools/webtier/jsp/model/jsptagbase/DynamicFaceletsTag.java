package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Dynamic Facelets Tag</b></em>'. <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getDynamicFaceletsTag()
 * @model extendedMetaData="name='DynamicFaceletsTag' kind='mixed'"
 * @generated
 */
public interface DynamicFaceletsTag extends AbstractFaceletsTag {

}
