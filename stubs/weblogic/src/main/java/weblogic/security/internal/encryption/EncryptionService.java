/* Stand-in for the WebLogic server library (EncryptionService): only what the project's callers use. */
package weblogic.security.internal.encryption;

public class EncryptionService {
}
