/*
 * Application service contract for resource-bundle localization: it resolves a bundle resource for
 * a base name and locale, picks a locale from a list, lists base names (optionally across
 * dependent projects), available locales and bundle files, and reports a default base name and an
 * owning technology extension. Change notification flows through addListener and removeListener,
 * with listeners receiving AppLocalizationChangeEvent objects whose source is the localizer and
 * which carry the FileEvent behind the change.
 */
package oracle.eclipse.tools.application.common.services.appservices;

import java.util.Collection;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.project.FileEvent;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;

import org.eclipse.core.resources.IFile;

public interface IAppLocalizer extends IAppService
{    
    public interface IAppLocalizationChangeListener
    {
        public void changeOccurred(AppLocalizationChangeEvent event);
    }

    public final class AppLocalizationChangeEvent extends EventObject
    {
        public enum ChangeType { 
        	/**
        	 * The property file has changed
        	 */
        	PROPERTY_FILE_CHANGED 
		}
        
        private final ChangeType _changeType;
        private final FileEvent _fileEvent;
        private final static long serialVersionUID = -6024563671304437103L;
        /**
         * Every event built here gets PROPERTY_FILE_CHANGED, the single ChangeType constant, and
         * stores fileEvent exactly as passed, with no null check.
         */
        public AppLocalizationChangeEvent(final IAppLocalizer source, FileEvent fileEvent)
        {
            super(source);
            _changeType = ChangeType.PROPERTY_FILE_CHANGED;
            _fileEvent = fileEvent;
        }
        public final ChangeType getChangeType()
        {
            return _changeType;
        }
        
        public final FileEvent getFileEvent()
        {
            return _fileEvent;
        }
        
        @Override
        public IAppLocalizer getSource()
        {
            
            // The cast cannot fail for events made through the constructor, because it accepts
            // only an IAppLocalizer as the source.
            return (IAppLocalizer)super.getSource();
        }
    }

    /**
     * Callers get an IBundleResource, which can load the bundle, expose its best-matching file and
     * URL, and add keys to that file.
     */
    public IBundleResource resolveBundle(final String baseName,
                                         final Locale locale);

    public Locale resolveLocale(final List<Locale> locales);

    public void dispose();

    public Set<String> getAllBaseNames();

    public Set<String> getAllBaseNames(final boolean searchHierarchy);

    /**
     * 
     * @param   searchHierarchy if true all base names on the project's dependent projects will be returned 
     * @return  Set of {@link ParentAndResource}
     */
    public Set<ParentAndResource> getAllBaseNamesWithParents(final boolean searchHierarchy);


    public Collection<Locale> getAvailableLocales(final String baseName);

    public Collection<IFile> getBundleFiles(final String baseName);

    public ITechnologyExtensionIdentifier getOwner();
    
    public String getDefaultBaseName();

    /**
     * Listeners are handed AppLocalizationChangeEvent instances.
     */
    public void addListener(IAppLocalizationChangeListener listener);
    public void removeListener(IAppLocalizationChangeListener listener);
}
