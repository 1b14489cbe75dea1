package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Remove Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getRemoveType()
 * @model extendedMetaData="name='removeType' kind='mixed'"
 * @generated
 */
public interface RemoveType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType
{
} // RemoveType
