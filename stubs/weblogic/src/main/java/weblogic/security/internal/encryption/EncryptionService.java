/* Stand-in for the WebLogic server library (EncryptionService): the encryption of a domain, known by its directory. No domain key is read. */
package weblogic.security.internal.encryption;

public class EncryptionService {
	private final String domainDir;

	public EncryptionService(String domainDir) { this.domainDir = domainDir; }

}
