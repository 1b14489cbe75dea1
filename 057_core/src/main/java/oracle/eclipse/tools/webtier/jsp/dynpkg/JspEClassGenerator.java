package oracle.eclipse.tools.webtier.jsp.dynpkg;

import oracle.eclipse.tools.xml.model.dynpkg.EClassGenerator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;

/**
 * Generates the classes of tag libraries used in JSP pages: every generated tag class extends the
 * JSP tag base (DynamicJSPTag of the tag base model, whose factory makes the tag objects).
 */
public class JspEClassGenerator extends EClassGenerator {
    private static final String JSPTAGBASE_NS_URI = "http://com.oracle/jsptagbase"; //$NON-NLS-1$

    private static final String DYNAMIC_JSP_TAG = "DynamicJSPTag"; //$NON-NLS-1$

    /**
     * The JSP tag base class, or null while the tag base model is not registered.
     */
    @Override
    protected EClass getSuperClass(final EClass eClass) {
        final EPackage tagBase = EPackage.Registry.INSTANCE.getEPackage(JSPTAGBASE_NS_URI);
        final EClassifier superClass = tagBase == null ? null : tagBase.getEClassifier(DYNAMIC_JSP_TAG);
        return superClass instanceof EClass && superClass != eClass ? (EClass) superClass : null;
    }
}
