/*
 * Supplies a structured viewer with the top-level field groups of its input. The groups come
 * either from a fixed group source or from a group source found by adapting the input through an
 * EMF adapter factory. Which path runs depends on the constructor used; when neither yields
 * groups, the viewer gets an empty array.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.FormsGroupSource;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsGroupSource;
import oracle.eclipse.tools.xml.edit.ui.provider.IItemGroupSource;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * CategoryContentProvider - provides the top level field groups of an input element
 */
public class CategoryContentProvider implements IStructuredContentProvider {

	private final Object[] NO_ELEMENTS = new Object[0];

	private IItemGroupSource _groupSource;
	private AdapterFactory _adapterFactory;
	private WidgetAdapter _widgetAdapter;

	private final TagEditContext _context;
	

	/**
	 * Constructor
	 */
	public CategoryContentProvider(final IItemGroupSource groupSource, final WidgetAdapter widgetAdapter, 
			final TagEditContext context) {
		_groupSource = groupSource;
		_widgetAdapter = widgetAdapter; 
		
		_context = context;
	}

	public CategoryContentProvider(final AdapterFactory adapterFactory, final WidgetAdapter widgetAdapter, 
			final TagEditContext context) {
		_adapterFactory = adapterFactory;
		_widgetAdapter = widgetAdapter;
		
		_context = context;

	}

	public Object[] getElements(Object inputElement) {
		// A group source set by the first constructor takes precedence over the adapter factory.
		if (_groupSource != null) {
			final List<FieldGroupType> topLevelGroups = _groupSource.getFieldGroups(_context, inputElement, _widgetAdapter);

			return topLevelGroups.toArray(new FieldGroupType[topLevelGroups.size()]);
		}
		if (_adapterFactory != null) {				
			// The input must be an EMF Notifier here, since it is cast before adapting. Only an
			// adapter that also implements IItemGroupSource produces groups, and it is wrapped
			// together with the input and the widget adapter.
			final IItemPropertySource itemPropertySource = 
				(IItemPropertySource) _adapterFactory.adapt((Notifier) inputElement, IItemPropertySource.class);
			
			if (itemPropertySource instanceof IItemGroupSource) {
				final IFormsGroupSource propertySource = new FormsGroupSource(
						inputElement, (IItemGroupSource) itemPropertySource, _widgetAdapter);	
				final List<FieldGroupType> topLevelGroups = propertySource.getFieldGroups(_context);
				return topLevelGroups.toArray(new FieldGroupType[0]);
	
			}
		}
	
		return NO_ELEMENTS;

	}

	public void dispose() {
		// After dispose the factory path is off, so getElements returns only group-source results
		// or the empty array.
		_adapterFactory = null;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
