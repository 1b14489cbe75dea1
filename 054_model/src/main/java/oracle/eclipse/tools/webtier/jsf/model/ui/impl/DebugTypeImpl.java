package oracle.eclipse.tools.webtier.jsf.model.ui.impl;

import oracle.eclipse.tools.webtier.jsf.model.ui.DebugType;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * An implementation of the model object '<em><b>DebugType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class DebugTypeImpl extends AbstractBaseTagImpl implements DebugType {
    /**
     * @generated
     */
    protected DebugTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return UiPackage.Literals.DEBUG_TYPE;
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

    public String getHotkey() {
        return (String)eGet(UiPackage.Literals.DEBUG_TYPE__HOTKEY, true);
    }

    public void setHotkey(String newHotkey) {
        eSet(UiPackage.Literals.DEBUG_TYPE__HOTKEY, newHotkey);
    }

    public String getRendered() {
        return (String)eGet(UiPackage.Literals.DEBUG_TYPE__RENDERED, true);
    }

    public void setRendered(String newRendered) {
        eSet(UiPackage.Literals.DEBUG_TYPE__RENDERED, newRendered);
    }
} // DebugTypeImpl
