package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UIMessageTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.MessagesType;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>MessagesType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class MessagesTypeImpl extends UIMessageTagImpl implements MessagesType {
    /**
     * @generated
     */
    protected MessagesTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.MESSAGES_TYPE;
    }

    public String getFatalClass() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_CLASS, true);
    }

    public void setFatalClass(String newFatalClass) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_CLASS, newFatalClass);
    }

    public String getFatalStyle() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_STYLE, true);
    }

    public void setFatalStyle(String newFatalStyle) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_STYLE, newFatalStyle);
    }

    public String getWarnStyle() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_STYLE, true);
    }

    public void setWarnStyle(String newWarnStyle) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_STYLE, newWarnStyle);
    }

    public String getInfoStyle() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_STYLE, true);
    }

    public void setInfoStyle(String newInfoStyle) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_STYLE, newInfoStyle);
    }

    public String getErrorStyle() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_STYLE, true);
    }

    public void setErrorStyle(String newErrorStyle) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_STYLE, newErrorStyle);
    }

    public String getWarnClass() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_CLASS, true);
    }

    public void setWarnClass(String newWarnClass) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_CLASS, newWarnClass);
    }

    public String getInfoClass() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_CLASS, true);
    }

    public void setInfoClass(String newInfoClass) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_CLASS, newInfoClass);
    }

    public String getErrorClass() {
        return (String)eGet(HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_CLASS, true);
    }

    public void setErrorClass(String newErrorClass) {
        eSet(HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_CLASS, newErrorClass);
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

    public String getGlobalOnly() {
        return (String)eGet(HtmlPackage.Literals.MESSAGES_TYPE__GLOBAL_ONLY, true);
    }

    public void setGlobalOnly(String newGlobalOnly) {
        eSet(HtmlPackage.Literals.MESSAGES_TYPE__GLOBAL_ONLY, newGlobalOnly);
    }

    public String getLayout() {
        return (String)eGet(HtmlPackage.Literals.MESSAGES_TYPE__LAYOUT, true);
    }

    public void setLayout(String newLayout) {
        eSet(HtmlPackage.Literals.MESSAGES_TYPE__LAYOUT, newLayout);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.MESSAGES_TYPE__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.MESSAGES_TYPE__TITLE, newTitle);
    }

    public String getTooltip() {
        return (String)eGet(HtmlPackage.Literals.MESSAGES_TYPE__TOOLTIP, true);
    }

    public void setTooltip(String newTooltip) {
        eSet(HtmlPackage.Literals.MESSAGES_TYPE__TOOLTIP, newTooltip);
    }
} // MessagesTypeImpl
