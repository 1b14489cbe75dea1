package oracle.eclipse.tools.adf.dtrt.object;

/**
 * A variable of a page definition.
 */
public interface IVariableObject extends IBindingObject {
}
