package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * Content of the method binding tree: the variable groups of the model, under each variable its
 * fields and its public methods (as MethodReferences, the leaves a method binding chooses).
 * Refreshes the viewer when the variables model changes, then lets the selection updater put the
 * current binding back into the viewer.
 */
public class MethodReferenceTreeContentProvider extends VariablesTreeContentProvider
    implements IVariablesListener
{
    /**
     * Called after the tree was refreshed, to restore the selection of the bound method.
     */
    public interface ISelectionUpdater
    {
        void update();
    }

    private StructuredViewer _viewer;

    private VariablesModel _model;

    private ISelectionUpdater _selectionUpdater;

    public void setSelectionUpdater(final ISelectionUpdater selectionUpdater)
    {
        _selectionUpdater = selectionUpdater;
    }

    @Override
    public Object[] getChildren(final Object parentElement)
    {
        if (parentElement instanceof ValueReference)
        {
            final ValueReference ref = (ValueReference) parentElement;
            final List<Object> children = new ArrayList<Object>(
                ref.getChildFields(DataType.NullModelContext.getInstance()));
            children.addAll(ref.getMethodReferences());
            return children.toArray();
        }
        if (parentElement instanceof MethodReference)
        {
            return new Object[0];
        }
        return super.getChildren(parentElement);
    }

    @Override
    public boolean hasChildren(final Object element)
    {
        if (element instanceof ValueReference || element instanceof MethodReference)
        {
            return getChildren(element).length > 0;
        }
        return super.hasChildren(element);
    }

    @Override
    public Object getParent(final Object element)
    {
        if (element instanceof MethodReference)
        {
            return ((MethodReference) element).getValueReference();
        }
        return super.getParent(element);
    }

    @Override
    public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput)
    {
        if (_model != null)
        {
            _model.removeListener(this);
            _model = null;
        }
        super.inputChanged(viewer, oldInput, newInput);
        _viewer = viewer instanceof StructuredViewer ? (StructuredViewer) viewer : null;
        if (newInput instanceof VariablesModel)
        {
            _model = (VariablesModel) newInput;
            _model.addListener(this);
        }
    }

    public void refresh(final VariableChangeEvent event)
    {
        // Model events may come from any thread; the viewer is refreshed on the display thread.
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                final Control control = _viewer == null ? null : _viewer.getControl();
                if (control != null && !control.isDisposed())
                {
                    _viewer.refresh(false);
                    if (_selectionUpdater != null)
                    {
                        _selectionUpdater.update();
                    }
                }
            }
        });
    }

    @Override
    public void dispose()
    {
        if (_model != null)
        {
            _model.removeListener(this);
            _model = null;
        }
        _selectionUpdater = null;
        super.dispose();
    }
}
