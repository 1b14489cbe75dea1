package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Param Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getParamType()
 * @model extendedMetaData="name='paramType' kind='mixed'"
 * @generated
 */
public interface ParamType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType
{
} // ParamType
