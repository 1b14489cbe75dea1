/* Stand-in for the WebLogic server library (EjbJarBean): only what the project's callers use. */
package weblogic.j2ee.descriptor;

import weblogic.descriptor.DescriptorBean;

public interface EjbJarBean extends DescriptorBean {
	default Object getEjbClientJar() { return null; }
	default EnterpriseBeansBean getEnterpriseBeans() { return null; }
}
