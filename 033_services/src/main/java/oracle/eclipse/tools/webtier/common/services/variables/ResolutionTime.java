/*
 * Lists when a variable's type can be resolved and sorts the values into two read-only sets.
 * PAGE_RUN and PAGE_RUN_OR_COMPILE are visible at run time. PAGE_COMPILE and PAGE_RUN_OR_COMPILE
 * are visible at compile time. NOT_AVAILABLE belongs to neither set.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Enumerated type signalling when the Variable type is resolved.
 */
public enum ResolutionTime
{
  PAGE_COMPILE,
  PAGE_RUN,
  NOT_AVAILABLE,
  PAGE_RUN_OR_COMPILE;
  
  public boolean isRuntimeVisible()
  {
    return RUNTIME_VISIBLE_TYPES.contains(this);
  }
  
  public boolean isCompileTimeVisible()
  {
    return COMPILETIME_VISIBLE_TYPES.contains(this);
  }
  
  static
  {
    // Capacity 2 with load factor 1 holds the two entries without resizing.
    Set<ResolutionTime> types = new HashSet<ResolutionTime>(2, 1.0f);
    types.add(PAGE_RUN);
    types.add(PAGE_RUN_OR_COMPILE);
    RUNTIME_VISIBLE_TYPES = Collections.unmodifiableSet(types);
    types = new HashSet<ResolutionTime>();
    types.add(PAGE_COMPILE);
    types.add(PAGE_RUN_OR_COMPILE);
    COMPILETIME_VISIBLE_TYPES = Collections.unmodifiableSet(types);
  }
  
  public static final Set<ResolutionTime> RUNTIME_VISIBLE_TYPES;
  public static final Set<ResolutionTime> COMPILETIME_VISIBLE_TYPES;
}
