/*
 * Holds a named connection to an HTTP or HTTPS address, with optional credentials kept in an
 * anonymous ISecurity built from the constructor arguments. validate checks the name, then the
 * URL, then the user name, and stops at the first failure.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A connection given by its values.
 */
public class URLConnection implements IURLConnection {

	private final String name;
	private final String url;
	private final ISecurity security;

	public URLConnection(String name, String url) {
		this(name, url, SecurityType.NONE, null, null, null);
	}

	public URLConnection(String name, String url, final SecurityType type, final String userName,
			final String password, final String realm) {
		this.name = name;
		this.url = url;
		// A null or NONE security type gives no security object at all, so getSecurity returns
		// null and validate skips the user name check. Other types capture the given values as
		// they are.
		this.security = type == null || type == SecurityType.NONE ? null : new ISecurity() {
			@Override
			public SecurityType getType() {
				return type;
			}

			@Override
			public String getUserName() {
				return userName;
			}

			@Override
			public String getPassword() {
				return password;
			}

			@Override
			public String getRealm() {
				return realm;
			}
		};
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getURL() {
		return this.url;
	}

	@Override
	public ISecurity getSecurity() {
		return this.security;
	}

	/**
	 * A connection needs a valid name and an absolute URL, and a user name when it is secured.
	 */
	@Override
	public IStatus validate() {
		IStatus status = DTRTUtil.isValidId(this.name, false);
		if (status.isOK()) {
			// Only http and https are accepted schemes, so an ftp address, for example, fails
			// here.
			status = DTRTUtil.isValidAbsoluteURI(this.url, Arrays.asList("http", "https")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (status.isOK() && this.security != null && DTRTUtil.isEmpty(this.security.getUserName())) {
			status = DTRTUtil.createErrorStatus(Messages.userNameRequired);
		}
		// Any OK status is replaced by the shared OK_STATUS, so callers get the same OK object
		// whatever the helpers returned.
		return status.isOK() ? Status.OK_STATUS : status;
	}

	@Override
	public String toString() {
		return this.name + '=' + this.url;
	}
}
