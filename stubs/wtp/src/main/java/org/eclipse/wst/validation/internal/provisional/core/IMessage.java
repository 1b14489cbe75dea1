/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.provisional.core;

import java.util.Locale;

public interface IMessage {
	int HIGH_SEVERITY = 1;
	int NORMAL_SEVERITY = 2;
	int LOW_SEVERITY = 4;
	int ERROR_AND_WARNING = HIGH_SEVERITY | NORMAL_SEVERITY;
	int ALL_MESSAGES = ERROR_AND_WARNING | LOW_SEVERITY;
	int OFFSET_UNSET = -1;
	int LINENO_UNSET = 0;

	String getId();
	String getText();
	String getText(Locale locale);
	int getSeverity();
	int getLineNumber();
	void setLineNo(int lineNumber);
	int getOffset();
	void setOffset(int offset);
	int getLength();
	void setLength(int length);
	Object getTargetObject();
	void setTargetObject(Object obj);

	/** The attributes the message's marker gets besides text, severity and place; none unless the message has some. */
	default java.util.Map<String, Object> getAttributes() {
		return java.util.Collections.emptyMap();
	}
}
