package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Catch Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getCatchType()
 * @model extendedMetaData="name='catchType' kind='mixed'"
 * @generated
 */
public interface CatchType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType
{
} // CatchType
