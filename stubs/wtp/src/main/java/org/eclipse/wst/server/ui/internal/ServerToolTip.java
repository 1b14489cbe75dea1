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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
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

	protected Composite createToolTipContentArea(Event event, Composite parent) {
		return new Composite(parent, SWT.NONE);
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
