package oracle.eclipse.tools.application.common.services.variables;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Picks the Java elements (methods, say) a search over a type and its super types keeps.
 *
 * @param <T> the element type
 */
public interface IJavaElementMatcher<T extends IJavaElement>
{
    boolean matches(T element) throws JavaModelException;

    /**
     * Called for each element kept, so that elements it hides (an overridden method of a super
     * type) are not kept later.
     */
    void avoidFutureDuplicates(T element) throws JavaModelException;
}
