package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>If Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getIfType()
 * @model extendedMetaData="name='ifType' kind='mixed'"
 * @generated
 */
public interface IfType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType
{
} // IfType
