package oracle.eclipse.tools.adf.view.model.dvtm;

import oracle.eclipse.tools.webtier.jsp.dynpkg.JspEClassGenerator;
import oracle.eclipse.tools.xml.model.dynpkg.AbstractDynamicEPackage;
import oracle.eclipse.tools.xml.model.dynpkg.EClassGenerator;

/**
 * The dynamic DVTM meta model to find portions of the el-element model that are
 * actually presented using own models.
 * 
 */
public class DvtmDynamicPackage extends AbstractDynamicEPackage {
	/**
	 * The package name of dynamic jsp binding.
	 */
	public static final String eNAME = "dvtm(dynamic)";//$NON-NLS-1$

	/**
	 * The namespace URI.
	 */
	public static final String eNS_URI = "http://xmlns.oracle.com/adf/mf/amx/dvt"; //$NON-NLS-1$

	/**
	 * The namespace prefix.
	 */
	public static final String eNS_PREFIX = "dvtm";

	/**
	 * The instance of the dynamic package.
	 */
	public static final DvtmDynamicPackage eINSTANCE = new DvtmDynamicPackage();

	/**
	 * Shared by every caller; it is declared after eINSTANCE, so it is still null while the
	 * singleton's constructor runs.
	 */
	private static final JspEClassGenerator GENERATOR = new JspEClassGenerator();

	/**
	 * Constructor.
	 */
	private DvtmDynamicPackage() {
		// Built only once, as eINSTANCE, with the dvtm name, namespace URI and prefix.
		super(eNAME, eNS_URI, eNS_PREFIX);
	}

	/**
	 * Return a class generator for the model.
	 * 
	 * @see oracle.eclipse.tools.xml.model.dynpkg.AbstractDynamicEPackage#getEClassGenerator()
	 */
	@Override
	public EClassGenerator getEClassGenerator() {
		// Returns the same shared generator on every call.
		return GENERATOR;
	}

}
