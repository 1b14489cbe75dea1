package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * 
 * 
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Choose Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package#getChooseType()
 * @model extendedMetaData="name='choose_._type' kind='empty'"
 * @generated NOT
 */
public interface ChooseType extends AbstractJSPTag {

} // ChooseType
