/* Stand-in for the WebLogic server library (SessionBeanBean): a bean of an ejb-jar descriptor. */
package weblogic.j2ee.descriptor;

public interface SessionBeanBean {
	String getEjbName();

	String getHome();

	String getRemote();

	String getLocal();
}
