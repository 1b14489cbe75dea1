package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UIOutputTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputScriptType;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>OutputScriptType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class OutputScriptTypeImpl extends UIOutputTagImpl implements OutputScriptType {
    /**
     * @generated
     */
    protected OutputScriptTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.OUTPUT_SCRIPT_TYPE;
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

    public String getTarget() {
        return (String)eGet(HtmlPackage.Literals.OUTPUT_SCRIPT_TYPE__TARGET, true);
    }

    public void setTarget(String newTarget) {
        eSet(HtmlPackage.Literals.OUTPUT_SCRIPT_TYPE__TARGET, newTarget);
    }
} // OutputScriptTypeImpl
