/*
 * Shows a Sapphire form, bound to a JAX-RS launch model, as a launch configuration tab for the
 * request URL settings: host name, port, context root, WADL flag and request URL. createControl
 * builds the model and the form, and registers one listener on several model properties so that
 * each edit asks the dialog to update itself. initializeFrom copies stored launch attributes, plus
 * the Java project and main type names, into the model, and performApply writes the URL settings
 * back. The model field is assigned only in createControl, and both initializeFrom and
 * performApply read it.
 */
package oracle.eclipse.tools.jaxrs.ui.launcher;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;
import oracle.eclipse.tools.jaxrs.launcher.model.internal.JaxrsModelResource;
import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaLaunchTab;
import org.eclipse.jdt.internal.debug.ui.IJavaDebugHelpContextIds;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyEvent;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireForm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class JaxrsResourceUrlTab extends JavaLaunchTab {

	/**
	 * Name of the form inside the JaxrsResource sdef that lays out this tab; getSdefName returns
	 * it.
	 */
	public static final String PANEL_SDEF = "jaxrs.url.tab"; //$NON-NLS-1$

	/** The empty string */
	protected static final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Model edited by the form; each call to createControl replaces it with a new instance.
	 */
	private IJaxrsModel model;

	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(SwtUtil.gdfill());
		composite.setLayout(SwtUtil.glayout(1));

		// A new model backed by a new JaxrsModelResource is created, and refresh runs on it before
		// the form is bound.
		this.model = IJaxrsModel.TYPE.instantiate(new JaxrsModelResource());
		this.model.refresh();

		// Fill layout with 640 by 360 pixel hints gives the form a preferred size while it still
		// grows with the dialog.
		GridData gd = SwtUtil.gdfill();
		gd.verticalAlignment = SWT.FILL;

		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.widthHint = 640;
		gd.heightHint = 360;		
		 
		SapphireForm jaxrsResourcePanel = new SapphireForm(composite,
				this.model, DefinitionLoader.context(getClass())
						.sdef("JaxrsResource").form(getSdefName())); //$NON-NLS-1$
		jaxrsResourcePanel.setLayoutData(gd);

		setControl(composite);

		// Each change to a watched property calls updateLaunchConfigurationDialog, so the dialog
		// can bring its buttons and messages up to date.
		Listener listener = new FilteredListener<PropertyEvent>() {
			@Override
			protected void handleTypedEvent(PropertyEvent event) {
				updateLaunchConfigurationDialog();
			}
		};

		// The one listener is attached to six properties; project and type are not watched here,
		// and performApply does not write them either.
		this.model.property(IJaxrsModel.PROP_HOST_NAME).attach(listener);
		this.model.property(IJaxrsModel.PROP_METHODS).attach(listener);		
		this.model.property(IJaxrsModel.PROP_PORT).attach(listener);
		this.model.property(IJaxrsModel.PROP_ENABLE_WADL).attach(listener);
		this.model.property(IJaxrsModel.PROP_CONTEXT_ROOT).attach(listener);
		this.model.property(IJaxrsModel.PROP_REQUEST_URL).attach(listener);

		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(getControl(),
						IJavaDebugHelpContextIds.LAUNCH_CONFIGURATION_DIALOG_MAIN_TAB);
	}

	/**
	 * Reads the launch attributes from the configuration into the model
	 * 
	 * @param config
	 *            the launch configuration to read the attributes from
	 */
	@Override
	public void initializeFrom(ILaunchConfiguration config) {
		// A null configuration skips every read but still reaches super.initializeFrom.
		if (config != null) {
			// One variable is reused for every attribute; when a later read throws, it is reset to
			// null, so the previous attribute's value is not passed to the next setter.
			String value = EMPTY_STRING;
			// Passing null as the default means a missing attribute comes back as null, so its
			// setter is skipped and the model keeps its current value.
			final String NULL_STRING = null;

			try {
				value = config.getAttribute(
						"oracle.eclipse.tools.jaxrs.HOST_NAME", NULL_STRING); //$NON-NLS-1$
			} catch (CoreException ce) {
				// Each failing read shows its status message as the tab error; a later failure
				// replaces an earlier message.
				setErrorMessage(ce.getStatus().getMessage());
			}
			if (value != null) {
				this.model.setHostname(value);
			}

			try {
				value = config.getAttribute("oracle.eclipse.tools.jaxrs.SERVER_PORT", //$NON-NLS-1$
						NULL_STRING);
			} catch (CoreException ce) {
				value = NULL_STRING;
				setErrorMessage(ce.getStatus().getMessage());
			}
			if (value != null) {
				this.model.setPort(value);
			}

			try {
				value = config.getAttribute(
						"oracle.eclipse.tools.jaxrs.CONTEXT_ROOT", NULL_STRING); //$NON-NLS-1$
			} catch (CoreException ce) {
				value = NULL_STRING;
				setErrorMessage(ce.getStatus().getMessage());
			}
			if (value != null) {
				this.model.setContextRoot(value);
			}

			try {
				value = config.getAttribute(
						"oracle.eclipse.tools.jaxrs.WADL_ENABLE", NULL_STRING); //$NON-NLS-1$
			} catch (CoreException ce) {
				value = NULL_STRING;
				setErrorMessage(ce.getStatus().getMessage());
			}
			if (value != null) {
				this.model.setEnableWadl(value);
			}

			// Project and main type come from the standard Java launch attributes; this tab only
			// reads them into the model.
			try {
				value = config.getAttribute(
						IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME,
						NULL_STRING);
			} catch (CoreException ce) {
				value = NULL_STRING;
				setErrorMessage(ce.getStatus().getMessage());
			}
			if (value != null) {
				this.model.setProject(value);
			}

			// Set the class
			try {
				value = config.getAttribute(
						IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME,
						NULL_STRING);
			} catch (CoreException ce) {
				value = NULL_STRING;
				setErrorMessage(ce.getStatus().getMessage());
			}
			if (value != null) {
				this.model.setType(value);
			}

			try {
				value = config.getAttribute(
						"oracle.eclipse.tools.jaxrs.REQUEST_URL", NULL_STRING); //$NON-NLS-1$
			} catch (CoreException ce) {
				value = NULL_STRING;
				setErrorMessage(ce.getStatus().getMessage());
			}
			if (value != null) {
				this.model.setRequestUrl(value);
			}

			// Refresh runs once, after all the values are set, rather than after each setter.
			this.model.refresh();
		}

		super.initializeFrom(config);

	}

	private String getSdefName() {
		return PANEL_SDEF;
	}

	public Image getImage()
	{
		return Activator.Images.JAX_RS.getImage();
	}

	public String getName()
	{
		return LauncherMessages.jaxrsResourceUrlTab_Name;
	}

	public String getId()
	{
		return "oracle.eclipse.tools.jaxrs.ui.jaxrsResourceUrlTab"; //$NON-NLS-1$
	}

	/**
	 * Only the host name is trimmed. The other values are stored as their text, including the WADL
	 * flag, which initializeFrom reads back as a string.
	 */
	public void performApply(ILaunchConfigurationWorkingCopy config)
	{
		config.setAttribute("oracle.eclipse.tools.jaxrs.HOST_NAME", model.getHostname() //$NON-NLS-1$
				.text().trim());
		config.setAttribute("oracle.eclipse.tools.jaxrs.SERVER_PORT", model.getPort().text()); //$NON-NLS-1$
		config.setAttribute("oracle.eclipse.tools.jaxrs.CONTEXT_ROOT", model.getContextRoot().text()); //$NON-NLS-1$
		config.setAttribute("oracle.eclipse.tools.jaxrs.WADL_ENABLE", model.isEnableWadl().text()); //$NON-NLS-1$
		config.setAttribute("oracle.eclipse.tools.jaxrs.REQUEST_URL", model.getRequestUrl().text()); //$NON-NLS-1$
	}

	/**
	 * No default attributes are written, so a new configuration starts without them and
	 * initializeFrom leaves the model's values as they are.
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		updateLaunchConfigurationDialog();
	}

}
