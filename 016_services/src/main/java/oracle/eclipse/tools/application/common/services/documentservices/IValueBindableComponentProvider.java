package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.common.services.document.IDocumentService;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides an IValueBindableComponent for a given component should such a
 * component be available for the component type
 */
public interface IValueBindableComponentProvider extends IDocumentService {

	/**
	 * Returns the bindable component for the given type, for implementations that can supply one
	 * for it.
	 */
	public IValueBindableComponent getValueBindableComponent(final ComponentGenerationInfo.ComponentType componentType);

	/**
	 * Immutable holder pairing a component with its bindable value attribute and its ID attribute.
	 */
	public static class ValueBindableComponent implements IValueBindableComponent {

		/**
		 * @param comp
		 *            the component
		 * @param valueAttr
		 *            the bindable value attribute
		 * @param idAttr
		 *            the ID attribute
		 */
		public ValueBindableComponent(final EObject comp, final EStructuralFeature valueAttr,
				final EStructuralFeature idAttr) {
			// All three arguments are required; the asserts only check this when assertions are
			// enabled, so null otherwise passes through unchecked.
			assert comp != null;
			assert valueAttr != null;
			assert idAttr != null;
			_comp = comp;
			_valueAttr = valueAttr;
			_idAttr = idAttr;
		}

		@Override
		public EStructuralFeature getBindableValueAttribute() {
			return _valueAttr;
		}

		@Override
		public EObject getComponent() {
			return _comp;
		}

		@Override
		public EStructuralFeature getIdAttribute() {
			return _idAttr;
		}

		private EObject _comp;
		private EStructuralFeature _valueAttr;
		private EStructuralFeature _idAttr;
	}

}
