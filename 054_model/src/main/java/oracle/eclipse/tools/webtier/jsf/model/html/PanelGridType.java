package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;

/**
 * A representation of the model object '<em><b>PanelGridType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getPanelGridType()
 * @model extendedMetaData="name='panelGrid_._type' kind='mixed'"
 * @generated
 */
public interface PanelGridType extends AbstractJSFComponentTag, ClientGestureListener, CSSStyledTag, Language, Clickable, AbstractGridTag {

    /** The '<em><b>Columns</b></em>' attribute. @model */
    String getColumns();

    void setColumns(String value);
} // PanelGridType
