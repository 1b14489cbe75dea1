/*
 * Adds implicit refresh settings to a control binding: an int flag, an expression string and a
 * RefreshOption enum form, which PropertySetter writes directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;

public interface Executable extends IControlBinding, IExecutable
{

	int getImplicitRefreshFlag();
	void setImplicitRefreshFlag(int value);

	String getImplicitRefreshExpression();
	void setImplicitRefreshExpression( String value );

	RefreshOption getImplicitRefreshFlagEnum();
	void setImplicitRefreshFlagEnum( RefreshOption value );


} // Executable
