/*
 * Declares a yes-or-no test on one object, which the composite matchers combine.
 */
package oracle.eclipse.tools.common.services.util;

public interface IMatcher<T>
{
    boolean matches( T object );
}
