package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;

import org.eclipse.jface.viewers.Viewer;

/**
 * The data control content provider.
 * <p>
 * Provides the content for the data controls.
 */
public class DataControlContentProvider extends BaseDataControlObjectContentProvider {

    // -- Public instance methods --------------------------------------------
    
    public void dispose() {
        // Dropping the provider makes later calls return the empty list until a new input arrives.
        provider = null;
    }
    
	// -- Private instance fields --------------------------------------------

	private IDataControlProvider provider;
	
	// -- Public instance methods --------------------------------------------
	
	/**
	 * Gets the provider.
	 * @return the provider
	 */
	public IDataControlProvider getProvider() {
		return provider;
	}
	
	// -- Base class methods -------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Collection<? extends IDataControlObject> getDataControlObjects() {
		// Without a provider there is nothing to ask, so the empty list is returned.
		if (getProvider() != null) try {
			return DTRTUtil.filter(IDataControlObject.class, getProvider().getDataControls(null));
		} catch (InterruptedException e) {
			// Interrupted: restore the flag and fall back to the empty list
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			// Any other failure is reported and the viewer still gets an empty list instead of an
			// exception.
			UIExceptionHandler.DEFAULT.handleException(e);
		}
		return Collections.emptyList();
	}

	// -- Interface methods --------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Inputs of other types leave the current provider unchanged, including a null input.
		if (newInput instanceof IDataControlProvider) {
			provider = (IDataControlProvider) newInput;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDataControlObject[] getElements(Object inputElement) {
		// Lets getElements work even when the viewer never called inputChanged, by adopting the
		// input element as the provider.
		if (getProvider() == null) inputChanged(null, null, inputElement);
		return super.getElements(inputElement);
	}
	
}
