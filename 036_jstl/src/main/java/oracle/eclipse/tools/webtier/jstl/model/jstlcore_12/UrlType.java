package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Url Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getUrlType()
 * @model extendedMetaData="name='urlType' kind='mixed'"
 * @generated
 */
public interface UrlType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType
{
} // UrlType
