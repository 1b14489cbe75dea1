/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;

/** An attribute of a tag in a tag library descriptor. */
public class CMAttributeDeclarationImpl implements CMAttributeDeclaration {
	private final String name;
	private final boolean required;
	private final boolean rtexprvalue;
	private final String type;
	private final String description;

	public CMAttributeDeclarationImpl(String name, boolean required, boolean rtexprvalue, String type, String description) {
		this.name = name;
		this.required = required;
		this.rtexprvalue = rtexprvalue;
		this.type = type;
		this.description = description;
	}

	public String getAttrName() { return name; }
	public String getNodeName() { return name; }
	public int getNodeType() { return ATTRIBUTE_DECLARATION; }
	public int getUsage() { return required ? REQUIRED : OPTIONAL; }
	public boolean isRequired() { return required; }
	public String getRtexprvalue() { return String.valueOf(rtexprvalue); }
	public String getType() { return type; }
	public String getDescription() { return description; }
	public String getDefaultValue() { return null; }
	public boolean supports(String p) { return "description".equals(p); }
	public Object getProperty(String p) { return "description".equals(p) ? description : null; }
}
