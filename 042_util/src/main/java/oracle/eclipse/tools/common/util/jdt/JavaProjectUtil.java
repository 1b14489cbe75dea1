package oracle.eclipse.tools.common.util.jdt;

/**
 * The same helpers as {@link oracle.eclipse.tools.util.JavaProjectUtil}.
 */
public class JavaProjectUtil extends oracle.eclipse.tools.util.JavaProjectUtil
{
    private JavaProjectUtil()
    {
    }
}
