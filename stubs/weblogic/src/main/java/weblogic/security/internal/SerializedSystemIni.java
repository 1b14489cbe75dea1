/* Stand-in for the WebLogic server library (SerializedSystemIni): gives the encryption of a domain. */
package weblogic.security.internal;

import weblogic.security.internal.encryption.EncryptionService;

public class SerializedSystemIni {
	public static EncryptionService getEncryptionService(String domainDir) { return new EncryptionService(domainDir); }
}
