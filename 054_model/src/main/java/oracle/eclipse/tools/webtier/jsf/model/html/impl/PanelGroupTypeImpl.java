package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.PanelGroupType;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PanelGroupType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class PanelGroupTypeImpl extends AbstractJSFComponentTagImpl implements PanelGroupType {
    /**
     * @generated
     */
    protected PanelGroupTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.PANEL_GROUP_TYPE;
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

    public String getLayout() {
        return (String)eGet(HtmlPackage.Literals.PANEL_GROUP_TYPE__LAYOUT, true);
    }

    public void setLayout(String newLayout) {
        eSet(HtmlPackage.Literals.PANEL_GROUP_TYPE__LAYOUT, newLayout);
    }
} // PanelGroupTypeImpl
