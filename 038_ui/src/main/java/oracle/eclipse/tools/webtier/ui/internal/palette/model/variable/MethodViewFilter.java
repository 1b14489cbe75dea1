package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.MethodReference;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Shows only the methods whose signature (return and parameter types) matches one of the
 * accepted signatures; with no accepted signatures every method is shown. Groups, variables and
 * fields are kept, since methods are found below them.
 */
public class MethodViewFilter extends ViewerFilter
{
    private final List<MethodReference> _acceptedSignatures;

    public MethodViewFilter(final List<MethodReference> acceptedSignatures)
    {
        _acceptedSignatures = acceptedSignatures;
    }

    @Override
    public boolean select(final Viewer viewer, final Object parentElement, final Object element)
    {
        if (!(element instanceof MethodReference)
            || _acceptedSignatures == null || _acceptedSignatures.isEmpty())
        {
            return true;
        }
        for (final MethodReference accepted : _acceptedSignatures)
        {
            if (accepted.matchesSignature((MethodReference) element))
            {
                return true;
            }
        }
        return false;
    }
}
