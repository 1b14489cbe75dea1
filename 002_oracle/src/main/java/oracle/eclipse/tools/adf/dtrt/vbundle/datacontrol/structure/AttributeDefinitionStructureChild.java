/*
 * Represents an attribute definition as a leaf structure child; it also serves for operation
 * return values and method parameters. It computes the source type label and tool tip and maps the
 * attribute to a Java element. For an attribute that element is a public no-argument getter on the
 * owning type; for a parameter it is the method parameter at the same position. Parameters are
 * ordered by declaration position rather than by name. Customization lives in the shared
 * AttributeDefinitionStructureChildData, is looked up lazily, and any LOV name it carries is
 * copied into the definition's properties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.adf.model.adapter.dataformat.MethodReturnDef;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

class AttributeDefinitionStructureChild extends
		NamedDefinitionStructureChild<AttributeDefinition> {

	public AttributeDefinitionStructureChild(IStructureObject parent,
			AttributeDefinition namedDefinition,
			IStructuredTypeChild.StructuredTypeChildKind kind) {
		super(parent, namedDefinition, kind);
	}

	@Override
	protected void doDispose() {
		// The data outlives this object and goes to the next one of its URI; the customization,
		// which refers to this object, does not.
		doSetCustomization(null);
		super.doDispose();
	}

	@Override
	protected final String computeSourceTypeDescriptorLabel() {
		// With a bean structure, the definition's own label is tried first and the Java element's
		// type second; without one, the order is reversed. Errors while resolving type info are
		// swallowed, leaving the label to the next fallback, which may still be null.
		boolean hasBeanStructure = StructureUtil
				.getBeanStructure(DTRTObjectUtil.getStructure(this)) != null;
		String sourceType = hasBeanStructure ? getNamedDefinitionSourceTypeDescriptionLabel()
				: null;
		if (sourceType == null) {
			IJavaElement javaElement = getJavaElement();
			if (javaElement != null) {
				ITypeHelper typeHelper = getStructureProvider().getManager()
						.getTypeHelper();
				try {
					TypeInfo typeInfo = JDTUtil.getTypeInfo(typeHelper,
							javaElement);
					if (typeInfo != null)
						sourceType = typeInfo.getSourceName();
				} catch (Exception e) {
				}
			}
		}
		if (sourceType == null
				&& !hasBeanStructure)
			sourceType = getNamedDefinitionSourceTypeDescriptionLabel();
		return sourceType;
	}

	protected String getNamedDefinitionSourceTypeDescriptionLabel() {
		return getDecoratedObject()
				.getJavaTypeString();
	}

	@Override
	protected final String doComputeLabel() {
		// Operation return children are labelled by the simple name of their type; all other kinds
		// use the inherited label.
		return getStructureObjectType() == StructureObjectType.OPERATION_RETURN ? DTRTvCommonUtil
				.getSimpleName(computeSourceTypeDescriptorLabel())
				: super.doComputeLabel();
	}

	@Override
	protected final String getToolTipText() {
		// Method return definitions use their name, or the source type string when the name is
		// null; others use the full name. The type label goes on a second line only when it is
		// non-empty and differs from that name.
		String fullName = !(getDecoratedObject() instanceof MethodReturnDef) ? getDecoratedObject()
				.getFullName()
				: (getDecoratedObject().getName() != null ? getDecoratedObject()
						.getName()
						: getDecoratedObject()
								.getSourceTypeString());
		StringBuilder sb = new StringBuilder(fullName);
		String typeName = DTRTUtil.getLabel(getSourceTypeDescriptor());
		if (!DTRTUtil.isEmpty(typeName) && !typeName.equals(fullName)) {
			sb.append('\n');
			sb.append(typeName);
		}
		return sb.toString();
	}

	@Override
	protected ImageManager.IImageData getImageData() {
		switch (getStructureObjectType()) {
		case ATTRIBUTE:
			// Key attributes get the key icon; non-key attributes fall through to the inherited
			// image.
			if (getDecoratedObject().isKey())
				return DTRTvCommonBundleIcon.ATTRIBUTE_SM_KEY;
		default:
			return super.getImageData();
		}
	}

	@Override
	protected final int compareToSameCategoryObject(IObject object) {
		// Two parameters are ordered by their positions among the parent's children, keeping the
		// method's declaration order. A child missing from the sibling list throws
		// IllegalStateException.
		if (getStructureObjectType() == StructureObjectType.PARAMETER
				&& object instanceof NamedDefinitionStructureObject<?>
				&& ((NamedDefinitionStructureObject<?>) object)
						.getStructureObjectType() == StructureObjectType.PARAMETER) {
			List<?> sibilings = getParent().getChildren();
			int index1 = sibilings.indexOf(this);
			int index2 = sibilings.indexOf(object);
			if (index1 < 0 || index2 < 0)
				throw new IllegalStateException(this + " - " + object);
			return index1 - index2;
		}
		return super.compareToSameCategoryObject(object);
	}

	@Override
	protected final IJavaElement computeJavaElement(IType type)
			throws CoreException {
		if (getStructureObjectType() == StructureObjectType.PARAMETER) {
			IStructureObject methodStructure = StructureUtil.findFirstParent(
					this, StructureObjectType.OPERATION,
					StructureObjectType.CONSTRUCTOR);
			if (methodStructure != null) {
				IMethod method = DTRTUtil.getAdapter(methodStructure,
						IMethod.class);
				if (method != null) {
					ILocalVariable[] parameters = method.getParameters();
					// The child's index among its siblings is taken to match the method's
					// parameter order. An index at or past the method's parameter count yields
					// null.
					int index = getParent().getChildren().indexOf(this);
					assert index >= 0;
					if (index < parameters.length)
						return parameters[index];
				}
			}
			return null;
		}
		AttributeDefinition attributeDefinition = getDecoratedObject();
		String name = attributeDefinition.getName();
		String javaType = attributeDefinition
				.getJavaTypeString();
		ITypeHelper typeHelper = getStructureProvider().getManager()
				.getTypeHelper();
		// Boolean attributes first try the getter name built with the boolean flag set, then fall
		// back to the ordinary getter name. Both searches ask for a public method with no
		// parameters.
		if ("boolean".equals(javaType) || "java.lang.Boolean".equals(javaType)) {
			IMethod method = JDTUtil.findAccessibleMethod(typeHelper, type,
					true, Flags.AccPublic, false,
					JavaUtil.toGetterName(name, true, null), new String[0]);
			if (method != null)
				return method;
		}
		return JDTUtil.findAccessibleMethod(typeHelper, type, true,
				Flags.AccPublic, false,
				JavaUtil.toGetterName(name, false, null), new String[0]);
	}

	@Override
	public boolean canCustomize() {
		return StructureObjectCustomization.canHaveCustomization(this);
	}

	private StructureObjectCustomization doGetCustomization() {
		return ((AttributeDefinitionStructureChildData) this.data)
				.getCustomization();
	}

	void doSetCustomization(StructureObjectCustomization customization) {
		((AttributeDefinitionStructureChildData) this.data)
				.setCustomization(customization);
	}

	@Override
	public StructureObjectCustomization getCustomization() {
		// A disposed cached customization is dropped and looked up again. The fresh result,
		// possibly null, is cached.
		StructureObjectCustomization customization = doGetCustomization();
		if (customization != null && customization.isDisposed())
			customization = null;
		if (customization == null) {
			customization = StructureObjectCustomization.getCustomization(this,
					false);
			doSetCustomization(customization);
		}
		if (customization != null) {
			// When the customization has an LOV, its name is written into the definition's
			// properties under a fixed key on every call.
			if (customization.getLOV() != null) {
				getDecoratedObject().getProperties()
						.put("__LOV_NAME__",
								customization.getLOV().getName());
			}
		}
		return customization;
	}

	public boolean isCustomizationFile(IFile file) {
		if (file != null) {
			StructureObjectCustomization customization = getCustomization();
			if (customization != null) {
				// The declaration file never counts as a customization file, even if the
				// customization lists it.
				return !file.equals(getDeclarationFile())
						&& customization.getCustomizationFiles().contains(file);
			}
		}
		return false;
	}

	@Override
	protected final void adjustOpenables(Set<IOpenable> openables) {
		// With no customization, an empty set is passed, so the helper still runs.
		StructureObjectCustomization customization = getCustomization();
		StructureUtil.handleCustomizationFiles(
				openables,
				customization == null ? Collections.<IFile> emptySet()
						: customization.getCustomizationFiles());
	}

	/**
	 * Attributes are leaves, with no referenced structures and no children.
	 */
	public List<? extends IStructure> getReferencedStructures() {
		return Collections.emptyList();
	}

	public final List<? extends IStructureChild> getChildren() {
		return Collections.emptyList();
	}
}
