/*
 * Lets the user pick a method binding expression for a task flow property through an expression
 * builder dialog, and provides a shared helper that finds the page definition file for an
 * activity. browse adapts the model element to its file and document and builds a method binding
 * context from that document and the page definition file. It then fills the dialog's
 * initialization data with the context's providers, input, sorter and filters, swapping the
 * context's MethodViewFilter for BindingsMethodViewFilter. One list of accepted method references
 * is shared by that filter and the method creator action provider. The chosen expression is read
 * back from a WritableValue and returned on OK.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.StringToMethodReferenceConverter;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.MethodViewFilter;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IMethodElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.MethodElBindingContextFactoryReader;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ExpressionBuilderDialogUtil;
import oracle.eclipse.tools.xml.edit.ui.propeditor.MethodRefWithContextElGenerator;
import oracle.eclipse.tools.xml.edit.ui.util.MethodExprUtil;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.widgets.Shell;

public class LaunchBindDialogActionHandler extends BrowseActionHandler {

	/**
	 * Get ADF folder accessible page definition file for the given activity 
	 * @param activity the activity; may be null
	 */
	public static IFile getPageDefinitionAccessibleFile(IActivity activity){
		// Walks up from the activity to its task flow file and that file's context, and returns
		// null in four cases: the activity is null, there is no enclosing task flow file, the file
		// has no context, or the context rejects the activity as a bound source.
		// LaunchValueBindDialogActionHandler also calls this.
		if (activity != null){
			ITaskFlowFile taskflowFile = activity.nearest(ITaskFlowFile.class);
			if (taskflowFile != null){
				ITaskFlowContext pdContext = taskflowFile.getTaskFlowContext();	
				
				//no page def context
				if (pdContext != null){
					if(pdContext.isValidBoundSourceActivity(activity) == false){
						return null;
					}
					IPageDefinition pageDefinition = pdContext.getPageDefinition(activity);	
					return pdContext.getAccessibleFile(pageDefinition);
				}
			}
		}
		
		return null;
	}	

	
	/**
	 * The returned string is the value the browse action writes to the property, and it is null
	 * when the dialog is cancelled.
	 */
	@Override
	public String browse(final Presentation context) {
		String returnValue = null;
		
		// Precondition: the model element must adapt to a file that adapts to a document, because
		// tfFile is dereferenced here without a check.
		final IFile tfFile = getModelElement().adapt(IFile.class);		
		final IDocument tfDoc = tfFile.getAdapter(IDocument.class);		
		
		
		Project project = getProject(tfFile);
		
		// Assumes an SWT presentation; any other Presentation type fails this cast.
		final org.eclipse.swt.widgets.Shell shell = ((SwtPresentation)context).shell();
		
		// The same list instance goes both to getMethodReferences and to the binding context
		// factory below.
		ArrayList<String> sigs = new ArrayList<String>();
		
		// plain list of MethodReferences, also passed down to the bindings filter
		final List<MethodReference> acceptedMethods = MethodExprUtil.getMethodReferences(sigs, project, "{0}");
		
		Element modelElement = getModelElement();
		final ITaskFlow tfModel = modelElement.nearest(ITaskFlow.class);			
	
		Object initValObj = property().content();
		String initialText = getInitialText();

		// Holds the untrimmed property content typed as String. The dialog is given this value,
		// and the result is read from it after OK.
		final WritableValue val = new WritableValue(initValObj,String.class);
		
		// When no activity encloses the element, the helper returns null and the factory receives
		// a null page definition file.
		IFile pageDefFile = getPageDefinitionAccessibleFile(modelElement.nearest(IActivity.class));
		
		IMethodElBindingContext methodElBindingContext = 
			MethodElBindingContextFactoryReader.getElBindingContext(
					LaunchBindDialogActionHandler.this.getClass().getName(),
					tfDoc,
					sigs,
					pageDefFile);

		ExpressionBuilderDialog.InitializationData initData = new ExpressionBuilderDialog.InitializationData();
		initData.setInitialTextValue(initialText);
		
        // The converter uses this query to resolve the initial text as a method reference. When
        // the conversion yields null, the expression text is selected when the dialog opens.
        VariableQuery varQuery = new DocumentVariableQuery(tfDoc, -1);
		IConverter converter = new StringToMethodReferenceConverter(varQuery);

		initData
			.setSelectExpressionTextOnOpen(converter.convert(initialText) == null);
	    
	    // These casts require the context's providers to be the JFace label and tree content
	    // provider types.
	    initData.setLabelProvider((ILabelProvider) methodElBindingContext.getLabelProvider());
	    initData.setTreeContentProvider((ITreeContentProvider) methodElBindingContext.getContentProvider());
	    initData.setInput(methodElBindingContext.getModel());
	    
		initData.setElGenerator(new MethodRefWithContextElGenerator(
				tfDoc));
		// Only the first MethodViewFilter found is removed. The removal and the add below change
		// the list returned by getFilters, and that same list is then handed to the dialog.
		List<ViewerFilter> filters = methodElBindingContext.getFilters();
		MethodViewFilter methodFilter = null;
		for (ViewerFilter filter : filters) {
			if (filter instanceof MethodViewFilter) {
				methodFilter = (MethodViewFilter)filter;
				break;
			}
		}	
		if (methodFilter != null) {
			filters.remove(methodFilter);
		}
		// BindingsMethodViewFilter needs tfModel to be non-null, because its constructor calls
		// adapt on it.
		filters.add(new BindingsMethodViewFilter(acceptedMethods, tfModel));
		initData.setFilters(filters);
	    initData.setComparator(methodElBindingContext.getSorter());
	    
	    // Gets the same acceptedMethods list as the filter, so method creation and filtering work
	    // from one signature set.
	    initData.setActionProvider(
	    		new ExpressionBuilderDialogUtil.MethodCreatorActionProvider(tfDoc,
	    				null, shell, acceptedMethods, null));
	    
		
		ExpressionBuilderDialog dialog = new ExpressionBuilderDialogUtil.NewExpressionBuilderDialog(

				shell,
				initData,
				val);

		
		// On any result other than OK, returnValue stays null.
		if(dialog.open() == Window.OK){
			Object retValue = val.getValue();
			returnValue = (String) retValue;
		}
		
		return returnValue;
	}

	/**
	 * Returns the property text trimmed, for example "  #{a.b}  " becomes "#{a.b}", or an empty
	 * string when the content is null.
	 */
	private String getInitialText() {
		String initialText = (String)property().content();
		initialText = initialText != null ? initialText.trim() : ""; //$NON-NLS-1$
		return initialText;
	}
	
	/**
	 * Returns null when the file has no IDocument adapter.
	 */
	private static Project getProject(IFile baseFile) {

		IDocument document = baseFile.getAdapter(IDocument.class);

		return document == null? null : document.getProject();
	}


	/*
	 *  Filter for the method bindings tab that replaces the MethodViewFilter.
	 *  Limits managed bean variables to those defined in this task flow file
	 *  or in unbounded task flows.
	 */
	private static class BindingsMethodViewFilter extends MethodViewFilter {
		private ITaskFlow tfModel;	
		/**
		 * Derived once from tfModel in the constructor, and compared with each managed bean's
		 * definition file in select.
		 */
		private IFile tfFile;
		
		public BindingsMethodViewFilter(List<MethodReference> acceptedSignatures, ITaskFlow tfModel) {
			super(acceptedSignatures);
			this.tfModel = tfModel;
			this.tfFile = this.tfModel.adapt(IFile.class);
		}
		
		/**
		 * The checks run in order. A VariableGroup labelled "MAF" is hidden. A ValueReference
		 * typed "bindings" is always shown. A managed bean is decided here without reaching super.
		 * Every other element goes to MethodViewFilter with the accepted signatures.
		 */
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
		
			// Ensure the MAF grouping of bindings isn't included
			if (element instanceof VariableGroup){
				VariableGroup var  = (VariableGroup)element;
				String label = var.getLabel();
				if (label.equals("MAF")) //$NON-NLS-1$
					return false;
			}
			
	    	if (element instanceof ValueReference) {
    			ValueReference valRef = (ValueReference)element;
    			IModelContext context = DataType.NullModelContext.getInstance();
    			if (valRef.getType(context).getName().equals("bindings")) //$NON-NLS-1$
    				return true;
    			
    			Variable variable = ((ValueReference)element).getVariable();
    			
    			// Don't include binding objects that aren't relevant to context of this taskfile 
    			if (variable instanceof ManagedBeanExternalVariable) {
    				ManagedBeanExternalVariable managedBeanVar = (ManagedBeanExternalVariable) variable;
    				// A managed bean is shown only when its definition resource is a file that is
    				// either this task flow file or an unbounded or unbounded mobile task flow.
    				// Beans with no file resource are hidden.
    				IResource res = managedBeanVar.getDefinitionLocation().getResource();
    				if (res instanceof IFile){
    					final IFile file = (IFile)res;
    					if (file.equals(tfFile) ||
    						TaskFlowUtil.getTaskFlowType(file) == TaskFlowType.Unbounded ||
    						TaskFlowUtil.getTaskFlowType(file) == TaskFlowType.UnboundedMobile)
    						// yes we want bindings from this file, and unbounded tfs
    						return true;
    				}
    				return false;
    			}    				
    			
    		}
	    	return super.select(viewer, parentElement, element);
	    }
	}
}
