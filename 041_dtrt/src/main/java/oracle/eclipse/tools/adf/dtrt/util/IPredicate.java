package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A condition on an element.
 */
public interface IPredicate<T> {

	boolean test(T element);
}
