/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

public class ServerEvent {
	public static final int SERVER_CHANGE = 0x0001;
	public static final int MODULE_CHANGE = 0x0002;
	public static final int STATE_CHANGE = 0x0010;
	public static final int PUBLISH_STATE_CHANGE = 0x0020;
	public static final int RESTART_STATE_CHANGE = 0x0040;
	public static final int ATTRIBUTE_CHANGE = 0x0080;

	private final int kind;
	private final IServer server;
	private final IModule[] module;
	private final int state;

	public ServerEvent(int kind, IServer server, IModule[] module, int state) {
		this.kind = kind;
		this.server = server;
		this.module = module;
		this.state = state;
	}

	public int getKind() { return kind; }
	public IServer getServer() { return server; }
	public IModule[] getModule() { return module; }
	public int getState() { return state; }
}
