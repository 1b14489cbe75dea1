package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;

/**
 * A representation of the model object '<em><b>PanelGroupType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getPanelGroupType()
 * @model extendedMetaData="name='panelGroup_._type' kind='mixed'"
 * @generated
 */
public interface PanelGroupType extends AbstractJSFComponentTag, CSSStyledTag {

    /** The '<em><b>Layout</b></em>' attribute. @model */
    String getLayout();

    void setLayout(String value);
} // PanelGroupType
