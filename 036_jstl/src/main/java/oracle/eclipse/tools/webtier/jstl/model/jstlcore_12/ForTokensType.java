package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>For Tokens Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getForTokensType()
 * @model extendedMetaData="name='forTokensType' kind='mixed'"
 * @generated
 */
public interface ForTokensType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType
{
} // ForTokensType
