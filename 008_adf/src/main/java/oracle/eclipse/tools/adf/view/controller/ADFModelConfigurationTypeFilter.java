package oracle.eclipse.tools.adf.view.controller;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

/**
 * A filter for ADFm model registry configuration files.
 */
public class ADFModelConfigurationTypeFilter extends ContentTypeCollectionFilter
{
  private static final Set<String> ADFM_MODEL_CONTENT_TYPES;

  static
  {
    // One entry is stored, so an initial capacity of 3 with load factor 1.0 never triggers a
    // rehash.
    final Set<String> set = new LinkedHashSet<String>(3, 1.0f);
    String filename = DTRTContentType.ADF_REGISTRY.getId();
    set.add(filename);
    ADFM_MODEL_CONTENT_TYPES = Collections.unmodifiableSet(set);
  }

  /**
   * This must follow the static block: in textual order, the content-type set is built before the
   * constructor reads it.
   */
  private static final ADFModelConfigurationTypeFilter sINSTANCE = new ADFModelConfigurationTypeFilter();

  public ADFModelConfigurationTypeFilter()
  {
    super(ADFM_MODEL_CONTENT_TYPES);
  }

  /**
   * Get the singleton instance of this ADFm model configuration filter.
   * 
   * @return the singleton instance of this ADFm model configuration filter
   */
  public static final ADFModelConfigurationTypeFilter getInstance()
  {
    return sINSTANCE;
  }
}
