/* Stand-in for the WebLogic server library (EnterpriseBeansBean): only what the project's callers use. */
package weblogic.j2ee.descriptor;

public interface EnterpriseBeansBean {
	default EntityBeanBean[] getEntities() { return new EntityBeanBean[0]; }
	default SessionBeanBean[] getSessions() { return new SessionBeanBean[0]; }
}
