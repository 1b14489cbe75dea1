/*
 * Base element object carrying only a name and a type, both strings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface GenericAttr extends IBaseElementObject 
{

	String getName();
	void setName( String value );

	String getType();
	void setType( String value );


} // GenericAttr
