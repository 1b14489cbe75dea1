package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.IStatus;

/**
 * A named connection to a URL.
 */
public interface IURLConnection {

	enum SecurityType {
		NONE, BASIC, DIGEST
	}

	/**
	 * The credentials of a secured connection.
	 */
	interface ISecurity {

		SecurityType getType();

		String getUserName();

		String getPassword();

		String getRealm();
	}

	String getName();

	String getURL();

	/**
	 * @return the credentials, <code>null</code> for a connection without security.
	 */
	ISecurity getSecurity();

	IStatus validate();
}
