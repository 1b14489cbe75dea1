package oracle.eclipse.tools.xml.edit.ui.bindedit;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An OSGi service interface used to determine and generate the EL binding
 * context for a given namespace.
 *
 */
public interface IElBindingContextFactory {
	/**
	 * @param namespace
	 *          the namespace to check
	 * @return true if the implementation is a factory for the indicated namespace
	 */
	public boolean isFactoryFor(String namespace);

	/**
	 * Generates a full EL Binding Context
	 *
	 * @param doc -
	 *          The document to which the context applies
	 * @param allowAllScopes -
	 *          True to allow all scopes to be accessed using the returned context, false if only
	 *          backing variables are permitted (such as in map methods for example)
	 * @param allowResources -
	 *          True to allow access to managed resources (faces), false otherwise
	 * @param allowDynamicBeanProps -
	 *          True to allow access to dynamic beans and their props using the returned context,
	 *          false if only static beans are permitted (such as in drop target binds for which the src of the
	 *          source is loaded asynchronously (depot)
	 * @param baseFile -
	 *          The file to use for the calculation of relative paths if needed (used when
	 *          there is no doc for which a project can be retrieved
	 * @return An EL Binding Context for the indicated namespace
	 */
	public IElBindingContext getContext(IDocument doc, boolean allowAllScopes, boolean allowResources,
	    boolean allowDynamicBeanProps, IFile baseFile);

	/**
	 * Generates an EL Binding Context for a specific document, owner, feature,
	 * list of currently selected properties, and advisor used to tailor the tabs
	 * within the dialog. This method can be used when generating an overriding
	 * bind (thus the values are required) or when generating a bind (without the values, the list of values should be empty, and
	 * the override should be false).
	 *
	 * @param doc
	 * @param allowAllScopes -
	 *          True to allow all scopes to be accessed using the returned context, false if only
	 *          backing variables are permitted (such as in map methods for example)
	 * @param allowResources -
	 *          True to allow access to managed resources (faces), false otherwise
	 * @param allowDynamicBeanProps -
	 *          True to allow access to dynamic beans and their props using the returned context,
	 *          false if only static beans are permitted (such as in drop target binds for which the src of the
	 *          source is loaded asynchronously (depot)
	 * @param owner -
	 *          The object instance containing the dynamic feature to edit
	 * @param feature -
	 *          The dynamic feature to edit
	 * @param selectedValues -
	 *          The list of selected values to pre-populate unless the bind is an override (in which the value is computed by the advisor)
	 * @param advisor -
	 *          An advisor used to modify the Bindings dialog based on presently selected values
	 * @return An EL Binding Context for the indicated namespace
	 */
	public IElBindingContext getContext(IDocument doc, boolean allowAllScopes, boolean allowResources,
	    boolean allowDynamicBeanProps, EObject owner, EStructuralFeature feature, List<String> selectedValues,
	    BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor advisor);
}
