/*
 * A file page for new entity beans that adds an automatic key generation checkbox under the
 * controls its superclass builds. The checkbox decides which file template id getTemplateId
 * returns and sets the matching flag on the EntityTemplateBean. The page also fixes the primary
 * key field name and class. Both readers of the checkbox depend on createControl having run first.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.wizards;

import java.io.InputStream;

import oracle.eclipse.tools.weblogic.ejb.template.EJBProjectTemplateBean;
import oracle.eclipse.tools.weblogic.ejb.template.EntityTemplateBean;
import oracle.eclipse.tools.weblogic.ui.ejb.EJBProjectUIPlugin;
import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class NewEntityBeanFileWizardPage extends NewEJBFileWizardPage {

	/**
	 * Created in createControl. Until then it is null, and getTemplateId and
	 * initializeEJBProjectTemplateBean would throw a NullPointerException.
	 */
	private Button automaticKeyGeneration;

	/**
	 * Entity supertypes handed to the superclass through getSuperTypes.
	 */
	private final static String [] entitySuperTypes = {"EntityBean", "GenericEntityBean"};
	/**
	 * Annotation type names handed to the superclass through getPotentialClassAnnotations. The
	 * list covers entity, finder, relation, SQL and value object annotations as well as the shared
	 * reference annotations.
	 */
	private final static String [] potentialClassAnnotations =
	{
		"weblogic.ejbgen.AutomaticKeyGeneration", "weblogic.ejbgen.Compatibility", "weblogic.ejbgen.EjbLocalRef", "weblogic.ejbgen.EjbLocalRefs", "weblogic.ejbgen.EjbRef",
		"weblogic.ejbgen.EntityCacheRef", "weblogic.ejbgen.Entity", "weblogic.ejbgen.EnvEntry", "weblogic.ejbgen.FileGeneration", "weblogic.ejbgen.Finders", "weblogic.ejbgen.Finder",
		"weblogic.ejbgen.JndiName", "weblogic.ejbgen.MethodIsolationLevelPattern", "weblogic.ejbgen.MethodPermissionPattern", "weblogic.ejbgen.Relation", "weblogic.ejbgen.RelationshipCachingElement",
		"weblogic.ejbgen.RelationshipCachingElements", "weblogic.ejbgen.ResourceEnvRef", "weblogic.ejbgen.ResourceRef", "weblogic.ejbgen.RoleMapping", "weblogic.ejbgen.SecurityRoleRef",
		"weblogic.ejbgen.ValueObject", "weblogic.ejbgen.ActivationConfigProperty", "weblogic.ejbgen.ActivationConfigProperties", "weblogic.ejbgen.DBSpecificSQL", "weblogic.ejbgen.EjbRefs",
		"weblogic.ejbgen.EnvEntries", "weblogic.ejbgen.MessageDestination", "weblogic.ejbgen.MessageDestinations", "weblogic.ejbgen.MessageDestinationRef", "weblogic.ejbgen.MessageDestinationRefs",
		"weblogic.ejbgen.MethodIsolationLevelPatterns", "weblogic.ejbgen.MethodPermissionPatterns", "weblogic.ejbgen.Relations", "weblogic.ejbgen.ResourceEnvRefs", "weblogic.ejbgen.ResourceRefs",
		"weblogic.ejbgen.RoleMappings", "weblogic.ejbgen.SecurityRoleRefs", "weblogic.ejbgen.ServiceRef", "weblogic.ejbgen.ServiceRefs", "weblogic.ejbgen.SqlFinder", "weblogic.ejbgen.SqlFinders",
		"weblogic.ejbgen.SqlShape", "weblogic.ejbgen.SqlShapes", "weblogic.ejbgen.SqlShapeTable", "weblogic.ejbgen.ValueObjectField"
	};

	private static final String HELP_CONTEXT_ID = ".new_weblogic_entity_bean_context";


	protected NewEntityBeanFileWizardPage(String pageName,
			IStructuredSelection selection, String pageTitle,
			String pageDescription) {
		// The last argument is the full help context id for this page.
		super(pageName, selection, pageTitle, pageDescription, "oracle.eclipse.tools.weblogic.ui.new_weblogic_entity_bean_context");
	}

	@Override
	protected String[] getSuperTypes() {
		return entitySuperTypes;
	}

	@Override
	protected String[] getPotentialClassAnnotations() {
		return potentialClassAnnotations;
	}

	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		// Casting getControl to Composite relies on the superclass creating a Composite as the
		// page control. The checkbox is then placed after the existing children.
		Composite topLevel = (Composite) getControl();
		automaticKeyGeneration = new Button(topLevel, SWT.CHECK);
		automaticKeyGeneration.setText(EJBProjectUIPlugin.
						getResourceString("NewEntityBeanFileWizardPage.automatic-key-generation"));
		// GridData takes effect only if that composite uses a GridLayout.
		automaticKeyGeneration.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Starts unchecked, so by default getTemplateId returns the plain entity bean template.
		automaticKeyGeneration.setSelection(false);
	}

	protected InputStream getInitialContents(IFile file) {
		return null;
	}

	@Override
	protected String getTemplateId()
	{
		// For example, a checked box gives the newAutoKeyEntityBean template and an unchecked box
		// gives newEntityBean.
		if (automaticKeyGeneration.getSelection())
			return "oracle.eclipse.tools.weblogic.ejb.filetemplate.newAutoKeyEntityBean"; //$NON-NLS-1$
		else
			return "oracle.eclipse.tools.weblogic.ejb.filetemplate.newEntityBean"; //$NON-NLS-1$
	}

	@Override
	protected EJBProjectTemplateBean createEJBProjectTemplateBean()
	{
		return new EntityTemplateBean();
	}

	@Override
	protected void initializeEJBProjectTemplateBean(
			EJBProjectTemplateBean bean,
			IFile file) {
		super.initializeEJBProjectTemplateBean(bean, file);
		// The cast holds for beans built by createEJBProjectTemplateBean, which returns an
		// EntityTemplateBean. It runs after the superclass has filled in its own values.
		EntityTemplateBean entityBean = (EntityTemplateBean) bean;
		// The field name "Key" and the java.lang.Integer key class are set whatever the checkbox
		// state is. Only the automatic generation flag follows the checkbox.
		entityBean.setPrimaryKeyFieldName("Key");
		boolean automaticGen = automaticKeyGeneration.getSelection();
		entityBean.setAutomaticKeyGeneration(automaticGen);
		entityBean.setPrimaryKeyClass("java.lang.Integer");
	}
}
