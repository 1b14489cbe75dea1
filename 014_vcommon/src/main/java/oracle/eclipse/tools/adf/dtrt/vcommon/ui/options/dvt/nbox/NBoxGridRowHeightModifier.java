package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;

/**
 * Sets a table's row height through reflection, so it works only where the runtime Table class
 * declares one of the looked-up methods.
 */
class NBoxGridRowHeightModifier
{
    static void setItemHeight(TableViewer viewer, int height)
    {
        setItemHeight(viewer.getTable(), height);
    }

    static void setItemHeight(Table table, int height)
    {
        Method methodAPI1 = null;

        try
        {
            // getDeclaredMethods sees only methods declared on the table's own class, not
            // inherited ones; if neither name is found, the call does nothing.
            Method[] methods = table.getClass().getDeclaredMethods();
            methodAPI1 = findMethod(methods, "setItemHeight", new Class[] {int.class});

            // Fall back to the alternative method name if the first one is
            // not declared.
            if (methodAPI1 == null)
            {
                methodAPI1 = findMethod(methods, "setRowHeight", new Class[] {int.class});
            }

            if (methodAPI1 != null)
            {
                // The method may not be visible, so make it accessible for
                // the call and restore its accessibility afterwards.
                boolean methodAccessible = methodAPI1.isAccessible();
                methodAPI1.setAccessible(true);
                methodAPI1.invoke(table, height);
                // This is skipped if invoke throws, so the method then stays accessible.
                methodAPI1.setAccessible(methodAccessible);
            }
        }
        catch (SecurityException e)
        {
            // swallow. Nothing we can do
        }
        catch (IllegalArgumentException e)
        {
            // swallow. Nothing we can do
        }
        catch (IllegalAccessException e)
        {
            // swallow. Nothing we can do
        }
        catch (InvocationTargetException e)
        {
            // swallow. Nothing we can do
        }
    }

    private static Method findMethod(Method[] methods, String name, Class<?>[] parameterTypes)
    {
        for (Method method : methods)
        {
            // Parameter types are compared by class name, so classes with the same name from
            // different loaders still match.
            if (method.getName().equals(name) && parameterTypes.length == method.getParameterTypes().length)
            {
                boolean match = true;

                for (int i = 0; i < method.getParameterTypes().length; i++)
                {
                    Class<?> testParameter = method.getParameterTypes()[i];

                    if (!testParameter.getName().equals(parameterTypes[i].getName()))
                    {
                        match = false;
                    }
                }

                if (match)
                {
                    return method;
                }
            }
        }

        return null;
    }
}
