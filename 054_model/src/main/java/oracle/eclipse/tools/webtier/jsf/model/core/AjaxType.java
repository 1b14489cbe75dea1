package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>AjaxType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getAjaxType()
 * @model extendedMetaData="name='ajax_._type' kind='mixed'"
 * @generated
 */
public interface AjaxType extends AbstractFaceletsTag {

    /** The '<em><b>Delay</b></em>' attribute. @model */
    String getDelay();

    void setDelay(String value);

    /** The '<em><b>Disabled</b></em>' attribute. @model */
    String getDisabled();

    void setDisabled(String value);

    /** The '<em><b>Event</b></em>' attribute. @model */
    String getEvent();

    void setEvent(String value);

    /** The '<em><b>Execute</b></em>' attribute. @model */
    String getExecute();

    void setExecute(String value);

    /** The '<em><b>Immediate</b></em>' attribute. @model */
    String getImmediate();

    void setImmediate(String value);

    /** The '<em><b>Listener</b></em>' attribute. @model */
    String getListener();

    void setListener(String value);

    /** The '<em><b>Onevent</b></em>' attribute. @model */
    String getOnevent();

    void setOnevent(String value);

    /** The '<em><b>Onerror</b></em>' attribute. @model */
    String getOnerror();

    void setOnerror(String value);

    /** The '<em><b>Render</b></em>' attribute. @model */
    String getRender();

    void setRender(String value);
} // AjaxType
