package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of an operation return value associated with an operation
 * 
 */
public interface IOperationReturnDefinition extends IParameterDefinition {


}
