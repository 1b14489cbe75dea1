package oracle.eclipse.tools.adf.view.model.rich;

import oracle.eclipse.tools.webtier.jsp.dynpkg.JspEClassGenerator;
import oracle.eclipse.tools.xml.model.dynpkg.AbstractDynamicEPackage;
import oracle.eclipse.tools.xml.model.dynpkg.EClassGenerator;

/**
 * The dynamic RICH model to find portions of the el-element model that are
 * actually presented using own models.
 * 
 */
public class RichDynamicPackage extends AbstractDynamicEPackage {
    /** The package name of dynamic jsp binding */
	public static final String eNAME = "rich(dynamic)";//$NON-NLS-1$

    /** The namespace URI */
    public static final String eNS_URI = "http://xmlns.oracle.com/adf/faces/rich";  //$NON-NLS-1$

    /** The namespace prefix */
    public static final String eNS_PREFIX = "af"; //$NON-NLS-1$

    /** The instance of the dynamic package */
	public static final RichDynamicPackage eINSTANCE = new RichDynamicPackage();

	/**
	 * One generator for the package; it is declared after eINSTANCE, so it is still null when that
	 * constructor runs.
	 */
	private static final JspEClassGenerator GENERATOR = new JspEClassGenerator();

	private RichDynamicPackage() {
        // Private so that eINSTANCE stays the only instance, registered with the "af" prefix.
        super(eNAME, eNS_URI, eNS_PREFIX);
	}

	@Override
	public EClassGenerator getEClassGenerator() {
		// Returns the same shared generator on every call.
		return GENERATOR;
	}

}
