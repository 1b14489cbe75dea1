/* Stand-in for the WebLogic server library (WeblogicEjbJarBean): the server's own EJB descriptor. */
package weblogic.j2ee.descriptor.wl;

import weblogic.descriptor.DescriptorBean;

public interface WeblogicEjbJarBean extends DescriptorBean {
	WeblogicEnterpriseBeanBean[] getWeblogicEnterpriseBeans();
}
