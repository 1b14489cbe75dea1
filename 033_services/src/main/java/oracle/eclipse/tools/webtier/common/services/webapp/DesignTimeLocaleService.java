/*
 * Keeps the design-time locale as three string preferences (language, country, variant) in an
 * instance-scope preference node, and tells listeners when it changes. storeCurrentLocale compares
 * the new locale with the stored one, then writes and flushes the three keys. Only after that does
 * it notify this service's own listeners, followed by the global ones. Its Boolean result is null
 * when nothing changed, FALSE when flushing failed and TRUE on success.
 */
package oracle.eclipse.tools.webtier.common.services.webapp;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Messages;
import oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * IDesignTimeLocaleService implementation that stores the current design time locale in the instance preferences.
 */
public class DesignTimeLocaleService implements IDesignTimeLocaleService
{
  private static final String PREFIX =
      "oracle.eclipse.tools.webtier.common.services.prefs/"; //$NON-NLS-1$
  private static final String CURRENT_LOCALE_LANGUAGE =
      PREFIX + "currentLocaleLanguage"; //$NON-NLS-1$
  private static final String CURRENT_LOCALE_COUNTRY =
      PREFIX + "currentLocaleCountry"; //$NON-NLS-1$
  private static final String CURRENT_LOCALE_VARIANT =
      PREFIX + "currentLocaleVariant"; //$NON-NLS-1$
  /**
   * Used when a language is stored but the country or variant key is absent.
   */
  private static final String LOCALE_COUNTRY_DEFAULT = ""; //$NON-NLS-1$
  private static final String LOCALE_VARIANT_DEFAULT = ""; //$NON-NLS-1$

  /**
   * Copy-on-write lets listeners add or remove themselves during notification, because each loop
   * iterates a snapshot.
   */
  private final CopyOnWriteArrayList<ICurrentLocaleListener> _listeners =
      new CopyOnWriteArrayList<ICurrentLocaleListener>();
  /**
   * Only used as the project carried by change events.
   */
  private final IProject _iProject;
  private final IEclipsePreferences _prefs;

  /**
   * Create a {@link DesignTimeLocaleService} in the project.
   * 
   * @param project
   *          The project whose locale change events are reported.
   */
  public DesignTimeLocaleService(final Project project)
  {
    _iProject = project.getEclipseProject();
    // Every instance reads the same node whatever its project, so the stored locale is shared; a
    // change made through one service notifies only its own listeners and the global ones.
    _prefs = new InstanceScope().getNode("oracle.eclipse.tools.webtier.common.services"); //$NON-NLS-1$
  }

  /**
   * @see oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService#getCurrentLocale()
   */
  public Locale getCurrentLocale()
  {
    String language =
        _prefs.get(CURRENT_LOCALE_LANGUAGE, null);
    // A missing or blank language means no locale was stored, so the JVM default is returned and
    // country and variant are ignored.
    if (language == null || language.trim().length() == 0)
    {
      return Locale.getDefault();
    }
    String country =
        _prefs.get(CURRENT_LOCALE_COUNTRY,
            LOCALE_COUNTRY_DEFAULT);
    String variant =
        _prefs.get(CURRENT_LOCALE_VARIANT,
            LOCALE_VARIANT_DEFAULT);

    // For example, stored values "fr", "CA" and "" give the locale fr_CA.
    return new Locale(language, country, variant);
  }

  /**
   * @see oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService#storeCurrentLocale(java.util.Locale)
   */
  public Boolean storeCurrentLocale(Locale locale)
  {
    // Determine that incoming is current - no 'update'
    Locale previous = getCurrentLocale();
    Locale newLocale = locale;
    if (newLocale == null)
    {
      // A null argument resets to the default locale, which is then stored explicitly rather than
      // by removing the keys.
      newLocale = Locale.getDefault();
    }
    // Note have a null locale parameter, signals reset to default locale.

    if (previous.equals(newLocale))
    {
      // For example, with no stored locale and a null argument both sides are the default, so
      // nothing is written and no event fires.
      return null;
    }

    String language = newLocale.getLanguage();
    String country = newLocale.getCountry();
    String variant = newLocale.getVariant();
    _prefs.put(CURRENT_LOCALE_LANGUAGE, language);
    _prefs.put(CURRENT_LOCALE_COUNTRY, 
        country);
    _prefs.put(CURRENT_LOCALE_VARIANT, variant);
    try
    {
      // Puts already made are not undone if this fails; listeners are told only after a successful
      // flush.
      _prefs.flush();
    }
    catch (BackingStoreException bse)
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", bse, //$NON-NLS-1$
          Messages.DesignTimeLocaleService_CannotSaveLocale_Error);
      return Boolean.FALSE;
    }

    updateListeners(previous, newLocale);
    return Boolean.TRUE;
  }

  protected void updateListeners(Locale oldLocale, Locale newLocale)
  {
    CurrentLocaleUpdateEvent event =
        new CurrentLocaleUpdateEvent(this, oldLocale,
            newLocale, _iProject);

    for (ICurrentLocaleListener listener : _listeners)
    {
      // Listeners run synchronously on the caller's thread, so an exception from one stops the
      // remaining and global notifications.
      listener.localeChanged(event);
    }

    // Finally notify global listeners
    MyGlobalLocaleListeners.fireEventToGlobalListeners(event);
  }

  /**
   * @see oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService#addCurrentLocaleListener(oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService.ICurrentLocaleListener)
   */
  public void addCurrentLocaleListener(ICurrentLocaleListener listener)
  {
    // A listener registered twice is still notified only once per change.
    _listeners.addIfAbsent(listener);

  }

  /**
   * @see oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService#removeCurrentLocaleListener(oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService.ICurrentLocaleListener)
   */
  public void removeCurrentLocaleListener(ICurrentLocaleListener listener)
  {
    _listeners.remove(listener);

  }

  protected static final class MyGlobalLocaleListeners extends GlobalLocaleListeners
  {
    // Fire an event to all the global listeners
    public static void fireEventToGlobalListeners(CurrentLocaleUpdateEvent event)
    {
      // These global listeners, inherited from GlobalLocaleListeners, hear changes stored through
      // any instance of this service.
      for (ICurrentLocaleListener listener : _GLOBAL_LISTENERS)
      {
        listener.localeChanged(event);
      }
    }
  }

}
