/*
 * Enumerates the kinds of markup that can be inserted for a task flow, and runs each of three
 * insertion steps per kind, sharing data through one executionParameters map. collectUserInput
 * fills the map with a managed bean, a parameter map EL and input parameter pairs. They come from
 * a wizard or dialog when a live shell exists, or otherwise from the command participant's options
 * and the parameters' defaults. createPageDefinitionChild reads those entries to create and
 * configure a task flow binding, recording the task flow and bind names it used.
 * createDocumentFragment then builds the widget's XML, pointing at the binding id or at the
 * managed bean's EL. The map is the only state carried between these steps, and the key constants
 * below name its entries.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand.IBindCommandParticipant;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext.IManagedBeanManager;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext.IParameterProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext.ITaskFlowProxy;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui.DynamicRegionWizard;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui.RegionParameterDialog;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ITaskFlowOptionsProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Types of widgets available for the task flow.
 * 
 */
public enum WidgetType {
    /**
     * Each constant selects a markup kind; REGION, REGION_WITH_PARAMETERS and DYNAMIC_REGION also
     * get a page definition binding, while the button and link kinds do not.
     */
    REGION,
    REGION_WITH_PARAMETERS,
    DYNAMIC_REGION,
    TASK_FLOW_CALL_BUTTON,
    TASK_FLOW_CALL_LINK,
    DYNAMIC_REGION_LINK;

    /**
     * Public keys into executionParameters: MANAGED_BEAN_KEY holds an IManagedBean and
     * MANAGED_BEAN_CREATED_KEY holds the boolean flag copied from the wizard or options provider.
     */
    public static final String
        MANAGED_BEAN_KEY          = "dtrt.taskFlowWidget.ManagedBean", //$NON-NLS-1$
        MANAGED_BEAN_CREATED_KEY  = "dtrt.taskFlowWidget.ManagedBeanCreated"; //$NON-NLS-1$
    /**
     * Private keys: the first holds a String EL for the binding's input parameters map, the second
     * a list of name/value Pairs added as individual input parameters.
     */
    private static final String
        PARAMETER_MAP_EL_KEY      = "dtrt.taskFlowWidget.ParameterMapEL", //$NON-NLS-1$
        INPUT_PARAMETERS_KEY      = "INPUT_PARAMETERS_KEY"; //$NON-NLS-1$
    /**
     * TASK_FLOW_NAME_KEY holds the "path#id" task flow name, BIND_NAME_KEY and LINK_NAME_KEY hold
     * names made unique on the managed bean, and DEFAULT_BIND_NAME is the base that gets numeric
     * suffixes.
     */
    public static final String
        TASK_FLOW_NAME_KEY        = "dtrt.taskFlowWidget.TaskFlowName", //$NON-NLS-1$
        BIND_NAME_KEY             = "dtrt.taskFlowWidget.BindName", //$NON-NLS-1$
        LINK_NAME_KEY             = "dtrt.taskFlowWidget.LinkName", //$NON-NLS-1$
        DEFAULT_BIND_NAME         = "dynamicTaskFlowId"; //$NON-NLS-1$

    // FIXME This needs to be tied into Java class name determination somehow
    private static String getDefaultTaskFlowName(ITaskFlowProxy taskFlow) {
        // Joins the web-content-relative path of the task flow file and the task flow id with '#',
        // for example path "flows/a.xml" and id "a" give "flows/a.xml#a".
        return TaskFlowWidget.getWebContentRelativePath(taskFlow.getTaskFlowFile()) + '#' + taskFlow.getTaskFlowId();
    }

