/*
 * Describes a Java type by loading the named class through the project's app class loader and
 * reading its class hierarchy with reflection. The subtype and assignability checks and the
 * superclass and interface signature sets all start from getName(). Each of those lookups opens a
 * loader and closes it in a finally block, and with no project it answers false or nothing.
 * associateClass classifies a loaded Class once, under the DataType lock, as an array, enum, map,
 * collection-like type, date or dynamic bean. Static helpers convert between short, qualified,
 * display, source-array and JNI-style names, and JavaField adds accessor method names to a bean
 * property.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * This class represents all the data types that are loaded via reflection.
 * 
 */
public class JavaDataType extends DataType

{
	private final static long serialVersionUID = 1L;

	/**
	 * Transient, so it is dropped on serialization and fetched again from the project by
	 * getDatatypeProvider when next needed.
	 */
	private transient IDatatypeProvider _dataTypeProvider = null;

	public JavaDataType(String typeName, Project _project) {
		super(null, typeName, _project);
	}

	public JavaDataType(IDataTypeIntrospector introspector, String typeName,
			Project _project) {
		super(introspector, typeName, _project);
	}

	/**
	 * True only when the name resolves in the project's Java model to a compilation unit that is
	 * not read-only, whose resource is accessible and lacks the read-only attribute. Binary types
	 * have no compilation unit and give false, as do a missing project, an unresolved name or a
	 * JavaModelException.
	 */
	@Override
	public boolean isUpdatable() {
		if (this.getProject() != null) {
			IJavaProject jProj = JavaCore.create(this.getProject()
					.getEclipseProject());
			try {
				IType type = jProj.findType(getName());
				if (type == null) {
					return false;
				}
				ICompilationUnit cu = type.getCompilationUnit();
				if (cu != null && !cu.isReadOnly()) {
					if (type.getResource().isAccessible()
							&& type.getResource().getResourceAttributes()
									.isReadOnly() == false) {
						return true;
					}
				}
			} catch (JavaModelException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Sets one bit by category: 0x40 for java.lang.String, 0x20 for boolean or Boolean, and 0x10
	 * for the numeric primitives, their wrappers and Number. For example "int" gives 0x10, while
	 * char, Character and all other names give 0. Wrappers must be fully qualified, so "Integer"
	 * alone gives 0.
	 */
	protected static short computeTypeFlags(String type) {
		short flags = 0x0000;

		if (type.equals(String.class.getName())) {
			flags |= 0x40;
		} else if (type.equals(Boolean.class.getName())
				|| type.equals(Boolean.TYPE.getName())) {
			flags |= 0x20;
		} else if (type.equals(Integer.class.getName())
				|| type.equals(Integer.TYPE.getName())
				|| type.equals(Float.class.getName())
				|| type.equals(Float.TYPE.getName())
				|| type.equals(Double.class.getName())
				|| type.equals(Double.TYPE.getName())
				|| type.equals(Short.class.getName())
				|| type.equals(Short.TYPE.getName())
				|| type.equals(Long.class.getName())
				|| type.equals(Long.TYPE.getName())
				|| type.equals(Byte.class.getName())
				|| type.equals(Byte.TYPE.getName())
				|| type.equals(Number.class.getName())) {
			flags |= 0x10;
		}
		return flags;
	}

	/**
	 * Reports whether superClassName is this type or one of its superclasses; interfaces are not
	 * visited. A primitive on either side gives false, as does any failure to get the project, the
	 * loader or the class.
	 */
	@Override
	public boolean isSubClass(String superClassName) {

		if (superClassName == null) {
			return false;
		}
		if (((isPrimitiveType()) || (isPrimitive(superClassName))))
			return false;
		if (getName().equals(superClassName)) {
			return true;
		}
		IAppClassLoaderProvider.IClassLoader cl = null;
		IAppClassLoaderProvider clp = null;
		try {
			Class<?> nextClass;
			try {
				Project proj = this.getProject();
				if (proj == null) {
					return false;
				}
				clp = this.getProject().getAppService(
						IAppClassLoaderProvider.class);
				cl = clp.getAppClassLoader();
				nextClass = cl.loadClass(getName());
			} catch (Throwable e) {
				return false;
			}

			// Starts at the direct superclass and ends at null after Object. For java.lang.Integer
			// it checks java.lang.Number, then java.lang.Object.
			while (true) {
				nextClass = nextClass.getSuperclass();
				if (nextClass == null) {
					return false;
				}
				String n = nextClass.getName();
				if (n.equals(superClassName)) {
					return true;
				}
			}
		} finally {
			// Closed on every path once obtained; the early returns before it is set leave cl
			// null.
			if (cl != null)
				cl.close();
		}
	}

	/**
	 * Loads both names in one loader and returns whether this type can be assigned to
	 * superClassName, so interfaces count as well as superclasses. Primitives are only asserted
	 * against, not tested as in isSubClass, and a load failure of either name gives false.
	 */
	@Override
	public boolean isAssignableFrom(String superClassName) {
		if (superClassName == null) {
			return false;
		}
		assert ((!isPrimitiveType()) && (!isPrimitive(superClassName)));

		if (getName().equals(superClassName)) {
			return true;
		}

		IAppClassLoaderProvider.IClassLoader cl = null;
		IAppClassLoaderProvider clp = null;
		try {
			try {
				Project proj = this.getProject();
				if (proj == null) {
					return false;
				}
				clp = this.getProject().getAppService(
						IAppClassLoaderProvider.class);
				cl = clp.getAppClassLoader();
				Class<?> myClass = cl.loadClass(getName());
				Class<?> assignableFromClass = cl.loadClass(superClassName);
				return assignableFromClass.isAssignableFrom(myClass);
			} catch (Throwable e) {
				return false;
			}
		} finally {
			if (cl != null)
				cl.close();
		}
	}

	/**
	 * Arrays only match arrays. If either side is primitive, only the boolean, numeric and char
	 * categories are compared, with no class lookup. Otherwise otherType matches when it equals
	 * this type, subclasses it, or is assignable to it. For example, a JavaDataType for
	 * java.lang.Integer matches one for java.lang.Number through isSubClass.
	 */
	@Override
	public boolean isMatchable(DataType otherType) {

		if ((isArray() && !otherType.isArray())
				|| (!isArray() && otherType.isArray())) {
			return false;
		}
		if (isPrimitiveType() || otherType.isPrimitiveType()) {
			if (otherType.isBoolean() && isBoolean())
				return true;
			if (otherType.isNumeric() && isNumeric())
				return true;
			// Char has no category test, so both display names must equal "char".
			if (otherType.getDisplayName(false).equals(
					Character.TYPE.getName())
					&& getDisplayName(false).equals(Character.TYPE.getName()))
				return true;
		} else {
			if (otherType.isSubClass(getName()))
				return true;
			if (otherType.isAssignableFrom(getName()))
				return true;
		}

		return false;
	}

	/**
	 * Returns the superclass chain, nearest first and ending with java.lang.Object, without the
	 * class itself. It is empty when there is no project or the class is not found, and also for
	 * an interface or Object, whose getSuperclass() is null.
	 */
	private Iterator<Class<?>> getSuperTypes() {
		IAppClassLoaderProvider.IClassLoader appClassLoader = null;
		IAppClassLoaderProvider loaderProvider = null;
		Class<?> sourceType = null;
		try {
			try {
				Project proj = this.getProject();
				if (proj == null) {
					return Collections.EMPTY_LIST.iterator();
				}
				loaderProvider = this.getProject().getAppService(
						IAppClassLoaderProvider.class);
				appClassLoader = loaderProvider.getAppClassLoader();
				sourceType = appClassLoader.loadClass(getName());
			} catch (ClassNotFoundException cnfe) {
				return Collections.EMPTY_LIST.iterator();
			}
			final List<Class<?>> superClasses = new ArrayList<Class<?>>();
			while (true) {
				sourceType = sourceType.getSuperclass();

				if (sourceType == null) {
					break;
				}

				superClasses.add(sourceType);
			}

			return superClasses.iterator();
		} finally {

			if (appClassLoader != null)
				appClassLoader.close();
		}
	}

	/**
	 * Collects the interfaces declared directly on this class and then on each superclass.
	 * Interfaces that those interfaces extend are not added, and one interface can appear more
	 * than once. getSuperTypes opens and closes its own second loader while this one is open.
	 */
	private Iterator<Class<?>> getInterfaces() {
		IAppClassLoaderProvider.IClassLoader appClassLoader = null;
		IAppClassLoaderProvider loaderProvider = null;
		Class<?> sourceType = null;
		try {
			try {
				Project proj = this.getProject();
				if (proj == null) {
					return Collections.EMPTY_LIST.iterator();
				}
				loaderProvider = proj.getAppService(IAppClassLoaderProvider.class);
				appClassLoader = loaderProvider.getAppClassLoader();
				sourceType = appClassLoader.loadClass(getName());
			} catch (ClassNotFoundException cnfe) {
				return Collections.EMPTY_LIST.iterator();
			}

			final List<Class<?>> interfaces = new ArrayList<Class<?>>();

			// load direct
			interfaces.addAll(Arrays.asList(sourceType.getInterfaces()));

			// load all interface of the super classes
			Iterator<Class<?>> superTypes = getSuperTypes();
			while (superTypes.hasNext()) {
				interfaces.addAll(Arrays.asList(superTypes.next()
						.getInterfaces()));
			}
			return interfaces.iterator();

		} finally {
			if (appClassLoader != null)
				appClassLoader.close();
		}
	}

	@Override
	protected void addSuperClassSignatures(Set<String> superClasses) {
		super.acquireLock();
		try {
			Iterator<Class<?>> cls = getSuperTypes();
			addSignatures(cls, superClasses);
		} finally {
			super.releaseLock();
		}
	}

	/**
	 * Repeated interfaces from getInterfaces collapse here because the target is a Set.
	 */
	@Override
	protected void addSuperInterfaceSignatures(Set<String> interfaces) {
		super.acquireLock();
		try {
			Iterator<Class<?>> cls = getInterfaces();
			addSignatures(cls, interfaces);
		} finally {
			super.releaseLock();
		}
	}

	/**
	 * Class.getName() already gives arrays in descriptor form, such as "[Ljava.lang.String;". A
	 * plain name such as "java.lang.Number" becomes the resolved signature "Ljava.lang.Number;".
	 */
	private void addSignatures(Iterator<Class<?>> clss, Set<String> signatures) {
		while (clss.hasNext()) {
			Class<?> cls = clss.next();
			String name = cls.getName();
			if (Signature.getArrayCount(name) == 0) {
				// only create signature is not an array. If it is an array
				// it will already be in signature format
				name = Signature.createTypeSignature(name, true);
			}
			signatures.add(name);
		}
	}

	/**
	 * Keys are the eight primitive keywords, from int to long, each mapped to its wrapper's name.
	 * void is absent, so isPrimitive("void") is false.
	 */
	private static Map<String, String> mPrimitiveToClassMap = new HashMap<String, String>(
			8);
	static {
		mPrimitiveToClassMap.put(Integer.TYPE.getName(), Integer.class
				.getName());

		mPrimitiveToClassMap.put(Boolean.TYPE.getName(), Boolean.class
				.getName());

		mPrimitiveToClassMap.put(Character.TYPE.getName(), Character.class
				.getName());

		mPrimitiveToClassMap.put(Float.TYPE.getName(), Float.class.getName());
		mPrimitiveToClassMap.put(Double.TYPE.getName(), Double.class.getName());
		mPrimitiveToClassMap.put(Byte.TYPE.getName(), Byte.class.getName());
		mPrimitiveToClassMap.put(Short.TYPE.getName(), Short.class.getName());
		mPrimitiveToClassMap.put(Long.TYPE.getName(), Long.class.getName());

	}

	/**
	 * Maps twelve short names (the eight wrappers, Number, String, StringBuffer and Object) to
	 * their qualified names for qualify().
	 */
	private static Map<String, String> mQualifiedMap;
	static {
		mQualifiedMap = new HashMap<String, String>(12);
		mQualifiedMap.put("Integer", Integer.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Boolean", Boolean.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Character", Character.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Float", Float.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Double", Double.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Byte", Byte.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Short", Short.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Long", Long.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Number", Number.class.getName()); //$NON-NLS-1$

		mQualifiedMap.put("String", String.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("StringBuffer", StringBuffer.class.getName()); //$NON-NLS-1$
		mQualifiedMap.put("Object", Object.class.getName()); //$NON-NLS-1$
	}

	/**
	 * Matches only an exact primitive keyword; "java.lang.Integer" and "int[]" give false.
	 */
	public static boolean isPrimitive(String typeName) {

		if (mPrimitiveToClassMap.get(typeName) != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isPrimitiveType() {
		return isPrimitive(getName());
	}

	/**
	 * Classifies only once per instance. The first call marks the type associated under the lock,
	 * and later calls return at once, even with a different class.
	 */
	public void associateClass(Class c, DataType genericsComponentType) {
		acquireLock();
		try {
			if (this.isAssociated())
				return;

			this.setAssociated();

			IDatatypeProvider dtprovider = getDatatypeProvider(genericsComponentType);

			// An array takes its component DataType from the provider by component class name, so
			// String[] gets the type for java.lang.String.
			if (c.isArray()) {
				if (dtprovider != null) { // can be null when we are in the
											// save/serialize mode
					DataType componentType = dtprovider.getDataType(c
							.getComponentType().getName(), null);
					this.setArray(componentType);
				} else {
					LoggingService.logError("oracle.eclipse.tools.application.common.services", //$NON-NLS-1$
							"No DataTypeProvider (c.isArray() :" + c.getName()); //$NON-NLS-1$
				}
			} else {
				// Enum.class itself is not an enum by isEnum(), so it is tested separately. The
				// flag is set apart from the branches below.
				if ((c.isEnum()) || (c == Enum.class)) {
					setEnum(true);
				}
				// Tested before isEnumerableClass, which also accepts maps. Maps get the generics
				// component type as element, or an introspected Map.Entry when there is none, and
				// have their fields marked unknown.
				if (Map.class.isAssignableFrom(c)) {

					// map entries are enumerable
					setEnumerable(genericsComponentType != null ? genericsComponentType
							: this.getDataTypeIntrospector().introspect(
									Map.Entry.class.getName(), null));

					setUnknownFields();
				} else if (isEnumerableClass(c)) {
					setEnumerable(genericsComponentType);
				} else if (Date.class.isAssignableFrom(c)) {
					setDate();
				} else {
					// dynamic beans have no statically known fields
					Class[] iFaces = c.getInterfaces();
					// Only interfaces declared directly on c are checked, and by name, needing no
					// compile-time reference to beanutils. A class that gets DynaBean through a
					// superclass keeps its known fields.
					for (int i = 0; i < iFaces.length; ++i) {
						if (iFaces[i].getName().equals(
								"org.apache.commons.beanutils.DynaBean")) { //$NON-NLS-1$
							setUnknownFields();
							break;
						}
					}
				}
			}
		} finally {
			releaseLock();
		}
	}

	/**
	 * @return the datatype provider of this type's project, or of the generics
	 *         component type's project when this type has none
	 */
	private IDatatypeProvider getDatatypeProvider(DataType genericsComponentType) {
		acquireLock();
		try {
			// The project's provider is cached in the field. A provider taken from the generics
			// component type's project is returned without caching, so it is looked up again on
			// each call while this type has no project.
			if (_dataTypeProvider == null) { // set only if not set already
				if (this.getProject() != null) {
					Project project = this.getProject();
					_dataTypeProvider = project
							.getAppService(IDatatypeProvider.class);
				} else if ((genericsComponentType != null)
						&& (genericsComponentType.getProject() != null)) {
					// use the generics component type to find the project
					IDatatypeProvider dtp = genericsComponentType
							.getProject().getAppService(
									IDatatypeProvider.class);

					return dtp;
				}
			}
			// always return the _datatypeProvider as it can be null when we are
			// in the save mode
			// or can be set if this datatypes project is not null
			return _dataTypeProvider;
		} finally {
			releaseLock();
		}
	}

	/**
	 * True for any Collection, Enumeration, Iterator or Map, including those interfaces
	 * themselves; arrays and types that are only Iterable give false.
	 */
	public static boolean isEnumerableClass(Class<?> cl) {
		if (Collection.class.isAssignableFrom(cl)) {
			return true;
		}
		if (Enumeration.class.isAssignableFrom(cl)) {
			return true;
		}
		if (Iterator.class.isAssignableFrom(cl)) {
			return true;
		}
		if (Map.class.isAssignableFrom(cl)) {

			return true;
		}

		return false;
	}

	/**
	 * Returns a Java class name for a short-hand type.
	 * 
	 * @param className
	 * @return the qualified name, or className if it is not a known short-hand
	 */
	public static String qualify(String className) {
		// qualify("Integer") gives "java.lang.Integer", while "int" and "java.util.List" come back
		// unchanged.
		String qt = mQualifiedMap.get(className);
		if (qt == null) {
			qt = className;
		}
		return qt;
	}

	public static String unQualifyImplicit(String className) {
		String fixedClassName = className;
		// Only a leading "java.lang." is stripped, so "java.lang.String" becomes "String" and
		// "java.util.List" is unchanged.
		if (fixedClassName.startsWith("java.lang.")) { //$NON-NLS-1$
			fixedClassName = fixedClassName.substring("java.lang.".length()); //$NON-NLS-1$
		}
		return fixedClassName;
	}

	/**
	 * Uses the text before the first "[]" as the component: "int[]" gives "[I" and
	 * "java.lang.String[]" gives "[Ljava.lang.String;". Names without "[]", or starting with it,
	 * come back unchanged.
	 */
	public static String signatureToJniName(String typeName) {
		int index = typeName.indexOf("[]"); //$NON-NLS-1$
		if (index <= 0)
			return typeName;

		String componentTypeName = typeName.substring(0, index);

		if (componentTypeName.equals("boolean")) //$NON-NLS-1$
			return "[Z"; //$NON-NLS-1$
		if (componentTypeName.equals("byte")) //$NON-NLS-1$
			return "[B"; //$NON-NLS-1$
		if (componentTypeName.equals("char")) //$NON-NLS-1$
			return "[C"; //$NON-NLS-1$
		if (componentTypeName.equals("double")) //$NON-NLS-1$
			return "[D"; //$NON-NLS-1$
		if (componentTypeName.equals("float")) //$NON-NLS-1$
			return "[F"; //$NON-NLS-1$
		if (componentTypeName.equals("int")) //$NON-NLS-1$
			return "[I"; //$NON-NLS-1$
		if (componentTypeName.equals("long")) //$NON-NLS-1$
			return "[J"; //$NON-NLS-1$
		if (componentTypeName.equals("short")) //$NON-NLS-1$
			return "[S"; //$NON-NLS-1$
		return "[L" + componentTypeName + ';'; //$NON-NLS-1$
	}

	/**
	 * Reverses signatureToJniName for one-dimensional arrays: "[J" gives "long[]" and
	 * "[Ljava.util.Date;" gives "java.util.Date[]". Names not starting with '[' and other forms
	 * such as "[[I" or "[X" are returned unchanged.
	 */
	public static String jniToSignatureName(String typeName) {
		int len = typeName.length();
		if (typeName.charAt(0) != '[')
			return typeName;

		String componentTypeName = null;
		if (typeName.charAt(len - 1) == ';') {
			// len > 3 requires at least one character between "[L" and ";".
			if ((len > 3) && (typeName.charAt(1) == 'L'))
				componentTypeName = typeName.substring(2, len - 1);
		} else if (len == 2) {
			switch (typeName.charAt(1)) {
			case 'Z':
				componentTypeName = "boolean"; //$NON-NLS-1$
				break;
			case 'B':
				componentTypeName = "byte"; //$NON-NLS-1$
				break;
			case 'C':
				componentTypeName = "char"; //$NON-NLS-1$
				break;
			case 'D':
				componentTypeName = "double"; //$NON-NLS-1$
				break;
			case 'F':
				componentTypeName = "float"; //$NON-NLS-1$
				break;
			case 'I':
				componentTypeName = "int"; //$NON-NLS-1$
				break;
			case 'J':
				componentTypeName = "long"; //$NON-NLS-1$
				break;
			case 'S':
				componentTypeName = "short"; //$NON-NLS-1$
				break;
			}
		}
		if (componentTypeName == null)
			return typeName;
		return componentTypeName + "[]"; //$NON-NLS-1$
	}

	/**
	 * 
	 * @param typeName
	 * @return the type name without an implicit java.lang. prefix
	 * 
	 */
	public static String displayName(String typeName) {
		return unQualifyImplicit(typeName);

	}

	/**
	 * This class represents a field, also knows as a bean property.
	 */
	public static class JavaField extends DataType.Field {
		private final static long serialVersionUID = 1L;

		/**
		 * Null when the property has no getter; isReadable() depends on this alone, and
		 * isWritable() on the setter name below.
		 */
		private final String mReadMethodName;

		private final String mWriteMethodName;

		public JavaField(String name, DataType type, String readMethodName,
				String writeMethodName) {
			super(name, type);

			this.mReadMethodName = readMethodName;
			this.mWriteMethodName = writeMethodName;
		}

		public String getReadMethodName() {
			return mReadMethodName;
		}

		public String getWriteMethodName() {
			return mWriteMethodName;
		}

		public boolean isReadable() {
			if (mReadMethodName != null) {
				return true;
			}
			return false;
		}

		public boolean isWritable() {
			if (mWriteMethodName != null) {
				return true;
			}
			return false;
		}

		@Override
		public boolean equals(Object other) {
			// Equal only when the Field parts match and both accessor names match, with null equal
			// only to null.
			if ((other instanceof JavaField) && super.equals(other)) {
				JavaField otherField = (JavaField) other;
				String readMethodName = getReadMethodName();
				String otherReadMethodName = otherField.getReadMethodName();
				String writeMethodName = getWriteMethodName();
				String otherWriteMethodName = otherField.getWriteMethodName();

				if (((readMethodName == null) ? (otherReadMethodName == null)
						: readMethodName.equals(otherReadMethodName))
						&& ((writeMethodName == null) ? (otherWriteMethodName == null)
								: writeMethodName.equals(otherWriteMethodName))) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			String readMethodName = getReadMethodName();
			String writeMethodName = getWriteMethodName();

			// Folds each accessor name into the Field hash with multiplier 37, null counting as 0,
			// so fields equal under equals() hash alike.
			int result = super.hashCode();

			result = 37 * result
					+ ((readMethodName == null) ? 0 : readMethodName.hashCode());
			result = 37
					* result
					+ ((writeMethodName == null) ? 0 : writeMethodName
							.hashCode());

			return result;
		}
	}
}
