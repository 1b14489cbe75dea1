/*
 * Loads classes by name through a given class loader and finds public constructors, fields and
 * methods whose parameter types match a list of class names. It can also invoke a method found by
 * walking an object's superclass chain, with access checks turned off for that method.
 */
package oracle.eclipse.tools.application.common.services.javatypes;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil 
{

	/**
	 * Only public constructors are searched; the first whose parameter types all match is
	 * returned, otherwise NoSuchMethodException is thrown.
	 */
	public static Constructor findConstructor(ClassLoader loader, String className, String[] paramTypes)
	throws ClassNotFoundException, NoSuchMethodException {
		Class clazz = loader.loadClass(className);
		Constructor[] constructors = clazz.getConstructors();

		// Search through all constructors looking for the one matching the
		// signature param types.
		for (int i = 0; i < constructors.length; i++) {
			Constructor constructor = constructors[i];
			if (equalsParams(constructor.getParameterTypes(), paramTypes)) {
				return constructor;
			}
		}

		throw new NoSuchMethodException("The constructor for the class " + className + " could not be found."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static Field findField(ClassLoader loader, String className, String fieldName)
	throws ClassNotFoundException, NoSuchFieldException {
		Class clazz = loader.loadClass(className);
		// getField finds public fields only, inherited ones included.
		return clazz.getField(fieldName);
	}

	public static Method findMethod(ClassLoader loader, String className, String methodName, String[] paramTypes)
	throws ClassNotFoundException, NoSuchMethodException {
		Class clazz = loader.loadClass(className);
		// Public methods, inherited ones included; the first with a matching name and parameter
		// list wins.
		Method[] methods = clazz.getMethods();

		// Search through all methods looking for the one matching the method
		// name and params.
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			if (methodName.equals(method.getName()) && equalsParams(method.getParameterTypes(), paramTypes)){
				return method;
			}
		}

		throw new NoSuchMethodException(
				"The method " + methodName + " in the class " + className + " could not be found.");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public static Method findMethod(ClassLoader loader, Class cl, String methodName, String[] paramTypes)
	throws ClassNotFoundException, NoSuchMethodException {
		return findMethod(loader, cl.getName(), methodName, paramTypes);
	}

	/**
	 * Finds the method on the object's class or a superclass, non-public ones included, and makes
	 * it accessible before the call.
	 */
	public static Object invoke(final Object obj, final String methodName, Class[] paramTypes, Object[] paramValues) throws Exception {
		Method method = findDeclaredMethod(obj, methodName, paramTypes);
		if (! method.isAccessible()) {
			method.setAccessible(true);
		}
		Object result = method.invoke(obj, paramValues);
		return result;
	}

	/**
	 * Tries each class from the runtime class upward; if no class up to Object declares the
	 * method, the last NoSuchMethodException is rethrown.
	 */
	public static Method findDeclaredMethod(final Object obj, final String methodName, Class[] paramTypes) throws NoSuchMethodException {
		Class clazz = obj.getClass();
		Method m = null;
		while (clazz != null) {
			try {
				m = clazz.getDeclaredMethod(methodName, paramTypes);
				return m;
			}
			catch (NoSuchMethodException e) {
				clazz = clazz.getSuperclass();
				if (clazz == null) {
					throw e;
				}
			}
		}
		return null;
	}

	/**
	 * Compares by Class.getName(), so array parameters must be given in binary form such as
	 * "[Ljava.lang.String;". A null names array matches only an empty parameter list.
	 */
	private static boolean equalsParams(Class[] classes, String[] names) {
		if (names == null) {
			if (classes.length == 0)
				return true;
			else
				return false;
		}

		if (names.length != classes.length)
			return false;

		for (int i = 0; i < classes.length; i++) {
			Class cl = classes[i];
			String name = names[i];

			if (!cl.getName().equals(name))
				return false;
		}

		return true;
	}
}
