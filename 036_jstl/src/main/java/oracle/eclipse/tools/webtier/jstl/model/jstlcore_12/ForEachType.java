package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>For Each Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getForEachType()
 * @model extendedMetaData="name='forEachType' kind='mixed'"
 * @generated
 */
public interface ForEachType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType
{
} // ForEachType
