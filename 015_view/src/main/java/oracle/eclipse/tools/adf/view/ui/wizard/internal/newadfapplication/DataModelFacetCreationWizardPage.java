package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * First page of a new faceted project wizard: the project name and the target runtime, both kept
 * in the wizard's data model, and an optional working set group.
 */
public abstract class DataModelFacetCreationWizardPage extends DataModelWizardPage
{
  private final String helpContextId;

  protected DataModelFacetCreationWizardPage(IDataModel dataModel, String pageName, String helpContextId)
  {
    super(dataModel, pageName);
    this.helpContextId = helpContextId;
  }

  /**
   * @return the module type of the project the page creates (an EAR, a web module...).
   */
  protected abstract String getModuleTypeID();

  @Override
  protected String[] getValidationPropertyNames()
  {
    return new String[] { IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME,
        IFacetProjectCreationDataModelProperties.FACET_RUNTIME };
  }

  @Override
  protected Composite createTopLevelComposite(Composite parent)
  {
    Composite top = new Composite(parent, SWT.NONE);
    top.setLayout(new GridLayout(2, false));
    top.setLayoutData(new GridData(GridData.FILL_BOTH));

    new Label(top, SWT.NONE).setText(Resources.PROJECT_NAME);
    Text name = new Text(top, SWT.BORDER);
    name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    synchHelper.synchText(name, IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME, null);

    new Label(top, SWT.NONE).setText(Resources.TARGET_RUNTIME);
    Combo runtime = new Combo(top, SWT.READ_ONLY);
    runtime.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    synchHelper.synchCombo(runtime, IFacetProjectCreationDataModelProperties.FACET_RUNTIME, null);

    if (helpContextId != null)
    {
      PlatformUI.getWorkbench().getHelpSystem().setHelp(top, helpContextId);
    }
    name.setFocus();
    return top;
  }

  /**
   * Adds a group for the working sets of the new project, of the given working set page ids.
   */
  protected void createWorkingSetGroupPanel(Composite parent, String[] workingSetTypes)
  {
    Group group = new Group(parent, SWT.NONE);
    group.setText(Resources.WORKING_SETS);
    group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
    group.setLayout(new GridLayout(1, false));
    new org.eclipse.ui.dialogs.WorkingSetGroup(group, null, workingSetTypes);
  }

  private static final class Resources extends org.eclipse.osgi.util.NLS
  {
    public static String PROJECT_NAME;
    public static String TARGET_RUNTIME;
    public static String WORKING_SETS;

    static
    {
      initializeMessages(DataModelFacetCreationWizardPage.class.getName(), Resources.class);
    }
  }
}
