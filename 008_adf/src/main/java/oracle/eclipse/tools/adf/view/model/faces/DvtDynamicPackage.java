package oracle.eclipse.tools.adf.view.model.faces;

import oracle.eclipse.tools.webtier.jsp.dynpkg.JspEClassGenerator;
import oracle.eclipse.tools.xml.model.dynpkg.AbstractDynamicEPackage;
import oracle.eclipse.tools.xml.model.dynpkg.EClassGenerator;

/**
 * The dynamic DVT model to walk the embedded model elements of the enclosing facelets model.
 * 
 */
public class DvtDynamicPackage extends AbstractDynamicEPackage {
    /** The package name of dynamic jsp binding */
	public static final String eNAME = "faces(dynamic)";//$NON-NLS-1$

    /** The namespace URI */
    public static final String eNS_URI = "http://xmlns.oracle.com/dss/adf/faces";  //$NON-NLS-1$

    /** The namespace prefix */
    public static final String eNS_PREFIX = "dvt"; //$NON-NLS-1$

    /** The instance of the dynamic package */
	public static final DvtDynamicPackage eINSTANCE = new DvtDynamicPackage();

	/**
	 * One generator for the package; it is declared after eINSTANCE, so it is still null when that
	 * constructor runs.
	 */
	private static final JspEClassGenerator GENERATOR = new JspEClassGenerator();

	private DvtDynamicPackage() {
        // Private so that eINSTANCE stays the only instance, registered with the "dvt" prefix.
        super(eNAME, eNS_URI, eNS_PREFIX);
	}

	@Override
	public EClassGenerator getEClassGenerator() {
		// Returns the same shared generator on every call.
		return GENERATOR;
	}

}
