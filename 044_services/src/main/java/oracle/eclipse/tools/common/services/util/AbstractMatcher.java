/*
 * Base class whose subclasses decide, through matches, which objects qualify.
 */
package oracle.eclipse.tools.common.services.util;

public abstract class AbstractMatcher<T> implements IMatcher<T>
{
    public abstract boolean matches( T object );
}
