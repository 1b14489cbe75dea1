package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import org.eclipse.core.runtime.IAdaptable;

/**
 * This interface is the root element of a Vbundle properties file with a 
 * top level element definition
 * 
 */
public interface IDefinition extends DecoratingObject, IAdaptable {
    
	/**
	 * Kind of definition held as a plain int code rather than by subtype.
	 */
	public int getDefinitionType();
	public void setDefinitionType(int value);
}
