/*
 * Base for composites that render one field group. createControls sets the container through the
 * createContainer hook, then walks the group's layout objects, asks the group factory for a
 * composite for each, and hands it to the subclass's layoutChild, collecting the attribute/control
 * pairs it returns. The nested observable disables a hyperlink once its tracked value first
 * changes, and the composite also remembers the first enabled property editor offered to it.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;

public abstract class AbstractFieldGroupComposite extends LayoutObjectComposite {

	private final FieldGroupType _fieldGroup;

	protected Composite _container;
	private PropertyEditor _firstEditor;

	public AbstractFieldGroupComposite(final GroupFactory groupFactory,
			final FieldGroupType fieldGroup, final IControllerContext context,  final EObject eObject, final ILabelProvider labelProvider) {
		super(groupFactory, context, eObject, labelProvider);

		_fieldGroup = fieldGroup;
	}

	protected FieldGroupType getFieldGroup() {
		return _fieldGroup;
	}


	@Override
	public List<AttrControlPair> createControls(final Composite parent) {
		// _container must be set before createChildControls runs, because that method checks
		// whether it is a Section in order to expand it.
		_container = createContainer(parent);

		return createChildControls();
	}
	
	protected Composite createContainer(final Composite parent) {
		return parent;
	}
	
	
	protected List<AttrControlPair> createChildControls() {
		final List<AttrControlPair> pairs = new ArrayList<LayoutObjectComposite.AttrControlPair>();
		
		for (LayoutObject layoutObject :  _fieldGroup.getLayoutObjects()) {
			final LayoutObjectComposite layoutComposite = getGroupFactory().create(
					layoutObject, getContext(),  getEObject(), getLabelProvider());
			
			pairs.addAll(layoutChild(layoutComposite));
		}
				
		if (_container instanceof Section) {
			((Section) _container).setExpanded(true);
		}
		return pairs;
	}
	
	protected abstract List<LayoutObjectComposite.AttrControlPair>  layoutChild(final LayoutObjectComposite layoutComposite) ;
	
	protected final static class HyperlinkDisablementObservable extends WritableValue  {
		private final ActionHyperlink _hyperlink;

		private boolean _initialized = false;

		private boolean _triggered = false;

		public HyperlinkDisablementObservable(               
				final ActionHyperlink hyperlink) {
			super(null, Object.class);       

			_hyperlink = hyperlink;
		}

		/**
		 * The first call only records the starting value. After that, the first value that differs
		 * by identity (not equals) is stored and disables the hyperlink, and every later call is
		 * ignored. For example, set(a), set(a), set(b), set(c) stores a, then stores b and
		 * disables the link, and drops c.
		 */
		@Override              
		public void doSetValue(Object value) {   
			if (!_initialized) {
				super.doSetValue(value);
				_initialized = true;
			}
			else {
				if (!_triggered) {
					final Object initialValue = doGetValue();
					if (initialValue != value) {
						super.doSetValue(value);
						_hyperlink.setEnabled(false);
						_triggered = true;
					}
				}
			}

		}

	}
	
	public void setFirstPropertyEditor(final PropertyEditor editor) {
        // Only the first non-null, enabled editor is kept; once one is set, later calls have no
        // effect.
        if ( (_firstEditor == null) && (editor != null) &&
        	 (editor.isEnabled())) {
        	_firstEditor = editor;
        }		
	}
		
	public PropertyEditor getFirstPropertyEditor()  {
		return _firstEditor;
	}
	 
	
}
