/*
 * Represents an accessor definition as a structure child: it labels the accessor's source type,
 * picks its icon and lazily resolves the structures the accessor points to.
 * getReferencedStructures builds its list from getReferencedStructureDefinitions through the
 * structure provider and caches it in referencedStructures. doDispose clears that cache before the
 * inherited cleanup runs. Customization is switched off for this kind of child, unlike the
 * attribute child it extends.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;

final class AccessorDefinitionStructureChild extends
		AttributeDefinitionStructureChild implements
		IReferencedStructureProvider {

	/**
	 * Lazily built, unmodifiable list of resolved structures. Null means not yet computed, which
	 * is what isReferencedStructuresInitialzed reports, and doDispose resets it to null.
	 */
	private List<? extends IStructure> referencedStructures;

	public AccessorDefinitionStructureChild(IStructureObject parent,
			AccessorDefinition namedDefinition,
			IStructuredTypeChild.StructuredTypeChildKind kind) {
		super(parent, namedDefinition, kind);
	}

	@Override
	protected void doDispose() {
		this.referencedStructures = null;
		super.doDispose();
	}

	public boolean isCollection() {
		return ((AccessorDefinition) getDecoratedObject())
				.isCollection();
	}

	@Override
	protected String getNamedDefinitionSourceTypeDescriptionLabel() {
		// Operation returns and parameters keep the inherited Java type label. Other kinds
		// describe the accessor's target structure, prefixed as a collection when isCollection is
		// true.
		switch (getStructureObjectType()) {
		case OPERATION_RETURN:
		case PARAMETER:
			return super.getNamedDefinitionSourceTypeDescriptionLabel();
		default:
			AccessorDefinition accessorDefinition = (AccessorDefinition) getDecoratedObject();
			StructureDefinition structureDefinition = accessorDefinition
					.getStructure();
			if (structureDefinition != null) {
				String sourceType = StructureUtil
						.getCollectionElementSourceType(this);
				// A null source type, or one with no dot such as a bare simple name, falls back to
				// the structure definition's full name.
				if (sourceType == null || sourceType.indexOf('.') < 0) {
					sourceType = structureDefinition.getFullName();
				}
				if (sourceType != null) {
					return isCollection() ? NLS.bind(
							Messages.sourceTypeCollectionOf, sourceType)
							: sourceType;
				}
			}
			// With no usable structure name, a collection still gets the generic collection label
			// and a single accessor gets null.
			if (isCollection()) {
				return Messages.sourceTypeCollection;
			}
			return null;
		}
	}

	@Override
	protected ImageManager.IImageData getImageData() {
		switch (getStructureObjectType()) {
		case ACCESSOR:
			// Singular accessors get their own icon. Collection accessors fall through to the
			// default case and take the inherited image.
			if (!isCollection())
				return DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE_SINGULAR;
		default:
			return super.getImageData();
		}
	}

	@Override
	public List<? extends StructureDefinition> getReferencedStructureDefinitions() {
		AccessorDefinition accessorDefinition = (AccessorDefinition) getDecoratedObject();
		StructureDefinition referencedStructureDefinition = StructureUtil
				.getStructureDefinition(accessorDefinition, false);
		// The collection-element definition is not looked up when the parent is a constructor.
		StructureDefinition collectionStructureDefinition = StructureObjectType
				.getStructureObjectType(getParent()) != StructureObjectType.CONSTRUCTOR ? StructureUtil
				.getStructureDefinition(accessorDefinition, true) : null;
		if (referencedStructureDefinition == null
				&& collectionStructureDefinition == null)
			return Collections.emptyList();
		// Definitions that compare shallowly equal are reported once, so the result holds at most
		// two entries and no nulls. For example, referenced A and collection A yield [A];
		// referenced null and collection B yield [B].
		if (NamedDefinitionKey.shallowEquals(referencedStructureDefinition,
				collectionStructureDefinition))
			collectionStructureDefinition = null;
		if (referencedStructureDefinition != null
				&& collectionStructureDefinition != null)
			return Arrays.asList(referencedStructureDefinition,
					collectionStructureDefinition);
		return Collections
				.singletonList(referencedStructureDefinition != null ? referencedStructureDefinition
						: collectionStructureDefinition);
	}

	public boolean isReferencedStructuresInitialzed() {
		return (this.referencedStructures != null) ? true : false;
	}

	public List<? extends IStructure> getReferencedStructures() {
		// Built on the first call only. An empty definition list caches the shared empty list so
		// the lookup is not repeated.
		if (this.referencedStructures == null) {
			List<? extends StructureDefinition> referencedStructureDefinitions = getReferencedStructureDefinitions();
			if (!referencedStructureDefinitions.isEmpty()) {
				IStructure structure = DTRTObjectUtil.getStructure(this);
				StructureProvider structureProvider = getStructureProvider();
				List<IStructure> list = new ArrayList<IStructure>(
						referencedStructureDefinitions.size());
				for (StructureDefinition referencedStructureDefinition : referencedStructureDefinitions) {
					IStructure referencedStructure = StructureUtil
							.addStructureDefinition(list, structureProvider,
									referencedStructureDefinition);
					// Each resolved structure is reported to the provider along with the structure
					// that owns this child, before the list is pruned and frozen.
					structureProvider.handleReferencedStructure(structure,
							referencedStructure);
				}
				this.referencedStructures = DTRTUtil
						.toUnmodifiablePrunedList(list);
			} else {
				this.referencedStructures = Collections.emptyList();
			}
		}
		return this.referencedStructures;
	}

	/**
	 * Accessors cannot be customized, so getCustomization yields null and no file counts as a
	 * customization file.
	 */
	public boolean canCustomize() {
		return false;
	}

	public StructureObjectCustomization getCustomization() {
		return null;
	}

	public boolean isCustomizationFile(IFile file) {
		return false;
	}
}
