/*
 * Panel that edits one class node of the REST service tree: its class name, root path and media
 * types, plus a read-only entity name shown only for entity class nodes. initializeFromModel
 * copies the node's values into the widgets while the listeners are detached. After that, each
 * user edit is written straight back into the bound node and followed by PROP_VALIDATE events. The
 * class name can be edited only for entity class nodes, and the path field follows the node's
 * isPathEnabled flag.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ClassNodeDetailsComposite extends AbstractNodeDetailsComposite
{
	private Text classNameText;
	private Text rootPathText;
	private MimeTypeComposite mimeTypeComp;
	private Node.ClassNode classNode = null;
	private Label entityNameLabel;
	private Label entityLabel;

	public ClassNodeDetailsComposite(RESTServiceDetailsPage detailsPage,
			Composite parent)
	{
		super(detailsPage, parent, SWT.NONE);
		// Two columns: each label sits left of its field, and the media type heading and media
		// type composite each span both columns.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		setLayout(gridLayout);

		Label classLabel = new Label(this, SWT.LEFT);
		classLabel.setText(Messages.ClassNodeDetailsComposite_rootResourceClassLabel);

		this.classNameText = new Text(this, SWT.SINGLE | SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		classNameText.setLayoutData(gridData);
		// Disabled until initializeFromModel binds an entity class node.
		classNameText.setEnabled(false);

		// Root resource class path label
		Label rootPath = new Label(this, SWT.NONE);
		rootPath.setText(Messages.ClassNodeDetailsComposite_rootPathLabel);

		// Root resource class path text field
		rootPathText = new Text(this, SWT.BORDER);

		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		rootPathText.setLayoutData(gridData);

		entityLabel = new Label(this, SWT.LEFT);
		entityLabel.setText(Messages.ClassNodeDetailsComposite_entityName);

		entityNameLabel = new Label(this, SWT.LEFT);

		Label consumesLabel = new Label(this, SWT.LEFT);
		consumesLabel.setText(Messages.ClassNodeDetailsComposite_consumesProducesLabel);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		consumesLabel.setLayoutData(gridData);

		mimeTypeComp = new MimeTypeComposite(this, true);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		mimeTypeComp.setLayoutData(gridData);

		addListeners();

	}

	String[] getConsumesMediaTypes()
	{
		return null;
	}

	String[] getProducesConsumesMediaTypes()
	{
		return null;
	}

	@Override
	protected void initializeFromModel(INode node)
	{
		if (!(node instanceof Node.ClassNode))
		{
			return;
		}
		// Listeners are detached while setText runs, so loading a node neither writes its own
		// values back nor fires validation events. They are reattached at the end.
		removeListeners();
		this.classNode = (Node.ClassNode) node;
		classNameText.setText(this.classNode.getName());
		rootPathText.setText(this.classNode.getPath());
		mimeTypeComp.initializeFromModel(this.classNode);

		rootPathText.setEnabled(this.classNode.isPathEnabled());
		if (node instanceof Node.EntityClassNode)
		{
			classNameText.setEnabled(true);
			showEntityNameLabel(true,
				((Node.EntityClassNode) node).getEntityName());
		}
		else
		{
			classNameText.setEnabled(false);
			showEntityNameLabel(false, null);
		}

		addListeners();
	}

	private void showEntityNameLabel(boolean show, String entityName)
	{
		entityLabel.setVisible(show);
		entityNameLabel.setVisible(show);

		if (show)
		{
			GridData gridData = new GridData();
			entityLabel.setLayoutData(gridData);

			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			entityNameLabel.setLayoutData(gridData);
			entityNameLabel.setText(entityName);
		}
		else
		{
			// Zero-height layout data, shared by both labels, collapses the hidden row so the grid
			// leaves no gap for it.
			GridData gridData = new GridData();
			gridData.horizontalSpan = 0;
			gridData.verticalSpan = 0;
			gridData.heightHint = 0;
			gridData.heightHint = 0;
			entityLabel.setLayoutData(gridData);
			entityNameLabel.setLayoutData(gridData);
		}
	}

	private void addListeners()
	{
		rootPathText.addModifyListener(rootPathTextModifyListener);
		classNameText.addModifyListener(nameTextModifyListener);
		mimeTypeComp.addListeners();

	}

	private void removeListeners()
	{
		rootPathText.removeModifyListener(rootPathTextModifyListener);
		classNameText.removeModifyListener(nameTextModifyListener);
		mimeTypeComp.removeListeners();
	}

	/** root resource class path listener field */
	private ModifyListener rootPathTextModifyListener = new ModifyListener()
	{

		public void modifyText(ModifyEvent e)
		{
			/* no node bound yet */
			if (classNode == null)
			{
				return;
			}

			// The edit updates the bound node immediately, with no separate apply step.
			classNode.setPath(rootPathText.getText());

			firePropertyChangeEvent(PROP_VALIDATE, null, rootPathText.getText());
		}
	};

	/** class name text field listener */
	private ModifyListener nameTextModifyListener = new ModifyListener()
	{

		public void modifyText(ModifyEvent e)
		{
			/* no node bound yet */
			if (classNode == null)
			{
				return;
			}

			classNode.setName(classNameText.getText());
			// PROP_NAME precedes PROP_VALIDATE, so a listener handling both sees the name change
			// first.
			firePropertyChangeEvent(PROP_NAME, null, classNameText.getText());
			firePropertyChangeEvent(PROP_VALIDATE, null, classNameText
				.getText());
		}
	};

	@Override
	protected IStatus validate()
	{
		MultiStatus multiStatus = new MultiStatus(
			Activator.getPluginId(),
			-1, "", null); //$NON-NLS-1$

		String rootPath = this.rootPathText.getText();
		// A missing root path is fatal only for top-level classes. Sub-resources may leave it
		// empty and still go through the path validation below.
		if (this.classNode != null && !this.classNode.isSubResource()
			&& (rootPath == null || rootPath.isEmpty()))
		{
			return Activator
				.createErrorStatus(Messages.ClassNodeDetailsComposite_rootPathEmptyMsg);
		}

		// Results are collected in the MultiStatus, whose severity is the highest of its children
		// and stays OK when none are added.
		IStatus pathStatus = WizardUtils.validatePath(rootPath, false);

		if (pathStatus != null)
		{
			multiStatus.add(pathStatus);
		}

		if (classNode instanceof Node.EntityClassNode)
		{
			/*
			 * Validate entity class name
			 */

			RESTServiceDataModelProvider dataModelProvider = (RESTServiceDataModelProvider) ((RESTServiceClassWizard) this.detailsPage
				.getWizard()).getDefaultProvider();

			String pkgName = detailsPage.getWizardDataModel().getStringProperty(
				"NewJavaClassDataModel.JAVA_PACKAGE"); //$NON-NLS-1$
			String className = this.classNameText.getText();

			// An empty class name returns at once, before the existence check runs.
			if (className != null && className.isEmpty())
			{
				return Activator
					.createErrorStatus(
						Messages.ClassNodeDetailsComposite_classNameEmptyMsg);
			}

			// Checks the edited name within the package taken from the wizard data model. A
			// non-null result joins the path status in the MultiStatus.
			IStatus classNameStatus = dataModelProvider.checkIfClassExists(
				pkgName, className);

			if (classNameStatus != null)
			{
				multiStatus.add(classNameStatus);
			}
		}

		return multiStatus;
	}
}
