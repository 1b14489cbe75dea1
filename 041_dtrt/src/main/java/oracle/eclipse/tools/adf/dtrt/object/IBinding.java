package oracle.eclipse.tools.adf.dtrt.object;

/**
 * A control binding of a page definition.
 */
public interface IBinding extends IBindingObject {
}
