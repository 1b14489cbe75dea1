package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UIGraphicTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.GraphicImageType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>GraphicImageType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class GraphicImageTypeImpl extends UIGraphicTagImpl implements GraphicImageType {
    /**
     * @generated
     */
    protected GraphicImageTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE;
    }

    public String getOnkeyup() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, true);
    }

    public void setOnkeyup(String newOnkeyup) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, newOnkeyup);
    }

    public String getOnkeypress() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, true);
    }

    public void setOnkeypress(String newOnkeypress) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, newOnkeypress);
    }

    public String getOnmouseup() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, true);
    }

    public void setOnmouseup(String newOnmouseup) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, newOnmouseup);
    }

    public String getOnmouseout() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, true);
    }

    public void setOnmouseout(String newOnmouseout) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, newOnmouseout);
    }

    public String getOnmousemove() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, true);
    }

    public void setOnmousemove(String newOnmousemove) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, newOnmousemove);
    }

    public String getOnkeydown() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, true);
    }

    public void setOnkeydown(String newOnkeydown) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, newOnkeydown);
    }

    public String getOnmouseover() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, true);
    }

    public void setOnmouseover(String newOnmouseover) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, newOnmouseover);
    }

    public String getOnmousedown() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, true);
    }

    public void setOnmousedown(String newOnmousedown) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, newOnmousedown);
    }

    public String getStyleClass() {
        return (String)eGet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, true);
    }

    public void setStyleClass(String newStyleClass) {
        eSet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, newStyleClass);
    }

    public String getStyle() {
        return (String)eGet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, true);
    }

    public void setStyle(String newStyle) {
        eSet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, newStyle);
    }

    public String getLang() {
        return (String)eGet(HtmlPackage.Literals.LANGUAGE__LANG, true);
    }

    public void setLang(String newLang) {
        eSet(HtmlPackage.Literals.LANGUAGE__LANG, newLang);
    }

    public String getDir() {
        return (String)eGet(HtmlPackage.Literals.LANGUAGE__DIR, true);
    }

    public void setDir(String newDir) {
        eSet(HtmlPackage.Literals.LANGUAGE__DIR, newDir);
    }

    public String getOndblclick() {
        return (String)eGet(HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, true);
    }

    public void setOndblclick(String newOndblclick) {
        eSet(HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, newOndblclick);
    }

    public String getOnclick() {
        return (String)eGet(HtmlPackage.Literals.CLICKABLE__ONCLICK, true);
    }

    public void setOnclick(String newOnclick) {
        eSet(HtmlPackage.Literals.CLICKABLE__ONCLICK, newOnclick);
    }

    public String getName() {
        return (String)eGet(FacesTagBasePackage.Literals.RESOURCE_TAG__NAME, true);
    }

    public void setName(String newName) {
        eSet(FacesTagBasePackage.Literals.RESOURCE_TAG__NAME, newName);
    }

    public String getLibrary() {
        return (String)eGet(FacesTagBasePackage.Literals.RESOURCE_TAG__LIBRARY, true);
    }

    public void setLibrary(String newLibrary) {
        eSet(FacesTagBasePackage.Literals.RESOURCE_TAG__LIBRARY, newLibrary);
    }

    public String getUrl() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__URL, true);
    }

    public void setUrl(String newUrl) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__URL, newUrl);
    }

    public String getValue() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__VALUE, newValue);
    }

    public String getAlt() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__ALT, true);
    }

    public void setAlt(String newAlt) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__ALT, newAlt);
    }

    public String getHeight() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__HEIGHT, true);
    }

    public void setHeight(String newHeight) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__HEIGHT, newHeight);
    }

    public String getIsmap() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__ISMAP, true);
    }

    public void setIsmap(String newIsmap) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__ISMAP, newIsmap);
    }

    public String getLongdesc() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__LONGDESC, true);
    }

    public void setLongdesc(String newLongdesc) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__LONGDESC, newLongdesc);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__TITLE, newTitle);
    }

    public String getUsemap() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__USEMAP, true);
    }

    public void setUsemap(String newUsemap) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__USEMAP, newUsemap);
    }

    public String getWidth() {
        return (String)eGet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__WIDTH, true);
    }

    public void setWidth(String newWidth) {
        eSet(HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__WIDTH, newWidth);
    }
} // GraphicImageTypeImpl
