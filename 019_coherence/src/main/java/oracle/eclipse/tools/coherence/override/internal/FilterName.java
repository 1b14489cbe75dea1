/*
 * Binds a filter name to the text of one XML element and caches it as a Value. getFilterName loads
 * the value on first use, and setFilterName writes the text only when it differs from what is
 * stored. refreshProperty rebuilds the cache and notifies listeners only of real changes. The
 * constructor registers the element's DOM node with the XML model store. remove deletes the
 * element and then informs the parent list or parent element.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;

public final class FilterName extends ModelElementForXml implements IFilterName {

	private Value<java.lang.String> filterName = null;

	public FilterName(IModelParticle parent, ModelProperty parentProperty, XmlElement element) {
		super(TYPE, parent, parentProperty, element);
		((ModelStoreForXml)getModel().getModelStore()).registerModelElement(element.getDomNode(), this);
	}

	public Value<java.lang.String> getFilterName() {
		synchronized (this.model) {
			if (this.filterName == null) {
				refresh(PROP_FILTER_NAME, true);
			}
			return this.filterName;
		}
	}

	public void setFilterName(String value) {
		synchronized (this.model) {
			// An empty string is treated as null, so both clear the name.
			if (value != null && value.equals("")) {
				value = null;
			}
			value = PROP_FILTER_NAME.decodeKeywords(value);
			refresh(PROP_FILTER_NAME, true);
			if (!equal(this.filterName.getText(false), value)) {
				validateEdit();
				// getXmlElement(true) creates the element when it is missing, so a first write has
				// somewhere to put the text.
				getXmlElement(true).setText(value);
				refresh(PROP_FILTER_NAME, false);
			}
		}
	}

	protected void refreshProperty(ModelProperty property, boolean force) {
		synchronized (this.model) {
			property = property.refine(this);
			if (property == PROP_FILTER_NAME) {
				if (this.filterName != null || force) {
					Value<java.lang.String> oldValue = this.filterName;
					XmlElement element = getXmlElement(false);
					// A missing element reads as null rather than failing, so an absent name is a
					// valid state.
					String val = (element == null) ? null : element.getText(false);
					this.filterName = new Value<java.lang.String>(this, PROP_FILTER_NAME, PROP_FILTER_NAME.encodeKeywords(val));
					this.filterName.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FILTER_NAME);
					if (oldValue != null) {
						if (this.filterName.equals(oldValue)) {
							this.filterName = oldValue;
						}
						if (this.filterName != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_FILTER_NAME);
						}
					}
				}
			}
		}
	}

	public void remove() {
		synchronized (this.model) {
			// The element is looked up without creating it; if none exists, nothing is validated
			// or removed, but the parent is still notified below.
			XmlElement element = getXmlElement(false);
			if (element != null) {
				validateEdit();
				element.remove();
			}
		}
		IModelParticle parent = getParent();
		if (parent != null) {
			if (parent instanceof ModelElementList<?>) {
				((ModelElementList<?>)parent).handleElementRemovedEvent();
			}
			else {
				((IModelElement)parent).refresh(getParentProperty());
			}
		}
	}

}
