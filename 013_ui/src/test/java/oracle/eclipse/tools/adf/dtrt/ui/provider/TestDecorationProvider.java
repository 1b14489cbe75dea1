/*
 * Test decoration provider that returns its one fixed handle for any object once a context has
 * been set, and an empty list before that. The host test looks for HANDLE among the label
 * provider's handles to see whether this provider's result reached it.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;

/**
 * Decorates every object of the context it was given, as the debugger's breakpoint provider does
 * for the bindings with breakpoints.
 */
public class TestDecorationProvider implements IPageDefinitionDecorationProvider
{
    /**
     * Package-private so tests in this package can look for it; the missing-image descriptor needs
     * no image file, and the overlay sits at the top left.
     */
    static final DecoratedImageManager.DecorationHandle HANDLE = new DecoratedImageManager.DecorationHandle("test",
        ImageDescriptor.getMissingImageDescriptor(), IDecoration.TOP_LEFT);

    private IPageDefinitionContext context;

    public void setContext(IPageDefinitionContext context)
    {
        this.context = context;
    }

    public List<DecoratedImageManager.DecorationHandle> computeDebugDecorationHandles(IObject object)
    {
        // The object itself is ignored; only whether a context was set decides the result.
        return context != null ? Collections.singletonList(HANDLE) : Collections.emptyList();
    }
}
