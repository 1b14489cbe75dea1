/*
 * Enables a unit property only while a sibling number property, named by the "property" service
 * parameter, holds a value above zero. A content listener on that number property calls refresh so
 * compute reruns on every edit, and dispose detaches it again.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.math.BigDecimal;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.services.EnablementService;
import org.eclipse.sapphire.services.EnablementServiceData;

/**
 * Enable/disable the property which is the unit of a number depending on the value of the number
 * the enablement parameter "property" gives the number property name.
 */
public class NumberUnitEnabler extends EnablementService {
	private String numberPropName;
	private FilteredListener<PropertyContentEvent> listener;

	@Override
	protected void initEnablementService() {
		// The parameter must name a value property of the context element's type, since compute
		// casts the looked-up property to ValueProperty.
		this.numberPropName = param("property");
		
		this.listener = new FilteredListener<PropertyContentEvent>() {
				@Override
				protected void handleTypedEvent(PropertyContentEvent event) {
					refresh();
				}
		};
		context(Element.class).property(this.numberPropName).attach(this.listener);
	}

	@Override
	public void dispose() {
		if (this.listener != null) {
			context(Element.class).property(this.numberPropName).detach(this.listener);
			this.listener = null;
		}
		super.dispose();
	}

	@Override
	protected EnablementServiceData compute() {
		Element element = context(Element.class);
		ElementType type = element.type();
		
		ValueProperty numberProp = (ValueProperty)type.property(this.numberPropName);
		@SuppressWarnings("rawtypes")
		Value numberValue = element.property(numberProp);
		// A number with no text disables the unit before any parsing.
		if (numberValue.text(false) == null) {
			return new EnablementServiceData(false);
		}
		
		// the number must be bigger than 0 for the unit to have effect
		if (numberProp.isOfType(Long.class)) {
			// For example, "12" enables the unit, while "0" or "-5" disable it; "abc" or a number
			// beyond the long range throws NumberFormatException and also disables it.
			long number = 0;
			try {
				number = Long.parseLong(numberValue.text(false));
			}
			catch (NumberFormatException e) {
				return new EnablementServiceData(false);
			}
			return new EnablementServiceData((number > 0));
		}
		if (numberProp.isOfType(Integer.class)) {
			int number = 0;
			try {
				number = Integer.parseInt(numberValue.text(false));
			}
			catch (NumberFormatException e) {
				return new EnablementServiceData(false);
			}
			return new EnablementServiceData((number > 0));
		}
		if (numberProp.isOfType(BigDecimal.class)) {
			BigDecimal number = BigDecimal.ZERO;
			try {
				number = new BigDecimal(numberValue.text(false));
			}
			catch (NumberFormatException e) {
				return new EnablementServiceData(false);
			}
			// compareTo ignores scale, so "0.00" counts as zero and disables the unit, while "0.5"
			// enables it.
			return new EnablementServiceData(number.compareTo(BigDecimal.ZERO)>0);
		}

		// Number types other than Long, Integer and BigDecimal always leave the unit disabled.
		return new EnablementServiceData(false);
	}
}
