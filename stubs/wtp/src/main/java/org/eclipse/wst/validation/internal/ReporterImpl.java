/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/** Collects the messages validators report. */
public class ReporterImpl implements IReporter {
	private final IProgressMonitor monitor;
	private final List<IMessage> messages = new ArrayList<>();

	public ReporterImpl(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public void addMessage(IValidator origin, IMessage message) { messages.add(message); }

	public void displaySubtask(IValidator validator, IMessage message) {
		if (monitor != null && message != null) {
			monitor.subTask(message.getText());
		}
	}

	public List<IMessage> getMessages() { return messages; }
	public boolean isCancelled() { return monitor != null && monitor.isCanceled(); }
	/**
	 * Ignores the origin and clears every message, whereas the real reporter removes only the
	 * messages the given validator added.
	 */
	public void removeAllMessages(IValidator origin) { messages.clear(); }
	public void removeAllMessages(IValidator origin, Object object) { messages.removeIf(m -> object == null || object.equals(m.getTargetObject())); }
	/**
	 * The group name is ignored here.
	 */
	public void removeMessageSubset(IValidator validator, Object obj, String groupName) { removeAllMessages(validator, obj); }
}
