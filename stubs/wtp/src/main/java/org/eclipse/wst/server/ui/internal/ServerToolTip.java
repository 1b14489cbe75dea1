/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.IServerModule;
import org.eclipse.wst.server.ui.internal.provisional.IServerToolTip;

/** The tool tip of the Servers tree: the providers registered for each server type add to it. */
public class ServerToolTip extends ToolTip {
	protected Tree tree;
	protected Label hintLabel;
	protected HashMap<String, ArrayList<IServerToolTip>> toolTipProviders = new HashMap<>();

	public ServerToolTip(Tree tree) {
		super(tree);
		this.tree = tree;
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.server.ui.serverToolTip")) {
			try {
				String type = e.getAttribute("serverTypes");
				toolTipProviders.computeIfAbsent(type == null ? "*" : type, k -> new ArrayList<>())
						.add((IServerToolTip) e.createExecutableExtension("class"));
			} catch (Exception x) {
				Platform.getLog(ServerToolTip.class).error(x.getMessage(), x);
			}
		}
	}

	protected boolean shouldCreateToolTip(Event event) {
		return super.shouldCreateToolTip(event) && tree.getItem(new Point(event.x, event.y)) != null;
	}

	/** A server shows its name, type and the registered providers' content; a module its name and type. */
	protected Composite createToolTipContentArea(Event event, Composite parent) {
		org.eclipse.swt.widgets.TreeItem item = tree.getItem(new Point(event.x, event.y));
		Object o = item.getData();
		StyledText text = new StyledText(parent, SWT.READ_ONLY);
		text.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		text.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
		if (o instanceof IServer) {
			IServer server = (IServer) o;
			String type = server.getServerType() == null ? "" : server.getServerType().getId();
			parseText("<b>" + server.getName() + "</b>\n" + (server.getServerType() == null ? "" : server.getServerType().getName()), text);
			for (String key : new String[] { type, "*" }) {
				for (IServerToolTip p : toolTipProviders.getOrDefault(key, new ArrayList<>())) {
					p.createContent(parent, server);
				}
			}
		} else if (o instanceof IServerModule) {
			IModule m = ((IServerModule) o).getModule()[((IServerModule) o).getModule().length - 1];
			parseText("<b>" + m.getName() + "</b>\n" + m.getModuleType().getName(), text);
		} else {
			text.setText(item.getText());
		}
		return parent;
	}

	/** Shows the text with its &lt;b&gt; parts in bold. */
	protected void parseText(String text, StyledText styled) {
		StringBuilder plain = new StringBuilder();
		java.util.List<StyleRange> ranges = new ArrayList<>();
		int i = 0;
		while (i < text.length()) {
			int b = text.indexOf("<b>", i);
			if (b < 0) {
				plain.append(text.substring(i));
				break;
			}
			plain.append(text, i, b);
			int e = text.indexOf("</b>", b);
			String bold = text.substring(b + 3, e < 0 ? text.length() : e);
			ranges.add(new StyleRange(plain.length(), bold.length(), null, null, SWT.BOLD));
			plain.append(bold);
			i = e < 0 ? text.length() : e + 4;
		}
		styled.setText(plain.toString());
		styled.setStyleRanges(ranges.toArray(new StyleRange[0]));
	}
}
