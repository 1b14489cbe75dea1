/*
 * Keeps one design-time Locale as three preference strings (language, country, variant) and tells
 * listeners when it changes. getCurrentLocale rebuilds the Locale from those strings, or returns
 * the platform default when no language is stored. storeCurrentLocale compares the new value with
 * that result and writes and flushes only on a real change. After a successful flush it builds one
 * event and sends it first to this instance's listeners, then to the static global listeners.
 */
package oracle.eclipse.tools.application.common.services.webapp;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.Messages;
import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Service to get and store the current design-time locale
 */
public class DesignTimeLocaleService implements IDesignTimeLocaleService
{
  /**
   * Copy-on-write lets a listener add or remove listeners inside localeChanged without a
   * ConcurrentModificationException, because each loop works on a snapshot.
   */
  private final CopyOnWriteArrayList<ICurrentLocaleListener> _listeners = new 
      CopyOnWriteArrayList<ICurrentLocaleListener>();
  private final IProject _iProject;
  private final IEclipsePreferences _prefs;

  /**
   * Constructor.
   * @param project The project the locale events refer to
   */
  public DesignTimeLocaleService(Project project)
  {
    _iProject = project.getEclipseProject();
    // The node is in instance scope and its name is fixed, so every instance of this service reads
    // and writes the same locale; only the project placed in the event differs.
    _prefs = InstanceScope.INSTANCE.getNode("oracle.eclipse.tools.application.common.services");
  }
  
  @Override
  public Locale getCurrentLocale()
  {
    String language = _prefs.get(CURRENT_LOCALE_LANGUAGE, null);
    // A language that is only whitespace counts as never set.
    if (language == null || language.trim().length() == 0)
    {
      // if the current locale was never set we take the default locale for the platform
      return Locale.getDefault();
    }
    
    // If only "fr" is stored, country and variant fall back to "", which gives Locale("fr", "",
    // "").
    String country = _prefs.get(CURRENT_LOCALE_COUNTRY, LOCALE_COUNTRY_DEFAULT);
    String variant = _prefs.get(CURRENT_LOCALE_VARIANT, LOCALE_VARIANT_DEFAULT);

    return new Locale(language, country, variant);
  }

  @Override
  public Boolean storeCurrentLocale(Locale locale)
  {
    // Returns null when nothing changed, FALSE when the flush fails and TRUE when the locale is
    // stored and listeners are told. For example, with nothing stored and a default of en_US,
    // storeCurrentLocale(null) compares en_US with en_US and returns null.
    Locale previous = getCurrentLocale();
    Locale newLocale = locale;
    if (newLocale == null)
      newLocale = Locale.getDefault();
    if (previous.equals(newLocale))
    {
      // Current locale not stored, return null
      return null;
    }
    
    String language = newLocale.getLanguage();
    String country  = newLocale.getCountry();
    String variant  = newLocale.getVariant();
    
    _prefs.put(CURRENT_LOCALE_LANGUAGE,  language);
    _prefs.put(CURRENT_LOCALE_COUNTRY, country);
    _prefs.put(CURRENT_LOCALE_VARIANT, variant);
    try
    {
      // Listeners are told only after this flush succeeds; a BackingStoreException returns FALSE
      // without any event.
      _prefs.flush();
    }
    catch (BackingStoreException bse)
    {
      LoggingService.logException("oracle.eclipse.tools.application.common.services", bse, 
                                  Messages.DesignTimeLocaleService_CannotSaveLocale_Error);
      return Boolean.FALSE;
    }
    updateListeners(previous, newLocale);
    return Boolean.TRUE;
  }
  
  @Override
  public void addCurrentLocaleListener(ICurrentLocaleListener listener)
  {
    // addIfAbsent keeps the same listener from being told twice about one change.
    _listeners.addIfAbsent(listener);
  }

  @Override
  public void removeCurrentLocaleListener(ICurrentLocaleListener listener)
  {
    _listeners.remove(listener);
  }
  
  protected void updateListeners(Locale oldLocale, Locale newLocale)
  {
    CurrentLocaleUpdateEvent event = new CurrentLocaleUpdateEvent(this, oldLocale, newLocale, _iProject);
    for (ICurrentLocaleListener listener : _listeners)
    {
      listener.localeChanged(event);
    }
    // Fire it to the global listeners (static instance)
    MyGlobalLocaleListeners.fireEventToGlobalListeners(event);
  }

  /**
   * Global listeners always hear about a change after the instance listeners.
   */
  protected final static class MyGlobalLocaleListeners extends GlobalLocaleListeners
  {
    public static void fireEventToGlobalListeners(CurrentLocaleUpdateEvent event)
    {
      for (ICurrentLocaleListener listener : _GLOBAL_LISTENERS)
      {
        listener.localeChanged(event);
      }
    }
  }
  
  private static final String PREFIX= "oracle.eclipse.tools.application.common.services.prefs/";

  /**
   * Property for the current locale stored as a preference storage of the plugin
   */
  private static final String CURRENT_LOCALE_LANGUAGE  = PREFIX + "currentLocaleLanguage";
  private static final String CURRENT_LOCALE_COUNTRY   = PREFIX + "currentLocaleCountry";
  private static final String CURRENT_LOCALE_VARIANT   = PREFIX + "currentLocaleVariant";

  private static final String LOCALE_COUNTRY_DEFAULT   = "";
  private static final String LOCALE_VARIANT_DEFAULT   = "";
}
