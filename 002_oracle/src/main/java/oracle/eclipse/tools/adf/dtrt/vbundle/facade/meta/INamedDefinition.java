package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import java.util.Hashtable;

/**
 * This interface is a top level element in a Vbundle properties file which 
 * can have a name and a fully qualified name
 * 
 */
public interface INamedDefinition extends IDefinition {

	/**
	 * Parent is any IDefinition, so named definitions can nest under other definitions.
	 */
	public IDefinition getDefinitionParent();
	public void setDefinitionParent(IDefinition value);
	
	public String getName();
	public void setName(String value);
	
	/**
	 * Fully qualified name, stored separately from the short name.
	 */
	public String getFullName();
	public void setFullName(String value);
	
	public Hashtable getProperties();
	public void setProperties(Hashtable value);
	
	/**
	 * Tells whether this definition has been resolved; getProperty reads single entries from the
	 * properties table.
	 */
	public boolean isResolved();
	public Object getProperty(String name);

}
