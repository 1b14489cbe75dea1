/*
 * Drives a method-picking tree in the bind dialog. The constructor turns the accepted JDT method
 * signatures into method references for the document's project. The viewer then pulls a model
 * built from the document file and the page definition file, content and label providers, a sorter
 * and a filter chain. In that chain, MethodViewFilter keeps methods matching those references, and
 * the other filters hide unscoped beans, string fields and toString or Object method names.
 */
package oracle.eclipse.tools.adf.view.ui.bind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.ui.elbinding.VariablesModelWithBindings;
import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.MethodReferenceFactory;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.ui.bindedit.VariableComparator;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.MethodReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.MethodViewFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideNoneScopedBeansFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IMethodElBindingContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.jsf.common.util.TypeUtil;

/**
 * Method EL binding context offering the methods that match the accepted
 * signatures, with the page definition bindings available.
 *
 */
@SuppressWarnings("restriction")
public class TaskFlowDefMethodElBindingContext implements IMethodElBindingContext
{
	/**
	 * _offset is never reassigned, so the label provider always gets a position context at offset
	 * 0.
	 */
	private int _offset = 0;
	private List<String> _acceptedSignatures;
	private List<MethodReference> _acceptedMethods;
	private IDocument _baseDoc;
	private IFile _pagedefFile;
	
	public TaskFlowDefMethodElBindingContext(IDocument baseDoc, List<String> acceptedSignatures, IFile pagedefFile)
	{
		_baseDoc = baseDoc;
		_acceptedSignatures = acceptedSignatures;
		// References are built once here; acceptedSignatures must be non-null because
		// getMethodReferences reads its size.
		_acceptedMethods = getMethodReferences(acceptedSignatures, getProject(baseDoc.getFile()), Messages.AmxMethodElBindingContext_methodName);
		_pagedefFile = pagedefFile;
	}

    @Override
    public Object getModel() {
		// A fresh model is built on each call, pairing the document's file with the page
		// definition file.
		return new VariablesModelWithBindings(_baseDoc.getFile(), _pagedefFile);
	}

    @Override
    public IStructuredContentProvider getContentProvider() {
		return new MethodReferenceTreeContentProvider();
	}

    @Override
    public IBaseLabelProvider getLabelProvider() {
		return new VariablesTreeLabelProvider(new FilePositionContext(_offset, _baseDoc.getFile()));
	}

    @Override
    public List<ViewerFilter> getFilters() 
    {
		// JFace shows an element only if every filter selects it, so the order of this list does
		// not change the result.
		List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
		filters.add(new MethodViewFilter(_acceptedMethods));
		
		filters.add(new HideNoneScopedBeansFilter());
				
		// With signatures, only toString is hidden; with none, every name in the Object method set
		// is hidden.
		if (hasMethodSignatures()) {
			filters.add(new ToStringFilter());
		} else {
			filters.add(new ObjectMethodFilter());
		}
		
		filters.add(new HideStringFieldsFilter(new FilePositionContext(_baseDoc.getFile())));
		
		return filters;
	}
	
	private static Project getProject(IFile baseFile) {
		// A file that does not adapt to IDocument yields a null project, which is passed on to the
		// factory unchanged.
		IDocument document = baseFile.getAdapter(IDocument.class);
		return document == null ? null : document.getProject();
	}
	
	private static List<MethodReference> getMethodReferences(final List<String> signatures, final Project project, final String methodName) 
    {
		final List<MethodReference> methodRefs = new ArrayList<MethodReference>(signatures.size());
		
		final MethodReferenceFactory factory = new MethodReferenceFactory();
		
		// Example: "(ILjava.lang.String;)Z" gives return type "Z" and parameter types "I" and
		// "Ljava.lang.String;", each then passed through TypeUtil.getFullyQualifiedName. One
		// reference is made per signature, all with the same method name and a null first
		// argument, and an empty list gives an empty result.
		for (final String signature : signatures) 
        {
			String returnType = Signature.getReturnType(signature);
			returnType = TypeUtil.getFullyQualifiedName(returnType);
			
			String[] paramTypes = Signature.getParameterTypes(signature);
			for (int i = 0; i < paramTypes.length; i++) {
				// Overwrites the array returned by Signature in place.
				paramTypes[i] = TypeUtil.getFullyQualifiedName(paramTypes[i]);
			}
			
			methodRefs.add(factory.createMethodReference(null, project, methodName, returnType, paramTypes));
		}
		
		return methodRefs;
	}
	
	private boolean hasMethodSignatures() {
		// Null and empty lists both count as having no signatures.
		if (_acceptedSignatures != null && _acceptedSignatures.size() > 0) {
			return true;
		}
		
		return false;
	}

	/**
	 * Filters "toString".
	 */
	private static final class ToStringFilter extends ViewerFilter
    {
		public ToStringFilter() {
			super();
		}

		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element instanceof MethodReference) {
				MethodReference ref = (MethodReference) element;
				// Matches the name only, so any toString overload is hidden; elements that are not
				// method references always pass.
				if (ref.getMethodName().equals("toString")) {
					return false;
				}
			}
			
			return true;
		}
	}
	
	/**
	 * Filters java.lang.Object methods
	 */
	private static final class ObjectMethodFilter extends ViewerFilter 
	{
		/**
		 * Built once in the static block and wrapped as unmodifiable, so all filter instances
		 * share it read-only.
		 */
		private static final Set<String> OBJECT_METHOD_NAMES;
		
		static {
			Set<String> objectMethodNames = new HashSet<String>();
			objectMethodNames.add("wait");
			objectMethodNames.add("hashCode");
			objectMethodNames.add("getClass");
			objectMethodNames.add("equals");
			objectMethodNames.add("notify");
			objectMethodNames.add("notifyAll");
			objectMethodNames.add("toString");
			
			OBJECT_METHOD_NAMES = Collections.unmodifiableSet(objectMethodNames);
		}

		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) 
		{
			if (element instanceof MethodReference) {
				MethodReference ref = (MethodReference) element;
				
				// Matches by name alone, so a bean method such as equals with different parameters
				// is hidden too.
				if (OBJECT_METHOD_NAMES.contains(ref.getMethodName())) {
					return false;
				}
			}
			
			return true;
		}
	}

    @Override
    public ViewerComparator getSorter() {
		// A new comparator is returned on each call.
		return new VariableComparator();
	}
}
