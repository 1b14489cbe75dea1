/*
 * A file page for new message-driven beans that supplies its supertype names, annotation names and
 * help context id to NewEJBFileWizardPage. It always returns the single newMessageBean template
 * id. Unlike the entity page, it adds no controls and no template bean settings of its own.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.wizards;

import java.io.InputStream;

import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;

public class NewMDBFileWizardPage extends NewEJBFileWizardPage {

	/**
	 * The three names returned by getSuperTypes, which include MessageListener next to the two
	 * bean types.
	 */
	private final static String [] mdbSuperTypes = {"GenericMessageDrivenBean", "MessageDrivenBean", "MessageListener"};
	/**
	 * Annotation names returned by getPotentialClassAnnotations. The first two are specific to
	 * message beans and the rest are reference and environment annotations.
	 */
	private final static String [] potentialClassAnnotations =
	{
		"weblogic.ejbgen.ForeignJmsProvider", "weblogic.ejbgen.MessageDriven", "weblogic.ejbgen.EjbLocalRef", "weblogic.ejbgen.EjbLocalRefs", "weblogic.ejbgen.EjbRef",
		"weblogic.ejbgen.EnvEntry", "weblogic.ejbgen.ResourceEnvRef", "weblogic.ejbgen.ResourceRef", "weblogic.ejbgen.ActivationConfigProperty","weblogic.ejbgen.ActivationConfigProperties",
		"weblogic.ejbgen.EjbRefs", "weblogic.ejbgen.EnvEntries","weblogic.ejbgen.MessageDestination", "weblogic.ejbgen.MessageDestinations", "weblogic.ejbgen.MessageDestinationRef",
		"weblogic.ejbgen.MessageDestinationRefs", "weblogic.ejbgen.ResourceEnvRefs", "weblogic.ejbgen.ResourceRefs", "weblogic.ejbgen.ServiceRef", "weblogic.ejbgen.ServiceRefs"
	};

	private static final String HELP_CONTEXT_ID = ".new_weblogic_mdb_context";


	protected NewMDBFileWizardPage(String pageName,
			IStructuredSelection selection, String pageTitle,
			String pageDescription) {
		// The last argument is the full help context id for this page.
		super(pageName, selection, pageTitle, pageDescription, "oracle.eclipse.tools.weblogic.ui.new_weblogic_mdb_context");
	}

	@Override
	protected String[] getSuperTypes() {
		return mdbSuperTypes;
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
		// The same template is used whatever the page state.
		return "oracle.eclipse.tools.weblogic.ejb.filetemplate.newMessageBean"; //$NON-NLS-1$
	}
}
