package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.appspec.ServiceDefinitionFactory;

public class ServiceDefinitionUtil {

    /**
     * Create a service definition that only knows about the Session Bean entities and project.
     * @param wizardModel
     * @return ServiceDefinition
     */
    static IServiceDefinition createBasicServiceDefn(DataWizardModel wizardModel) {
        IServiceDefinition serviceDefn = ServiceDefinitionFactory.createServiceDefinition();
        serviceDefn.setJpaProjectName(wizardModel.getJpaProjectName());
        for (String sdEntity : wizardModel.getSelectedEntities()) {
            serviceDefn.addEntityName(sdEntity);
        }
        return serviceDefn;
    }

    /**
     * Create a service definition that only knows about the Session Bean entities and project.
     * @param sessionBeanSD
     * @return ServiceDefinition, or null if sessionBeanSD is null
     */
    static IServiceDefinition createBasicServiceDefn(IServiceDefinition sessionBeanSD) {
        if (sessionBeanSD == null) {
            return null;
        }
        IServiceDefinition serviceDefn = ServiceDefinitionFactory.createServiceDefinition();
        serviceDefn.setJpaProjectName(sessionBeanSD.getJpaProjectName());
        for (String sbEntity : sessionBeanSD.getEntityNames()) {
            serviceDefn.addEntityName(sbEntity);
        }
        return serviceDefn;
    }

    /**
     * The session bean name, package and data model are set on the info object, not on the service
     * definition, so the definition stays limited to project and entities.
     */
    static final IServiceDefinitionInfo createSBServiceDefinitionInfo(IServiceDefinition serviceDefn, DataWizardModel wizardModel) {

        IServiceDefinitionInfo sbSDInfo = ServiceDefinitionFactory.createServiceDefinitionInfo(serviceDefn);
        //  Need to update the sb package and name
        sbSDInfo.setSessionBeanInfo(wizardModel.getSessionBeanName(), wizardModel.getSessionBeanPackageName(), wizardModel.getDataModel());

        return sbSDInfo;

    }
    /**
     * Create the Service Definition info needed by the generation context, carrying both the
     * session bean and the managed bean settings from the wizard model.
     * @return IServiceDefinitionInfo
     */
    static final IServiceDefinitionInfo createSBAndMBServiceDefinitionInfo(IServiceDefinition serviceDefn, DataWizardModel wizardModel) {

        // Unlike createSBServiceDefinitionInfo, no data model is passed, and managed bean and web
        // project settings are added.
        IServiceDefinitionInfo mbSDInfo = ServiceDefinitionFactory.createServiceDefinitionInfo(serviceDefn);
        mbSDInfo.setSessionBeanInfo(wizardModel.getSessionBeanName(), wizardModel.getSessionBeanPackageName());
        mbSDInfo.setManagedBeanInfo(wizardModel.getManagedBeanName(), wizardModel.getManagedBeanPackageName(), wizardModel.getWebProjectName());
        return mbSDInfo;
    }
}
