/* Stand-in for the WebLogic server library (EjbJarBean): the ejb-jar descriptor as read by the server. */
package weblogic.j2ee.descriptor;

import weblogic.descriptor.DescriptorBean;

public interface EjbJarBean extends DescriptorBean {
	EnterpriseBeansBean getEnterpriseBeans();

	String getEjbClientJar();
}
