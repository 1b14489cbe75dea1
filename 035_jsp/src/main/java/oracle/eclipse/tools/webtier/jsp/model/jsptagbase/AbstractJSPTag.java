package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Abstract JSP Tag</b></em>'. <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getAbstractJSPTag()
 * @model extendedMetaData="name='AbstractJSPTag' kind='mixed'"
 * @generated
 */
public interface AbstractJSPTag extends AbstractBaseTag {

}
