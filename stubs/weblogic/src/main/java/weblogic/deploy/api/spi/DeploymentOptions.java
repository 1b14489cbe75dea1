/* Stand-in for the WebLogic server library (DeploymentOptions): holds the options of a deployment. */
package weblogic.deploy.api.spi;

public class DeploymentOptions {
	private boolean library, nonexclusiveLock;
	private String name, specVersion, implVersion;
	private int timeout;

	public boolean isLibrary() { return library; }
	public void setLibrary(boolean library) { this.library = library; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setLibSpecVersion(String v) { specVersion = v; }
	public void setLibImplVersion(String v) { implVersion = v; }
	public int getTimeout() { return timeout; }
	public void setTimeout(int timeout) { this.timeout = timeout; }
	public void setUseNonexclusiveLock(boolean b) { nonexclusiveLock = b; }
}
