package oracle.eclipse.tools.webtier.ui.resource;

import java.util.Locale;

import org.eclipse.core.databinding.observable.value.WritableValue;

/**
 * An observable value that is used to get and set the locale value for the Edit
 * Value Dialog.
 */
public class LocaleObservableValue extends WritableValue
{
    /**
     * Constructs a LocaleObservableValue for a given locale value.
     * 
     * @param locale
     *            locale object for dialog's initial value
     */
    public LocaleObservableValue(Locale locale)
    {
        // The value type is Locale, and the initial value is the locale given.
        super(locale, Locale.class);
    }
}
