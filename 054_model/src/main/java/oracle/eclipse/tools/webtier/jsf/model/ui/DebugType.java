package oracle.eclipse.tools.webtier.jsf.model.ui;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>DebugType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage#getDebugType()
 * @model extendedMetaData="name='debug_._type' kind='mixed'"
 * @generated
 */
public interface DebugType extends AbstractFaceletsTag {

    /** The '<em><b>Hotkey</b></em>' attribute. @model */
    String getHotkey();

    void setHotkey(String value);

    /** The '<em><b>Rendered</b></em>' attribute. @model */
    String getRendered();

    void setRendered(String value);
} // DebugType
