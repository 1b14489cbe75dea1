/* Stand-in for the WebLogic server library (WebLogicDeployableObject): only what the project's callers use. */
package weblogic.deploy.api.model;

import javax.enterprise.deploy.model.DeployableObject;

import weblogic.descriptor.DescriptorBean;

public interface WebLogicDeployableObject extends DeployableObject {
	DescriptorBean getDescriptorBean();
}
