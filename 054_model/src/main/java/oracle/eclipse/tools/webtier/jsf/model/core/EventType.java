package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>EventType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getEventType()
 * @model extendedMetaData="name='event_._type' kind='mixed'"
 * @generated
 */
public interface EventType extends AbstractFaceletsTag {

    /** The '<em><b>Type</b></em>' attribute. @model */
    String getType();

    void setType(String value);

    /** The '<em><b>Listener</b></em>' attribute. @model */
    String getListener();

    void setListener(String value);
} // EventType
