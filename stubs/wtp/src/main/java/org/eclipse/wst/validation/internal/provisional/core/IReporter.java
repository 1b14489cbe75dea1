/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.provisional.core;

import java.util.List;

public interface IReporter {
	void addMessage(IValidator origin, IMessage message);
	void displaySubtask(IValidator validator, IMessage message);
	List<IMessage> getMessages();
	boolean isCancelled();
	void removeAllMessages(IValidator origin);
	void removeAllMessages(IValidator origin, Object object);
	void removeMessageSubset(IValidator validator, Object obj, String groupName);
}
