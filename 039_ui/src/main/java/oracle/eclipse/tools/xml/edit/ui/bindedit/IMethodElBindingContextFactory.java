package oracle.eclipse.tools.xml.edit.ui.bindedit;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An OSGi service interface used to determine and generate the EL method binding
 * context for a given namespace.
 *
 */
public interface IMethodElBindingContextFactory {
	/**
	 * @param namespace
	 *          the namespace to check
	 * @return true if the implementation is a factory for the indicated namespace
	 */
	public boolean isFactoryFor(String namespace);

	/**
	 * Generates an EL Method Binding Context for the specific document
	 * containing a method call for a given owner feature.
	 *
	 * @param doc
	 * @param owner
	 *          The object instance containing the feature to edit
	 * @param feature
	 *          The feature to edit
	 * @param args
	 *          The args for the method
	 * @param baseFile -
	 *          The file to use for the calculation of relative paths if needed (used when
	 *          there is no doc for which a project can be retrieved
	 * @return An EL Binding Context for the indicated namespace
	 */
	public IMethodElBindingContext getContext(IDocument doc, EObject owner, EStructuralFeature feature, List<String> args,
	    IFile baseFile);

	/**
	 * Generates an EL Binding Context for the specific document
	 * and method calls.
	 *
	 * @param doc
	 * @param args
	 *          The args for the method
	 * @param baseFile -
	 *          The file to use for the calculation of relative paths if needed (used when
	 *          there is no doc for which a project can be retrieved
	 * @return An EL Binding Context for the indicated namespace
	 */
	public IMethodElBindingContext getContext(IDocument doc, List<String> args, IFile baseFile);
}
