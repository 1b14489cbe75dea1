package oracle.eclipse.tools.webtier.common.services.appservices;

import java.util.Collection;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.eclipse.tools.common.services.project.FileEvent;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.common.services.webapp.javasrc.ParentAndResource;

import org.eclipse.core.resources.IFile;

/**
 * Class to provide localization access to a set of properties bundle files within ONE project.
 */
public interface IAppLocalizer extends IAppService
{
  /**
   * Resolve the BundleResource for a property bundle. 
   * 
   * @param baseName the bundle base name
   * @param locale the requested locale
   * @return the Bundle
   */
  IBundleResource resolveBundle(String baseName, Locale locale);

  /**
   * Resolve localePreferences in the context of the available property bundles.
   * 
   * @param localePreferences the locale to check (ordered)
   * @return the resolved locale (i.e. a locale for which a bundle exists)
   */
  Locale resolveLocale(List<Locale> localePreferences);
  
  /**
   * Dispose / free resources
   */
  void dispose();

  /**
   * Gets the basenames of the bundles available
   * 
   * @return
   */
  Set<String> getAllBaseNames();

  /**
   * Gets the basenames of the bundle available.
   * 
   * @param fromParentProjects: include bundles from parent projects in EAR
   * @return
   */
  Set<String> getAllBaseNames(boolean fromParentProjects);

  /**
   * Gets the basenames -with associated parents and project names, for interaction with 
   * ELResolver.
   * 
   * @param fromParentProjects: include bundles from parent projects in EAR
   * @return
   */
  Set<ParentAndResource> getAllBaseNamesWithParents(boolean fromParentProjects);
  
  /**
   * Lists the locales for which the named bundle has files.
   */
  Collection<Locale> getAvailableLocales(String bundleName);

  /**
   * Returns the underlying property files for this bundle
   * @param bundleName
   * @return
   */
  public Collection<IFile> getBundleFiles(String bundleName);

  /**
   * Returns the specific owner (tech extn) of this set of bundle files.
   * For non-MacroTechnologies, this is the tech extn. For MacroTechnologies, this is the specific
   * tech extn associated with this localizer.
   * 
   * @return
   */
  ITechnologyExtensionIdentifier getOwner();

  /**
   * The bundle base name used when the caller does not give one.
   */
  String getDefaultBaseName();

  void addListener(IAppLocalizationChangeListener listener);

  void removeListener(IAppLocalizationChangeListener listener);

  /**
   * Raised when a property file is added or changed. The type is fixed to PROPERTY_FILE_CHANGED,
   * since that is the only change type.
   */
  public static final class AppLocalizationChangeEvent
    extends EventObject
  {
    public enum ChangeType
    {
      /** Property file added or modified */
      PROPERTY_FILE_CHANGED;
    }
    
    /**
     * Set at field initialisation and never changed, so every event reports this same type.
     */
    private final ChangeType _changeType = ChangeType.PROPERTY_FILE_CHANGED;
    private final FileEvent _fileEvent;
    
    /**
     * Fixed so that serialized forms keep matching while the fields stay compatible.
     */
    private static final long serialVersionUID = -6024563671304437103L;

    public AppLocalizationChangeEvent(IAppLocalizer source, FileEvent fileEvent)
    {
      super(source);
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
    
    /**
     * Narrows the return type; this is valid because the constructor accepts only an IAppLocalizer
     * as the source.
     */
    @Override
    public IAppLocalizer getSource()
    {
      return (IAppLocalizer)super.getSource();
    }
  }
  
  /**
   * Receives a notification for each property file change in this localizer's bundles.
   */
  public interface IAppLocalizationChangeListener
  {
    void changeOccurred(AppLocalizationChangeEvent event);
  }
}
