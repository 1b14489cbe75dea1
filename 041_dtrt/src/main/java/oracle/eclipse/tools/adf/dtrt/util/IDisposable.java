package oracle.eclipse.tools.adf.dtrt.util;

/**
 * An object holding resources that must be released once it is no longer used.
 */
public interface IDisposable {

	/**
	 * Releases the resources held by this object. Calling it twice has no effect.
	 */
	void dispose();
}
