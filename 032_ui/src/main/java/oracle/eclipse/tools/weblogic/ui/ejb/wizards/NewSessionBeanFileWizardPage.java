/*
 * A file page for new session beans that gives NewEJBFileWizardPage its supertype names,
 * annotation names and help context id. It always returns the single newSessionBean template id.
 * It adds no controls beyond those of its superclass.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.wizards;

import java.io.InputStream;

import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;

public class NewSessionBeanFileWizardPage extends NewEJBFileWizardPage {
	/**
	 * The two supertype names returned by getSuperTypes.
	 */
	private final static String [] sessionSuperTypes = {"SessionBean", "GenericSessionBean"};
	/**
	 * Annotation names returned by getPotentialClassAnnotations. The list includes Session and
	 * ServiceEndpointMethod, and it has no entity-only annotations such as Entity or Finder.
	 */
	private final static String [] potentialClassAnnotations =
	{
		"weblogic.ejbgen.EjbLocalRef", "weblogic.ejbgen.EjbLocalRefs", "weblogic.ejbgen.EjbRef", "weblogic.ejbgen.EnvEntry",
		"weblogic.ejbgen.FileGeneration", "weblogic.ejbgen.JndiName", "weblogic.ejbgen.MethodIsolationLevelPattern", "weblogic.ejbgen.MethodPermissionPattern",
		"weblogic.ejbgen.ResourceEnvRef", "weblogic.ejbgen.ResourceRef", "weblogic.ejbgen.RoleMapping", "weblogic.ejbgen.SecurityRoleRef",
		"weblogic.ejbgen.Session", "weblogic.ejbgen.ActivationConfigProperty", "weblogic.ejbgen.ActivationConfigProperties", "weblogic.ejbgen.EjbRefs",
		"weblogic.ejbgen.EnvEntries", "weblogic.ejbgen.MessageDestination", "weblogic.ejbgen.MessageDestinations", "weblogic.ejbgen.MessageDestinationRef",
		"weblogic.ejbgen.MessageDestinationRefs", "weblogic.ejbgen.MethodIsolationLevelPatterns", "weblogic.ejbgen.MethodPermissionPatterns",
		"weblogic.ejbgen.ResourceEnvRefs", "weblogic.ejbgen.ResourceRefs", "weblogic.ejbgen.RoleMappings", "weblogic.ejbgen.SecurityRoleRefs",
		"weblogic.ejbgen.ServiceRef", "weblogic.ejbgen.ServiceRefs", "weblogic.ejbgen.ServiceEndpointMethod"
	};
    
	private static final String HELP_CONTEXT_ID = ".new_weblogic_session_context";


	protected NewSessionBeanFileWizardPage(String pageName,
			IStructuredSelection selection, String pageTitle,
			String pageDescription) {
		// The last argument is the full help context id for this page.
		super(pageName, selection, pageTitle, pageDescription, "oracle.eclipse.tools.weblogic.ui.new_weblogic_session_context");
	}

	@Override
	protected String[] getSuperTypes() {
		return sessionSuperTypes;
	}

	@Override
	protected String[] getPotentialClassAnnotations() {
		return potentialClassAnnotations;
	}

	protected InputStream getInitialContents(IFile file) {
		return null;
	}

	@Override
	protected String getTemplateId() {
		// A fixed template id, chosen without looking at any page state.
		return "oracle.eclipse.tools.weblogic.ejb.filetemplate.newSessionBean"; //$NON-NLS-1$
	}
}
