package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.html.HeadType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * An implementation of the model object '<em><b>HeadType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class HeadTypeImpl extends AbstractBaseTagImpl implements HeadType {
    /**
     * @generated
     */
    protected HeadTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.HEAD_TYPE;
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

    public String getBinding() {
        return (String)eGet(HtmlPackage.Literals.HEAD_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(HtmlPackage.Literals.HEAD_TYPE__BINDING, newBinding);
    }
} // HeadTypeImpl
