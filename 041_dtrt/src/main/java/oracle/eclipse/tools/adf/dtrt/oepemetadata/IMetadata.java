package oracle.eclipse.tools.adf.dtrt.oepemetadata;

/**
 * The metadata of a mobile project (<code>oepe-metadata.xml</code>).
 */
public interface IMetadata {

	/**
	 * @return the name of the mobile application the project assembles, <code>null</code> when the
	 *         project is not an assembly.
	 */
	String getMobileAssembly();

	/**
	 * @return the version of the mobile runtime, may be <code>null</code>.
	 */
	String getMobileRuntimeVersion();

	/**
	 * @return the package of the generated classes, may be <code>null</code>.
	 */
	String getDefaultPackage();
}
