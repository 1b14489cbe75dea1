/*
 * Stores region infos by task flow binding name and remembers the order in which names were added.
 * As a comparator, it sorts view port elements by that order, matching each element's client id
 * against the stored names.
 */
package oracle.adf.share.dt.debug;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RegionList
  implements Comparator<ChildViewPortElement>
{
  public RegionList()
  {
  }

  public void putRegionInfo(String taskFlowBindingFullName, RegionInfo regionInfo)
  {
    // Adding a name twice stores it twice in the order list, while the map keeps only the last
    // info. Ordering then uses the first position of that name.
    mTaskFlowBindingFullNames.add(taskFlowBindingFullName);
    mRegionInfosByTaskFlowBindingFullName.put(taskFlowBindingFullName,
                                              regionInfo);
  }

  public RegionInfo getRegionInfo(String taskFlowBindingFullName)
  {
    return mRegionInfosByTaskFlowBindingFullName.get(taskFlowBindingFullName);
  }

  int getRegionCount()
  {
    return mRegionInfosByTaskFlowBindingFullName.size();
  }

  public int compare(ChildViewPortElement lhsChildViewPortElement,
                     ChildViewPortElement rhsChildViewPortElement)
  {
    String lhsClientId = lhsChildViewPortElement.getClientId();
    // indexOf gives -1 for a client id that was never added, so such elements sort before all
    // added ones. For example, with names [a, b], b sorts after a because 1 - 0 = 1.
    int lhsIndex = mTaskFlowBindingFullNames.indexOf(lhsClientId);
    String rhsClientId = rhsChildViewPortElement.getClientId();
    int rhsIndex = mTaskFlowBindingFullNames.indexOf(rhsClientId);
    return lhsIndex - rhsIndex;
  }

  private Map<String, RegionInfo> mRegionInfosByTaskFlowBindingFullName = new HashMap<>();
  private List<String> mTaskFlowBindingFullNames = new LinkedList<>();
}
