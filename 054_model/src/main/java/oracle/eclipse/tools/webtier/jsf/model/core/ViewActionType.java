package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ActionSourceTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>ViewActionType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getViewActionType()
 * @model extendedMetaData="name='viewAction_._type' kind='mixed'"
 * @generated
 */
public interface ViewActionType extends AbstractFaceletsTag, ActionSourceTag {

    /** The '<em><b>OnPostback</b></em>' attribute. @model */
    String getOnPostback();

    void setOnPostback(String value);

    /** The '<em><b>Phase</b></em>' attribute. @model */
    String getPhase();

    void setPhase(String value);

    /** The '<em><b>Rendered</b></em>' attribute. @model */
    String getRendered();

    void setRendered(String value);
} // ViewActionType
