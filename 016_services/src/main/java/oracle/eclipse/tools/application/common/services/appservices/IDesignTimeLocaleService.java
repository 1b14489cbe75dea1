/*
 * Contract for a service that reports and stores a current design-time locale and notifies
 * ICurrentLocaleListener instances when it changes. A CurrentLocaleUpdateEvent carries the old and
 * new locale plus the affected project, with the service as its source. GlobalLocaleListeners
 * keeps one static listener list shared by all callers, for clients that hold no service instance.
 */
package oracle.eclipse.tools.application.common.services.appservices;

import java.util.EventObject;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.core.resources.IProject;

public interface IDesignTimeLocaleService extends IAppService
{
    public Locale getCurrentLocale();

    public Boolean storeCurrentLocale(final Locale locale);

    public void addCurrentLocaleListener(final ICurrentLocaleListener listener);

    public void removeCurrentLocaleListener(final ICurrentLocaleListener listener);

    public final class CurrentLocaleUpdateEvent extends EventObject
    {
        private final static long serialVersionUID = 2389396545228989944L;

        private final Locale _oldLocale;
        private final Locale _newLocale;
        private final IProject _affectedProject;

        /**
         * Old locale, new locale and project are stored exactly as given, with no null checks; the
         * service is reachable afterwards through EventObject.getSource.
         */
        public CurrentLocaleUpdateEvent(final IDesignTimeLocaleService source,
                                        final Locale oldLocale,
                                        final Locale newLocale,
                                        final IProject affectedProject)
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
    }

    public interface ICurrentLocaleListener
    {
        public void localeChanged(final CurrentLocaleUpdateEvent event);
    }


    /**
     * Allows clients who DO NOT have an available IDesignTimeLocaleService instance to add/remove listeners
     * to all IDesignTimeLocaleService instances 
     *
     */
    public class GlobalLocaleListeners
    {
        /**
         * A CopyOnWriteArrayList lets listeners be added or removed while another thread iterates
         * the list, because each iteration works on a snapshot taken when it begins.
         */
        protected static final CopyOnWriteArrayList<ICurrentLocaleListener> _GLOBAL_LISTENERS =
                new CopyOnWriteArrayList<ICurrentLocaleListener>();

        public static void addGlobalLocaleListener(final ICurrentLocaleListener listener)
        {
            // addIfAbsent compares with equals, so registering the same listener twice still
            // leaves a single entry and avoids duplicate notifications.
            _GLOBAL_LISTENERS.addIfAbsent(listener);
        }

        public static void removeGlobalLocaleListener(final ICurrentLocaleListener listener)
        {
            // Removing a listener that was never registered leaves the list unchanged.
            _GLOBAL_LISTENERS.remove(listener);
        }
    }
}
