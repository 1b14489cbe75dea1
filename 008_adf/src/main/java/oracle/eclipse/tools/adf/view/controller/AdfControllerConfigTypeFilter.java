package oracle.eclipse.tools.adf.view.controller;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

/**
 * A filter for adf controller configuration files.
 */
public final class AdfControllerConfigTypeFilter extends ContentTypeCollectionFilter
{
  private static final String ADF_CONTROLLER_CONTENT_TYPE_ID = "adf.controller";
  /**
   * This set is public and also read by other code; it is unmodifiable, so callers cannot change
   * it.
   */
  public static final Set<String> ADF_CONTROLLER_CONTENT_TYPES;

  static
  {
    final Set<String> set = new LinkedHashSet<String>(3, 1.0f);
    set.add(ADF_CONTROLLER_CONTENT_TYPE_ID);
    ADF_CONTROLLER_CONTENT_TYPES = Collections.unmodifiableSet(set);
  }

  /**
   * Kept below the static block so the content-type set exists when this singleton's constructor
   * runs.
   */
  private static final AdfControllerConfigTypeFilter sINSTANCE = new AdfControllerConfigTypeFilter();

  public AdfControllerConfigTypeFilter()
  {
    super(ADF_CONTROLLER_CONTENT_TYPES);
  }

  /**
   * Get the singleton instance of this ADF controller config filter.
   * @return the singleton instance of this ADF controller config filter
   */
  public static final AdfControllerConfigTypeFilter getInstance()
  {
    return sINSTANCE;
  }
}
