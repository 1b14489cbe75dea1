/* Stand-in for the WebLogic server library (WeblogicEnterpriseBeanBean): a bean of the server's EJB descriptor. */
package weblogic.j2ee.descriptor.wl;

public interface WeblogicEnterpriseBeanBean {
	String getEjbName();

	String getJNDIName();
}
