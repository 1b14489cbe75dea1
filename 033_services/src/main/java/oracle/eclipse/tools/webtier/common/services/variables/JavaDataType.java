/*
 * Models a Java type in a workspace project as a DataType. It answers type questions by loading
 * classes through the project's application class loader service, or by looking the type up in the
 * project's Java model. The relationship checks and the superclass and interface listings each get
 * a fresh loader, load the type by name, walk its Class objects and close the loader in a finally
 * block. Static tables filled once in the static initializer back the primitive test and the
 * short-to-qualified name mapping. Static helpers convert between array type names and JNI-style
 * names, and the nested JavaField adds optional read and write accessor names to a field.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class JavaDataType extends DataType
{

  private static final long serialVersionUID = 1L;

  /**
   * Passes a null introspector to the superclass; the cast picks the DataType constructor taking
   * an IDataTypeIntrospector.
   */
  public JavaDataType(final String typeName, final Project _project)
  {
    super((IDataTypeIntrospector)null, typeName, _project);
  }

  public JavaDataType(final IDataTypeIntrospector introspector, final String typeName, final Project _project)
  {
    super(introspector, typeName, _project);
  }

  /**
   * Checks if JavaDataType is updatable.
   */
  @Override
  public boolean isUpdatable()
  {
    // Without a project there is no Eclipse project to search, so the type counts as not editable.
    if (getProject() == null) {
      return false;
    }
    final IJavaProject jProj = JavaCore.create(getProject().getEclipseProject());
    try {
      IType type = null;
      // Resolves the name against the project's classpath; a name that is not found yields null
      // rather than an exception.
      type = jProj.findType(getName());
      if (type == null) {
        return false;
      }

      // Only types that have source count as updatable, so binary types with no compilation unit,
      // read-only units, and files that are inaccessible or marked read-only on disk all give
      // false.
      ICompilationUnit cu = type.getCompilationUnit();
      if (cu == null || cu.isReadOnly() ||
          !type.getResource().isAccessible() ||
          type.getResource().getResourceAttributes().isReadOnly()) {
        return false;
      }
    }
    catch (JavaModelException e) {
      // A Java model failure during lookup is treated as not updatable instead of being passed to
      // the caller.
      return false;
    }
    return true;
  }

  /**
   * Tests exact qualified or primitive names, so "java.lang.Integer" and "int" both set 0x10 while
   * a short name like "Integer" matches nothing and gives 0. String sets 0x40, either boolean form
   * sets 0x20, and since the branches are exclusive at most one bit is ever set.
   */
  protected static short computeTypeFlags(String type)
  {
    short flags = 0;
    if (type.equals(String.class.getName()))
    { 
      flags |= 0x40;
    }
    else if (type.equals(Boolean.class.getName())
             || type.equals(Boolean.TYPE.getName())) 
    {
      flags |= 0x20;
    }
    else if (type.equals(Integer.class.getName())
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
             || type.equals(Number.class.getName())) 
    {
      flags |= 0x10;
    }
    return flags;
  }

  /**
   * Returns the dependency type name, or null if it is a java or javax type.
   */
  public String getDependencyTypeName()
  {
    final String name = super.getDependencyTypeName();
    if (name != null && (name.startsWith("java.") 
                         || name.startsWith("javax.")))
    {
        return null;
    }
    return name;
  }

  public boolean isSubClass(final String superClassName)
  {
    if (superClassName == null) 
    {
      return false;
    }

    // Primitives have no class hierarchy, so any primitive on either side answers false before any
    // class loading.
    if (isPrimitiveType() || isPrimitive(superClassName))
    {
      return false;
    }
    
    // A type counts as its own subclass, and this shortcut needs no loader.
    if (getName().equals(superClassName))
    {
      return true;
    }

    IAppClassLoaderProvider.IClassLoader loader = null;
    IAppClassLoaderProvider loaderProvider = null;
    try
    {
      Class<?> typeClass;
      try
      {
        // Any failure here, including a null project or a missing provider surfacing as an
        // exception, is caught by the Throwable handler below and reported as false.
        loaderProvider = getProject()
            .getAppService(IAppClassLoaderProvider.class);
        loader = loaderProvider.getAppClassLoader();
        typeClass = loader.loadClass(getName());
      }
      catch (final Throwable e)
      {
        // we probably can't find the file
        return false;
      }
      
      // Walks only the superclass chain up to Object, so interface names never match here; the
      // return inside the loop still closes the loader through the finally block.
      for (;;)
      {
        typeClass = (Class<?>) typeClass.getSuperclass();
        if (typeClass == null)
        {
          break;
        }

        final String n = typeClass.getName();
        if (n.equals(superClassName))
        {
          return true;
        }
      }

    }
    finally
    {
      if (loader != null)
      {
        loader.close();
      }
    }
    
    return false;
  }

  public boolean isAssignableFrom(final String superClassName)
  {
    if (superClassName == null) 
    {
      return false;
    }

    // The caller must not pass primitives; unlike isSubClass, this precondition is checked only
    // when assertions are enabled.
    assert (!isPrimitiveType() && !isPrimitive(superClassName));
    if (getName().equals(superClassName))
    {
      return true;
    }
    IAppClassLoaderProvider.IClassLoader loader = null;
    IAppClassLoaderProvider loaderProvider = null;

    try
    {
      Class<?> typeClass;
      Class<?> superTypeClass;
      try
      {
        loaderProvider = getProject()
            .getAppService(IAppClassLoaderProvider.class);
  
        loader = loaderProvider.getAppClassLoader();
        typeClass = (Class<?>) loader.loadClass(getName());
        // Both names are loaded through the same loader so that the assignability check below
        // compares classes from one class space.
        superTypeClass = (Class<?>) loader.loadClass(superClassName);
      }
      catch (final Throwable e)
      {
        //  one or both types are not currently present in the workspace.
        return false;
      }

      // True when this type can be assigned to superClassName, whether through a superclass or an
      // implemented interface.
      return superTypeClass.isAssignableFrom(typeClass);
    }
    finally
    {
      if (loader != null)
      {
        loader.close();
      }
    }
  }
  
  public boolean isMatchable(final DataType otherType)
  {
    // An array type matches only another array type, and a non-array only a non-array.
    if ((isArray() && !otherType.isArray())
        || (!isArray() && otherType.isArray()))
    {
      return false;
    }

    //  comparisons between value classes and wrapper classes and non-classes
    if (isPrimitiveType() || otherType.isPrimitiveType())
    {
      if (otherType.isBoolean() && isBoolean())
      {
        return true;
      }
      else if (otherType.isNumeric() && isNumeric())
      {
        return true;
      }
      else if (otherType.getDisplayName(false).equals(char.class.getName())
               && getDisplayName(false).equals(char.class.getName())) 
      {
        return true;
      }
    }
    else 
    {
      // For class types, otherType matches when it extends this type or can be assigned to it, so
      // the hierarchy is checked from the other type's side.
      if (otherType.isSubClass(getName()))
      {
        return true;
      }
      if (otherType.isAssignableFrom(getName())) 
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Lists the superclasses nearest first, for example java.util.ArrayList gives AbstractList,
   * AbstractCollection, then Object; a type that cannot be loaded gives an empty iterator.
   */
  private Iterator<Class<?>> getSuperTypes()
  {
    IAppClassLoaderProvider.IClassLoader loader = null;
    IAppClassLoaderProvider loaderProvider = null;
    try
    {
      Class<?> typeClass;
      try
      {
        loaderProvider = getProject().getAppService(
            IAppClassLoaderProvider.class);
        loader = loaderProvider.getAppClassLoader();
        typeClass = (Class<?>) loader.loadClass(getName());
      }
      catch (final Throwable e)
      {
        // we probably can't find the file
        return Collections.EMPTY_LIST.iterator();
      }
      final List<Class<?>> superClasses = new ArrayList<Class<?>>();
      for (;;)
      {
        typeClass = (Class<?>) typeClass.getSuperclass();
        if (typeClass == null)
        {
          break;
        }
        superClasses.add(typeClass);
      }
      return superClasses.iterator();
    }
    finally
    {
      if (loader != null)
      {
        loader.close();
      }
    }
  }

  /**
   * Collects the interfaces declared directly on this type and on each of its superclasses, but
   * not the interfaces that those interfaces extend; an interface declared at two levels appears
   * twice.
   */
  private Iterator<Class<?>> getInterfaces()
  {
    IAppClassLoaderProvider.IClassLoader loader = null;
    IAppClassLoaderProvider loaderProvider = null;
    try
    {
      Class<?> typeClass;
      try
      {
        loaderProvider = getProject().getAppService(
            IAppClassLoaderProvider.class);
        loader = loaderProvider.getAppClassLoader();
        typeClass = (Class<?>) loader.loadClass(getName());
      }
      catch (final Throwable e)
      {
        // we probably can't find the file
        return Collections.EMPTY_LIST.iterator();
      }
      final List<Class<?>> interfaces = new ArrayList<Class<?>>();
      interfaces.addAll(Arrays.asList(typeClass.getInterfaces()));
      for (Iterator<Class<?>> superTypes = getSuperTypes(); superTypes.hasNext();)
      {
        interfaces.addAll(Arrays.asList(superTypes.next().getInterfaces()));
      }
      return interfaces.iterator();
    }
    finally
    {
      if (loader != null)
      {
        loader.close();
      }
    }
  }

  @Override
  protected void addSuperClasses(final List<String> superClasses)
  {
    // Holds the lock inherited from DataType while the hierarchy is loaded and appended, so other
    // lock holders do not interleave with this update.
    super.acquireLock();
    try
    {
      final Iterator<Class<?>> superTypes = getSuperTypes();
      addSignatures(superTypes, superClasses);
      return;
    }
    finally
    {
      super.releaseLock();
    }
  }

  /**
   * Same locking pattern as addSuperClasses, applied to the interface list.
   */
  protected void addSuperInterfaces(final List<String> interfaces)
  {
    super.acquireLock();
    try
    {
      final Iterator<Class<?>> superTypes = getInterfaces();
      addSignatures(superTypes, interfaces);
      return;
    }
    finally
    {
      super.releaseLock();
    }
  }

  private void addSignatures(final Iterator<Class<?>> clazzes,
      final List<String> signatures)
  {
    while (clazzes.hasNext())
    {
      final Class<?> clazz = clazzes.next();
      String name = clazz.getName();
      // Plain class names become resolved type signatures, for example "java.util.List" becomes
      // "Ljava.util.List;". Names with a leading '[' are added unchanged.
      if (Signature.getArrayCount(name) == 0)
      {
        name = Signature.createTypeSignature(name, true);
      }
      signatures.add(name);
    }
  }
  

  /**
   * Maps each of the eight primitive names to its wrapper class name; isPrimitive reads only the
   * keys, so "void" is not primitive.
   */
  private static Map<String, String> mPrimitiveToClassMap = null;

  /**
   * Maps short java.lang names, plus Number and Object, to their qualified names, for use by
   * qualify.
   */
  private static Map<String, String> mQualifiedMap = null;

  /** Checks whether typeName names a Java primitive type. */
  public static boolean isPrimitive(final String typeName)
  {

    // Reads a map that is filled in the static initializer, which runs before any call from
    // outside the class can reach here.
    if (JavaDataType.mPrimitiveToClassMap.get(typeName) != null)
    {
      return true;
    }
    return false;
  }
  
  public boolean isPrimitiveType()
  {
    return isPrimitive(getName());
  }

  /**
   * {@inheritDoc}
   */
  protected boolean isClassEnumerable(final Class<?> c)
  {
    // Delegates to the static check so that the instance hook and external callers share one rule.
    return isEnumerableClass(c);
  }

  /**
   * Determines whether a given java type and subtypes define enumerable types
   * (collection, iterator etc)
   */
  public static boolean isEnumerableClass(final Class<?> cl)
  {
    // True when cl is a Collection, Enumeration, Iterator or Map, or a subtype of one, so
    // ArrayList gives true and String false; a null cl throws from Class.isAssignableFrom.
    if (!(Collection.class.isAssignableFrom(cl)
          || Enumeration.class.isAssignableFrom(cl)
          || Iterator.class.isAssignableFrom(cl) || Map.class
        .isAssignableFrom(cl)))
    {
      return false;
    }
    return true;
  }

  /**
   * The null initializers of both maps appear earlier in the source and so run first; this block
   * then replaces them with the filled maps.
   */
  static
  {

    JavaDataType.mPrimitiveToClassMap = new HashMap<String, String>(8);
    JavaDataType.mPrimitiveToClassMap.put(int.class.getName(), Integer.class
        .getName());
    JavaDataType.mPrimitiveToClassMap.put(boolean.class.getName(),
        Boolean.class.getName());
    JavaDataType.mPrimitiveToClassMap.put(char.class.getName(), Character.class
        .getName());
    JavaDataType.mPrimitiveToClassMap.put(float.class.getName(), Float.class
        .getName());
    JavaDataType.mPrimitiveToClassMap.put(double.class.getName(), Double.class
        .getName());
    JavaDataType.mPrimitiveToClassMap.put(byte.class.getName(), Byte.class
        .getName());
    JavaDataType.mPrimitiveToClassMap.put(short.class.getName(), Short.class
        .getName());
    JavaDataType.mPrimitiveToClassMap.put(long.class.getName(), Long.class
        .getName());

    JavaDataType.mQualifiedMap = new HashMap<String, String>(12);
    JavaDataType.mQualifiedMap.put("Integer", Integer.class.getName());
    JavaDataType.mQualifiedMap.put("Boolean", Boolean.class.getName());
    JavaDataType.mQualifiedMap.put("Character", Character.class.getName());
    JavaDataType.mQualifiedMap.put("Float", Float.class.getName());
    JavaDataType.mQualifiedMap.put("Double", Double.class.getName());
    JavaDataType.mQualifiedMap.put("Byte", Byte.class.getName());
    JavaDataType.mQualifiedMap.put("Short", Short.class.getName());
    JavaDataType.mQualifiedMap.put("Long", Long.class.getName());
    JavaDataType.mQualifiedMap.put("Number", Number.class.getName());
    JavaDataType.mQualifiedMap.put("String", String.class.getName());
    JavaDataType.mQualifiedMap.put("StringBuffer", StringBuffer.class
        .getName());
    JavaDataType.mQualifiedMap.put("Object", Object.class.getName());
  }

  public static String qualify(final String className)
  {
    // Unmapped names pass through unchanged, for example "Integer" gives "java.lang.Integer" while
    // "Foo" stays "Foo".
    String qt = JavaDataType.mQualifiedMap.get(className);
    if (qt == null)
    {
      qt = className;
    }
    return qt;
  }

  public static String unQualifyImplicit(final String className)
  {
    String fixedClassName = className;
    // Strips only the literal "java.lang." prefix, so "java.lang.Integer" becomes "Integer" and
    // names outside it are returned unchanged.
    if (fixedClassName.startsWith("java.lang."))
    {
      fixedClassName = fixedClassName.substring("java.lang.".length());
    }
    return fixedClassName;
  }

  /**
   * Converts a type name to it's JNI name if it is an array of primitives.  For
   * other arrays, just adds the prefix "[L" and trailing ';' to the type. 
   * Returns the passed in typeName if it is not an array type.
   */
  public static String signatureToJniName(String typeName)
  {
    int index = typeName.indexOf("[]");
    // An index of 0, as in "[]", is treated like a missing "[]" and returned unchanged.
    if (index <= 0) // not an array
    {
      return typeName;
    }
    // Takes the text before the first "[]", for example "java.lang.String[]" gives
    // "java.lang.String", which reaches the last branch and becomes "[Ljava.lang.String;".
    String componentTypeName = typeName.substring(0, index);
    if (componentTypeName.equals("boolean"))      // NO18N
    {
      return "[Z";
    }
    else if (componentTypeName.equals("byte"))    // NO18N
    {
      return "[B";
    }
    else if (componentTypeName.equals("char"))    // NO18N
    {
      return "[C";
    }
    else if (componentTypeName.equals("double"))  // NO18N
    {
      return "[D";
    }
    else if (componentTypeName.equals("float"))   // NO18N
    {
      return "[F";
    }
    else if (componentTypeName.equals("int"))     // NO18N
    {
      return "[I";
    }
    else if (componentTypeName.equals("long"))    // NO18N
    {
      return "[J";
    }
    else if (componentTypeName.equals("short"))   // NO18N
    {
      return "[S";
    }
    else
    {
      return "[L" + componentTypeName + ';';   // NO18N
    }
  }
  
  /**
   * Converts a type name to it's equivalent Type name if in the JNI format.  
   * Returns the passed in typeName if the typeName isn't already in the JNI format.
   * For Example:
   * jniToSignatureName("[I") returns "int[]"
   */
  public static String jniToSignatureName(String typeName)
  {
    int len = typeName.length();
    
    // early and quick test to exclude non class or non-array of primitive jni types
    if (typeName.charAt(0) != '[')  // NO18N
    {
      return typeName;
    }
    
    String componentTypeName = null;
    if (typeName.charAt(len - 1) == ';') // [Lblah.blah.Blah; case
    {
      // For example "[Ljava.lang.String;" (length 19) takes substring(2, 18), which is
      // "java.lang.String", and returns "java.lang.String[]".
      if (len > 3 && typeName.charAt(1) == 'L')
      {
        componentTypeName = typeName.substring(2, len - 1);
      }
    }
    else if (len == 2)  // single dimensioned building block arrays must be 2 chars  
    {
      switch (typeName.charAt(1))
      {
      case 'B':  // byte
        {
          componentTypeName = "byte"; // NO18N
          break;
        }
      case 'C':  // char
        {
          componentTypeName = "char"; // NO18N
          break;
        }
      case 'D':  // double
        {
          componentTypeName = "double"; // NO18N
          break;
        }
      case 'F':  // float
        {
          componentTypeName = "float"; // NO18N
          break;
        }
      case 'I':  // integer
        {
          componentTypeName = "int"; // NO18N
          break;
        }
      case 'J':  // long
        {
          componentTypeName = "long"; // NO18N
          break;
        }
      case 'S':  // short
        {
          componentTypeName = "short"; // NO18N
          break;
        }
      case 'Z':  // boolean
        {
          componentTypeName = "boolean"; // NO18N
          break;
        }
      default:
      }
    }
    // Unrecognized forms keep componentTypeName null and so return the input as given.
    return componentTypeName == null ? typeName : componentTypeName + "[]";   // NO18N
  }

  
  public static String displayName(String typeName)
  {
    return unQualifyImplicit(typeName);
  }

  /**
   * During deserialization, replaces this instance by the type freshly
   * introspected in the project, if the project's introspector yields a
   * JavaDataType for this name.
   * 
   * @return the object to use in place of the deserialized one.
   * 
   */
  private Object readResolve()
  {
    final Project project = getProject();

    if (project != null)
    {
      final IDatatypeProvider dtp = project
          .getAppService(IDatatypeProvider.class);
      if (dtp != null)
      {
        final IDataTypeIntrospector instrospector = dtp.getIntrospector();
        if (instrospector != null)
        {
          final DataType type = instrospector.introspect(getName(), null);
          if (type instanceof JavaDataType)
          {
            return (JavaDataType) type;
          }
        }
      }
    }

    return this;
  }

  /**
   * Java data type field.
   */
  public static class JavaField extends Field
  {
    private static final long serialVersionUID = 1L;

    /**
     * A null read or write method name means the field has no getter or setter; see isReadable and
     * isWritable.
     */
    private final String mReadMethodName;

    private final String mWriteMethodName;

    public JavaField(final String name, final DataType type,
        final String readMethodName, final String writeMethodName)
    {
      super(name, type);
      mReadMethodName = readMethodName;
      mWriteMethodName = writeMethodName;
    }

    public String getReadMethodName()
    {
      return mReadMethodName;
    }

    public String getWriteMethodName()
    {
      return mWriteMethodName;
    }

    public boolean isReadable()
    {
      if (mReadMethodName != null)
      {
        return true;
      }
      return false;
    }

    public boolean isWritable()
    {
      if (mWriteMethodName != null)
      {
        return true;
      }
      return false;
    }

    @Override
    public Marker getMarker(final DataType parentType)
    {
      // Java fields never carry a marker for any parent type.
      return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object other)
    {
      // Extends the superclass comparison with null-safe checks of both accessor names, so two
      // fields that differ only in their setter name are unequal.
      if (other instanceof JavaField && super.equals(other))
      {
        final JavaField otherField = (JavaField) other;
        final String readMethodName = getReadMethodName();
        final String otherReadMethodName = otherField.getReadMethodName();
        final String writeMethodName = getWriteMethodName();
        final String otherWriteMethodName = otherField.getWriteMethodName();
        if ((readMethodName == null ? otherReadMethodName == null
            : readMethodName.equals(otherReadMethodName))
            && (writeMethodName == null ? otherWriteMethodName == null
                : writeMethodName.equals(otherWriteMethodName)))
        {
          return true;
        }
      }
      return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
      final String readMethodName = getReadMethodName();
      final String writeMethodName = getWriteMethodName();
      int result = super.hashCode();
      // Uses the same two accessor names as equals, each as 0 when null and mixed with factor 37,
      // so that equal fields hash alike.
      result = 37 * result + (readMethodName == null ? 0 : readMethodName.hashCode());
      result = 37 * result + (writeMethodName == null ? 0 : writeMethodName.hashCode());
      return result;
    }
  }
}
