/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.core;

import org.eclipse.wst.validation.internal.provisional.core.IMessage;

public class ValidationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ValidationException(IMessage message) {
		this(message, null);
	}

	public ValidationException(IMessage message, Throwable cause) {
		super(message == null ? null : message.getText(), cause);
	}

	public ValidationException(String text) {
		this(new Message(null, IMessage.HIGH_SEVERITY, text));
	}
}
