package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIGraphicTag;

/**
 * A representation of the model object '<em><b>GraphicImageType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getGraphicImageType()
 * @model extendedMetaData="name='graphicImage_._type' kind='mixed'"
 * @generated
 */
public interface GraphicImageType extends UIGraphicTag, ClientGestureListener, CSSStyledTag, Language, Clickable, ResourceTag {

    /** The '<em><b>Url</b></em>' attribute. @model */
    String getUrl();

    void setUrl(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);

    /** The '<em><b>Alt</b></em>' attribute. @model */
    String getAlt();

    void setAlt(String value);

    /** The '<em><b>Height</b></em>' attribute. @model */
    String getHeight();

    void setHeight(String value);

    /** The '<em><b>Ismap</b></em>' attribute. @model */
    String getIsmap();

    void setIsmap(String value);

    /** The '<em><b>Longdesc</b></em>' attribute. @model */
    String getLongdesc();

    void setLongdesc(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Usemap</b></em>' attribute. @model */
    String getUsemap();

    void setUsemap(String value);

    /** The '<em><b>Width</b></em>' attribute. @model */
    String getWidth();

    void setWidth(String value);
} // GraphicImageType
