/*
 * A query matcher that accepts a variable when its resolution type equals any of the configured
 * ResolutionTime values. It also offers ready-made lists for compile-time and run-time resolution.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResolutionTimeMatcher implements VariableQuery.QueryMatcher
{
  public ResolutionTimeMatcher(ResolutionTime resolutionTime)
  {
    _resolutionTimes = Collections.singletonList(resolutionTime);
  }
  
  public ResolutionTimeMatcher(List<ResolutionTime> resolutionTimes)
  {
    // Keeps the caller's list, so later changes to it affect matching; an empty list matches
    // nothing.
    _resolutionTimes = resolutionTimes;
  }

  @Override
  public boolean matches(Variable variable)
  {
    for (ResolutionTime resolutionTime : _resolutionTimes)
    {
      // The configured value is the receiver, so a variable without a resolution type simply fails
      // to match instead of throwing.
      if (resolutionTime.equals(variable.getResolutionType()))
      {
        return true;
      }
    }
    return false;
  }
  
  private final List<ResolutionTime> _resolutionTimes;
  
  static
  {
    List<ResolutionTime> list = new ArrayList<ResolutionTime>(2);
    list.add(ResolutionTime.PAGE_COMPILE);
    list.add(ResolutionTime.PAGE_RUN_OR_COMPILE);
    // Holds the same members as ResolutionTime.COMPILETIME_VISIBLE_TYPES, but as a list that can
    // be passed to the list constructor.
    COMPILE_TIME_RESOLUTION = Collections.unmodifiableList(list);
    list = new ArrayList<ResolutionTime>(2);
    list.add(ResolutionTime.PAGE_RUN);
    list.add(ResolutionTime.PAGE_RUN_OR_COMPILE);
    RUN_TIME_RESOLUTION = Collections.unmodifiableList(list);
  }
  
  public static final List<ResolutionTime> COMPILE_TIME_RESOLUTION;
  public static final List<ResolutionTime> RUN_TIME_RESOLUTION;
}
