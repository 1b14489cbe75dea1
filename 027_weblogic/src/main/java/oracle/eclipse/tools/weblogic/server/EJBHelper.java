/*
 * Lists the session and entity EJBs of an EAR or standalone module, together with the JNDI names
 * WebLogic gives them. getEJBList opens a disconnected WebLogic deployment session and registers
 * any given libraries that are not yet in the library registry. It then loads the archive's
 * deployment configuration and passes each module to processDeployableObject. That method matches
 * the standard ejb-jar descriptor with the WebLogic descriptor by ejb-name and adds one
 * EJBProperty per bean to the shared list. Failures are logged, not thrown, so callers get
 * whatever was collected before the error.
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
import weblogic.deploy.api.spi.WebLogicDeploymentConfiguration;
import weblogic.deploy.api.spi.WebLogicDeploymentManager;
import weblogic.deploy.api.tools.SessionHelper;
import weblogic.descriptor.DescriptorBean;
import weblogic.j2ee.descriptor.EjbJarBean;
import weblogic.j2ee.descriptor.EnterpriseBeansBean;
import weblogic.j2ee.descriptor.EntityBeanBean;
import weblogic.j2ee.descriptor.SessionBeanBean;
import weblogic.j2ee.descriptor.wl.WeblogicEjbJarBean;
import weblogic.j2ee.descriptor.wl.WeblogicEnterpriseBeanBean;

@SuppressWarnings("restriction")
public class EJBHelper implements IEJBHelper {
	/**
	 * @see IEJBHelper#getEJBList(File, Library[])
	 */
	public List<EJBProperty> getEJBList(File earFile, Library[] libraries) {
		// processDeployableObject fills this list in place. It is returned even when an exception
		// cut the work short, so a failure gives a partial or empty list, never null.
		List<EJBProperty> listEJB = new ArrayList<EJBProperty>();
		WebLogicDeploymentManager mgr = null;
		SessionHelper helper = null;
		try {
			mgr = SessionHelper.getDisconnectedDeploymentManager();
			helper = SessionHelper.getInstance(mgr);

			// Keys have the form name:spec:impl, so a library counts as registered only when its
			// name and both versions match.
			Set<String> existingLibraries = new HashSet<String>();
			// get all the libraries that are already registered
			for (Object obj : LibraryRegistry.getRegistry().getAll()) {
				if (obj instanceof LibraryDefinition) {
					LibraryDefinition ld = (LibraryDefinition) obj;
					existingLibraries.add(ld.getName() + ':'
							+ ld.getSpecificationVersion() + ':'
							+ ld.getImplementationVersion());
				}
			}

			// now register those libraries that are not known yet
			for (Library library : libraries) {
				// normalize the specification version before comparing it
				// with the registered ones
				String specVersion = new DeweyDecimal(library.versions[0])
						.toString();
				String implVersion = library.versions[1];
				// The spec version is compared in its DeweyDecimal-normalized form, but
				// registerLibrary still receives the raw versions[0]. versions[1] is used
				// unchanged in both places.
				if (!existingLibraries.contains(library.libraryName + ':'
						+ specVersion + ':' + implVersion)) {
					helper.registerLibrary(new File(library.libraryPath),
							library.libraryName, library.versions[0],
							library.versions[1]);
				}
			}

			// Libraries are registered before the application is set and the configuration is
			// initialized, so they are already in the registry when the EAR's configuration is
			// built.
			helper.setApplication(earFile);
			helper.initializeConfiguration();
			WebLogicDeploymentConfiguration config = helper.getConfiguration();
			DeployableObject dobj = config == null ? null : config
					.getDeployableObject();
			// An EAR gives a J2eeApplicationObject, and each of its children is processed. A
			// standalone module is processed directly. A null config or any other object type
			// leaves the list empty.
			if (dobj instanceof J2eeApplicationObject) {
				DeployableObject[] dobjs = ((J2eeApplicationObject) dobj)
						.getDeployableObjects();
				if (dobjs != null) {
					for (int i = 0; i < dobjs.length; ++i) {
						// Each child is cast to WebLogicDeployableObject. Children that are not
						// EJB modules pass through processDeployableObject without adding
						// anything.
						processDeployableObject(
								(WebLogicDeployableObject) dobjs[i], config,
								listEJB);
					}
				}
			} else if (dobj instanceof WebLogicDeployableObject) {
				processDeployableObject((WebLogicDeployableObject) dobj, config,
						listEJB);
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
			// Runs on both success and failure. The session helper is closed before the deployment
			// manager it was created from is released.
			if (helper != null) {
				helper.close();
			}
			if (mgr != null) {
				mgr.release();
			}
		}

		return listEJB;
	}

	/**
	 * For an EJB module, reads the standard descriptor and the WebLogic descriptor reached through
	 * the config's DConfigBean root. It adds one EJBProperty for each session or entity bean that
	 * has a WebLogic JNDI name. Other module types add nothing.
	 */
	private void processDeployableObject(WebLogicDeployableObject dObj,
			DeploymentConfiguration config, List<EJBProperty> beans)
			throws IOException, ConfigurationException {
		ModuleType type = dObj.getType();
		if (ModuleType.EJB.equals(type)) {
			DescriptorBean dBean = dObj.getDescriptorBean();
			EjbJarBean ejbJarBean = (EjbJarBean) dBean;

			WebLogicDConfigBeanRoot dcBeanRoot = (WebLogicDConfigBeanRoot) config
					.getDConfigBeanRoot(dObj.getDDBeanRoot());
			WeblogicEjbJarBean wlSvrJarBean = (WeblogicEjbJarBean) dcBeanRoot
					.getDescriptorBean();

			EnterpriseBeansBean enterpriseBeans = ejbJarBean
					.getEnterpriseBeans();
			WeblogicEnterpriseBeanBean[] wls_beans = wlSvrJarBean
					.getWeblogicEnterpriseBeans();
			// Maps ejb-name to JNDI name. If the WebLogic descriptor lists the same ejb-name
			// twice, the later entry wins.
			Map<String, String> beanJNDIMap = new HashMap<String, String>();
			for (WeblogicEnterpriseBeanBean wls_bean : wls_beans) {
				String jndiName = wls_bean.getJNDIName();
				String ejbName = wls_bean.getEjbName();

				beanJNDIMap.put(ejbName, jndiName);
			}

            SessionBeanBean [] sessionBeans = enterpriseBeans.getSessions();
            for (SessionBeanBean sessionBean : sessionBeans) {
                String ejbName = sessionBean.getEjbName();
                String home = sessionBean.getHome();
                String remote = sessionBean.getRemote();
                String local = sessionBean.getLocal();
                String jndiName = beanJNDIMap.get(ejbName);
                // Beans without a JNDI name in the WebLogic descriptor are skipped. For example, a
                // session bean "Cart" that is absent from the WebLogic descriptor gets no entry.
                if (jndiName != null) {
                    // Session beans get the flag pair (true, false). The client jar name comes
                    // from the ejb-jar descriptor, so it is the same for every bean of this
                    // module.
                    EJBProperty ejb = new EJBProperty(ejbName, home, remote,
                            local, jndiName,
                            ejbJarBean.getEjbClientJar(), // client jar
                            true, false);
                    beans.add(ejb);
                }
            }

            EntityBeanBean [] entityBeans = enterpriseBeans.getEntities();
            for (EntityBeanBean entityBean : entityBeans) {
                String ejbName = entityBean.getEjbName();
                String home = entityBean.getHome();
                String jndiName = beanJNDIMap.get(ejbName);
                String remote = entityBean.getRemote();
                String local = entityBean.getLocal();
                if (jndiName != null) {
                    // Entity beans get the reversed flag pair (false, true) and are otherwise
                    // built like session beans. Only sessions and entities are read from
                    // enterpriseBeans.
                    EJBProperty ejb = new EJBProperty(ejbName, home, remote,
                            local, jndiName, ejbJarBean.getEjbClientJar(),
                            false, true);
                    beans.add(ejb);
                }
            }
		}
	}
}
