package oracle.eclipse.tools.common.services.appgen.templating;

import java.util.List;

/**
 * The parts of a generated method, as a template writes them.
 */
public interface IMethodBuilder
{
    String getAnnotation();

    String getAccess();

    String getReturnType();

    String getSignature();

    /** The parameter list without types (for delegating calls). */
    default String getSignatureNoTypes()
    {
        return getSignature();
    }

    String getImpl();

    /** The types the method needs imported. */
    List<String> getImports();
}
