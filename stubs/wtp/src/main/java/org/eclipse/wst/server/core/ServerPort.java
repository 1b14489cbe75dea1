/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

public class ServerPort {
	private final String id;
	private final String name;
	private final int port;
	private final String protocol;

	public ServerPort(String id, String name, int port, String protocol) {
		this.id = id;
		this.name = name;
		this.port = port;
		this.protocol = protocol;
	}

	public String getId() { return id; }
	public String getName() { return name; }
	public int getPort() { return port; }
	public String getProtocol() { return protocol; }
}
