package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>When Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getWhenType()
 * @model extendedMetaData="name='whenType' kind='mixed'"
 * @generated
 */
public interface WhenType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType
{
} // WhenType
