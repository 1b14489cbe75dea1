package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Out Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getOutType()
 * @model extendedMetaData="name='outType' kind='mixed'"
 * @generated
 */
public interface OutType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType
{
} // OutType
