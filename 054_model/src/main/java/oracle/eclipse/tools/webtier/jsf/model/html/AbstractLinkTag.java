package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>AbstractLinkTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getAbstractLinkTag()
 * @model interface="true" abstract="true" extendedMetaData="name='AbstractLinkTag' kind='mixed'"
 * @generated
 */
public interface AbstractLinkTag extends EObject {

    /** The '<em><b>Charset</b></em>' attribute. @model */
    String getCharset();

    void setCharset(String value);

    /** The '<em><b>Coords</b></em>' attribute. @model */
    String getCoords();

    void setCoords(String value);

    /** The '<em><b>Disabled</b></em>' attribute. @model */
    String getDisabled();

    void setDisabled(String value);

    /** The '<em><b>Hreflang</b></em>' attribute. @model */
    String getHreflang();

    void setHreflang(String value);

    /** The '<em><b>Rel</b></em>' attribute. @model */
    String getRel();

    void setRel(String value);

    /** The '<em><b>Rev</b></em>' attribute. @model */
    String getRev();

    void setRev(String value);

    /** The '<em><b>Shape</b></em>' attribute. @model */
    String getShape();

    void setShape(String value);

    /** The '<em><b>Target</b></em>' attribute. @model */
    String getTarget();

    void setTarget(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Type</b></em>' attribute. @model */
    String getType();

    void setType(String value);
} // AbstractLinkTag
