package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.IStatus;

/**
 * A named connection to a URL.
 */
public interface IURLConnection extends IDescribable {

	/**
	 * The authentication of a connection, described by its label (the URL connection dialog's choices).
	 */
	enum SecurityType implements IDescribable {
		NONE(Messages.securityNone), BASIC(Messages.securityBasic), DIGEST(Messages.securityDigest);

		private final IDescriptor descriptor;

		private SecurityType(String label) {
			this.descriptor = new BasicDescriptor(label, null, null);
		}

		@Override
		public IDescriptor getDescriptor() {
			return this.descriptor;
		}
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

	/**
	 * @return the name of the connection, with its URL as tool tip text.
	 */
	@Override
	default IDescriptor getDescriptor() {
		return new BasicDescriptor(getName(), getURL(), null);
	}
}
