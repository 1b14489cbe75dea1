/* Stand-in for the WebLogic server library (EntityBeanBean): a bean of an ejb-jar descriptor. */
package weblogic.j2ee.descriptor;

public interface EntityBeanBean {
	String getEjbName();

	String getHome();

	String getRemote();

	String getLocal();
}
