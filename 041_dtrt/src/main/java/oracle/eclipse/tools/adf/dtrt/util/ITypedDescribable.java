package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A describable element that also describes its type (for example "Iterator" for an iterator
 * binding).
 */
public interface ITypedDescribable extends IDescribable {

	IDescriptor getTypeDescriptor();
}
