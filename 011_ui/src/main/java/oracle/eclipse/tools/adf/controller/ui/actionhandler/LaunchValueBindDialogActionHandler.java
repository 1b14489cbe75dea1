/*
 * Lets the user pick a value expression for a task flow property through an expression builder
 * dialog. browse takes the task flow file and document, gets the page definition file from
 * LaunchBindDialogActionHandler's helper, and builds an EL binding context to which it adds
 * LocalVariablesFilter. The dialog is then set up from the context's VARIABLES tab: its providers,
 * input, filters and sorter. The edited value lives in a WritableValue whose string is returned on
 * OK and is null otherwise. LocalVariablesFilter applies the same managed bean rule as the method
 * binding filter but lets every other element through.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser2;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.ElBindingContextFactoryReader;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ExpressionBuilderDialogUtil;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ValueRefWithContextElGenerator;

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

public class LaunchValueBindDialogActionHandler extends BrowseActionHandler {

	/**
	 * The returned string becomes the property value, and it is null when the dialog is cancelled.
	 */
	@Override
	protected String browse(Presentation context) {
		String returnValue = null;
		// Assumes an SWT presentation.
		final Shell shell = ((SwtPresentation)context).shell();
		
		// Precondition: the model element must adapt to a file with a document; neither is checked
		// for null.
		final IFile tfFile = getModelElement().adapt(IFile.class);
		final IDocument tfDoc = tfFile.getAdapter(IDocument.class);
		
		
		Element modelElement = getModelElement();
		IFile pageDefFile = LaunchBindDialogActionHandler.getPageDefinitionAccessibleFile(modelElement.nearest(IActivity.class));

		
		Object initValObj = property().content();
		final WritableValue val = new WritableValue(initValObj,String.class);

		// The context is looked up by this handler's class name. The boolean flags and the
		// possibly null page definition file are passed as given.
		IElBindingContext elBindingContext = 
			ElBindingContextFactoryReader.getElBindingContext(
					LaunchValueBindDialogActionHandler.this.getClass().getName(),
					tfDoc,
					false,
					true,
					false,
					pageDefFile);
		
		// Added to the context before the VARIABLES filters are fetched for the dialog below.
		elBindingContext.addFilter(new LocalVariablesFilter(tfFile));


		ExpressionBuilderDialog.InitializationData initData = new ExpressionBuilderDialog.InitializationData();

		String initialText = getInitialText();
		initData.setInitialTextValue(initialText);
		// The expression text is preselected when the parser finds no EL expression in the initial
		// text, which includes the empty string produced when the property is null.
		initData.setSelectExpressionTextOnOpen(ValueReferenceELParser2.INSTANCE
				.getELExpression(initialText) == null);
	    
	    initData.setLabelProvider(
	    		(ILabelProvider) elBindingContext.getLabelProvider(IElBindingContext.BindingContextTab.VARIABLES));
	    
	    initData.setTreeContentProvider(
	    		(ITreeContentProvider) elBindingContext.getContentProvider(IElBindingContext.BindingContextTab.VARIABLES));
	    
	    initData.setInput(
	    		elBindingContext.getModel(IElBindingContext.BindingContextTab.VARIABLES));
	    
		initData.setElGenerator(new ValueRefWithContextElGenerator(
				tfDoc));
		initData.setFilters(
				elBindingContext.getFilters(IElBindingContext.BindingContextTab.VARIABLES));
	    initData.setComparator(
	    		elBindingContext.getSorter(IElBindingContext.BindingContextTab.VARIABLES));
	    
	    
		
		ExpressionBuilderDialog dialog = new ExpressionBuilderDialogUtil.NewExpressionBuilderDialog(

				shell,
				initData,
				val); 
			
			
			// Any result other than OK leaves returnValue null.
			if(dialog.open() == Window.OK) {

				Object retValue = val.getValue();

				
				returnValue = (String) retValue;
				}

				return returnValue;
			}

			/**
			 * Returns the trimmed property text, or an empty string when the content is null.
			 */
			private String getInitialText() {
				String initialText = (String)property().content();
				initialText = initialText != null ? initialText.trim() : ""; //$NON-NLS-1$
				return initialText;
			}

			/**
			 * Hides managed beans that belong to other bounded task flows; the task flow file to
			 * compare against is given at construction.
			 */
			private static class LocalVariablesFilter  extends ViewerFilter {

				private IFile tfFile;

				public LocalVariablesFilter(IFile tfFile) {
					this.tfFile = tfFile;
				}


				/**
				 * A ValueReference typed "bindings" is accepted first. A managed bean passes only
				 * when its definition resource is a file equal to tfFile or is an unbounded or
				 * unbounded mobile task flow, and is rejected otherwise, including when the
				 * resource is not a file.
				 */
				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					if (element instanceof ValueReference) {
						ValueReference valRef = (ValueReference)element;
						IModelContext context = DataType.NullModelContext.getInstance();
						if (valRef.getType(context).getName().equals("bindings")) //$NON-NLS-1$
							return true;
						Variable variable = ((ValueReference)element).getVariable();
						// Don't include binding objects that aren't relevant to context of this taskflow
						if (variable instanceof ManagedBeanExternalVariable) {
							ManagedBeanExternalVariable managedBeanVar = (ManagedBeanExternalVariable)variable;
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
					// Every element that is not a managed bean passes unfiltered, unlike
					// BindingsMethodViewFilter, which defers these to its superclass.
					return true;

				}


			}
		}
