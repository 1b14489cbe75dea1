package oracle.eclipse.tools.adf.view.controller;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

/**
 * A filter for ADFm datacontrol configuration files.
 */
public class ADFmDataControlConfigTypeFilter extends ContentTypeCollectionFilter
{
  private static final Set<String> ADFM_DATACONTROL_CONTENT_TYPES;

  static
  {
    // One entry with capacity 3 and load factor 1.0, so the set never rehashes.
    final Set<String> set = new LinkedHashSet<String>(3, 1.0f);
    String filename = DTRTContentType.CONFIGURATION.getId();
    set.add(filename);
    ADFM_DATACONTROL_CONTENT_TYPES = Collections.unmodifiableSet(set);
  }

  /**
   * Must stay below the static block; static initializers run in textual order and the constructor
   * needs the set already filled.
   */
  private static final ADFmDataControlConfigTypeFilter sINSTANCE = new ADFmDataControlConfigTypeFilter();

  public ADFmDataControlConfigTypeFilter()
  {
    super(ADFM_DATACONTROL_CONTENT_TYPES);
  }

  /**
   * Get the singleton instance of this ADFm datacontrol config filter.
   * 
   * @return the singleton instance of this ADFm datacontrol config filter
   */
  public static final ADFmDataControlConfigTypeFilter getInstance()
  {
    return sINSTANCE;
  }
}
