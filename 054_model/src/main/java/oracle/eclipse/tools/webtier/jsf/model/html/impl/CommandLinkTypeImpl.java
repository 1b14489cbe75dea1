package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UICommandTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CommandLinkType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class CommandLinkTypeImpl extends UICommandTagImpl implements CommandLinkType {
    /**
     * @generated
     */
    protected CommandLinkTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.COMMAND_LINK_TYPE;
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

    public String getOnfocus() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONFOCUS, true);
    }

    public void setOnfocus(String newOnfocus) {
        eSet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONFOCUS, newOnfocus);
    }

    public String getOnblur() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONBLUR, true);
    }

    public void setOnblur(String newOnblur) {
        eSet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONBLUR, newOnblur);
    }

    public String getTabindex() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__TABINDEX, true);
    }

    public void setTabindex(String newTabindex) {
        eSet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__TABINDEX, newTabindex);
    }

    public String getAccesskey() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ACCESSKEY, true);
    }

    public void setAccesskey(String newAccesskey) {
        eSet(HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ACCESSKEY, newAccesskey);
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

    public String getCharset() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__CHARSET, true);
    }

    public void setCharset(String newCharset) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__CHARSET, newCharset);
    }

    public String getCoords() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__COORDS, true);
    }

    public void setCoords(String newCoords) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__COORDS, newCoords);
    }

    public String getDisabled() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__DISABLED, true);
    }

    public void setDisabled(String newDisabled) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__DISABLED, newDisabled);
    }

    public String getHreflang() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__HREFLANG, true);
    }

    public void setHreflang(String newHreflang) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__HREFLANG, newHreflang);
    }

    public String getRel() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__REL, true);
    }

    public void setRel(String newRel) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__REL, newRel);
    }

    public String getRev() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__REV, true);
    }

    public void setRev(String newRev) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__REV, newRev);
    }

    public String getShape() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__SHAPE, true);
    }

    public void setShape(String newShape) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__SHAPE, newShape);
    }

    public String getTarget() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__TARGET, true);
    }

    public void setTarget(String newTarget) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__TARGET, newTarget);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__TITLE, newTitle);
    }

    public String getType() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__TYPE, true);
    }

    public void setType(String newType) {
        eSet(HtmlPackage.Literals.ABSTRACT_LINK_TAG__TYPE, newType);
    }
} // CommandLinkTypeImpl
