package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;

/**
 * A representation of the model object '<em><b>ColumnType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getColumnType()
 * @model extendedMetaData="name='column_._type' kind='mixed'"
 * @generated
 */
public interface ColumnType extends AbstractJSFComponentTag {

    /** The '<em><b>FooterClass</b></em>' attribute. @model */
    String getFooterClass();

    void setFooterClass(String value);

    /** The '<em><b>HeaderClass</b></em>' attribute. @model */
    String getHeaderClass();

    void setHeaderClass(String value);

    /** The '<em><b>RowHeader</b></em>' attribute. @model */
    String getRowHeader();

    void setRowHeader(String value);
} // ColumnType
