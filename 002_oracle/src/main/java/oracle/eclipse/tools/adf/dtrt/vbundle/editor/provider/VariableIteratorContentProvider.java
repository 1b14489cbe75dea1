/*
 * Content delegate that shows one variables iterator as the root, with variables beneath it.
 * inputChanged records either an iterator input or the last iterator found in a collection input.
 * getElements retries that with its own argument when nothing is recorded yet. An iterator's
 * children come from its structured type object, and a variable's children from the variable
 * itself. providesForProvideType answers PROVIDE_VETO for variables and iterators, PROVIDE for
 * collections, and NO for anything else.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.IObjectContentProviderDelegate;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;

import org.eclipse.jface.viewers.Viewer;

/**
 * Provider for variable iterators and their variables
 */
public class VariableIteratorContentProvider implements IObjectContentProviderDelegate {

    /**
     * Root shown by getElements; it is cleared by dispose and replaced only by a new iterator.
     */
    private IVariablesIterator rootVariableIterator; 
    @Override
    public void dispose() {
        if (rootVariableIterator != null) {
            rootVariableIterator = null;
        }
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Inputs that are neither iterators nor collections leave the previous root in place.
        if (newInput instanceof IVariablesIterator) {
            rootVariableIterator = (IVariablesIterator)newInput;
        } else if (newInput instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>)newInput;
            // The last iterator wins. For example, a collection [it1, "x", it2] sets the root to
            // it2, and one with no iterator keeps the old root.
            for (Object o : collection) {
                if (o instanceof IVariablesIterator) {
                    rootVariableIterator = (IVariablesIterator)o;
                }
            }
        }
    }

    @Override
    public Object[] getElements(Object inputElement) {
        // Lets the viewer input double as the source when inputChanged has not yet recorded a
        // root.
        if (rootVariableIterator == null) {
            inputChanged(null, null, inputElement);
        }
        if (rootVariableIterator != null) {
            return new Object[]{rootVariableIterator};
        } else {
            return DTRTUtil.EMPTY_ARRAY;
        }
    }
    
    @Override
    public boolean hasChildren(Object element) {
        // An iterator counts as having children when it has variable names; a variable counts when
        // its children list is non-empty.
        return (element instanceof IVariablesIterator && !((IVariablesIterator)element).getVariableNames().isEmpty()) || 
               (element instanceof IVariable && !((IVariable)element).getChildren().isEmpty());
    }

    @Override
    public Object getParent(Object element) {
        // Only variables report a parent; iterators and other elements yield null.
        return element instanceof IVariable ? ((IVariable)element).getParent() : null;
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof IVariable) {
            return ((IVariable)parentElement).getChildren().toArray();
        } else if (parentElement instanceof IVariablesIterator) {
            // Requires a non-null structured type object, since its children are read without a
            // check.
            IStructuredTypeObject<?> structuredTypeObject = ((IVariablesIterator)parentElement).getStructuredTypeObject();
            List<? extends IStructuredTypeObject<?>> children = structuredTypeObject.getChildren();
            return children.toArray();
        }
        return DTRTUtil.EMPTY_ARRAY;
    }

    @Override
    public ProvideType providesForProvideType(Object object) {
        if (object instanceof IVariable || object instanceof IVariablesIterator) {
            return ProvideType.PROVIDE_VETO;
        } else if (object instanceof Collection<?>) {
            return ProvideType.PROVIDE; 
        } else {
            return ProvideType.NO;
        }
    }
}
