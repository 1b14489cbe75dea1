/*
 * Describes the runtime type of a JSP tag attribute from its EMF model. It finds the attribute's
 * metadata entity, walks up to its tag and model to get the namespace URI, tag name and attribute
 * name, and then finds the matching EClass attribute feature. It uses that feature's data type to
 * validate values, give a default, and list possible values. When a type delegate is registered
 * for the data type, its feature adapters decide before the built-in EMF handling. isValidValue
 * rebuilds the message list that getValidationMessages exposes, so messages describe only the
 * latest check.
 */
package oracle.eclipse.tools.webtier.jsp.tagsupport.mdtypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.DOMUtil;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.features.IDefaultValue;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidValues;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidationMessage;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.ValidationMessage;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class StaticJSPAttributeRuntimeType extends AbstractRootTypeDescriptor implements IValidValues,IDefaultValue, IPossibleValues
{
	/**
	 * Static, so one DOMUtil and one EMFMDAdapter are shared by every instance.
	 */
	protected static final DOMUtil _domUtil = new DOMUtil();
    protected static final EMFMDAdapter _emfMdAdapter = new EMFMDAdapter();

	/**
	 * Written by isValidValue and the delegates it calls. Cleared at the start of each check.
	 */
	private final List<IValidationMessage> _messages = new ArrayList<IValidationMessage>();
	
	public List getValidationMessages() 
	{
		// A read-only view, not a copy, so a later isValidValue call changes what it shows.
		return Collections.unmodifiableList(_messages);
	}

	public boolean isValidValue(String value) 
	{
		{
			// Drops messages from the previous value so failures don't pile up across calls.
			_messages.clear();
		}
		// If the descriptor, namespace context or feature cannot be resolved, or the feature's
		// type is not an EDataType, no check applies and the final return accepts the value.
		AttributeDescriptor attrDesc = getAttributeDescriptor();

		if (attrDesc != null) 
		{
			INamespaceContext namespaceContext = getNamespaceContext();

			if (namespaceContext != null) 
			{
				EStructuralFeature feature = getStructuralFeature(attrDesc);

				if (feature != null) 
				{
					if(feature.getEType() instanceof EDataType)
					{
						try
						{
							// A value that cannot be converted, such as "abc" for an integer type,
							// throws here and is reported by the catch block.
							Object convertedValue = EcoreUtil.createFromString((EDataType)feature.getEType(),value);
							// A non-null delegate answer is final, and EMF's Diagnostician is then
							// skipped.
							Boolean delegatedValue = maybeDelegateIsValidValue(convertedValue, (EDataType)feature.getEType(),_messages);
							if(delegatedValue!=null)
								return delegatedValue;
							// use default EMF mechanisms
							Diagnostician diagnostician = new Diagnostician();
							Diagnostic diag = diagnostician.validate((EDataType)feature.getEType(),convertedValue);
							// On failure, every child diagnostic adds a message, or the top
							// diagnostic's own message is used when there are none. So at least
							// one message is added before false is returned.
							if(diag.getSeverity()==Diagnostic.OK)
								return true;
							else if(diag.getChildren().size()>0)
							{
								for(Diagnostic child : diag.getChildren())
								{
									_messages.add(new ValidationMessage(child.getMessage()));
								}
							}
							else
							{
								_messages.add(new ValidationMessage(diag.getMessage()));
							}
							return false;
						}
						catch(Exception e)
						{
							ValidationMessage message = null;
							// Without an exception message, the raw input plus a localized suffix
							// becomes the message.
							if(e.getLocalizedMessage()!=null)
							{
								message = new ValidationMessage(e.getLocalizedMessage());
							}
							else
							{
								message = new ValidationMessage(value + Messages.StaticJSPAttributeRuntimeType_0);
							}
							_messages.add(message);
							return false;
						}
					}

				}
			}
		}
		return true;
	}
	
	/**
	 * Returns null when no delegate is registered, otherwise TRUE only if every adapter that
	 * implements IValidValues accepts the value; failing adapters' messages are all collected, not
	 * just the first.
	 */
	private Boolean maybeDelegateIsValidValue(Object convertedValue, EDataType eDataType,List<IValidationMessage> messages) 
	{
		// A delegate's absence is signalled by the null return below, which isValidValue reads as
		// "use EMF".
		ITypeDescriptor typeDelegate = _emfMdAdapter.getTypeDelegate(eDataType);
		if(typeDelegate!=null)
		{
			// Adapters are fetched by IValidValues, so those that implement
			// IValidValues take part in validation.
			List<IMetaDataEnabledFeature> featureAdapters =typeDelegate.getFeatureAdapters(IValidValues.class);
			// Starts TRUE, so a delegate with no adapters accepts every value.
			Boolean isValid = Boolean.TRUE;
			for(IMetaDataEnabledFeature feature : featureAdapters)
			{
				// Each adapter gets this descriptor's metadata and document context before it is
				// asked, so it judges the same attribute in the same document.
				feature.setMetaDataContext(getMetaDataContext());
				feature.setStructuredDocumentContext(getStructuredDocumentContext());
				// The adapter sees the converted value's string form, not the raw input, so any
				// normalizing done by the conversion reaches it.
				if(feature instanceof IValidValues && !((IValidValues)feature).isValidValue(convertedValue.toString()))
				{
					messages.addAll(((IValidValues)feature).getValidationMessages());
					isValid = Boolean.FALSE;
				}
			}
			return isValid;
		}
		return null;
	}

	/**
	 * Goes from the structured document context to the SSE document, then to this tool's document,
	 * its namespace-context factory, and the context for the document's file. Null comes back if
	 * any step is missing.
	 */
	protected final INamespaceContext getNamespaceContext() 
	{
		IStructuredDocumentContext structuredDocumentContext = getStructuredDocumentContext();
		
		if (structuredDocumentContext != null) 
		{
			IDocument sdoc = structuredDocumentContext.getStructuredDocument();
			
			if (sdoc instanceof IStructuredDocument) 
			{
				final oracle.eclipse.tools.common.services.document.IDocument document = _domUtil.getDocumentForStructuredDocument( (IStructuredDocument) sdoc);
				
				if (document != null) 
				{
					INamespaceContextFactory adapter = document.getAdapter(INamespaceContextFactory.class);
					if (adapter != null)
						return adapter.getNamespaceContext(document.getFile());
				}
			}
		}
		return null;
	}

	/**
	 * Returns the feature's default in the text form an attribute would hold, or null when no
	 * feature or default exists.
	 */
	public String getDefaultValue() 
	{
		AttributeDescriptor attrDesc = getAttributeDescriptor();
		
		if (attrDesc != null) 
		{
			EStructuralFeature feature = getStructuralFeature(attrDesc);
		
			if (feature != null) 
			{
				Object defaultValue = feature.getDefaultValue();
			
				if(defaultValue!=null)
				{
					return EcoreUtil.convertToString((EDataType)feature.getEType(), defaultValue);
				}
			}
		}
		return null;
	}

	/**
	 * Tried in order: delegate values, enum literals, then "true"/"false" for boolean types.
	 * Otherwise the result is an empty list, never null.
	 */
	public List getPossibleValues() 
	{
		List<IPossibleValue> possibleValues = new ArrayList<IPossibleValue>();
		
		AttributeDescriptor attrDesc = getAttributeDescriptor();
		
		if (attrDesc != null) 
		{
			INamespaceContext namespaceContext = getNamespaceContext();
		
			if (namespaceContext != null) 
			{
				EStructuralFeature feature = getStructuralFeature(attrDesc);
			
				if (feature != null) 
				{
					//study the EType of the feature
					if(feature.getEType() instanceof EDataType)
					{
						EDataType eDataType = (EDataType)feature.getEType();
						if(eDataType!=null)
						{
							// A registered delegate ends the search even if its adapters supply
							// nothing, so enum literals are not offered then.
							if(maybeDelegatePossibleValues(eDataType, possibleValues))
								return possibleValues;
							if(eDataType instanceof EEnum)
							{
								EEnum enumeration = (EEnum)eDataType;
								for(EEnumLiteral eLiteral : enumeration.getELiterals())
									possibleValues.add(new PossibleValue(eLiteral.getLiteral()));
								return possibleValues;
							}						

							// Matches data types whose instances include Boolean, so boolean
							// attributes offer both literals.
							if(eDataType.isInstance(Boolean.TRUE))
							{
								possibleValues.add(new PossibleValue("true")); //$NON-NLS-1$
								possibleValues.add(new PossibleValue("false")); //$NON-NLS-1$
								return possibleValues;
							}
						}
					}
				}
			}
		}		
		return possibleValues;
	}

	/**
	 * Returns true whenever a delegate exists, whether or not any values were added.
	 */
	private boolean maybeDelegatePossibleValues(EDataType eDataType, List<IPossibleValue> values)
	{
		ITypeDescriptor typeDelegate = _emfMdAdapter.getTypeDelegate(eDataType);
		
		if(typeDelegate!=null)
		{
			List<IMetaDataEnabledFeature> featureAdapters =typeDelegate.getFeatureAdapters(IPossibleValues.class);
			
			for(IMetaDataEnabledFeature feature : featureAdapters)
			{
				if(feature instanceof IPossibleValues)
				{
					values.addAll(((IPossibleValues)feature).getPossibleValues());
				}
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * The tag's EClass is looked up within the attribute's namespace URI. The attribute is then
	 * found by name with a null namespace, as an unqualified XML attribute.
	 */
	protected final EStructuralFeature getStructuralFeature(final AttributeDescriptor attrDesc) {
		EClass eClass = ExtendedEcoreUtil.INSTANCE.findEClassForElement(attrDesc.getTagName(), attrDesc.getUri());

		if (eClass != null) {
			return ExtendedMetaData.INSTANCE.getAttribute(eClass, null, attrDesc.getAttributeName());
		}
		return null;
	}

	/**
	 * Expects the containment chain attribute entity, then an Entity of type "tag", then a Model
	 * whose id is the namespace URI. For example, attribute "value" under tag "out" gives (model
	 * id, "out", "value"). Any other shape yields null.
	 */
	protected final AttributeDescriptor getAttributeDescriptor() {
		Entity attrEntity = getMetaDataContext().getEntity();

		if (attrEntity != null) {
			String attrName = attrEntity.getId();

			EObject tagEntity = attrEntity.eContainer();

			if (tagEntity instanceof Entity && "tag".equals(((Entity) tagEntity).getType())) { //$NON-NLS-1$
				String tagName = ((Entity) tagEntity).getId();

				EObject packageEntity = tagEntity.eContainer();

				if (packageEntity instanceof Model) {
					String uri = ((Entity) packageEntity).getId();
					return new AttributeDescriptor(uri, tagName, attrName);
				}
			}
		}
		return null;
	}

	
	/**
	 * Immutable triple naming the attribute to look up in the EMF model.
	 */
	protected static final class AttributeDescriptor {
		private final String uri;
		private final String tagName;
		private final String attributeName;

		public AttributeDescriptor(String uri, String tagName, String attributeName) {
			this.uri = uri;
			this.tagName = tagName;
			this.attributeName = attributeName;
		}

		public final String getUri() {
			return uri;
		}

		public final String getTagName() {
			return tagName;
		}

		public final String getAttributeName() {
			return attributeName;
		}
	}
}
