/*
 * Gives the design-time model a set of services, each built lazily on its first getter call around
 * the manager passed to the constructor and then cached in a field. Repeated calls return the same
 * instance until dispose, which disposes whatever services were created and clears all references.
 * The application itself is always fetched from the manager, and the manager is also the only
 * object exposed through getAdapter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.ApplicationService;
import oracle.adfdt.model.BeanStructureService;
import oracle.adfdt.model.ConfigurationService;
import oracle.adfdt.model.DataControlService;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.ModelDesignTimeContextSettings;
import oracle.adfdt.model.PageDefinitionService;
import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.DefaultNameGenerator;
import oracle.adfdt.model.binding.NameGenerator;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.binding.meta.NamedDefinition;

import org.eclipse.core.runtime.IAdaptable;

final class ModelDesignTimeContextImpl
implements ModelDesignTimeContext, IAdaptable {
    // Relevant services.
    private DTRTManagerImpl                  manager;
    private PageDefinitionServiceImpl        pageDefinitionService;
    private BeanStructureServiceImpl         beanStructureService;
    private ApplicationServiceImpl           applicationService;
    private ConfigurationServiceImpl         configurationService;
    private DataControlServiceImpl           dataControlService;
    private NameGenerator                    nameGenerator;
    private ModelDesignTimeContextSettings   settings;

    /**
     * Only stores the manager; no service exists until its getter is first called.
     */
    ModelDesignTimeContextImpl(
            final DTRTManagerImpl manager
    ) {
        this.manager = manager;
    }

    /**
     * Services that were never requested are still null and are skipped; the name generator and
     * settings have no dispose step and are simply dropped.
     */
    public void dispose() {
        this.manager = null;
        if (beanStructureService != null) {
            this.beanStructureService.dispose();
            this.beanStructureService = null;
        }

        if (pageDefinitionService != null) {
            this.pageDefinitionService.dispose();
            this.pageDefinitionService = null;
        }
        if (applicationService != null) {
            this.applicationService.dispose();
            this.applicationService = null;
        }
        if (configurationService != null) {
            this.configurationService.dispose();
            this.configurationService = null;
        }
        if (dataControlService != null) {
            this.dataControlService.dispose();
            this.dataControlService = null;
        }

        this.nameGenerator = null;
        this.settings = null;
    }

    public BeanStructureService getBeanStructureService() {
        // The assignment inside the conditional caches the new instance, so the first call creates
        // it and later calls return that same object; the other service getters follow the same
        // pattern.
        return (beanStructureService == null) ? (beanStructureService = new BeanStructureServiceImpl(manager)) : beanStructureService;
    }

    public Application getApplication() {
        // Nothing is cached here; every call goes to the manager with the flag set to true.
        return manager.getApplication(true);
    }

    public void setApplication(final Application application) {
        // The application always comes from the manager, so it cannot be replaced through this
        // context.
        throw new UnsupportedOperationException();
    }
    public PageDefinitionService getPageDefintionService() {
        return (pageDefinitionService == null) ? (pageDefinitionService = new PageDefinitionServiceImpl(manager)) : pageDefinitionService;
    }

    public ApplicationService getApplicationService() {
        return (applicationService == null) ? (applicationService = new ApplicationServiceImpl(manager)) : applicationService;
    }

    public ConfigurationService getConfigurationService() {
        return (configurationService == null) ? (configurationService = new ConfigurationServiceImpl(manager)) : configurationService;
    }

    public DataControlService getDataControlService() {
        return (dataControlService == null) ? (dataControlService = new DataControlServiceImpl(manager)) : dataControlService;
    }

    public NameGenerator getNameGenerator() {
        return (nameGenerator == null) ? (nameGenerator = new DefaultNameGenerator()) : nameGenerator;
    }

    /**
     * Does nothing, so it never throws the declared BindingCreationCancelledException.
     */
    public void showObjectEditorIfNecessary(
            final NamedDefinition assignedToAttribute,
            final BaseElementObject objectBeingAssinged
    )
    throws BindingCreationCancelledException {
        // Intentionally a no-op.
    }

    public ModelDesignTimeContextSettings getSettings() {
        // Created with default settings on first request; changes made to the returned object
        // persist until dispose.
        return (settings == null) ? ((settings = new ModelDesignTimeContextSettings())) : ((settings));
    }

    /**
     * Returns the manager only when it is an instance of the requested type, e.g. the manager's
     * own class gives the manager; any other type, a null type, or a call after dispose (null
     * manager) gives null.
     */
    public Object getAdapter(final Class adapter) {
        if (adapter == null) return null;
        if (adapter.isInstance(manager)) return manager;
        return null;
    }

}
