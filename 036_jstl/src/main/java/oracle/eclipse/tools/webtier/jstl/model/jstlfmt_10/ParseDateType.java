/*
 * A date-parsing tag model object built on AbstractJSPTag. Value, pattern, time zone, parse locale
 * and variable name are plain strings, while type, the two styles and scope use typed
 * enumerations, each with a getter and setter.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

public interface ParseDateType extends AbstractJSPTag {

	public String getValue();

	public void setValue(String newValue);

	public FormatDateTypes getType();

	public void setType(FormatDateTypes newValue);

	/**
	 * The date style and the time style share one enum type, DateTimeStyles, so both accept the
	 * same set of values.
	 */
	public DateTimeStyles getDateStyle();

	public void setDateStyle(DateTimeStyles newValue);

	public DateTimeStyles getTimeStyle();

	public void setTimeStyle(DateTimeStyles newValue);

	public String getPattern();

	public void setPattern(String newValue);

	public String getTimeZone();

	public void setTimeZone(String newValue);

	public String getParseLocale();

	public void setParseLocale(String newValue);

	public String getVar();

	public void setVar(String newValue);

	public Scope getScope();

	public void setScope(Scope newValue);
}
