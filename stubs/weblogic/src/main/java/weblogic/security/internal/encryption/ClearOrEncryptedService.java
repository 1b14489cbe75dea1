/* Stand-in for the WebLogic server library (ClearOrEncryptedService): only what the project's callers use. */
package weblogic.security.internal.encryption;

public class ClearOrEncryptedService {
	public ClearOrEncryptedService(EncryptionService a0) { }
	public String decrypt(String a0) { return null; }
	public String encrypt(String a0) { return null; }
}
