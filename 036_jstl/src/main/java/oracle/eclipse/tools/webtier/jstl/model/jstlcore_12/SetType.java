package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Set Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getSetType()
 * @model extendedMetaData="name='setType' kind='mixed'"
 * @generated
 */
public interface SetType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType
{
} // SetType
