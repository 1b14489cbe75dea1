/*
 * Matches page definition children that are executables and whose id is not in a given exclusion
 * set; children of other kinds never match.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;

public class FilterIdMatcher extends AbstractMatcher<IPageDefinitionChild>
{

    /**
     * Held by reference, so later edits to the caller's set change what matches; an empty set lets
     * every executable match.
     */
    private final Set<String> idsToExclude;

    public FilterIdMatcher(Set<String> idsToExclude)
    {
        this.idsToExclude = idsToExclude;
    }

    /**
     * Matches executables whose id is not excluded.
     */
    public boolean matches(IPageDefinitionChild testMe)
    {
        if (IPageDefinitionChild.BindingObjectType.EXECUTABLE.appliesTo(testMe)
                && !this.idsToExclude.contains(testMe.getId()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
