/*
 * Reports an error when a value's text repeats, ignoring case, the same property's text on another
 * element of the same list. Subclasses override isUniqueValue to add checks against other sources.
 * A listener attached in initValidationService calls refresh when other elements change the
 * property, so a duplicate status can appear or clear when a sibling is edited. dispose detaches
 * that listener using the same path.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Iterator;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Counter;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.ModelPath;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class UniqueValueValidationService extends ValidationService {

	private ModelPath path;
	private Listener listener;

	@Override
	protected void initValidationService() {
		
		final Element element = context(Element.class);

		// The path is built from the validated property's name and kept in a field, so dispose
		// detaches with the same path it attached with.
		this.path = new ModelPath("#/" + context(PropertyDef.class).name());

    	this.listener = new FilteredListener<PropertyContentEvent>()
        {
    		@Override
    		protected void handleTypedEvent(PropertyContentEvent event) {
    			// Events from this element's own property are ignored, and a disposed element is
    			// not refreshed. Only a change on another element re-runs compute.
    			if (event.property().element() != element && !element.disposed()) {
    				refresh();
    			}
    		}
        };

        element.attach(this.listener, this.path);
		
	}
	
	@Override
	public Status compute() {
		
		Counter.increment(UniqueValueValidationService.class);

		Status status;
		Value<?> value = context(Value.class);
		
		if (isUniqueValue(value)) {
			status = Status.createOkStatus();
		}
		else {
			ValueProperty property = value.definition();
			// The message is formatted with the label in lower case as the first argument and the
			// text as the second. For example, "filter name" and "f1" go into the bundle's
			// message.
			String label = property.getLabel(true, CapitalizationType.NO_CAPS, false);
			String text = value.text();
			String msg = NLS.bind(Resources.message, label, text);
			status = Status.createErrorStatus(msg);
		}
		
		return status;		
	}
	
	/**
	 * Null text counts as unique, and so does an element whose parent is not an ElementList.
	 * Otherwise the text is compared, ignoring case, with the same property on every other list
	 * member. For example, "Foo" fails when a sibling holds "foo".
	 */
	protected boolean isUniqueValue(Value<?> value) {
		
		String text = value.text();
		
		if (text != null) {
			
			Element modelElement = value.element();
			ValueProperty property = value.definition();
			Property parent = modelElement.parent();
			
			if( parent instanceof ElementList ) {
				@SuppressWarnings("rawtypes")
				ElementList list = (ElementList) parent;
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					Element x = (Element) iterator.next();
					// The element is skipped by identity, so it never conflicts with itself.
					if( x == modelElement ) {
						continue;
					}
					@SuppressWarnings("rawtypes")
					Value xval = x.property(property);
					// A sibling with null text never matches, since equalsIgnoreCase(null) is
					// false.
					if (text.equalsIgnoreCase(xval.text())) {
						return false;
					}
				}
			}
		}
		
		return true;
		
	}
	
	@Override
	public void dispose() {
		context(Element.class).detach(this.listener, this.path);
	}
	
	/**
	 * NLS fills the message field from the properties bundle named after
	 * UniqueValueValidationService.
	 */
	private static final class Resources extends NLS {
		
		public static String message;
		
		static {
			initializeMessages( UniqueValueValidationService.class.getName(), Resources.class );
		}
		
	}
	
}
