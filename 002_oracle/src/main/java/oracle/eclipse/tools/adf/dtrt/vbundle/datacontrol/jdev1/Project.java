/*
 * Answers type questions about the classes of one Eclipse Java project for the data control code,
 * working on type names given as strings. Each query resolves the name through getType, which asks
 * the shared ITypeHelper to look it up in the stored IJavaProject. Results come back as FieldInfo,
 * MethodInfo, JavaAnnotation or plain values, and annotations read from source are wrapped in
 * small Property and Properties implementations. Checked JDT exceptions are rethrown as
 * RuntimeException, and after dispose clears the two shared references no lookup can run.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.adapter.bean.annotation.AccessModeType;
import oracle.adf.model.adapter.bean.annotation.Properties;
import oracle.adf.model.adapter.bean.annotation.Property;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.AnnotationMemberValue;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.MemberFilterUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeParameter;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Every lookup goes through getType, so primitive and void names resolve to no IType and take each
 * method's not-found branch.
 */
final class Project extends JavaManager
{
  /**
   * Returns a ClassEngine only when the name resolves to a project type, so primitives, void and
   * unknown names give null.
   */
  public JavaClass getClass(String typeName)
  {
    IType type = getType(typeName);
    return (type!=null) ? 
      new ClassEngine(this, typeName) : null;
  }
  /**
   * Passed to typeHelper.getMethods in getMethodInfos with the inherited flag set to true; how the
   * filters combine is decided by that helper.
   */
  private static final IMemberFilter[] METHOD_INFO_FILTER = new IMemberFilter[] { 
    MemberFilterUtil.EXCLUDE_OBJECT_MEMBERS,
    MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
    MemberFilterUtil.EXCLUDE_CONSTRUCTORS,
    MemberFilterUtil.INCLUDE_ALL 
  };
  /**
   * Used only by getConstructorInfos, where getMethods is called with false instead of true.
   */
  private static final IMemberFilter[] CONSTRUCTOR_INFO_FILTER = new IMemberFilter[] { 
    MemberFilterUtil.EXCLUDE_NOT_CONSTRUCTORS,
    MemberFilterUtil.PUBLIC 
  };

  /**
   * Holds a name and value read from a Property annotation in source so callers can use the
   * Property interface without loading the annotation class; resId is always null.
   */
  private static class PropertyHelper implements Property
  {
    private String _name;
    private String _value;

    public PropertyHelper(String name, String value)
    {
      _name  = name;
      _value = value;
    }

    public String name()
    {
      return _name;
    }

    public String value()
    {
      return _value;
    }

    public String resId()
    {
      return null;
    }

    public Class<? extends Annotation> annotationType()
    {
      return Property.class;
    }
  }


  /**
   * The array comes from getPropertiesAnnotation, which always sets it before returning;
   * annotationType returns null here, unlike PropertyHelper.
   */
  private static class PropertiesHelper implements Properties
  {
    private Property[] properties;

    public Property[] value()
    {
      return properties;
    }

    public void setProperty(Property[] prop)
    {
      properties = prop;
    }
    
    public Class<? extends Annotation> annotationType()
    {
      return null;
    }
  }


  /**
   * void.class.isPrimitive() is true in Java, so a name the helper maps to void.class also counts
   * as primitive here.
   */
  static boolean isPrimitive(String typeName)
  {
    Class<?> cls = JavaUtil.getPrimitiveOrVoidType(typeName);
    return (cls!=null) && cls.isPrimitive();
  }

  /**
   * Return type stored for every constructor MethodInfo and for methods whose return type is void
   * or null.
   */
  private static final String VOID = void.class.getName();

  private IJavaProject javaProject;
  private ITypeHelper typeHelper;

  /**
   * A null name counts as void, which lets adjustMethodReturnType turn a missing return type into
   * VOID.
   */
  static boolean isVoid(String typeName)
  {
    return (typeName==null) || void.class.getName().equals(typeName);
  }

  Project(ITypeHelper typeHelper, IJavaProject javaProject) throws Exception
  {
    this.javaProject = javaProject;
    this.typeHelper = typeHelper;
  }

  /**
   * After this, any lookup of a non-primitive name dereferences the null typeHelper, so no query
   * may run once dispose has been called.
   */
  void dispose()
  {
    javaProject = null;
    typeHelper = null;
  }

