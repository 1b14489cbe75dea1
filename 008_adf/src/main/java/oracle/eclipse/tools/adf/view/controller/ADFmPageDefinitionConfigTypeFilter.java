package oracle.eclipse.tools.adf.view.controller;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

/**
 * A filter for ADFm pagedefinition config files
 */
public class ADFmPageDefinitionConfigTypeFilter extends ContentTypeCollectionFilter
{
  private static final Set<String> ADFM_PAGEDEFINITION_CONTENT_TYPES;

  static
  {
    // One entry is held; capacity 3 with load factor 1.0 means no rehash.
    final Set<String> set = new LinkedHashSet<String>(3, 1.0f);
    String filename = DTRTContentType.PAGE_DEFINITION.getId();
    set.add(filename);
    ADFM_PAGEDEFINITION_CONTENT_TYPES = Collections.unmodifiableSet(set);
  }

  /**
   * Must come after the static block that fills the content-type set, because statics initialize
   * top-down and an earlier position would hand null to super.
   */
  private static final ADFmPageDefinitionConfigTypeFilter sINSTANCE = new ADFmPageDefinitionConfigTypeFilter();

  public ADFmPageDefinitionConfigTypeFilter()
  {
    super(ADFM_PAGEDEFINITION_CONTENT_TYPES);
  }

  /**
   * Get the singleton instance of this ADFm pagedefinition config filter.
   * 
   * @return the singleton instance of this ADFm pagedefinition config filter
   */
  public static final ADFmPageDefinitionConfigTypeFilter getInstance()
  {
    return sINSTANCE;
  }
}
