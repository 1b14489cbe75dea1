package oracle.eclipse.tools.adf.dtrt.object;

/**
 * An executable of a page definition (iterator, invoke action, task flow ...).
 */
public interface IExecutable extends IBindingObject {
}
