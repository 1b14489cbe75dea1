package oracle.eclipse.tools.webtier.jsp.variables;

/**
 * The common services' object helpers under the name this package uses; each call goes there.
 */
public final class ObjectUtil
{
    private ObjectUtil()
    {
    }

    public static boolean equalObjects(Object o1, Object o2)
    {
        return oracle.eclipse.tools.common.services.util.ObjectUtil.equalObjects(o1, o2);
    }

    public static String getPackageName(String className)
    {
        return oracle.eclipse.tools.common.services.util.ObjectUtil.getPackageName(className);
    }

    public static String getClassName(String className)
    {
        return oracle.eclipse.tools.common.services.util.ObjectUtil.getClassName(className);
    }
}
