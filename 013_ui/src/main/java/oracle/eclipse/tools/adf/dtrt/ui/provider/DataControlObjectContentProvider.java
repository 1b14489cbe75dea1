/*
 * Supplies tree content rooted at data control objects that the viewer input gives directly,
 * either one object or a collection of them. The input is copied into a private list on
 * inputChanged. getElements builds that list itself when it is missing, which covers a first call
 * before any input change and a call after dispose. As a delegate it claims single objects with a
 * veto and collections without one.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

import org.eclipse.jface.viewers.Viewer;

/**
 * The data control object content provider.
 * <p>
 * Provides the content for the data control objects.
 */
public class DataControlObjectContentProvider extends
        BaseDataControlObjectContentProvider implements IObjectContentProviderDelegate {

    // -- Public instance methods --------------------------------------------
    
    public void dispose() {
        if (dataControlObjects != null) {
            dataControlObjects.clear();
            dataControlObjects = null;
        }
    }
    
	// -- Private instance fields --------------------------------------------

	private Collection<IDataControlObject> dataControlObjects;

	// -- Base class methods -------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Collection<IDataControlObject> getDataControlObjects() {
		return dataControlObjects;
	}

	// -- Interface methods --------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (dataControlObjects != null)
			dataControlObjects.clear();
		if (newInput instanceof IDataControlObject) {
			dataControlObjects = new ArrayList<IDataControlObject>(1);
			dataControlObjects.add((IDataControlObject) newInput);
		} else if (newInput instanceof Collection<?>) {
			Collection<?> collection = (Collection<?>) newInput;
			dataControlObjects = new ArrayList<IDataControlObject>(collection
					.size());
			// Entries that are not data control objects are dropped. For example, a collection of
			// two data control objects and one string gives a list of two.
			for (Object o : collection) {
				if (o instanceof IDataControlObject)
					dataControlObjects.add((IDataControlObject) o);
			}
		} else {
			// Any other input, null included, leaves an empty list, so getElements returns an
			// empty array.
			dataControlObjects = new ArrayList<IDataControlObject>(0);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDataControlObject[] getElements(Object inputElement) {
		if (dataControlObjects == null)		
			inputChanged(null, null, inputElement);
		return super.getElements(inputElement);
	}

	// -- Interface delegate methods --------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ProvideType providesForProvideType(Object object) {
		// A veto for a single data control object keeps the delegates after this one in a
		// DelegatingObjectContentProvider from adding content for it.
		if (object instanceof IDataControlObject) return ProvideType.PROVIDE_VETO;
		if (object instanceof Collection<?>) return ProvideType.PROVIDE;
		return ProvideType.NO;
	}

}
