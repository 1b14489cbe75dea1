/* Stand-in for the WebLogic server library (WeblogicEnterpriseBeanBean): only what the project's callers use. */
package weblogic.j2ee.descriptor.wl;

public interface WeblogicEnterpriseBeanBean {
	default String getEjbName() { return null; }
	default String getJNDIName() { return null; }
}
