/* Stand-in for the WebLogic server library (WebLogicDeploymentConfiguration): only what the project's callers use. */
package weblogic.deploy.api.spi;

import javax.enterprise.deploy.spi.DeploymentConfiguration;

public interface WebLogicDeploymentConfiguration extends DeploymentConfiguration {
}
