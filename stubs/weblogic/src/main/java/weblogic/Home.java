/* Stand-in for the WebLogic server library (Home): where the server is installed, as the weblogic.home system property says. */
package weblogic;

public class Home {
	public static String getPath() { return System.getProperty("weblogic.home"); }
}
