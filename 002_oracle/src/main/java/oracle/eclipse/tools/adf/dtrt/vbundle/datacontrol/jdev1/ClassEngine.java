/*
 * Adapts the JavaClass interface to a single type name and answers each query by asking the
 * Project about that name. Checked exceptions from the project's method and constructor lookups
 * are wrapped in RuntimeException, while runtime exceptions pass through unchanged. Two engines
 * are equal when they share the same Project instance and the same type name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/***************************************************************
 * ClassEngine is an implementation of the JavaClass API
 * backed by the Project.
 ***************************************************************/
final class ClassEngine implements JavaClass
{
  private Project project;
  private String typeName;

  public ClassEngine(Project project, String className)
  {
    this.project = project;
    this.typeName = className;
  }

  public String getClassName()
  {
    return typeName;
  }

  public JavaClass getJavaClass()
  {
    return this;
  }

  public JavaManager getJavaManager()
  {
    // The project itself serves as the JavaManager.
    return project; 
  }

  public MethodInfo[] getConstructorMethods(Set<?> ignoreClasses, boolean useCache)
  {
    try
    {
      // Returns the project's constructors as they come, without filtering by visibility or class.
      return project.getConstructorInfos(typeName);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  public MethodInfo[] getMethods(boolean publicOnly, Set<?> ignoreClasses, boolean useCache)
  {
    MethodInfo[] methodInfos;
    
    try
    {
      methodInfos = project.getMethodInfos(typeName);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    
    // A null ignore set is treated as empty.
    if (ignoreClasses == null) ignoreClasses = Collections.emptySet();
    
    // Filtering runs only when there are methods and either publicOnly or a non-empty ignore set
    // applies; otherwise the project's array is returned unchanged.
    if (methodInfos.length > 0 && (publicOnly || !ignoreClasses.isEmpty()))
    {
      List<MethodInfo> list = new ArrayList<MethodInfo>(methodInfos.length);

      for (MethodInfo methodInfo : methodInfos)
      {
        // Keeps a method when it is public or publicOnly is off, and its declaring class is not in
        // the ignore set. For example, with publicOnly and the ignore set {"java.lang.Object"},
        // Object's public toString is dropped.
        if ((!publicOnly || Modifier.isPublic(methodInfo.modifiers)) &&
            !ignoreClasses.contains(methodInfo.declaringClassName))
        {
          list.add(methodInfo);
        }
      }
      
      methodInfos = list.toArray(new MethodInfo[list.size()]);
    }
    
    return methodInfos;
  }

  public boolean isInterface()
  {
    return project.isInterface(typeName);
  }

  public Object getTypeParameter(String name)
  {
    return project.getTypeParameter(typeName, name);
  }

  public boolean isEnum()
  {
    return project.isEnum(typeName);
  }

  public JavaAnnotation getAnnotation(JavaClass annotationClass)
  {
    return project.getJavaAnnotation(typeName, annotationClass);
  }

  public Collection<JavaAnnotation> getAnnotations()
  {
    return project.getJavaAnnotations(typeName);
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((project == null) ? 0 : project.hashCode());
    result = prime * result + ((typeName == null) ? 0 : typeName.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
        return true;
    if (obj == null || getClass() != obj.getClass())
        return false;
    ClassEngine other = (ClassEngine) obj;
    // Projects are compared by identity and names by value, which matches hashCode's combination
    // of the project's hash and the name's hash.
    if (project != other.project
        || !DTRTUtil.equals(typeName, other.typeName))
        return false;
    return true;
  }
}
