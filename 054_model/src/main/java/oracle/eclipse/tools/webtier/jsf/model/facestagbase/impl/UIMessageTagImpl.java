package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UIMessageTag</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public abstract class UIMessageTagImpl extends AbstractJSFComponentTagImpl implements UIMessageTag {
    /**
     * @generated
     */
    protected UIMessageTagImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return FacesTagBasePackage.Literals.UI_MESSAGE_TAG;
    }

    public String getShowSummary() {
        return (String)eGet(FacesTagBasePackage.Literals.UI_MESSAGE_TAG__SHOW_SUMMARY, true);
    }

    public void setShowSummary(String newShowSummary) {
        eSet(FacesTagBasePackage.Literals.UI_MESSAGE_TAG__SHOW_SUMMARY, newShowSummary);
    }

    public String getShowDetail() {
        return (String)eGet(FacesTagBasePackage.Literals.UI_MESSAGE_TAG__SHOW_DETAIL, true);
    }

    public void setShowDetail(String newShowDetail) {
        eSet(FacesTagBasePackage.Literals.UI_MESSAGE_TAG__SHOW_DETAIL, newShowDetail);
    }
} // UIMessageTagImpl
