/*
 * Offers ready predicates on files and resources, and helpers to apply or combine IPredicate
 * instances; evaluate and and treat a null predicate as no condition.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.io.File;

import org.eclipse.core.resources.IResource;

/**
 * Predicates and their combinations.
 */
public final class PredicateUtil {

	/**
	 * Null and directories fail, and so does a path that does not exist, since isFile is false
	 * then.
	 */
	public static final IPredicate<File> FILE_EXISTS_AND_IS_FILE = file -> file != null && file.isFile();

	public static final IPredicate<IResource> RESOURCE_IS_FILE = resource -> resource != null
			&& resource.getType() == IResource.FILE;

	private PredicateUtil() {
	}

	/**
	 * @return the result of the predicate, or the default result without predicate.
	 */
	public static <T> boolean evaluate(IPredicate<? super T> predicate, T element, boolean defaultResult) {
		return predicate != null ? predicate.test(element) : defaultResult;
	}

	@SafeVarargs
	public static <T> IPredicate<T> and(final IPredicate<? super T>... predicates) {
		return element -> {
			for (IPredicate<? super T> predicate : predicates) {
				// Null entries are skipped, so and() with only nulls, or with no predicates,
				// accepts every element; the first failing predicate ends the loop.
				if (predicate != null && !predicate.test(element)) {
					return false;
				}
			}
			return true;
		};
	}

	public static <T> IPredicate<T> negate(final IPredicate<T> predicate) {
		return element -> !predicate.test(element);
	}
}
