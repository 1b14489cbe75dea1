/*
 * Orders the elements of a JFace viewer tree of variables: groups, variables and value references.
 * The viewer's sort call is routed through the single object compare method. Null sorts first, the
 * page-variables group is put ahead of another group, variables are ordered by name and value
 * references by tag name. Pairs of differing kinds compare as equal.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.Arrays;
import java.util.Comparator;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariableIdentifierHelper;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

public class VariableComparator extends ViewerComparator implements Comparator
{
  @Override
  public void sort(final Viewer viewer, Object[] elements)
  {
    // Sorts the array in place with an adapter that delegates to the outer compare, so the viewer
    // argument is unused and the superclass's label-based ordering is not applied.
    Arrays.sort(elements, new Comparator()
        {
          public int compare(Object o1, Object o2)
          {
            return VariableComparator.this.compare(o1, o2);
          }
        });
  }

  //==============================================================================================
  //  Implementing Comparator methods
  //==============================================================================================
  @Override
  public int compare(Object o1, Object o2)
  {
    if( o1 == null && o2 != null )
      return -1;

    if( o1 != null && o2 == null )
      return 1;

    if( o1 == null && o2 == null )
      return 0;

    if( o1 != null && o2 != null )
    {
      if( (o1 instanceof VariableGroup) && (o2 instanceof VariableGroup) )
      {
        VariableGroup grp1 = (VariableGroup)o1;
        VariableGroup grp2 = (VariableGroup)o2;

        // A group whose label equals the page-variables label sorts first. Any other pair of
        // groups falls through to 0 and keeps its existing order, because Arrays.sort on objects
        // is stable.
        if( compare(grp1.getLabel(), 
                    Messages.VariablesTreeContentProvider_GroupLabel_PageVars) == 0 )
          return -1;

        if( compare(grp2.getLabel(), 
                    Messages.VariablesTreeContentProvider_GroupLabel_PageVars) == 0 )
          return 1;
      }
      else if( (o1 instanceof Variable) && (o2 instanceof Variable) )
      {
        Variable v1 = (Variable) o1;
        Variable v2 = (Variable) o2;

        return compare(v1.getName(), v2.getName());
      }
      else if( (o1 instanceof ValueReference) && (o2 instanceof ValueReference) )
      {
        ValueReference vr1 = (ValueReference) o1;
        ValueReference vr2 = (ValueReference) o2;

        String t1 = VariableIdentifierHelper.getTagName(vr1);
        String t2 = VariableIdentifierHelper.getTagName(vr2);
        return compare(t1, t2);
      }
    }

    return 0;
  }

  //==============================================================================================
  //  Helpers
  //==============================================================================================
  protected int compare(String s1, String s2)
  {
    return s1.compareTo(s2);
  }

}
