/* Stand-in for the WebLogic server library (SerializedSystemIni): only what the project's callers use. */
package weblogic.security.internal;

import weblogic.security.internal.encryption.EncryptionService;

public class SerializedSystemIni {
	public EncryptionService getEncryptionService(String a0) { return null; }
}
