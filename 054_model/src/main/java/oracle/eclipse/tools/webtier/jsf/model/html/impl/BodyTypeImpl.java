package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.html.BodyType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * An implementation of the model object '<em><b>BodyType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class BodyTypeImpl extends AbstractBaseTagImpl implements BodyType {
    /**
     * @generated
     */
    protected BodyTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.BODY_TYPE;
    }

    /**
     * The tag's name: the XML name of its class less the "_._type" suffix, e.g. "body".
     */
    public String getTagName() {
        String name = ExtendedMetaData.INSTANCE.getName(eClass());
        int suffix = name.indexOf("_._type"); //$NON-NLS-1$
        return suffix < 0 ? name : name.substring(0, suffix);
    }

    /**
     * The tag's namespace: the namespace URI of its tag library's package.
     */
    public String getNamespaceUri() {
        return eClass().getEPackage().getNsURI();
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

    public String getOnload() {
        return (String)eGet(HtmlPackage.Literals.BODY_TYPE__ONLOAD, true);
    }

    public void setOnload(String newOnload) {
        eSet(HtmlPackage.Literals.BODY_TYPE__ONLOAD, newOnload);
    }

    public String getOnunload() {
        return (String)eGet(HtmlPackage.Literals.BODY_TYPE__ONUNLOAD, true);
    }

    public void setOnunload(String newOnunload) {
        eSet(HtmlPackage.Literals.BODY_TYPE__ONUNLOAD, newOnunload);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.BODY_TYPE__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.BODY_TYPE__TITLE, newTitle);
    }

    public String getBinding() {
        return (String)eGet(HtmlPackage.Literals.BODY_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(HtmlPackage.Literals.BODY_TYPE__BINDING, newBinding);
    }
} // BodyTypeImpl
