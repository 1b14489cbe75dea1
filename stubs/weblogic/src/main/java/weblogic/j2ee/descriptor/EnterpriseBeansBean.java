/* Stand-in for the WebLogic server library (EnterpriseBeansBean): the beans of an ejb-jar descriptor. */
package weblogic.j2ee.descriptor;

public interface EnterpriseBeansBean {
	SessionBeanBean[] getSessions();

	EntityBeanBean[] getEntities();
}