  private IType getType(String typeName)
  {
    // The source name is converted to a class name first, and primitive or void names return null
    // without asking the helper.
    String className = TypeInfo.toClassName(typeName);
    
    if (JavaUtil.getPrimitiveOrVoidType(className)==null)
    {
      try
      {
        IType type = typeHelper.findType(javaProject, className);
        return (type!=null) ? type : null;                                                        
      }
      catch (CoreException e)
      {
        // The original type name is kept in the message so the failing lookup can be identified.
        throw new RuntimeException("Unable to locate "+typeName, e);
      }
    }

    return null;
  }

  /**
   * The returned field has no JDT member, so doFindAnnotation finds no annotations on it and it
   * takes its declaring class from the given getter or setter.
   */
  FieldInfo createSyntheticField(
    MethodInfo getterOrSetterMethodInfo,
    String fieldName,
    String type)
  {
    return new FieldInfo(
      null,
      getterOrSetterMethodInfo.declaringClassName,
      fieldName,
      type,
      Modifier.PRIVATE);
  }
  
  /**
   * Searches the type and, with the true flag, members the helper reports from supertypes, and
   * takes the first field whose name matches.
   */
  FieldInfo getFieldInfo(String typeName, String fieldName)
  {
    IType type = getType(typeName);
    if (type!=null)
    {
      try
      {
        List<? extends IField> fields =
          typeHelper.getFields(
            type,
            true,
            new IMemberFilter[] {
              MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS, 
              new MemberFilterUtil.MemberFinder(true).findByName(fieldName)
            });

        // No field of that name, or only ones the filters drop, gives null rather than an
        // exception.
        if (fields.isEmpty())
        {
          return null;
        }
        IField field = fields.get(0);
        TypeInfo typeInfo = typeHelper.getTypeInfo(field);

        return new FieldInfo(
          field,
          field.getDeclaringType().getFullyQualifiedName(),
          field.getElementName(),
          typeInfo.getSourceName(),
          field.getFlags());
      }
      catch (CoreException e)
      {
        throw new RuntimeException(e);
      }
    }
    return null;
  }
  
  /**
   * Collects methods including inherited ones and builds one MethodInfo per method; an unresolved
   * type or no matching methods yields an empty array, never null.
   */
  MethodInfo[] getMethodInfos(String typeName)
  {
    IType type = getType(typeName);
    if (type!=null)
    {
      try
      {
        List<? extends IMethod> methods = typeHelper.getMethods(type, true, METHOD_INFO_FILTER );
        if (!methods.isEmpty())
        {
          List<MethodInfo> methodInfos = new ArrayList<MethodInfo>(methods.size());
          for (IMethod method : methods)
          {
            MethodInfo methodInfo =
              new MethodInfo(
                this,
                method,
                method.getDeclaringType().getFullyQualifiedName(),
                method.getElementName(),
                adjustMethodReturnType(typeHelper.getTypeInfo(method).getSourceName()),
                method.getFlags(),
                getParameters(method));

            methodInfos.add(methodInfo);
          }
          return methodInfos.toArray(new MethodInfo[methodInfos.size()]);
        }
      }
      catch (CoreException e)
      {
        throw new RuntimeException(e);
      }
    }
    return new MethodInfo[0];
  }

  /**
   * Only types for which isClass is true get constructor infos; everything else, including
   * unresolved names, returns an empty array.
   */
  MethodInfo[] getConstructorInfos(String typeName)
  {
    IType type = getType(typeName);
    try
    {
      if ((type!=null) && type.isClass())
      {
        List<? extends IMethod> methods = typeHelper.getMethods(type, false, CONSTRUCTOR_INFO_FILTER);
        if (!methods.isEmpty())
        {
          List<MethodInfo> methodInfos = new ArrayList<MethodInfo>(methods.size());
          for (IMethod method : methods)
          {
            MethodInfo methodInfo =
              new MethodInfo(
                this,
                method,
                method.getDeclaringType().getFullyQualifiedName(),
                method.getElementName(),
                VOID,
                method.getFlags(),
                getParameters(method));

            methodInfos.add(methodInfo);
          }
          return methodInfos.toArray(new MethodInfo[methodInfos.size()]);
        }
        else
        {
          // Defaults to public no arg constructor
          MethodInfo methodInfo =
            new MethodInfo(
              this,
              null,
              typeName,
              JavaUtil.toSimpleName(TypeInfo.toClassName(typeName)),
              VOID,
              Modifier.PUBLIC,
              null);

          return new MethodInfo[] {methodInfo};
        }
      }
    }
    catch (CoreException e)
    {
      throw new RuntimeException(e);
    }
    return new MethodInfo[0];
  }

