package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UIOutputTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputFormatType;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>OutputFormatType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class OutputFormatTypeImpl extends UIOutputTagImpl implements OutputFormatType {
    /**
     * @generated
     */
    protected OutputFormatTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.OUTPUT_FORMAT_TYPE;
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

    public Boolean getEscape() {
        return (Boolean)eGet(HtmlPackage.Literals.OUTPUT_FORMAT_TYPE__ESCAPE, true);
    }

    public void setEscape(Boolean newEscape) {
        eSet(HtmlPackage.Literals.OUTPUT_FORMAT_TYPE__ESCAPE, newEscape);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.OUTPUT_FORMAT_TYPE__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.OUTPUT_FORMAT_TYPE__TITLE, newTitle);
    }
} // OutputFormatTypeImpl
