/* Stand-in for the WebLogic server library (ClearOrEncryptedService): clear values pass through; without the
 * domain's key nothing is encrypted or decrypted, so both give null for them. */
package weblogic.security.internal.encryption;

public class ClearOrEncryptedService {
	private final EncryptionService service;

	public ClearOrEncryptedService(EncryptionService service) { this.service = service; }

	private static boolean isEncrypted(String v) { return v != null && v.startsWith("{") && v.indexOf('}') > 1; }

	public String encrypt(String value) { return null; }

	public String decrypt(String value) { return isEncrypted(value) ? null : value; }
}
