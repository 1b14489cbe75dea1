package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UIInputTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectBooleanCheckboxType;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>SelectBooleanCheckboxType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class SelectBooleanCheckboxTypeImpl extends UIInputTagImpl implements SelectBooleanCheckboxType {
    /**
     * @generated
     */
    protected SelectBooleanCheckboxTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.SELECT_BOOLEAN_CHECKBOX_TYPE;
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

    public String getOnchange() {
        return (String)eGet(HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE, true);
    }

    public void setOnchange(String newOnchange) {
        eSet(HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE, newOnchange);
    }

    public String getDisabled() {
        return (String)eGet(HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED, true);
    }

    public void setDisabled(String newDisabled) {
        eSet(HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED, newDisabled);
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

    public String getOnselect() {
        return (String)eGet(HtmlPackage.Literals.SELECTABLE__ONSELECT, true);
    }

    public void setOnselect(String newOnselect) {
        eSet(HtmlPackage.Literals.SELECTABLE__ONSELECT, newOnselect);
    }

    public String getRequiredMessage() {
        return (String)eGet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE, true);
    }

    public void setRequiredMessage(String newRequiredMessage) {
        eSet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE, newRequiredMessage);
    }

    public String getConverterMessage() {
        return (String)eGet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE, true);
    }

    public void setConverterMessage(String newConverterMessage) {
        eSet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE, newConverterMessage);
    }

    public String getValidatorMessage() {
        return (String)eGet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE, true);
    }

    public void setValidatorMessage(String newValidatorMessage) {
        eSet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE, newValidatorMessage);
    }

    public String getLabel() {
        return (String)eGet(HtmlPackage.Literals.SELECT_COMMON_ATTRS__LABEL, true);
    }

    public void setLabel(String newLabel) {
        eSet(HtmlPackage.Literals.SELECT_COMMON_ATTRS__LABEL, newLabel);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.SELECT_COMMON_ATTRS__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.SELECT_COMMON_ATTRS__TITLE, newTitle);
    }

    public String getReadonly() {
        return (String)eGet(HtmlPackage.Literals.SELECT_BOOLEAN_CHECKBOX_TYPE__READONLY, true);
    }

    public void setReadonly(String newReadonly) {
        eSet(HtmlPackage.Literals.SELECT_BOOLEAN_CHECKBOX_TYPE__READONLY, newReadonly);
    }
} // SelectBooleanCheckboxTypeImpl
