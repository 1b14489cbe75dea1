/*
 * Groups small wrappers, one per EJB or interceptor annotation, each binding a fixed qualified
 * annotation name to a declaration through AbstractAnnotation. Constructing a wrapper finds the
 * annotation on the declaration. Its getters then read a named member from the cached mirror
 * through AnnotationUtils, using the member-name constants shared at the bottom of the class. The
 * two boolean helpers check that the annotation is present before reading its value, so they
 * answer false for a declaration without it.
 */
package oracle.eclipse.tools.adf.view.appgen.utils;

import com.sun.mirror.declaration.Declaration;

import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

public class SessionBeanAnnotations
{
  /**
   * Wraps javax.ejb.Stateless; name and mappedName are read from the mirror found at construction.
   */
  public static final class StatelessAnnotation extends AbstractAnnotation
  {
    //
    // Constants
    //
    public static final String ANNOTATION_TYPE="javax.ejb.Stateless";
  
    //
    // Constructor(s)
    //
    public StatelessAnnotation(Declaration declaration)
    {
      super(ANNOTATION_TYPE, declaration);
    }
    
    //
    // Getters
    //
    public String getName()
    {
      // The cached mirror is null when the declaration lacks the annotation; what comes back then
      // depends on AnnotationUtils, so callers can test hasAnnotation first.
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.NAME);
    }
    
    public String getMappedName()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.MAPPED_NAME);
    }
    
  }

  /**
   * Same shape as StatelessAnnotation, bound to javax.ejb.Stateful.
   */
  public static final class StatefulAnnotation extends AbstractAnnotation
  {
    //
    // Constants
    //
    public static final String ANNOTATION_TYPE="javax.ejb.Stateful";
  
    //
    // Constructor(s)
    //
    public StatefulAnnotation(Declaration declaration)
    {
      super(ANNOTATION_TYPE, declaration);
    }
    
    //
    // Getters
    //
    public String getName()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.NAME);
    }
    
    public String getMappedName()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.MAPPED_NAME);
    }
    
  }

  /**
   * Same shape again, bound to javax.ejb.Singleton.
   */
  public static final class SingletonAnnotation extends AbstractAnnotation
  {
    //
    // Constants
    //
    public static final String ANNOTATION_TYPE="javax.ejb.Singleton";
  
    //
    // Constructor(s)
    //
    public SingletonAnnotation(Declaration declaration)
    {
      super(ANNOTATION_TYPE, declaration);
    }
    
    //
    // Getters
    //
    public String getName()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.NAME);
    }
    
    public String getMappedName()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.MAPPED_NAME);
    }
    
  }

  /**
   * No members are read for this annotation, so only hasAnnotation carries information.
   */
  public static final class ExcludeClassInterceptorsAnnotation extends AbstractAnnotation
  {
    //
    // Constants
    //
    public static final String ANNOTATION_TYPE="javax.interceptor.ExcludeClassInterceptors";
  
    //
    // Constructor(s)
    //
    public ExcludeClassInterceptorsAnnotation(Declaration declaration)
    {
      super(ANNOTATION_TYPE, declaration);
    }
    
  }


  public static final class TransactionAttributeAnnotation extends AbstractAnnotation
  {
    //
    // Constants
    //
    public static final String ANNOTATION_TYPE="javax.ejb.TransactionAttribute";

    public static final String NOT_SUPPORTED="NOT_SUPPORTED";

    //
    // Constructor(s)
    //
    public TransactionAttributeAnnotation(Declaration declaration)
    {
      super(ANNOTATION_TYPE, declaration);
    }
    
    //
    // Getters
    //
    public String getValue()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.VALUE);
    }
    
    //
    // Utility methods
    //
    public boolean isNotSupported()
    {
      if (hasAnnotation())
      {
        // Reached only when the annotation is present, so the mirror is non-null; the result is
        // true only when the value member reads exactly as NOT_SUPPORTED, compared
        // case-sensitively.
        return getValue().equals(TransactionAttributeAnnotation.NOT_SUPPORTED);
      }
      return false;
    }
    
  }

  public static final class TransactionManagementAnnotation extends AbstractAnnotation
  {
    //
    // Constants
    //
    public static final String ANNOTATION_TYPE="javax.ejb.TransactionManagement";

    public static final String BEAN="BEAN";
  
    //
    // Constructor(s)
    //
    public TransactionManagementAnnotation(Declaration declaration)
    {
      super(ANNOTATION_TYPE, declaration);
    }
    
    //
    // Getters
    //
    public String getValue()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.VALUE);
    }
    
    //
    // Utility methods
    //
    public boolean isBean()
    {
      if (hasAnnotation())
      {
        // True only for a present annotation whose value member reads exactly as BEAN; an absent
        // annotation gives false without reading the value.
        return getValue().equals(TransactionManagementAnnotation.BEAN);
      }
      return false;
    }
    
  }

  /**
   * Bound to javax.ejb.ConcurrencyManagement; getValue returns its value member as a string.
   */
  public static final class ConcurrencyAnnotation extends AbstractAnnotation
  {
    //
    // Constants
    //
    public static final String ANNOTATION_TYPE="javax.ejb.ConcurrencyManagement";
  
    //
    // Constructor(s)
    //
    public ConcurrencyAnnotation(Declaration declaration)
    {
      super(ANNOTATION_TYPE, declaration);
    }
    
    //
    // Getters
    //
    public String getValue()
    {
      return AnnotationUtils.getStringValue(getAnnotationMirror(), SessionBeanAnnotations.VALUE);
    }
    
  }

  /**
   * Member names that the getters above pass to AnnotationUtils.
   */
  public final static String VALUE       = "value";
  public final static String NAME        = "name";
  public final static String MAPPED_NAME = "mappedName";

}
