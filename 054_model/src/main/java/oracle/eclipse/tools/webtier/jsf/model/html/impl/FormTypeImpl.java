package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.FormType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>FormType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class FormTypeImpl extends AbstractJSFComponentTagImpl implements FormType {
    /**
     * @generated
     */
    protected FormTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.FORM_TYPE;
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

    public String getAccept() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__ACCEPT, true);
    }

    public void setAccept(String newAccept) {
        eSet(HtmlPackage.Literals.FORM_TYPE__ACCEPT, newAccept);
    }

    public String getAcceptcharset() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__ACCEPTCHARSET, true);
    }

    public void setAcceptcharset(String newAcceptcharset) {
        eSet(HtmlPackage.Literals.FORM_TYPE__ACCEPTCHARSET, newAcceptcharset);
    }

    public String getEnctype() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__ENCTYPE, true);
    }

    public void setEnctype(String newEnctype) {
        eSet(HtmlPackage.Literals.FORM_TYPE__ENCTYPE, newEnctype);
    }

    public String getOnreset() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__ONRESET, true);
    }

    public void setOnreset(String newOnreset) {
        eSet(HtmlPackage.Literals.FORM_TYPE__ONRESET, newOnreset);
    }

    public String getOnsubmit() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__ONSUBMIT, true);
    }

    public void setOnsubmit(String newOnsubmit) {
        eSet(HtmlPackage.Literals.FORM_TYPE__ONSUBMIT, newOnsubmit);
    }

    public String getPrependId() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__PREPEND_ID, true);
    }

    public void setPrependId(String newPrependId) {
        eSet(HtmlPackage.Literals.FORM_TYPE__PREPEND_ID, newPrependId);
    }

    public String getTarget() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__TARGET, true);
    }

    public void setTarget(String newTarget) {
        eSet(HtmlPackage.Literals.FORM_TYPE__TARGET, newTarget);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.FORM_TYPE__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.FORM_TYPE__TITLE, newTitle);
    }
} // FormTypeImpl
