package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>InputHiddenType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getInputHiddenType()
 * @model extendedMetaData="name='inputHidden_._type' kind='mixed'"
 * @generated
 */
public interface InputHiddenType extends UIInputTag, InputMessagesTag {
} // InputHiddenType
