/* Stand-in for the WebLogic server library (WebLogicDConfigBeanRoot): only what the project's callers use. */
package weblogic.deploy.api.spi;

import javax.enterprise.deploy.spi.DConfigBeanRoot;

import weblogic.descriptor.DescriptorBean;

public interface WebLogicDConfigBeanRoot extends DConfigBeanRoot {
	DescriptorBean getDescriptorBean();
}
