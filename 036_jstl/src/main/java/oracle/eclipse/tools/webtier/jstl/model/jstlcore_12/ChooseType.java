package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Choose Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getChooseType()
 * @model extendedMetaData="name='chooseType' kind='mixed'"
 * @generated
 */
public interface ChooseType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType
{
} // ChooseType
