/*
 * Decides whether a JSP tag attribute can be bound to a model value, and supplies the converters
 * for that binding. canBind must run first: it records the observed tag and attribute in fields
 * and clears the cached attribute type adapter. Every later helper reads that stored state,
 * including getTag, getTagAttribute, isRuntimeExprValue, getExpectedResolutionTime and the update
 * strategies. A binding is accepted when the superclass accepts it or, for a ResourceBundleKeyPair
 * model, when the subclass hook accepts the key pair. Subclasses decide which tags are supported
 * and whether the localization-context converter applies.
 */
package oracle.eclipse.tools.webtier.jsp.document;

import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.collection.StringElValueExpressionToResourceBundleKeyPairConverter;
import oracle.eclipse.tools.application.common.services.document.AbstractSimpleDocumentBindingService;
import oracle.eclipse.tools.application.common.services.documentservices.AttributeTypeAdapter;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.webtier.javawebapp.resource.ResourceBundleKeyPairToStringLocalizationContextConverter;
import oracle.eclipse.tools.webtier.javawebapp.resource.StringLocalizationContextToResourceBundleKeyPairConverter;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Subject class of the generic aspect of JSP binding. 
 * 
 * 
 */
abstract public class AbstractDocumentBindingService extends
		AbstractSimpleDocumentBindingService implements IDocumentBinder {

	/**
	 * Tag observed by the last canBind call; null when the observed object was not an
	 * AbstractBaseTag.
	 */
	private AbstractBaseTag _tagElement;

	private EStructuralFeature _tagAttribute;

	/**
	 * Built lazily by getAttrTypeAdapter and reset to null in canBind, so it is rebuilt for each
	 * new tag and attribute.
	 */
	private AttributeTypeAdapter _attributeTypeAdapter;

	public AbstractDocumentBindingService(IDocument doc) {
		super(doc);
	}

	public boolean canBind(IObservableValue targetTagAttribute,
			IObservableValue modelReference) {
		// The fields are refreshed only for an EObjectObservableValue target; any other target
		// leaves the values from the previous call in place.
		if (targetTagAttribute instanceof EObjectObservableValue) {
			if (((EObjectObservableValue) targetTagAttribute).getObserved() instanceof AbstractBaseTag) {
				_tagElement = (AbstractBaseTag) ((EObjectObservableValue) targetTagAttribute)
						.getObserved();
			} else {
				_tagElement = null;
			}
			_tagAttribute = (EStructuralFeature) ((EObjectObservableValue) targetTagAttribute)
					.getValueType();
			_attributeTypeAdapter = null;
		}
		// Without a tag, an attribute and a supported tag, the answer is false and the superclass
		// is never asked.
		if (_tagElement != null && _tagAttribute != null
				&& isSupportedTag(_tagElement)) {
			boolean canBind = super.canBind(targetTagAttribute, modelReference);
			if (canBind) {
				return true;
			} else if (modelReference.getValueType() == ResourceBundleKeyPair.class) {
				if (canBindToResourceBundleKeyPair((ResourceBundleKeyPair) modelReference
						.getValue())) {
					return true;
				}
			}
		}

		return false;
	}

	protected AbstractBaseTag getTag() {
		return _tagElement;
	}

	protected EStructuralFeature getTagAttribute() {
		return _tagAttribute;
	}

	/**
	 * True when the attribute's metadata returns a non-null result for the JSP_EXPRESSION
	 * expression type.
	 */
	protected boolean isRuntimeExprValue() {
		AttributeTypeAdapter adapter = getAttrTypeAdapter();

		if (adapter.getSupportedExpressions(//
				AttributeTypeAdapter.ExpressionType.JSP_EXPRESSION) != null) {
			return true;
		}
		return false;
	}

	protected ResolutionTime getExpectedResolutionTime() {
		AttributeTypeAdapter adapter = getAttrTypeAdapter();
		List<AttributeTypeAdapter.SupportedExpression> supportedExpressions = adapter
				.getSupportedExpressions();
		// The loop returns on its first pass, so only the first supported expression's resolution
		// time is used; an empty list yields NOT_AVAILABLE.
		for (Iterator iterator = supportedExpressions.iterator(); iterator
				.hasNext();) {
			AttributeTypeAdapter.SupportedExpression supportedExpr = (AttributeTypeAdapter.SupportedExpression) iterator
					.next();
			return supportedExpr.getResolutionTime();
		}
		return ResolutionTime.NOT_AVAILABLE;
	}

	/**
	 * Needs the tag and attribute stored by canBind, because the adapter is keyed by the tag's
	 * namespace URI, the tag name and the attribute name, together with the document's XML
	 * metadata context.
	 */
	private AttributeTypeAdapter getAttrTypeAdapter() {
		if (_attributeTypeAdapter == null) {
			IXMLMetadataContext adapter = getDocument()//
					.getAdapter(IXMLMetadataContext.class);
			_attributeTypeAdapter = new AttributeTypeAdapter(
					adapter,//
					getDocument(),//
					_tagElement.getNamespaceUri(),//
					_tagElement.getTagName(),//
					_tagAttribute.getName());
		}

		return _attributeTypeAdapter;
	}

	protected UpdateValueStrategy getModelToTargetUpdateStrategy(
			IObservableValue modelReference, IObservableValue targetTagAttribute) {

		UpdateValueStrategy strategy = super.getModelToTargetUpdateStrategy(
				modelReference, targetTagAttribute);

		// A ResourceBundleKeyPair model is written to the tag as a localization-context string
		// through this converter; other model types keep the superclass converter.
		if (modelReference.getValueType() == ResourceBundleKeyPair.class) {
			strategy
					.setConverter(new ResourceBundleKeyPairToStringLocalizationContextConverter());
		}

		return strategy;
	}

	protected UpdateValueStrategy getTargetToModelUpdateStrategy(
			IObservableValue targetTagAttribute, IObservableValue modelReference) {
		UpdateValueStrategy modelToTargetStrategy = super
				.getTargetToModelUpdateStrategy(targetTagAttribute,
						modelReference);

		if (modelReference.getValueType() == ResourceBundleKeyPair.class) {
			// The subclass hook picks the reading direction: a localization-context attribute is
			// parsed back using the tag and attribute, otherwise the attribute text is read as an
			// EL value expression.
			if (isLocalizationContextCase(targetTagAttribute)) {
				modelToTargetStrategy
						.setConverter(new StringLocalizationContextToResourceBundleKeyPairConverter(//
								getTag(), getTagAttribute()));
			} else {

				IDocument document = getDocument();
				// The attribute's offset anchors both the variable query and the file position, so
				// bundle variables are looked up where the attribute sits in the document.
				int offset = (int) ResourceBundleUtil.INSTANCE.getOffset(
						getTag(), getTagAttribute());
				VariableQuery bundleVarQuery = new DocumentVariableQuery(
						document, offset);

				modelToTargetStrategy
						.setConverter(new StringElValueExpressionToResourceBundleKeyPairConverter(//
								new FilePositionContext(offset, document
										.getFile()), bundleVarQuery));
			}
		}

		return modelToTargetStrategy;
	}

	/**
	 * Default is false, which selects the EL expression converter in
	 * getTargetToModelUpdateStrategy.
	 */
	protected boolean isLocalizationContextCase(
			IObservableValue targetTagAttribute) {
		return false;
	}

	/**
	 * Called by canBind only after the superclass refuses the binding and the model value type is
	 * ResourceBundleKeyPair.
	 */
	abstract protected boolean canBindToResourceBundleKeyPair(
			ResourceBundleKeyPair keyPair);

	/**
	 * Checked in canBind before any binding is attempted.
	 */
	abstract protected boolean isSupportedTag(AbstractBaseTag tag);

}
