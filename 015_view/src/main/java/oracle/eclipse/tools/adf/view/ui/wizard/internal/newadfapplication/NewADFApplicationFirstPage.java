package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import oracle.eclipse.tools.adf.view.ui.internal.Activator;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Page used in the "New ADF Application Project" wizard.
 */
public class NewADFApplicationFirstPage
    extends DataModelFacetCreationWizardPage
{
	/**
	 * Constructor for the first page of the wizard.
	 *
	 * @param dataModel
	 * @param pageName
	 * @param helpContextId
	 */
	public NewADFApplicationFirstPage(IDataModel dataModel,
			                          String pageName, String helpContextId)
    {
    	super(dataModel, pageName, helpContextId);
    	setTitle(Resources.MAIN_PG_TITLE);
		setDescription(Resources.MAIN_PG_DESC);
		setImageDescriptor(Activator.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
													           IMAGE_PATH_WIZ_BAN));
    }

	/**
	 * Page state is stored in the plug-in's dialog settings, not in wizard-local ones.
	 */
	@Override
	protected IDialogSettings getDialogSettings()
	{
		return Activator.getDefault().getDialogSettings();
	}

	@Override
	protected String getModuleTypeID()
	{
		// This page creates an EAR module, matching the EAR data model provider behind it.
		return IModuleConstants.JST_EAR_MODULE;
	}
	
	@Override
	protected Composite createTopLevelComposite(Composite parent)
	{
		Composite top = super.createTopLevelComposite(parent);

		// The working set group offers only resource working sets.
		createWorkingSetGroupPanel(top, new String[] { "org.eclipse.ui.resourceWorkingSetPage" }); //$NON-NLS-1$
		
		return top;
	}

	/**
	 * @return the name of the Web project created with the application: the application's name
	 *         followed by "Web".
	 */
	public String getWebProjectName()
	{
		return model.getStringProperty(IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME) + "Web"; //$NON-NLS-1$
	}

	private static final String IMAGE_PATH_WIZ_BAN = "icons/wizards/application-banner.png"; //$NON-NLS-1$

	/**
	 * NLS fills the page title and description from the bundle named after the page class.
	 */
	private static final class Resources
	    extends NLS
	{
		public static String MAIN_PG_TITLE;
        public static String MAIN_PG_DESC;
		
		static
		{
			initializeMessages(NewADFApplicationFirstPage.class.getName(),
					           Resources.class);
		}
	}
}
