package oracle.eclipse.tools.adf.view.controller;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

/**
 * A filter for ADFm application configuration files.
 */
public class ADFmApplicationConfigTypeFilter extends ContentTypeCollectionFilter
{
  private static final Set<String> ADFM_APPLICATION_CONTENT_TYPES;

  static
  {
    // One entry is stored; an initial capacity of 3 with load factor 1.0 avoids any rehash.
    final Set<String> set = new LinkedHashSet<String>(3, 1.0f);
    String filename = DTRTContentType.APPLICATION.getId();
    set.add(filename);
    ADFM_APPLICATION_CONTENT_TYPES = Collections.unmodifiableSet(set);
  }

  /**
   * Declared after the static block so the set is already built when this instance is constructed.
   * Moving it above would pass null to super.
   */
  private static final ADFmApplicationConfigTypeFilter sINSTANCE = new ADFmApplicationConfigTypeFilter();

  public ADFmApplicationConfigTypeFilter()
  {
    super(ADFM_APPLICATION_CONTENT_TYPES);
  }

  /**
   * Get the singleton instance of this ADFm application config filter.
   * 
   * @return the singleton instance of this ADFm application config filter
   */
  public static final ADFmApplicationConfigTypeFilter getInstance()
  {
    return sINSTANCE;
  }
}
