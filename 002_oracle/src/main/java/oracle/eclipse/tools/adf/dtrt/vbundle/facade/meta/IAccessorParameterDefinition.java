package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of an accessor parameter associated with a data control
 * 
 */
public interface IAccessorParameterDefinition extends IAccessorDefinition {


}
