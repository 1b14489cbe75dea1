package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Otherwise Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getOtherwiseType()
 * @model extendedMetaData="name='otherwiseType' kind='mixed'"
 * @generated
 */
public interface OtherwiseType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType
{
} // OtherwiseType
