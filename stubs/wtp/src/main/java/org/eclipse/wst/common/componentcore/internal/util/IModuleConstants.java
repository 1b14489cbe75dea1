/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.util;

public interface IModuleConstants {
	String JST_WEB_MODULE = "jst.web";
	String JST_EJB_MODULE = "jst.ejb";
	String JST_EAR_MODULE = "jst.ear";
	String JST_UTILITY_MODULE = "jst.utility";
	String JST_APPCLIENT_MODULE = "jst.appclient";
	String JST_CONNECTOR_MODULE = "jst.connector";
	String JST_JAVA = "jst.java";
	String WST_WEB_MODULE = "wst.web";
}
