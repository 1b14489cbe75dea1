package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>AbstractGridTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getAbstractGridTag()
 * @model interface="true" abstract="true" extendedMetaData="name='AbstractGridTag' kind='mixed'"
 * @generated
 */
public interface AbstractGridTag extends EObject {

    /** The '<em><b>Bgcolor</b></em>' attribute. @model */
    String getBgcolor();

    void setBgcolor(String value);

    /** The '<em><b>Bodyrows</b></em>' attribute. @model */
    String getBodyrows();

    void setBodyrows(String value);

    /** The '<em><b>Border</b></em>' attribute. @model */
    String getBorder();

    void setBorder(String value);

    /** The '<em><b>CaptionClass</b></em>' attribute. @model */
    String getCaptionClass();

    void setCaptionClass(String value);

    /** The '<em><b>CaptionStyle</b></em>' attribute. @model */
    String getCaptionStyle();

    void setCaptionStyle(String value);

    /** The '<em><b>Cellpadding</b></em>' attribute. @model */
    String getCellpadding();

    void setCellpadding(String value);

    /** The '<em><b>Cellspacing</b></em>' attribute. @model */
    String getCellspacing();

    void setCellspacing(String value);

    /** The '<em><b>ColumnClasses</b></em>' attribute. @model */
    String getColumnClasses();

    void setColumnClasses(String value);

    /** The '<em><b>FooterClass</b></em>' attribute. @model */
    String getFooterClass();

    void setFooterClass(String value);

    /** The '<em><b>Frame</b></em>' attribute. @model */
    String getFrame();

    void setFrame(String value);

    /** The '<em><b>HeaderClass</b></em>' attribute. @model */
    String getHeaderClass();

    void setHeaderClass(String value);

    /** The '<em><b>RowClasses</b></em>' attribute. @model */
    String getRowClasses();

    void setRowClasses(String value);

    /** The '<em><b>Rules</b></em>' attribute. @model */
    String getRules();

    void setRules(String value);

    /** The '<em><b>Summary</b></em>' attribute. @model */
    String getSummary();

    void setSummary(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Width</b></em>' attribute. @model */
    String getWidth();

    void setWidth(String value);
} // AbstractGridTag
