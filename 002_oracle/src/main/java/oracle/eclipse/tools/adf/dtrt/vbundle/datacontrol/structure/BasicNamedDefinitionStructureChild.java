/*
 * Represents a named definition that is neither an attribute nor an accessor, such as a query
 * criteria, as a leaf structure child. It has no source type label, no customization, no children
 * and no referenced structures. Only its tool tip and Java element lookup do real work.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Collections;
import java.util.List;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

final class BasicNamedDefinitionStructureChild extends
		NamedDefinitionStructureChild<NamedDefinition> {

	public BasicNamedDefinitionStructureChild(IStructureObject parent,
			NamedDefinition namedDefinition,
			IStructuredTypeChild.StructuredTypeChildKind kind) {
		super(parent, namedDefinition, kind);
	}

	@Override
	protected String computeSourceTypeDescriptorLabel() {
		return null;
	}

	@Override
	protected String getToolTipText() {
		IJavaElement javaElement = getJavaElement();
		// For an annotation element, the tool tip is '@' plus the annotation type's qualified
		// name. Lookup failures are ignored and the definition's full name is used instead.
		if (javaElement instanceof IAnnotation) {
			ITypeHelper typeHelper = getStructureProvider().getManager()
					.getTypeHelper();
			try {
				IType annotationType = typeHelper
						.getAnnotationType((IAnnotation) javaElement);
				if (annotationType != null) {
					return '@' + annotationType.getFullyQualifiedName();
				}
			} catch (Exception e) {
			}
		}
		return getDecoratedObject().getFullName();
	}

	@Override
	protected IJavaElement computeJavaElement(IType type) throws CoreException {
		// For criteria, the element is the type's JPA NamedQuery annotation, or NamedQueries when
		// the single form is absent. Every other kind has no element.
		if (getStructureObjectType() == StructureObjectType.CRITERIA) {
			ITypeHelper typeHelper = getStructureProvider().getManager()
					.getTypeHelper();
			IAnnotation annotation = typeHelper.getAnnotation(type, true,
					"javax.persistence.NamedQuery");
			if (annotation == null) {
				annotation = typeHelper.getAnnotation(type, true,
						"javax.persistence.NamedQueries");
			}
			return annotation;
		}
		return null;
	}

	public boolean canCustomize() {
		return false;
	}

	public boolean isCustomizationFile(IFile file) {
		return false;
	}

	@Override
	protected StructureObjectCustomization getCustomization() {
		return null;
	}

	public List<? extends IStructure> getReferencedStructures() {
		return Collections.emptyList();
	}

	public List<? extends IStructureChild> getChildren() {
		return Collections.emptyList();
	}

}
