/*
 * Turns an EL expression found in a markup node into dependency records: a type reference for the
 * variable's type and property references for the dotted segments after it.
 * collectTypeReferenceFromElExpression parses the expression, builds a range for the attribute
 * value or element, lets a value reference factory split it into references, and passes each one
 * to collectValueReference. That method finds the variable name in the file text, then either
 * records the variable's type or hands the dotted field name to collectPropertyReferences. That
 * method walks segment by segment through the fields, then the public methods, of each owner type.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentRangeFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.TypePropertyReference;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public final class VariableReferenceCollectionHelper {
	public static List<ValueReference> collectTypeReferenceFromElExpression(
			IArtifact artifact, IFile file,
			CollectionContext collectionContext, String collectorID,
			IDOMNode node, String expr) {
		ValueReferenceELParser parser = new ValueReferenceELParser();
		ELExpression expression = parser.getELExpression(expr);

		// A null return means nothing was collected: the expression did not parse, the EL text is
		// empty, the node is neither an attribute nor an element, or the factory gave no
		// references.
		if (expression == null) {
			return null;
		}

		String elText = expression.getElText();
		if ((elText == null) || ("".equals(elText))) {
			return null;
		}

		// The file's document, obtained through the platform adapter manager, backs the variable
		// query the factory uses; -1 is passed as the query's second argument.
		IDocument document = (IDocument) Platform.getAdapterManager()
				.loadAdapter(file, IDocument.class.getName());
		DocumentVariableQuery query = new DocumentVariableQuery(document, -1);
		ValueReferenceFactory vrFactory = new ValueReferenceFactory();
		StructuredDocumentRangeFactory rangeFactory = new StructuredDocumentRangeFactory();
		Range range = null;
		// An attribute is ranged by its value only and an element by the element itself; the range
		// goes to the factory along with the EL text.
		if (node instanceof IDOMAttr) {
			range = rangeFactory.createRangeForAttributeValue((IDOMAttr) node);
		} else if (node instanceof IDOMElement) {
			range = rangeFactory.createRange((IDOMElement) node);
		} else {
			return null;
		}
		List<ValueReference> refs = vrFactory.createValueReference(elText,
				query, range, true);

		if (refs == null) {
			return null;
		}

		IModelContext modelContext = new FilePositionContext(file);

		// The boolean each call returns is ignored, and every reference is returned whether or not
		// anything was recorded for it.
		for (ValueReference ref : refs) {
			collectValueReference(artifact, file, collectionContext,
					collectorID, modelContext, ref);
		}

		return Collections.unmodifiableList(refs);
	}

	public static final boolean collectValueReference(IArtifact artifact,
			IFile file, CollectionContext collectionContext,
			String collectorID, IModelContext modelContext, ValueReference ref) {
		Variable var = ref.getVariable();

		String varName = var.getName();

		// Variables with these three names, matched case-insensitively, are never recorded.
		if ((varName != null)
				&& ((varName.equalsIgnoreCase("controllerContext"))
						|| (varName.equalsIgnoreCase("bindingContext")) || (varName
						.equalsIgnoreCase("bindings")))) {
			return false;
		}

		DataType type = null;
		DataType varType = var.getType();

		// For an enumerable type, the component type is what gets recorded or walked.
		if (varType != null) {
			if (varType.isEnumerable()) {
				type = varType.getComponentType();
			} else {
				type = varType;
			}
		}

		Range refLocation = ref.getLocation();

		if (refLocation == null) {
			return false;
		}

		// The file text covered by the reference's range; a null result ends collection.
		String refTypeString = RefactoringUtil.getRangeString(file,
				refLocation);

		if (refTypeString != null) {
			// Example: if the range starts at offset 100 and its text is #{user.name}, user is
			// found at index 2, so the variable is located at offset 102 with length 4.
			int start = refTypeString.indexOf(var.getName());
			Range varRange = new Range(refLocation.getOffset() + start,
					var.getName().length());
			ResourceLocation varLocation = new ResourceLocation(file, varRange);
			String fieldName = ref.getFieldName();
			// Skipped types: missing, resource bundle, unknown, primitive, or with a display name
			// starting with java.
			if ((type == null)
					|| (type instanceof JavaResourceBundleDataType)
					|| (type.isUnknown()) || (type.isPrimitiveType())
					|| (type.getDisplayName().startsWith("java."))) {
				return false;
			}

			if (fieldName != null) {
				// The field name is split on dots, and the first segment starts the walk with the
				// variable's type as owner; for example, address.city is walked as address, then
				// city.
				StringTokenizer tokenizer = new StringTokenizer(fieldName, ".");
				String prop = tokenizer.nextToken();
				return collectPropertyReferences(varLocation, prop, tokenizer,
						type, artifact, file, ref, modelContext,
						collectionContext, collectorID);
			}

			// A variable with no field name records only its type, at the location of the variable
			// name.
			collectionContext.addTypeReference(artifact, file.getProject(),
					type.getName(), varLocation, false, collectorID);

			return true;
		}

		return false;
	}

	private static boolean collectPropertyReferences(
			ResourceLocation typeLocation, String prop,
			StringTokenizer tokenizer, DataType propOwnerType,
			IArtifact ownerArtifact, IFile file, ValueReference ref,
			IModelContext modelContext, CollectionContext collectionContext,
			String collecterID) {
		// With no property given, only the owner type is recorded, and the result is still false.
		if (prop == null) {
			collectionContext.addTypeReference(ownerArtifact,
					file.getProject(), propOwnerType.getName(), typeLocation,
					false, collecterID);

			return false;
		}

		Range range = typeLocation.getRange();

		// Each segment is placed one character past the end offset of the one before it, stepping
		// over the separating dot.
		ResourceLocation propLocation = new ResourceLocation(file, new Range(
				range.getEndOffset() + 1L, prop.length()));

		TypePropertyReference propRefArtifact = new TypePropertyReference(
				propLocation, propLocation, prop, ownerArtifact, collecterID);

		// A property reference artifact is added for every segment reached, before it is known
		// whether the owner type has such a field or method.
		collectionContext.addArtifact(propRefArtifact, collecterID);

		DataType propDataType = null;

		boolean matched = false;

		// Fields are searched first by exact name; only when none matches are public methods
		// tried, by method name.
		List<DataType.Field> fields = propOwnerType.getFields(modelContext);

		for (Iterator fieldIterator = fields.iterator(); fieldIterator.hasNext();) {
			DataType.Field field = (DataType.Field) fieldIterator.next();

			if ((field != null) && (field.getName().equals(prop))) {
				matched = true;
				propDataType = field.getType();

				if ((!(propOwnerType instanceof JavaResourceBundleDataType))
						&& (!propOwnerType.isUnknown())
						&& (!propOwnerType.isPrimitiveType())
						&& (!propOwnerType.getName().startsWith("java."))) {
					// The owner type is recorded against the property artifact at the owner's
					// location, and returning true ends the walk; later segments are visited only
					// when this test rejects the owner type.
					collectionContext.addTypeReference(propRefArtifact,
							file.getProject(), propOwnerType.getName(),
							typeLocation, false, collecterID);

					return true;
				}
			}
		}
		if (!matched) {
			List<MethodInfo> methods = propOwnerType.getPublicMethods();
			for (MethodInfo methodInfo : methods) {
				if (methodInfo.getMethodName().equals(prop)) {
					matched = true;
					propDataType = methodInfo.getReturnedType();

					if ((!(propOwnerType instanceof JavaResourceBundleDataType))
							&& (!propOwnerType.isUnknown())
							&& (!propOwnerType.isPrimitiveType())
							&& (!propOwnerType.getName().startsWith("java."))) {
						collectionContext.addTypeReference(propRefArtifact,
								file.getProject(), propOwnerType.getName(),
								typeLocation, false, collecterID);

						return true;
					}
				}
			}
			if (!matched) {
				// A segment that matches neither a field nor a public method stops the walk.
				return false;
			}
		}

		if (tokenizer.hasMoreTokens()) {
			// For an enumerable property type, the walk continues into its component type. A null
			// type ends the walk, as the next level would call getFields on it.
			if ((propDataType != null) && (propDataType.isEnumerable())) {
				propDataType = propDataType.getComponentType();
			}
			if (propDataType == null) {
				return false;
			}
			// The current segment's location becomes the owner location for the next one; for
			// address.city, city is placed one character after address and looked up on the type
			// of address.
			return collectPropertyReferences(propLocation,
					tokenizer.nextToken(), tokenizer, propDataType,
					ownerArtifact, file, ref, modelContext,
					collectionContext, collecterID);
		}
		// Reaching the last segment without recording a reference yields false.
		return false;
	}
}
