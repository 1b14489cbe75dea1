package oracle.eclipse.tools.webtier.common.services.appservices;

import java.util.EventObject;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.core.resources.IProject;

/**
 * The design time locale for one project, with listeners for changes.
 */
public interface IDesignTimeLocaleService extends IAppService
{
  /**
   * Obtains current design time locale. Never null.
   * 
   * @return non-null Locale
   */
  Locale getCurrentLocale();

  /**
   * Stores a preferred locale for the project.
   * Returns true if the locale was successfully updated.
   * 
   * @param locale
   * @return true if the locale was stored successfully to disk, false otherwise
   */
  Boolean storeCurrentLocale(Locale locale);

  /**
   * Registers a listener for this service's project only; GlobalLocaleListeners below serves all
   * projects.
   */
  void addCurrentLocaleListener(ICurrentLocaleListener listener);
  void removeCurrentLocaleListener(ICurrentLocaleListener listener);
  
  /**
   * Listeners shared across every project. CopyOnWriteArrayList lets events be dispatched while
   * other threads add or remove listeners.
   */
  public static class GlobalLocaleListeners
  {
    /**
     * Protected so that implementations can iterate the list when they dispatch events.
     */
    protected static final CopyOnWriteArrayList<ICurrentLocaleListener> _GLOBAL_LISTENERS = new CopyOnWriteArrayList<ICurrentLocaleListener>();
    
    public static void addGlobalLocaleListener(ICurrentLocaleListener listener)
    {
      // addIfAbsent keeps a listener from being registered twice, so it never receives the same
      // event twice.
      _GLOBAL_LISTENERS.addIfAbsent(listener);
    }

    public static void removeGlobalLocaleListener(ICurrentLocaleListener listener)
    {
      _GLOBAL_LISTENERS.remove(listener);
    }
  }
  
  /**
   * Listener for current locale updates.
   */
  public interface ICurrentLocaleListener
  {
    /**
     * Called when the current design time locale changes.
     * 
     * @param event
     */
    void localeChanged(CurrentLocaleUpdateEvent event);
  }
  
  /**
   * Carries the old and new locale together with the project whose locale changed. Either locale
   * may be whatever the source passes, since the constructor does no null check.
   */
  public final class CurrentLocaleUpdateEvent extends EventObject
  {
    private static final long serialVersionUID = 2389396545228989944L;
    
    private final Locale _oldLocale;
    private final Locale _newLocale;
    private final IProject _affectedProject;
    
    public CurrentLocaleUpdateEvent(IDesignTimeLocaleService source, Locale oldLocale, Locale newLocale, IProject affectedProject)
    {
      super(source);
      _oldLocale = oldLocale;
      _newLocale = newLocale;
      _affectedProject = affectedProject;
    }
    
    public final Locale getOldLocale()
    {
      return _oldLocale;
    }

    public final Locale getNewLocale()
    {
      return _newLocale;
    }

    public final IProject getAffectedProject()
    {
      return _affectedProject;
    }
  };
}
