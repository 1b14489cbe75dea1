/*
 * Defines a collection filter that accepts only the bean structure content type, with the id set
 * built once in a static block and a shared static instance.
 */
package oracle.eclipse.tools.adf.model.document;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

/**
 * A Java Bean Accessor-specific {@link ContentTypeCollectionFilter}
 * 
 */
public class ADFmJavaBeanConfigTypeFilter extends ContentTypeCollectionFilter
{
  private static final Set<String> ADFM_JAVABEAN_CONTENT_TYPES;

  static
  {
    Set<String> types = new LinkedHashSet<String>(3, 1.0f);
    types.add(DTRTContentType.BEAN_STRUCTURE.getId());
    
    ADFM_JAVABEAN_CONTENT_TYPES = Collections.unmodifiableSet(types);
  }
  
  /**
   * Must stay below the static block: it is built during class initialization, and placed earlier
   * it would pass a null set.
   */
  private static final ADFmJavaBeanConfigTypeFilter sINSTANCE =
    new ADFmJavaBeanConfigTypeFilter();
  
  public ADFmJavaBeanConfigTypeFilter()
  {
    super(ADFM_JAVABEAN_CONTENT_TYPES);
  }
  
  public static final ADFmJavaBeanConfigTypeFilter getInstance()
  {
    return sINSTANCE;
  }
}
