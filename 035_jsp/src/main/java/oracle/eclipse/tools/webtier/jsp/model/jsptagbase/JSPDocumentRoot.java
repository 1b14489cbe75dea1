package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>JSP Document Root</b></em>'. <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getJSPDocumentRoot()
 * @model extendedMetaData="name='' kind='mixed'"
 * @generated
 */
public interface JSPDocumentRoot extends AbstractJSPTag {

} // JSPDocumentRoot
