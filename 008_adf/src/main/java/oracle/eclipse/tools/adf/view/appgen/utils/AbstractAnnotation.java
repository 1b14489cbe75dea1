/*
 * Wraps one declaration from the annotation processing mirror API together with a single
 * annotation type, named by its qualified name, and looks that annotation up once in the
 * constructor. Subclasses read the cached mirror to get member values and use hasAnnotation to
 * test whether it is present. They use the protected accessors to walk the fields, methods or
 * parameters of the wrapped declaration. The static getAnnotation search can also be called on its
 * own for any declaration.
 */
package oracle.eclipse.tools.adf.view.appgen.utils;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public abstract class AbstractAnnotation
{
  //
  // Private data
  //
  private final String        annotationType;
  private final Declaration   declaration;
  /**
   * Null when the declaration carries no annotation of annotationType; only the constructor sets
   * it, so it reflects the annotations present at construction time.
   */
  private AnnotationMirror annotationMirror = null;
  
  //
  // Constructor
  //
  public AbstractAnnotation (String   annotationType,
                            Declaration  declaration)
  {
    this.annotationType = annotationType;
    this.declaration    = declaration;
    // The declaration must be non-null, because the lookup calls getAnnotationMirrors on it.
    this.annotationMirror = AbstractAnnotation.getAnnotation(declaration, annotationType);
    
  }

  //
  // Getters
  //
  public String getAnnotationType()
  {
    return annotationType;
  }

  public String getOwningDeclaration()
  {
    return declaration.getSimpleName();
  }
  
  public Declaration getDeclaration()
  {
    return declaration;
  }

  public AnnotationMirror getAnnotationMirror()
  {
    return annotationMirror;
  }
  
  //
  // Utility methods
  //
  public boolean hasAnnotation()
  {
    if (annotationMirror != null)
    {
      return true;
    }
    return false;
  }
    
  /**
   * Only a type declaration has members; any other kind of declaration yields an empty list rather
   * than null, so callers can iterate without a check.
   */
  protected Collection<? extends MethodDeclaration> getMethodDeclarations()
  {
    if (declaration instanceof TypeDeclaration)
    {
      return ((TypeDeclaration)declaration).getMethods();
    }
    return Collections.emptyList();
  }
  
  protected Collection<FieldDeclaration> getFieldDeclarations()
  {
    if (declaration instanceof TypeDeclaration)
    {
      return ((TypeDeclaration)declaration).getFields();
    }
    return Collections.emptyList();
  }
  
  /**
   * Parameters exist only on a method declaration; other kinds of declaration yield an empty list.
   */
  protected Collection<ParameterDeclaration> getParameterDeclarations()
  {
    if (declaration instanceof MethodDeclaration)
    {
      return ((MethodDeclaration)declaration).getParameters();
    }
    return Collections.emptyList();
  }
  
  
  /**
   * Finds an annotation in a collection of annotations.
   *
   * @param declaration the type declaration
   * @param canonicalName the canonical name of the annotation class
   * @return the annotation, or null if it is not present
   */
  public static AnnotationMirror getAnnotation(Declaration declaration, String canonicalName)
  {
    Collection<AnnotationMirror> annotationMirrors = declaration.getAnnotationMirrors();

    for (Iterator i = annotationMirrors.iterator(); i.hasNext();)
    {
      AnnotationMirror mirror = (AnnotationMirror) i.next();
      AnnotationTypeDeclaration annotationType = mirror.getAnnotationType().getDeclaration();
      
      // The annotation cannot be resolved!
      if (annotationType == null)
      {
        continue;
      }
      
      String qualifiedName = annotationType.getQualifiedName();
      // The first mirror whose qualified name equals canonicalName is returned; if none match, the
      // loop ends and null is returned.
      if (qualifiedName.equals(canonicalName))
      {
        return mirror;
      }
    }
    return null;
  }
}
