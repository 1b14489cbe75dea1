/*
 * Shared implementation for the descriptor's single-text elements, storing nothing itself: every
 * feature is read and written through the binding adapter inherited from BoundEObjectImpl, looked
 * up by position in the object's EClass. The class must declare mixed content at 0, id at 1 and
 * value at 2, the layout DescriptorPackageImpl creates for its text classes. The reflective eGet,
 * eSet, eUnset and eIsSet switches route those three IDs to the typed accessors and pass any other
 * ID to the superclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collections;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Base of the descriptor's text elements (name, short-name, tag-class, ...): mixed content
 * (feature 0), an id attribute (1) and the value (2), which is the element's text.
 */
public abstract class AbstractTextTypeImpl extends BoundEObjectImpl {
	public FeatureMap getMixed() {
		return (FeatureMap) _adapter.getFeature(eClass().getEStructuralFeature(0));
	}

	public String getId() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(1));
	}

	public void setId(final String newId) {
		_adapter.setFeature(eClass().getEStructuralFeature(1), newId);
	}

	public String getValue() {
		// The value has no storage of its own; it is computed from the text entries of the mixed
		// feature through compressTextContent, so it changes whenever the mixed content changes.
		return IBindingAdapter.UTIL.compressTextContent(this, eClass().getEStructuralFeature(0),
				XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT);
	}

	public void setValue(String newValue) {
		// Replaces every text entry in the mixed content with one entry holding newValue; element
		// entries in the map are left as they are.
		getMixed().set(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, Collections.singletonList(newValue));
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID,
			final NotificationChain msgs) {
		// Feature 0 is the mixed map, so an object leaving it is removed from the map directly,
		// without further inverse handling.
		if (featureID == 0)
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 0:
			// Core callers get the FeatureMap itself; others get its wrapper, the list view EMF
			// exposes reflectively.
			return coreType ? getMixed() : ((FeatureMap.Internal) getMixed()).getWrapper();
		case 1:
			return getId();
		case 2:
			return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case 1:
			setId((String) newValue);
			return;
		case 2:
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0:
			getMixed().clear();
			return;
		case 1:
			setId(null);
			return;
		case 2:
			setValue(null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 0:
			return !getMixed().isEmpty();
		case 1:
			return getId() != null;
		case 2:
			return getValue() != null;
		}
		return super.eIsSet(featureID);
	}
}
