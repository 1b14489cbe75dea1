/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.operations;

import java.util.Locale;

import org.eclipse.wst.validation.internal.core.Message;

/** A message whose text is given as it is. */
public class LocalizedMessage extends Message {
	private final String text;

	public LocalizedMessage(int severity, String messageText) {
		this(severity, messageText, null);
	}

	public LocalizedMessage(int severity, String messageText, Object targetObject) {
		super(null, severity, messageText, null, targetObject);
		this.text = messageText;
	}

	public String getLocalizedMessage() { return text; }
	public String getText(Locale locale) { return text; }
}
