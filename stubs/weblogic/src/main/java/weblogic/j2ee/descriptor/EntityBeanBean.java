/* Stand-in for the WebLogic server library (EntityBeanBean): only what the project's callers use. */
package weblogic.j2ee.descriptor;

public interface EntityBeanBean {
	default String getEjbName() { return null; }
	default String getHome() { return null; }
	default String getLocal() { return null; }
	default String getRemote() { return null; }
}
