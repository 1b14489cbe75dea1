package oracle.eclipse.tools.adf.dtrt.object;

/**
 * An iterator of a page definition.
 */
public interface IIteratorBinding extends IExecutable {
}