    /*
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString() {
        // Gives each constant its localized label; every current constant has a case, so the
        // fallback to the enum name only applies to a constant added without one.
        switch (this) {
            case REGION:
                return Messages.labelRegion;
            case REGION_WITH_PARAMETERS:
                return Messages.labelRegionWithParameters;
            case DYNAMIC_REGION:
                return Messages.labelDynamicRegion;
            case TASK_FLOW_CALL_BUTTON:
                return Messages.labelTaskFlowCallButton;
            case TASK_FLOW_CALL_LINK:
                return Messages.labelTaskFlowCallLink;
            case DYNAMIC_REGION_LINK :
            	return Messages.labelDynamicRegionLink;
        }

        return super.toString();
    }

    /* package */ DocumentFragment createDocumentFragment(
        IWebPageContext context,
        Document document,
        ITaskFlowProxy taskFlow,
        IPageDefinitionChild pageDefinitionChild,
        Map<String, Object> executionParameters) throws Exception {
        // Only DYNAMIC_REGION_LINK writes to executionParameters here; the button and link kinds
        // ignore pageDefinitionChild, while the region kinds and DYNAMIC_REGION_LINK dereference
        // it and so need a non-null binding.
        StringBuilder sb;
        sb = new StringBuilder();
        switch (this) {
            case REGION:
            case REGION_WITH_PARAMETERS:
            case DYNAMIC_REGION:
                // All three region kinds emit the same element, whose value reads the binding's
                // region model, for example binding id "myFlow" gives
                // value="#{bindings.myFlow.regionModel}".
                sb.append("<af:region")
                        .append(" value=\"").append("#{bindings.").append(pageDefinitionChild.getId()).append(".regionModel}").append('"')
                        .append("/>");
                break;

            // The destination carries the task flow id and document path as query arguments; the
            // separator is written as "&amp;" because the string is parsed as XML.
            case TASK_FLOW_CALL_BUTTON:
                // FIXME Need to include parameters
                sb.append("<af:goButton")
                        .append(" text=\"").append(taskFlow.getTaskFlowId()).append('"')
                        .append(" destination=\"").append("adf.task-flow?")
                        .append("_id=").append(taskFlow.getTaskFlowId()).append("&amp;")
                        .append("_document=").append(TaskFlowWidget.getWebContentRelativePath(taskFlow.getTaskFlowFile())).append('"')
                        .append("/>");
                break;

            // Same markup as the button kind except for the element name.
            case TASK_FLOW_CALL_LINK:
                // FIXME Need to include parameters
                sb.append("<af:goLink")
                        .append(" text=\"").append(taskFlow.getTaskFlowId()).append('"')
                        .append(" destination=\"").append("adf.task-flow?")
                        .append("_id=").append(taskFlow.getTaskFlowId()).append("&amp;")
                        .append("_document=").append(TaskFlowWidget.getWebContentRelativePath(taskFlow.getTaskFlowFile())).append('"')
                        .append("/>");
                break;

            case DYNAMIC_REGION_LINK :
            	// The bean is found by parsing the task flow id EL already set on
            	// pageDefinitionChild, so this kind expects an existing dynamic region binding; no
            	// match, or a bean the manager does not report as bound to a task flow, ends in an
            	// IllegalStateException.
            	IManagedBean managedBean = getManagedBean(context, pageDefinitionChild, null);
                if (managedBean == null)
                    throw new IllegalStateException(
                    		NLS.bind(Messages.unableToLocateManagedBeanForPageDefinitionObject, DTRTUtil.getLabel(pageDefinitionChild), pageDefinitionChild));
                // FIXME: eventually allow override w/o consequences
                if (!context.getManagedBeanManager().isBoundToTaskFlow(managedBean))
                    throw new IllegalStateException(
                    		NLS.bind(Messages.mustBeUsedManagedBean, DTRTUtil.getLabel(pageDefinitionChild), pageDefinitionChild));
                // Records the bean and the "path#id" task flow name in the map so that code
                // reading it after this call can use them.
                executionParameters.put(MANAGED_BEAN_KEY, managedBean);
                // FIXME Should get from task flow controller (build should validate)
                executionParameters.put(TASK_FLOW_NAME_KEY, getDefaultTaskFlowName(taskFlow));
                // The link name starts from the task flow id turned into a Java identifier and is
                // made unique on the bean; the task flow name read back from the map is the one
                // stored just above.
                String linkName = getValidLinkName(context.getManagedBeanManager(), managedBean, JavaUtil.toJavaIdentifier(taskFlow.getTaskFlowId()), (String) executionParameters.get(TASK_FLOW_NAME_KEY));
                executionParameters.put(LINK_NAME_KEY, linkName);
                // The action EL is deferred, so a bean EL "${myBean}" with link name "flowA"
                // becomes "#{myBean.flowA}".
                sb.append("<af:commandLink")
                        .append(" text=\"").append(taskFlow.getTaskFlowId()).append('"')
                        .append(" action=\"").append(computeEL(managedBean, linkName, true)).append('"')
                        .append("/>");
                break;
        }
        // Connect the fragment to the main document, so it has access to all namespace declarations
        return DTRTvCommonUtil.createDocumentFragment(document, Collections.singletonMap("af", "http://xmlns.oracle.com/adf/faces/rich"), sb.toString()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Tries the base name, then base1, base2 and so on until the manager accepts one for this bean
     * and task flow; for example, if "flowA" is taken and "flowA1" is free, the result is
     * "flowA1".
     */
    private String getValidLinkName(IManagedBeanManager managedBeanManager, IManagedBean managedBean, String linkName, String taskFlowName) throws Exception {
        String result = linkName;
        int i = 1;
        while (!managedBeanManager.isValidLinkName(managedBean, result, taskFlowName))
            result = linkName + i++;
        return result;
    }

    /**
     * Same numbering scheme for bind names, so the default yields "dynamicTaskFlowId", then
     * "dynamicTaskFlowId1", "dynamicTaskFlowId2" and so on.
     */
    private String getValidBindName(IManagedBeanManager managedBeanManager, IManagedBean managedBean, String bindName) throws Exception {
        String result = bindName;
        int i = 1;
        while (!managedBeanManager.isValidTaskFlowBindName(managedBean, result))
            result = bindName + i++;
        return result;
    }

    /**
     * parseTaskFlowIdEL yields a scope string in parts[0] and a bean label in parts[1]; the first
     * collected bean matching both is returned, and null comes back when the EL cannot be parsed
     * or nothing matches.
     */
    private IManagedBean getManagedBean(IWebPageContext context, IPageDefinitionChild pageDefinitionChild, IProgressMonitor monitor) throws Exception {
        String[] parts = TaskFlowWidget.parseTaskFlowIdEL(OEPEContextImpl.getTranslator(context), pageDefinitionChild);
        if (parts != null) {
            List<? extends IManagedBean> managedBeans = TaskFlowWidget.collectManagedBeans(context, monitor);
            for (IManagedBean managedBean : managedBeans) {
                if (DTRTUtil.equals(DTRTUtil.getLabel(managedBean), parts[1])) {
                    if (beanScopeMatches(managedBean.getScope(), parts[0]))
                        return managedBean;
                }
            }
        }
        return null;
    }

    /**
     * A bean with no scope matches only a null scope string; otherwise the scope strings are
     * compared with DTRTUtil.equals, which is also given a possibly null scopeStr.
     */
    private boolean beanScopeMatches(Variable.SCOPE beanScope, String scopeStr) {
        // One of them could be null
        return beanScope != null ? DTRTUtil.equals(beanScope.getScopeStr(), scopeStr) : (scopeStr == null);
    }

    /* package */ IPageDefinitionChild createPageDefinitionChild(
        IWebPageContext context,
        ITaskFlowProxy taskFlow,
        Map<String, Object> executionParameters) throws Exception {
        // Static region kinds bind directly to the "path#id" task flow, with an id based on the
        // task flow id turned into a Java identifier using '_'.
        switch (this) {
            case REGION:
            case REGION_WITH_PARAMETERS:
                return createTaskFlowPageDefinitionChild(context, taskFlow, executionParameters, JavaUtil.toJavaIdentifier(taskFlow.getTaskFlowId(), '_'), getDefaultTaskFlowName(taskFlow));
            case DYNAMIC_REGION: {
                // DYNAMIC_REGION depends on collectUserInput having stored the managed bean; the
                // assert is checked only when assertions are enabled.
                IManagedBean managedBean = (IManagedBean) executionParameters.get(MANAGED_BEAN_KEY);
                assert managedBean != null;
                executionParameters.put(TASK_FLOW_NAME_KEY, getDefaultTaskFlowName(taskFlow));
                // The bind name is made unique on the chosen bean, starting from
                // DEFAULT_BIND_NAME.
                String bindName = getValidBindName(context.getManagedBeanManager(), managedBean, DEFAULT_BIND_NAME);
                executionParameters.put(BIND_NAME_KEY, bindName);
                assert !executionParameters.containsKey(LINK_NAME_KEY);
                // The binding id is based on "dynamicRegion". Its task flow id is an EL property
                // on the managed bean, so the flow can be chosen at run time. BIND_NAME_KEY records
                // the unique bind name used in that EL.
                return createTaskFlowPageDefinitionChild(context, taskFlow, executionParameters, "dynamicRegion", computeEL(managedBean, bindName, false)); //$NON-NLS-1$
            }
        }

        // Button, link and dynamic region link kinds create no binding and get null.
        return null;
    }

    /**
     * Drops the EL's closing brace and appends ".suffix}", for example "${pageFlowScope.bean}"
     * with suffix "tf" and deferred true gives "#{pageFlowScope.bean.tf}"; deferred false keeps
     * "${". An EL not ending in '}' gives null, and an empty EL makes charAt throw.
     */
    private String computeEL(IManagedBean managedBean, String suffix, boolean deferred) {
    	StringBuilder sb = deferred ?
    			new StringBuilder(managedBean.getEL().replace("${", "#{")) :
    			new StringBuilder(managedBean.getEL());
        if (sb.charAt(sb.length() - 1) == '}')
            return sb.deleteCharAt(sb.length() - 1).append('.').append(suffix).append('}').toString();
        // FIXME Consider if bean is ACB vs. JSR-27
        return null;
    }

    private IPageDefinitionChild createTaskFlowPageDefinitionChild(
        IWebPageContext context,
        ITaskFlowProxy taskFlow,
        Map<String, Object> executionParameters,
        String idBaseName,
        String bindingTaskFlowId) throws Exception {
        // If the page has no page definition yet, one is created through a command and translated
        // again; if it is still missing, an IllegalArgumentException names the view page file.
        IObjectTranslator translator = OEPEContextImpl.getTranslator(context);
        PageDefinition pageDefinition = (PageDefinition) translator.toADFObject(context.getPageDefinition());
        if (pageDefinition == null) {
            CreateObjectCommand createPageDefinitionCommand = new CreateObjectCommand(context);
            createPageDefinitionCommand.setType(PageDefinitionObjectCreatableType.TYPE_PageDefinition);
            createPageDefinitionCommand.execute(null);
            pageDefinition = (PageDefinition) translator.toADFObject(context.getPageDefinition());
            if (pageDefinition == null)
                throw new IllegalArgumentException(
                	NLS.bind(Messages.unableToCreatePageDefinitionFor, context.getViewPageFile()));
        }

        // The binding is created under the page definition, with an id that computeUniqueValue
        // derives from idBaseName and the document's existing "id" values.
        CreateObjectCommand createBindingCommand = new CreateObjectCommand(context);
        createBindingCommand.setType(PageDefinitionObjectCreatableType.TYPE_TaskFlowBinding);
        createBindingCommand.setParent(context.getPageDefinition());
        createBindingCommand.setObjectId(DTRTvCommonUtil.computeUniqueValue(pageDefinition.getDocument(), "id", idBaseName)); //$NON-NLS-1$
        createBindingCommand.execute(null);
        // The first affected object of the create command is taken as the new binding, then
        // translated so its task flow properties can be set.
        IPageDefinitionChild pageDefinitionChild = (IPageDefinitionChild) createBindingCommand.getAffectedObjects().get(0);
        TaskFlowBinding adfObject = (TaskFlowBinding) translator.toADFObject(pageDefinitionChild);
        // FIXME Add support for required
        adfObject.setTaskFlowId(bindingTaskFlowId);
    	adfObject.setActivation("deferred"); //$NON-NLS-1$
        // The map EL and input parameter pairs are optional and applied only when collectUserInput
        // stored them; an empty pair list adds nothing.
        String parameterMapEL = (String) executionParameters.get(PARAMETER_MAP_EL_KEY);
        if (parameterMapEL != null)
        	adfObject.setInputParametersMap(parameterMapEL);
        @SuppressWarnings("unchecked")
		List<Pair<String, String>> inputParameters = (List<Pair<String, String>>) executionParameters.get(INPUT_PARAMETERS_KEY);
        if (inputParameters != null && !inputParameters.isEmpty())
        	for (Pair<String, String> entry : inputParameters)
        		adfObject.addInputParameter(entry.getFirst(), entry.getSecond());
        return pageDefinitionChild;
    }

    /* package */ IStatus collectUserInput(IBindCommand command, TaskFlowWidget widget, Map<String, Object> executionParameters) throws Exception {
        // Only DYNAMIC_REGION and REGION_WITH_PARAMETERS gather input; all other kinds return OK
        // without touching the map.
        switch (this) {
            case DYNAMIC_REGION:
            case REGION_WITH_PARAMETERS:
                ITaskFlowProxy taskFlow = widget.forObject();
                // A null shell means defaults were already put into the map without UI, and the
                // method falls through to OK with no dialog.
                Shell shell = shouldShowUI(command, taskFlow, executionParameters);
                if (shell != null) {
                    switch (this) {
                        case DYNAMIC_REGION: {
	                    	DynamicRegionWizard wizard = new DynamicRegionWizard(command, widget);
	                    	WizardDialog dlg = new WizardDialog(shell, wizard);
	                    	// On OK the wizard's bean, map EL, parameter pairs and created flag go
	                    	// into the map; cancelling returns CANCEL_STATUS and leaves the map
	                    	// unchanged by this method.
	                    	if (dlg.open() == Window.OK) {
	                    		IManagedBean managedBean = wizard.getManagedBean();
	                    		assert managedBean != null;
	                    		executionParameters.put(MANAGED_BEAN_KEY, managedBean);
	                        	executionParameters.put(PARAMETER_MAP_EL_KEY, wizard.getParameterMapEL());
	                			List<? extends Pair<String, String>> inputParameters = wizard.getParameterPairs();
	                			executionParameters.put(INPUT_PARAMETERS_KEY, inputParameters);
	                        	executionParameters.put(MANAGED_BEAN_CREATED_KEY, wizard.isNewManagedBean());
	                		} else
	                			return Status.CANCEL_STATUS;
                        }
                        break;

                        case REGION_WITH_PARAMETERS:
                            // The dialog is disposed in finally on OK, on cancel and on
                            // exceptions, as long as its constructor succeeded.
                            RegionParameterDialog rpd = null;
                            try {
                                rpd = new RegionParameterDialog(shell, command, widget);
                                if (rpd.open() == Window.OK) {
                                    executionParameters.put(PARAMETER_MAP_EL_KEY, rpd.getParameterMapEL());
                                    // FIXME This may (need to) require erasure parsing
                                    @SuppressWarnings("unchecked")
                                    List<? extends Pair<String, String>> inputParameters = rpd.getParameterPairs();
                                    executionParameters.put(INPUT_PARAMETERS_KEY, inputParameters);
                                } else {
                                    return Status.CANCEL_STATUS;
                                }
                            } finally {
                                if (rpd != null)
                                    rpd.dispose();
                            }
                    }
                }
                break;

            default:
                break;
        }

        return Status.OK_STATUS;
    }

    /**
     * Returns the participant's shell when it provides one that is not disposed; otherwise it
     * fills the map without UI and returns null, throwing for DYNAMIC_REGION when no managed bean
     * was supplied that way.
     */
    private Shell shouldShowUI(IBindCommand command, ITaskFlowProxy taskFlow, Map<String, Object> executionParameters) {
        Shell shell = null;
        IBindCommandParticipant participant = command.getParticipant();
        if (participant instanceof IUIProvider)
            shell = ((IUIProvider) participant).getShell();
        if (shell == null || shell.isDisposed()) {
            // This is a non-interactive run; use defaults of each parameter
            collectUserInput(command, taskFlow, executionParameters);
            if (this == DYNAMIC_REGION && !executionParameters.containsKey(MANAGED_BEAN_KEY))
                throw new IllegalStateException("A shell provider is needed in order to collect the information about the managed bean."); //$NON-NLS-1$
            shell = null;
        }
        return shell;
    }

    /**
     * Each task flow parameter takes its value from the provider's value map, or else its default,
     * and is stored as a name and toString() pair; a required parameter with no value throws,
     * while an optional one is skipped.
     */
    private void collectUserInput(IBindCommand command, ITaskFlowProxy taskFlow, Map<String, Object> executionParameters) {
        IBindCommandParticipant participant = command.getParticipant();
        ITaskFlowOptionsProvider provider = participant instanceof ITaskFlowOptionsProvider ? (ITaskFlowOptionsProvider) participant : null;
        List<? extends IParameterProxy> parameters = taskFlow.getParameters();
		if (!parameters.isEmpty()) {
        	List<Pair<String, String>> inputParameters = new ArrayList<Pair<String, String>>(parameters.size());
            Map<String, ?> parameterValueMap = provider != null ? provider.getParameterValueMap() : null;
            for (IParameterProxy parameter : parameters) {
            	Object value = getValue(parameterValueMap, parameter);
            	if (value != null)
            		inputParameters.add(new Pair<String, String>(parameter.getName(), value.toString()));
            	else {
                    if (parameter.isRequired())
                        throw new IllegalStateException("A shell provider is needed in order to collect the information about the required parameters."); //$NON-NLS-1$
            	}
            }
            // The pair list is stored only when non-empty, so an absent key means no parameters.
            if (!inputParameters.isEmpty())
            	executionParameters.put(INPUT_PARAMETERS_KEY, inputParameters);
		}
        // Provider options are copied only when present: the bean and its created flag together,
        // and the parameter map EL on its own.
        if (provider != null) {
	    	IManagedBean managedBean = provider.getManagedBean();
	    	if (managedBean != null) {
	    		executionParameters.put(MANAGED_BEAN_KEY, managedBean);
	    		executionParameters.put(MANAGED_BEAN_CREATED_KEY, provider.isManagedBeanCreated());
	    	}
	    	String parameterMapEL = provider.getParameterMapEL();
	    	if (parameterMapEL != null) {
            	executionParameters.put(PARAMETER_MAP_EL_KEY, parameterMapEL);
	    	}
        }
	}

	/**
	 * Scans the value map for the first entry whose key equals the parameter's name; no map, no
	 * match, or a null mapped value all fall back to the parameter's default value.
	 */
	private Object getValue(Map<String, ?> parameterValueMap, IParameterProxy parameter) {
    	Object value = null;
    	if (parameterValueMap != null) {
			for (Map.Entry<String, ?> parameterEntry : parameterValueMap.entrySet()) {
    			if (DTRTUtil.equals(parameter.getName(), parameterEntry.getKey())) {
    				value = parameterEntry.getValue();
    				break;
    			}
			}
    	}
    	if (value == null)
    		value = parameter.getDefaultValue();
		return value;
	}
}
