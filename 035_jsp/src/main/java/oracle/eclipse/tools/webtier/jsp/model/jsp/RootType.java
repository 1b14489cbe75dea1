/*
 * Extends Body, so it carries every Body list, plus a version string.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

public interface RootType extends Body
{

	String getVersion();

	void setVersion(String value);

} // RootType
