/*
 * Collects EJB descriptions for an application directory by opening a disconnected WebLogic
 * deployment session, registering supplied libraries not yet in the library registry, and reading
 * the application's deployment configuration. getEJBList walks either the modules of an enterprise
 * application or one standalone module, passing each to processDeployableObject, which appends to
 * the shared result list. In each EJB module, JNDI names from the WebLogic descriptor are matched
 * by EJB name to session and entity beans from the standard descriptor. The session is closed and
 * the manager released in every case, and any entries gathered before a logged failure are still
 * returned.
 */
package oracle.eclipse.tools.weblogic.server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.model.J2eeApplicationObject;
import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.DeploymentConfiguration;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;
import javax.enterprise.deploy.spi.exceptions.DeploymentManagerCreationException;
import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import weblogic.application.internal.library.LibraryRegistry;
import weblogic.application.internal.library.util.DeweyDecimal;
import weblogic.application.library.LibraryDefinition;
import weblogic.deploy.api.model.WebLogicDeployableObject;
import weblogic.deploy.api.spi.WebLogicDConfigBeanRoot;
import weblogic.deploy.api.spi.WebLogicDeploymentManager;
import weblogic.deploy.api.tools.SessionHelper;
import weblogic.descriptor.DescriptorBean;
import weblogic.j2ee.descriptor.EjbJarBean;
import weblogic.j2ee.descriptor.EnterpriseBeansBean;
import weblogic.j2ee.descriptor.EntityBeanBean;
import weblogic.j2ee.descriptor.SessionBeanBean;
import weblogic.j2ee.descriptor.wl.WeblogicEjbJarBean;
import weblogic.j2ee.descriptor.wl.WeblogicEnterpriseBeanBean;

public class EJBHelper implements IEJBHelper {
	
	public List<EJBProperty> getEJBList(final File applicationDir, final Library[] libraries) {
		
		final List<EJBProperty> ejbPropertiesList = new ArrayList<>();
		
		WebLogicDeploymentManager dm = null;
		SessionHelper helper = null;
		try {
			dm = SessionHelper.getDisconnectedDeploymentManager();
			helper = SessionHelper.getInstance(dm);
			
			// Register libraries if any have been passed in
			Set<String> registeredLibraries = new HashSet<>();

			// Keys take the form name:specVersion:implVersion so a supplied library can be checked
			// against the registry with a single set lookup.
			for (Object obj : LibraryRegistry.getRegistry().getAll()) {
				if (obj instanceof LibraryDefinition) {
					LibraryDefinition element = (LibraryDefinition) obj;
					registeredLibraries.add(element.getName() + ':' + element.getSpecificationVersion() + ':' + element.getImplementationVersion());
				}
			}
			
			for (Library library : libraries) {
				
				// Each library's versions array must hold at least two entries: index 0 is the
				// specification version, index 1 the implementation version. The specification
				// version goes through DeweyDecimal so its text matches the registry's form, but
				// registration below receives the raw strings.
				String specVersion = new DeweyDecimal(library.versions[0]).toString();
				String implVersion = library.versions[1]; 

				if (!registeredLibraries.contains(
						(library.libraryName + ':' + specVersion + ':' + implVersion))) {
					helper.registerLibrary(new File(library.libraryPath), library.libraryName, 
							library.versions[0], library.versions[1]);
				}
			}
			
			// The application must be set before initializeConfiguration, and that call must come
			// before getConfiguration returns anything usable.
			helper.setApplication(applicationDir);	
			
			// call this to initialize the configurations
			helper.initializeConfiguration();
		
			// get a DeploymentConfiguration
			final DeploymentConfiguration config = helper.getConfiguration();
			// A null configuration leaves dobj null, so neither branch below runs and the result
			// is an empty list.
			final DeployableObject dobj = config == null ? null : config.getDeployableObject();
			
			if (dobj instanceof J2eeApplicationObject) {
				
				DeployableObject[] dobjs = ((J2eeApplicationObject) dobj).getDeployableObjects();
			
				if (dobjs != null) {
					for (int i = 0; i < dobjs.length; i++) {
						
						// Each nested module is cast to WebLogicDeployableObject; a
						// ClassCastException here is not one of the caught exceptions and
						// propagates to the caller.
						processDeployableObject((WebLogicDeployableObject) dobjs[i], config, ejbPropertiesList);
					}
				}
			} else if (dobj instanceof WebLogicDeployableObject) {
				
				processDeployableObject((WebLogicDeployableObject) dobj, config, ejbPropertiesList);
			}	
		
		} catch (DeploymentManagerCreationException e) {
			LoggingService.logException("Failed to create server resource", e);
		} catch (ConfigurationException e) {
			LoggingService.logException("Failed to create server resource", e);
		} catch (InvalidModuleException e) {
			LoggingService.logException("Failed to create server resource", e);
		} catch (IOException e) {
			LoggingService.logException("Failed to create server resource", e);
		} finally {
			// Both references start as null, so cleanup skips whatever was never created, for
			// example when getDisconnectedDeploymentManager throws.
			if (helper != null) {
				helper.close();
			}
			if (dm != null) {
				dm.release();
			}
		}
		
		return ejbPropertiesList;
	}
	

