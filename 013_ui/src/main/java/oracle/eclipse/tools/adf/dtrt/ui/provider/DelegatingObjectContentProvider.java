/*
 * Merges several IObjectContentProviderDelegate instances into one tree content provider. For each
 * element every delegate is asked, in list order, whether it provides content. The answers of the
 * providing delegates are combined, and a veto stops the walk so that delegates after it are
 * skipped. The delegate list is owned here: dispose disposes each delegate and then drops the
 * list, so dispose must be the last call made on this provider.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;

/**
 * The delegating object content provider.
 * <p>
 * Provides the content for all the objects supported by the content provider.
 * <p>
 * It delegates the content management to the list of delegates.
 */
public class DelegatingObjectContentProvider implements
        IObjectContentProviderDelegate {

    // -- Public instance methods --------------------------------------------

    public void dispose() {
        if (delegates != null) {
            for (IObjectContentProviderDelegate delegate : delegates)
                delegate.dispose();

            delegates.clear();
            delegates = null;
        }
    }

    // -- Initializing the instance ------------------------------------------

    public DelegatingObjectContentProvider(IObjectContentProviderDelegate... delegates) {
        // Field initializers run before the constructor body, so the list exists here even though
        // it is declared below.
        this.delegates.addAll(Arrays.asList(delegates));
    }

    // -- Private instance fields --------------------------------------------

    private List<IObjectContentProviderDelegate> delegates = new ArrayList<IObjectContentProviderDelegate>(
            2);

    // -- Instance public methods --------------------------------------------

    public void addDelegate(IObjectContentProviderDelegate delegate) {
        delegates.add(delegate);
    }

    /**
     * If a delegate was added twice, only its first entry is removed.
     */
    public void removeDelegate(IObjectContentProviderDelegate delegate) {
        delegates.remove(delegate);
    }

    // -- Interface methods --------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Every providing delegate is told of the new input; a veto does not stop this loop,
        // unlike the queries below.
        for (IObjectContentProviderDelegate delegate : delegates) {
            ProvideType provideType = delegate
                    .providesForProvideType(newInput);
            if (provideType.isProvides())
                delegate.inputChanged(viewer, oldInput, newInput);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getElements(Object inputElement) {
        List<Object> elements = new ArrayList<Object>();
        // Results are concatenated in delegate order. With delegates A answering PROVIDE, B
        // answering PROVIDE_VETO and C answering PROVIDE, the result holds A's elements then B's,
        // and C is never asked.
        for (IObjectContentProviderDelegate delegate : delegates) {
            ProvideType provideType = delegate
                    .providesForProvideType(inputElement);
            if (provideType.isProvides())
                elements.addAll(Arrays
                        .asList(delegate.getElements(inputElement)));
            if (provideType.isVetoes())
                break;
        }
        // Duplicates coming from different delegates are kept.
        return elements.toArray();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getChildren(Object parentElement) {
        List<Object> elements = new ArrayList<Object>();
        // This follows the same walk as getElements: providing delegates add their children until
        // one vetoes.
        for (IObjectContentProviderDelegate delegate : delegates) {
            ProvideType provideType = delegate
                    .providesForProvideType(parentElement);
            if (provideType.isProvides())
                elements.addAll(Arrays.asList(delegate
                        .getChildren(parentElement)));
            if (provideType.isVetoes())
                break;
        }
        return elements.toArray();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getParent(Object element) {
        // The first delegate that provides gives the answer, whether or not it vetoes; with no
        // provider the parent is null.
        for (IObjectContentProviderDelegate delegate : delegates) {
            ProvideType provideType = delegate.providesForProvideType(element);
            if (provideType.isProvides())
                return delegate.getParent(element);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasChildren(Object element) {
        boolean hasChildren = false;
        // The result is true when any providing delegate, up to and including the first veto,
        // reports children.
        for (IObjectContentProviderDelegate delegate : delegates) {
            ProvideType provideType = delegate.providesForProvideType(element);
            if (provideType.isProvides())
                hasChildren |= delegate.hasChildren(element);
            if (provideType.isVetoes())
                break;
        }
        return hasChildren;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProvideType providesForProvideType(Object object) {
        // Collapses the delegates' answers: a veto wins at once, otherwise any provider gives
        // PROVIDE. A later NO does not overwrite an earlier PROVIDE.
        ProvideType provideType = ProvideType.NO;
        // With no delegates, or none that provide, the answer stays NO.
        for (IObjectContentProviderDelegate delegate : delegates) {
            ProvideType delegateType = delegate.providesForProvideType(object);
            if (delegateType.isProvides())
                provideType = ProvideType.PROVIDE;
            if (delegateType.isVetoes()) {
                provideType = ProvideType.PROVIDE_VETO;
                break;
            }
        }
        return provideType;
    }

}
