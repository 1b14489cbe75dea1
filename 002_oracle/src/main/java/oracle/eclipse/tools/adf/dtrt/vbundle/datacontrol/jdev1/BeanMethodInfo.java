/*
 * Extends MethodInfo with bean-accessor rules. It recognises getters and setters by name, return
 * type and parameter count, derives the property name, and finds the matching declared field or
 * has the project create a synthetic one. Annotation queries on the method and its field, the
 * access mode and the Column "updatable" flag all go through the project.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.beans.Introspector;
import java.lang.reflect.Modifier;
import java.util.List;

import oracle.adf.model.adapter.bean.annotation.AccessModeType;
import oracle.adf.model.adapter.bean.annotation.Properties;
import oracle.adf.model.adapter.bean.annotation.Property;

final class BeanMethodInfo extends MethodInfo
{
  MethodInfo methodInfo;
  
  public BeanMethodInfo(MethodInfo methodInfo)
  {
    super(methodInfo);
    this.methodInfo = methodInfo;
  }

  public boolean isGetter()
  {
    if (Modifier.isStatic(modifiers)) return false;
    
    // A getter is non-static, takes no parameters and does not return void. Its name is "get" plus
    // at least one character, or "is" plus at least one character with a boolean or
    // java.lang.Boolean type. So "getName" and a boolean "isOpen" qualify, while "get" and a
    // String-typed "isOpen" do not.
    if (((name.startsWith("get") && name.length() > 3) ||
         ("boolean".equals(type) || "java.lang.Boolean".equals(type)) &&
         (name.startsWith("is") && name.length() > 2)) &&
        !Project.isVoid(type) &&
        (parameters == null || parameters.size() == 0))
    {
      return true;
    }

    return false;
  }

  public boolean isSetter()
  {
    if (Modifier.isStatic(modifiers)) return false;
    
    // A setter is non-static, returns void and takes exactly one parameter; "setName(String)"
    // qualifies, while "set(String)" and "setName()" do not.
    if (name.startsWith("set") && name.length() > 3 &&
        Project.isVoid(type) &&
        parameters != null && parameters.size() == 1)
    {
      return true;
    }

    return false;
  }

  public FieldInfo getField()
  {
    String fieldName;
    String type;

    if (isGetter())
    {
      // Strips the prefix: "isOpen" loses 2 characters giving "open", and "getName" loses 3 giving
      // "name". Introspector.decapitalize leaves "getURL" as "URL" because its first two letters
      // are upper case.
      int index = name.startsWith("is") ? 2 : 3;

      fieldName = Introspector.decapitalize(name.substring(index));
      type = this.type; // assume that the method type matches the field type
    }
    else if (isSetter())
    { 
      assert parameters != null;
      assert parameters.size() == 1;

      // "setName" gives "name"; the field type is the first element of the first parameter entry,
      // which holds the type name.
      fieldName = Introspector.decapitalize(name.substring(3));
      // assume that the first method parameter matches the field type
      type = (String)((List<?>)parameters.get(0)).get(0);
    }
    else
    {
      return null;
    }
  
    FieldInfo fieldInfo = findField(fieldName);

    if (fieldInfo == null)
    {
      // When no assignable declared field exists, the project supplies a synthetic one, so
      // getField returns null only for methods that are neither getters nor setters.
      fieldInfo = getProject().createSyntheticField(this, fieldName, type);
    }
   
    return fieldInfo;
  }
  
  public AccessModeType getAccessModeType()
  {
    AccessModeType accessModeType =
      getProject().getAccessModeType(this);
    
    // Falls back to NO_PAGING when the project finds no access mode for this method.
    return accessModeType != null ? accessModeType : AccessModeType.NO_PAGING;
  }
  
  public boolean isAnnotatedId()
  {
    return hasMethodOrFieldAnnotation("Id");
  }
  
  public boolean isEmbeddedID()
  {
    return hasMethodOrFieldAnnotation("EmbeddedId");
  }
  
  public boolean isAnnotatedGeneratedValue()
  {
    return hasMethodOrFieldAnnotation("GeneratedValue");
  }
  
  @SuppressWarnings("unchecked")
  public <T extends Property> T findPropertyAnnotation()
  {
    return (T)getProject().getPropertyAnnotation(this);
   }
  
  @SuppressWarnings("unchecked")
  public <T extends Properties> T findPropertiesAnnotation()
  {
    return (T)getProject().getPropertiesAnnotation(this);
   }
  
  /**
   * Reads the "updatable" attribute of the field's Column annotation; defaults to true.
   */
  public boolean isFieldUpdatable()
  {
    // getField may create a synthetic field here when no declared field matches.
    Object annotation = getProject().findAnnotation(getField(), "Column");
    
    if (annotation != null)
    {
      Object value = getProject().getAnnotationAttributeValue(annotation, "updatable");
      
      if (value instanceof String)
      {
        // A String value is parsed with Boolean.valueOf, so only "true" in any letter case gives
        // true; other value types, a missing value or no annotation leave the default of true.
        return Boolean.valueOf((String)value);
      }
      
      else if (value instanceof Boolean)
      {
        return (Boolean)value;
      }
    }
    
    return true;
  }

  private boolean hasMethodOrFieldAnnotation(String annotationName)
  {

    // Checks the method first; the field lookup, which may create a synthetic field, runs only if
    // the method lacks the annotation.
    return
      getProject().findAnnotation(this, annotationName) != null ||
      getProject().findAnnotation(getField(), annotationName) != null; 
  }
  
  private FieldInfo findField(String fieldName)
  {
    if (fieldName != null)
    {
      // The field is looked up in the class that declares this method, not in a subclass that
      // inherits it.
      FieldInfo fieldInfo = getProject().getFieldInfo(declaringClassName, fieldName);
      
      // A declared field is matched only if its type can be assigned to the accessor's property
      // type (the setter's parameter type or the getter's return type); otherwise it is treated
      // as missing.
      String propertyType = isSetter() ? (String)((List<?>)parameters.get(0)).get(0) : type;
      if (fieldInfo != null &&
          getProject().isAssignableFrom(propertyType, fieldInfo.type))
      {
        return fieldInfo;
      }
    }
    
    return null;
   }

}
