/*
 * Builds the first wizard page as a two-column grid and binds each control to a data model
 * property through synchHelper, so typing or selecting writes the value into the model. Labels
 * take the left column and fields the right. Radio buttons span both columns and choose the
 * resource pattern, and each radio is followed by the fields that its pattern uses. The project
 * combo is bound first; if the model gives it no selection, its first item is chosen and also
 * written into the model.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * First page of the new JAX-RS resource wizard: project, source folder, package, and the
 * resource pattern (root resource, container and item, or REST facade over JPA entities).
 */
public class RESTServiceClassNamePage extends DataModelWizardPage implements IRESTServiceConstants {

	public RESTServiceClassNamePage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.RESTServiceClassNamePage_pageTitle);
		setDescription(Messages.RESTServiceClassNamePage_pageDescription);
	}

	/**
	 * The properties the page validates when their values change.
	 */
	@Override
	protected String[] getValidationPropertyNames() {
		return new String[] { RESTServiceDataModelProvider.PROJECT_NAME, SRC_FOLDER,
				RESTServiceDataModelProvider.JAVA_PACKAGE, RESTServiceDataModelProvider.CLASS_NAME,
				RESOURCE_CLASS_NAME, SUBRESOURCE_CLASS_NAME, ENTITY_NAMES };
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		Combo project = new Combo(label(c, Messages.RESTServiceClassDetailsPage_projectLabel), SWT.READ_ONLY);
		project.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchCombo(project, RESTServiceDataModelProvider.PROJECT_NAME, null);
		// When the model holds no project yet, the combo is left unselected. The first offered
		// project is picked, and setProperty is still needed because SWT's select fires no
		// selection event that the binding could see.
		if (project.getSelectionIndex() < 0 && project.getItemCount() > 0) {
			project.select(0);
			getDataModel().setProperty(RESTServiceDataModelProvider.PROJECT_NAME, project.getItem(0));
		}
		text(c, Messages.RESTServiceClassDetailsPage_sourceFolderLabel, SRC_FOLDER);
		text(c, Messages.RESTServiceClassDetailsPage_packageLabel, RESTServiceDataModelProvider.JAVA_PACKAGE);

		// Root resource takes one class name, container and item take two, and the JPA facade
		// takes a JPA project and the entity names.
		radio(c, Messages.RESTServiceClassDetailsPage_rootResourceClassLabel, ROOT_RESOURCE_TYPE);
		text(c, Messages.RESTServiceClassDetailsPage_classNameLabel, RESTServiceDataModelProvider.CLASS_NAME);
		radio(c, Messages.RESTServiceClassDetailsPage_containerAndItemResourceClass, RESOURCE_SUBRESOURCE_TYPE);
		text(c, Messages.RESTServiceClassDetailsPage_resourceClassNameLabel, RESOURCE_CLASS_NAME);
		text(c, Messages.RESTServiceClassDetailsPage_subResourceClassNameLabel, SUBRESOURCE_CLASS_NAME);
		radio(c, Messages.RESTServiceClassNamePage_jpaOptionText, ENTITY_TYPE);
		Combo jpa = new Combo(label(c, Messages.RESTServiceClassNamePage_jpaProjectLabel), SWT.READ_ONLY);
		jpa.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchCombo(jpa, JPA_PROJECT_NAME, null);
		text(c, Messages.RESTServiceClassNamePage_entitiesToExposeLabel, ENTITY_NAMES);
		return c;
	}

	/**
	 * Adds the left-column label and returns the same composite, so a call can serve directly as
	 * the parent of the field that follows it in the grid.
	 */
	private static Composite label(Composite c, String text) {
		new Label(c, SWT.NONE).setText(text);
		return c;
	}

	private void text(Composite c, String label, String property) {
		Text t = new Text(label(c, label), SWT.BORDER);
		t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchText(t, property, null);
	}

	/**
	 * Spanning both columns leaves no control beside the radio, so the next label starts a fresh
	 * row.
	 */
	private void radio(Composite c, String label, String property) {
		Button b = new Button(c, SWT.RADIO);
		b.setText(label);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		b.setLayoutData(gd);
		synchHelper.synchRadio(b, property, null);
	}
}
