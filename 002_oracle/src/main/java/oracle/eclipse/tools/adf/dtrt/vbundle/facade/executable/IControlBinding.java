/*
 * Binding contract that Executable builds on. It carries instance, control and binding class
 * names, an iterator binding reachable as an object or by name, a data control, an initial value
 * and a viewable expression.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

public interface IControlBinding extends IBaseElementObject, IBindingObject
{

	String getInstanceName();
	void setInstanceName( String value );

	@Override
	IDataControlObject getDataControlObject();
	

	String getControlClassName();
	void setControlClassName( String value );

	String getBindingClassName();
	void setBindingClassName( String value );

	String getActualBindingClassName();
	void setActualBindingClassName( String value );

	/**
	 * Marked as an override, so its return type must stay compatible with the supertype's
	 * declaration.
	 */
	@Override
	IteratorBinding getIteratorBinding();
	void setIteratorBinding( IteratorBinding value );

	IDataControl getDataControl();

	String getIterBindingName();
	void setIterBindingName( String value );

	Object getInitialValue();
	void setInitialValue( Object value );

	String getViewableExpression();
	void setViewableExpression( String value );


} // IControlBinding