  /**
   * Returns null, not an empty list, for a method without parameters; otherwise one fixed-size
   * two-element list per parameter in declaration order, for example m(int count) gives a single
   * entry holding the TypeInfo source name of int and "count".
   */
  private List<List<String>> getParameters(IMethod method) throws CoreException
  {
    ILocalVariable[] jdtParameters = method.getParameters();
    List<List<String>> parameters = null;
    if (jdtParameters.length>0) 
    {
      parameters = new ArrayList<List<String>>(jdtParameters.length);
      for (ILocalVariable jdtParameter : jdtParameters) 
      {
        TypeInfo parameterTypeInfo = typeHelper.getTypeInfo(jdtParameter);    // New parameter type info
        parameters.add(
          Arrays.asList(
            parameterTypeInfo.getSourceName(),    // parameter type
            jdtParameter.getElementName()));  // parameter name
      }
    }
    return parameters;
  }
  
  /**
   * Only null and the exact name "void" are replaced, both by VOID.
   */
  private String adjustMethodReturnType(String typeName)
  {
    return isVoid(typeName) ? VOID : typeName;
  }

  /**
   * False for unresolved, primitive and void names as well as for classes.
   */
  boolean isInterface(String typeName)
  {
    IType type = getType(typeName);
    try
    {
      return (type!=null) && type.isInterface();
    }
    catch (JavaModelException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the JDT ITypeParameter itself, typed as Object, matched by exact element name; an
   * empty parameter name, an unresolved type or no match all give null.
   */
  Object getTypeParameter(String typeName, String typeParameterName)
  {
    if (!DTRTUtil.isEmpty(typeParameterName))
    {
      IType type = getType(typeName);
      if (type!=null)
      {
        try
        {
          for (ITypeParameter typeParameter : type.getTypeParameters())
          {
            if (typeParameterName.equals(typeParameter.getElementName()))
            {
              return typeParameter;
            }
          }
          
          return null;
        }
        catch (JavaModelException e)
        {
          throw new RuntimeException(e);
        }
      }
    }
    
    return null;
  }
  
  /**
   * getType may return null here, and that null is passed to the helper unchanged.
   */
  boolean isCollection(String typeName)
  {
    IType type = getType(typeName);
    try
    {
      return typeHelper.isCollectionOrMap(type);
    }
    catch (CoreException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Decided from the source name alone by counting array dimensions, so no type lookup is needed
   * and unknown element types still count.
   */
  boolean isArray(String typeName)
  {
    return TypeInfo.sourceNameNumberOfArrayDimensions(typeName)>0;
  }

  /**
   * Null names are never assignable; equal names or equal class names are accepted before any
   * lookup, which is the only way two primitive names can match since getType returns null for
   * them.
   */
  boolean isAssignableFrom(String typeName1, String typeName2)
  {
    if ((typeName1==null) || (typeName2==null))
    {
      return false;
    }
    else if (typeName1.equals(typeName2) || 
             TypeInfo.toClassName(typeName1).equals(
               TypeInfo.toClassName(typeName2)))
    {
      return true;
    }

    try
    {
      // Reached only when the names differ, and either resolved type may be null.
      return
        typeHelper.isAssignableFrom(
          getType(typeName1),
          getType(typeName2));
    }
    catch (CoreException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Null when the field has no Property annotation or its name or value member is not a String.
   */
  Property getPropertyAnnotation(FieldInfo fieldInfo)
  {
    return createPropertyHelper(doFindAnnotation(fieldInfo, Property.class.getName()));
  }

  Properties getPropertiesAnnotation(FieldInfo fieldInfo)
  {
    IAnnotation annotation = doFindAnnotation(fieldInfo, Properties.class.getName());
    if (annotation!=null)
    {
      try
      {
        List<PropertyHelper> propertyHelpers = new ArrayList<PropertyHelper>();
        // Nested Property entries are read from the member named "value"; a missing member gives an
        // empty array rather than null.
        AnnotationMemberValue annotationMemberValue = typeHelper.getAnnotationMemberValue(annotation, "value");
        if (annotationMemberValue!=null)
        {
          // Each nested entry must be an annotation with string name and value members; the first
          // entry that fails empties the whole list, so two entries with the second lacking a
          // value yield an empty array, not one property.
          for (Object value : annotationMemberValue.getRawValues())
          {
            PropertyHelper propertyHelper = (value instanceof IAnnotation) ?
              createPropertyHelper((IAnnotation)value) : null;
  
            if (propertyHelper==null)
            {
              // If there is an annotation that is found and we could not build
              // a value, then we have an invalid java source annotation.
              // Recovering from this case is difficult because we could have the
              // one proper or valid or invalid set of values or no values at all.
              propertyHelpers.clear();
              break;
             }
  
            propertyHelpers.add(propertyHelper);
          }
        }
  
        // Built even when the list is empty, so a non-null result still means the Properties
        // annotation was present.
        PropertiesHelper propertiesHelper = new PropertiesHelper();
        propertiesHelper.setProperty(
          propertyHelpers.toArray(new PropertyHelper[propertyHelpers.size()]));
  
        return propertiesHelper;
      }
      catch (CoreException e) 
      {
        throw new RuntimeException(e);
      }
    }
    
    return null;
  }
  
  /**
   * Both members must be present and hold String values; otherwise null, which
   * getPropertiesAnnotation treats as an invalid entry.
   */
  private PropertyHelper createPropertyHelper(IAnnotation annotation)
  {
    if (annotation!=null)
    {
      try
      {
        IMemberValuePair nameMemberValuePair = JDTUtil.findMemberValuePair(annotation, "name");
        String name = 
          (nameMemberValuePair!=null) && (nameMemberValuePair.getValue() instanceof String) ? 
           (String)nameMemberValuePair.getValue() : null;
        if (name==null)
        {
          return null;
        }
        
        IMemberValuePair valueMemberValuePair = JDTUtil.findMemberValuePair(annotation, "value");
        String value =
          (valueMemberValuePair!=null) && (valueMemberValuePair.getValue() instanceof String) ? 
           (String)valueMemberValuePair.getValue() : null;
        if (value==null)
        {
          return null;
        }

        return new PropertyHelper(name, value);
      }
      catch (CoreException e)
      {
        throw new RuntimeException(e);
      }
    }
    
    return null;
  }

  /**
   * Looks the annotation up by the plain name "AccessMode" and maps the simple name of its type
   * member's String value to an AccessModeType constant.
   */
  AccessModeType getAccessModeType(FieldInfo fieldInfo)
  {
    try
    {
      IAnnotation annotation = doFindAnnotation(fieldInfo, "AccessMode");
      IMemberValuePair memberValuePair = JDTUtil.findMemberValuePair(annotation, "type");
      if (
        (memberValuePair==null) || 
        !(memberValuePair.getValue() instanceof String))
      {
        return null;
      }
      
      // A simple name that is not an AccessModeType constant makes valueOf throw
      // IllegalArgumentException, which is turned into a null result below.
      AccessModeType accessModeType = AccessModeType.valueOf(
        JavaUtil.toSimpleName((String)memberValuePair.getValue()));

      if (accessModeType==null)
      {
        return null;
      }
      
      return accessModeType;
    }
    catch (CoreException e)
    {
      throw new RuntimeException(e);
    }
    catch (IllegalArgumentException e)
    {
      return null;
    }
  }  

  /**
   * Exposes the JDT annotation as a plain Object for callers outside this class.
   */
  Object findAnnotation(FieldInfo fieldInfo, String annotationName)
  {
    return doFindAnnotation(fieldInfo, annotationName);
  }
  
  /**
   * Only fields backed by an IAnnotatable JDT member are searched; synthetic fields with a null
   * member give null without calling the helper.
   */
  private IAnnotation doFindAnnotation(FieldInfo fieldInfo, String annotationName)
  {
    Object javaMember = fieldInfo.getJavaMember();

    try
    {
      return 
        (javaMember instanceof IAnnotatable) ?
          typeHelper.getAnnotation(
            (IAnnotatable)javaMember, 
            true,
            annotationName) : null;
    }
    catch (CoreException e)
    {
      throw new RuntimeException(e);
    }
  }


  /**
   * Hands back the same object typed as its JavaManager supertype.
   */
  public static JavaManager getJavaManager(Project project)
  {
    return project;
  }

  /**
   * False for unresolved, primitive and void names.
   */
  boolean isEnum(String typeName)
  {
    IType type = getType(typeName);
    try
    {
      return (type!=null) && type.isEnum();
    }
    catch (JavaModelException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * The annotation of the given annotation class on the type, or null.
   */
  JavaAnnotation getJavaAnnotation(String typeName, JavaClass annotationClass)
  {
    IType type = getType(typeName);
    // Only a ClassEngine can name the annotation type, so any other JavaClass, like an unresolved
    // type, gives null; the annotation is looked up with the flag false, unlike field lookups.
    if ((type!=null) && (annotationClass instanceof ClassEngine))
    {
      try
      {
        IAnnotation annotation = typeHelper.getAnnotation(type, false, ((ClassEngine)annotationClass).getClassName());
        return (annotation!=null) ? new JavaAnnotation(this, annotation) : null;
      }
      catch (CoreException e)
      {
        throw new RuntimeException(e);
      }
    }
    return null;
  }

  Collection<JavaAnnotation> getJavaAnnotations(String typeName)
  {
    // Returns an empty list, never null, when the type cannot be resolved; each annotation written
    // directly on the type is wrapped.
    List<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
    IType type = getType(typeName);
    if (type!=null)
    {
      try
      {
        for (IAnnotation annotation : type.getAnnotations())
        {
          annotations.add(new JavaAnnotation(this, annotation));
        }
      }
      catch (JavaModelException e)
      {
        throw new RuntimeException(e);
      }
    }
    return annotations;
  }

  /**
   * The value of an annotation member, or null when the annotation does not set it.
   */
  Object getAnnotationAttributeValue(Object annotation, String attributeName)
  {
    try
    {
      // Anything that is not a JDT annotation, including null, gives null.
      IMemberValuePair pair = (annotation instanceof IAnnotation) ?
        JDTUtil.findMemberValuePair((IAnnotation)annotation, attributeName) : null;
      return (pair!=null) ? pair.getValue() : null;
    }
    catch (CoreException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * The qualified name of the annotation type, resolved in the type declaring the annotation when
   * the source names it by its simple name.
   */
  String getAnnotationFullyQualifiedName(Object annotation)
  {
    if (!(annotation instanceof IAnnotation))
    {
      return null;
    }
    IAnnotation jdtAnnotation = (IAnnotation)annotation;
    try
    {
      // The type resolved by the helper is preferred; the enclosing type is only asked to resolve
      // the written name when the helper finds none.
      IType annotationType = typeHelper.getAnnotationType(jdtAnnotation);
      if (annotationType!=null)
      {
        return annotationType.getFullyQualifiedName();
      }
      IType declaringType = (IType)jdtAnnotation.getAncestor(IJavaElement.TYPE);
      String[][] resolved = (declaringType!=null) ? declaringType.resolveType(jdtAnnotation.getElementName()) : null;
      // resolveType gives pairs of package and type name, and an empty package means the default
      // package, so package "a.b" with name "C" gives "a.b.C" while an empty package gives just
      // "C"; an unresolvable name is returned as written.
      return (resolved!=null && resolved.length>0) ?
        (resolved[0][0].length()>0 ? resolved[0][0]+'.'+resolved[0][1] : resolved[0][1]) : jdtAnnotation.getElementName();
    }
    catch (CoreException e)
    {
      throw new RuntimeException(e);
    }
  }

  Map<String,?> getJavaAnnotationAttributeValueMap(Object annotation)
  {
    // A LinkedHashMap keeps the members in the order JDT reports them; a non-annotation argument
    // yields an empty map.
    Map<String,Object> values = new LinkedHashMap<String,Object>();
    if (annotation instanceof IAnnotation)
    {
      try
      {
        for (IMemberValuePair pair : ((IAnnotation)annotation).getMemberValuePairs())
        {
          values.put(pair.getMemberName(), pair.getValue());
        }
      }
      catch (JavaModelException e)
      {
        throw new RuntimeException(e);
      }
    }
    return values;
  }

  /**
   * Builds the structure of the class, with its members, for a lazily loading structure.
   */
  StructureDefinition loadStructure(String className)
  {
    // Passes this project so the provider can resolve the class and its members through the
    // queries above.
    return BeanDataControlProvider.loadStructure(this, className);
  }
}
