package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Dynamic JSP Tag</b></em>'. <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getDynamicJSPTag()
 * @model extendedMetaData="name='DynamicJSPTag' kind='mixed'"
 * @generated
 */
public interface DynamicJSPTag extends AbstractJSPTag {

}
