/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.core;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/** A message whose text is looked up by its id in a resource bundle; without a bundle the id is the text. */
public class Message implements IMessage {
	private String bundleName;
	private int severity;
	private String id;
	private String[] params;
	private Object target;
	private int lineNo = LINENO_UNSET;
	private int offset = OFFSET_UNSET;
	private int length = OFFSET_UNSET;
	private ClassLoader loader;

	public Message() {
	}

	public Message(String bundleName, int severity, String id) {
		this(bundleName, severity, id, null, null);
	}

	public Message(String bundleName, int severity, String id, String[] params) {
		this(bundleName, severity, id, params, null);
	}

	public Message(String bundleName, int severity, String id, String[] params, Object target) {
		this.bundleName = bundleName;
		this.severity = severity;
		this.id = id;
		this.params = params;
		this.target = target;
	}

	public void setClassLoader(ClassLoader l) { loader = l; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String[] getParams() { return params; }
	public void setParams(String[] p) { params = p; }
	public int getSeverity() { return severity; }
	public void setSeverity(int s) { severity = s; }
	public String getText() { return getText(Locale.getDefault()); }

	public String getText(Locale locale) {
		String text = id;
		if (bundleName != null) {
			try {
				ResourceBundle b = loader == null ? ResourceBundle.getBundle(bundleName, locale)
						: ResourceBundle.getBundle(bundleName, locale, loader);
				text = b.getString(id);
			} catch (MissingResourceException e) {
				text = id;
			}
		}
		return params == null || params.length == 0 || text == null ? text : MessageFormat.format(text, (Object[]) params);
	}

	public int getLineNumber() { return lineNo; }
	public void setLineNo(int l) { lineNo = l; }
	public int getOffset() { return offset; }
	public void setOffset(int o) { offset = o; }
	public int getLength() { return length; }
	public void setLength(int l) { length = l; }
	public Object getTargetObject() { return target; }
	public void setTargetObject(Object o) { target = o; }
	public String toString() { return getText(); }
}