	/**
	 * Appends one EJBProperty per session or entity bean that has a JNDI name; modules of any
	 * other type add nothing.
	 */
	private void processDeployableObject(final WebLogicDeployableObject dobj, 
			final DeploymentConfiguration config, final List<EJBProperty> ejbPropertiesList) 
					throws IOException, ConfigurationException {

		final ModuleType type = dobj.getType();
	
		if (ModuleType.EJB.equals(type)) {
			
			final DescriptorBean d = dobj.getDescriptorBean();
			EjbJarBean ejbJarBean = (EjbJarBean) d;
			WebLogicDConfigBeanRoot dconfigRoot = (WebLogicDConfigBeanRoot) config.getDConfigBeanRoot(dobj.getDDBeanRoot());
			// The WebLogic-specific descriptor comes from the configuration's DConfigBean root,
			// while the standard ejb-jar descriptor comes from the module itself.
			WeblogicEjbJarBean wlEjbJarBean = (WeblogicEjbJarBean) dconfigRoot.getDescriptorBean();
				
			EnterpriseBeansBean ejbBeans = ejbJarBean.getEnterpriseBeans();
			WeblogicEnterpriseBeanBean[] ewlebs = wlEjbJarBean.getWeblogicEnterpriseBeans();
				
			Map<String, String> nameToJndiMapping = new HashMap<>();
				
			// If two WebLogic entries share an EJB name, the later one's JNDI name overwrites the
			// earlier one.
			for (WeblogicEnterpriseBeanBean ewleb : ewlebs) {
				final String jndiName = ewleb.getJNDIName();
				final String ejbName = ewleb.getEjbName();
				nameToJndiMapping.put(ejbName, jndiName);
			}
				
			SessionBeanBean[] sessionBeans = ejbBeans.getSessions();
			for (SessionBeanBean sessionBean : sessionBeans) {
				String ejbName = sessionBean.getEjbName();
				final String home = sessionBean.getHome();
				final String remote = sessionBean.getRemote();
				final String local = sessionBean.getLocal();
				final String jndiName = nameToJndiMapping.get(ejbName);
					
				// Beans with no JNDI name in the WebLogic descriptor are skipped. For example, a
				// session bean "Cart" mapped to "ejb/Cart" yields an entry with the session flag
				// true and the entity flag false.
				if (jndiName != null) {
					EJBProperty ejbProperty = new EJBProperty(ejbName, home, remote, local, jndiName, ejbJarBean.getEjbClientJar(), true, false); 
					ejbPropertiesList.add(ejbProperty);
				}
			}
				
			EntityBeanBean[] entityBeans = ejbBeans.getEntities();
			for (EntityBeanBean entityBean : entityBeans) {
				String ejbName = entityBean.getEjbName();
				final String home = entityBean.getHome();
				final String jndiName = nameToJndiMapping.get(ejbName);
				final String remote = entityBean.getRemote();
				final String local = entityBean.getLocal();
					
				if (jndiName != null) {
						// Same as the session case, except the two trailing flags are reversed,
						// marking the entry as an entity bean.
						EJBProperty ejbProperty = new EJBProperty(ejbName, home, remote, local, jndiName, ejbJarBean.getEjbClientJar(), false, true); 
						ejbPropertiesList.add(ejbProperty);
				}
			}	
		}	
	}
}
