/* Stand-in for the WebLogic server library (WeblogicEjbJarBean): only what the project's callers use. */
package weblogic.j2ee.descriptor.wl;

import weblogic.descriptor.DescriptorBean;

public interface WeblogicEjbJarBean extends DescriptorBean {
	default WeblogicEnterpriseBeanBean[] getWeblogicEnterpriseBeans() { return new WeblogicEnterpriseBeanBean[0]; }
}
