package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIDataTag;

/**
 * A representation of the model object '<em><b>DataTableType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getDataTableType()
 * @model extendedMetaData="name='dataTable_._type' kind='mixed'"
 * @generated
 */
public interface DataTableType extends UIDataTag, ClientGestureListener, CSSStyledTag, Language, Clickable, AbstractGridTag {
} // DataTableType
