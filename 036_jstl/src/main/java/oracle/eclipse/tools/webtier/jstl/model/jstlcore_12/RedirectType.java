package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Redirect Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getRedirectType()
 * @model extendedMetaData="name='redirectType' kind='mixed'"
 * @generated
 */
public interface RedirectType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType
{
} // RedirectType
