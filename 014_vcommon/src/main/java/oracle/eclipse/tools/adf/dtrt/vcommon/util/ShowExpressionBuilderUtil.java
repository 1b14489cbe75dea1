package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.documentservices.DeferredELScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandler;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser2;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.ElBindingContextFactoryReader;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides utility methods for building the input for the
 * ShowExpressionBuilderAction.
 */
public class ShowExpressionBuilderUtil
{
	/**
	 * Generates a Map that can be used as the input for the action.
	 * 
	 * @param parentShell
	 *            Parent shell for a dialog box for the want of a better place
	 *            to put the result of the action.
	 * @param document
	 *            the ADFMetadata document or the pagedef document for the file
	 *            currently being edited
	 * @return the Map that is the input for the ShowExpressionBuilderAction
	 */
	public static Map<String, Object> getInputForShowExpressionBuilderAction(
			Shell parentShell, IDocument document)
	{
		if (document != null && parentShell != null)
		{
			// Do not know a good value for the initial text to use so an empty String
			// is used instead.
			//
			final String initialTextValue = "";
			
			// A throwaway package, class and attribute are built so the binding context has an
			// object and feature to bind to; nothing is read back from them.
			final EcoreFactory ecoreFactories = EcoreFactory.eINSTANCE;

			EPackage ePack = ecoreFactories.createEPackage();
			ePack.setName("TestDummy"); //$NON-NLS-1$
			ePack.setNsPrefix("nsPrefixDummy"); //$NON-NLS-1$
			ePack.setNsURI("http://www.oracle.com/dummyEPack"); //$NON-NLS-1$

			EClass eClass = ecoreFactories.createEClass();
			eClass.setName("Dummy"); //$NON-NLS-1$
			ePack.getEClassifiers().add(eClass);

			EStructuralFeature dummyFeature = ecoreFactories.createEAttribute();
			dummyFeature.setName("value"); //$NON-NLS-1$
			eClass.getEStructuralFeatures().add(dummyFeature);

			final EObject eObject = ecoreFactories.create(eClass);

			// The IElBindingContext is created from this document's type; the VARIABLES tab then
			// supplies the label and content providers, the model, the filters and the sorter
			// below.
			final IElBindingContext elBindingContext = ElBindingContextFactoryReader
					.getElBindingContext(
							document.getDocumentType(),
							document,
							false,
							true,
							false,
							eObject,
							dummyFeature, new ArrayList<>(), null);

			final ExpressionBuilderDialog.InitializationData initData = new ExpressionBuilderDialog.InitializationData();

			// Set the VALUE of the cell editor.
			// So first you must determine if the text points to the EL expression in
			// the text itself.
			//
			// DTRT takes 'initialTextValue' and looks to see if it is an EL
			// expression or not, and sets the EL expression as the initial value
			// of the text editor.
			//
			initData.setInitialTextValue(initialTextValue);
			// The empty initial text holds no EL expression, so the expression text is selected
			// when the dialog opens.
			initData.setSelectExpressionTextOnOpen(ValueReferenceELParser2.INSTANCE
					.getELExpression(initialTextValue) == null);
			initData
					.setLabelProvider((ILabelProvider) elBindingContext
							.getLabelProvider(IElBindingContext.BindingContextTab.VARIABLES));
			initData
					.setTreeContentProvider((ITreeContentProvider) elBindingContext
							.getContentProvider(IElBindingContext.BindingContextTab.VARIABLES));

			// In DTRT, the IVariable model will be the input.
			//
			initData.setInput(elBindingContext
					.getModel(IElBindingContext.BindingContextTab.VARIABLES));

			// A very basic "generator" that takes the selected ValueReference
			// returned by the Expression builder and converts it into an EL
			// expression.
			initData.setElGenerator(new ValueRefElGenerator(document));
			initData.setFilters(elBindingContext
					.getFilters(IElBindingContext.BindingContextTab.VARIABLES));
			initData.setComparator(elBindingContext
					.getSorter(IElBindingContext.BindingContextTab.VARIABLES));

			Map<String, Object> inputMap = new HashMap<String, Object>();
			inputMap.put(ShowExpressionBuilderAction.KEY_SHELL, parentShell);
			inputMap.put(
					ShowExpressionBuilderAction.KEY_INITIALIZATION_DATA,
					initData);

			return inputMap;
		}
		// A missing shell or document yields null, which the action treats as invalid input.
		return null;
	}

	/**
	 * This class implements ExpressionBuilderDialog.IELGenerator to provide the
	 * conversion between a ValueReference and an EL expression.
	 */
	private static class ValueRefElGenerator implements
			ExpressionBuilderDialog.IELGenerator
	{
		IScriptHandler _handler;

		public ValueRefElGenerator(IDocument doc)
		{
			// EL is computed relative to the document's file position context.
			_handler = new DeferredELScriptHandler(new FilePositionContext(doc
					.getFile()));
		}

		/**
		 * The conversion between the ValueReference and the String value of an EL
		 * expresssion.
		 */
		public String generateEL(Object[] objects)
		{
			// Only a path of at least two items whose first is a VariableGroup and whose last is a
			// ValueReference produces EL. Any other selection yields null. An empty or single-item
			// array also yields null, but a null array throws.
			if (objects.length > 1)
			{
				if ("VariableGroup".equals(objects[0].getClass() //$NON-NLS-1$
						.getSimpleName())
						&& objects[objects.length - 1] instanceof ValueReference)
				{
					ValueReference valRef = (ValueReference) objects[objects.length - 1];
					return _handler.computeExpression(valRef);
				}
			}
			return null;
		}
	}
}
