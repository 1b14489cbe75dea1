/*
 * Works out which kinds of expression a tag attribute accepts, along with their type signatures
 * and resolution time. The constructor runs the whole analysis once. It first adds EL value and
 * method entries built from the tag metadata's IValidELValues features, then a scriptlet entry if
 * the TLD declares the attribute with rtexprvalue true, and stores the result as an unmodifiable
 * list in that order. Value bindings get a resolution time inferred from metadata traits, method
 * bindings are always PAGE_RUN, and scriptlets are always PAGE_COMPILE. Callers read the result
 * through the two getSupportedExpressions methods.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.Activator;
import oracle.eclipse.tools.webtier.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.features.ELIsNotValidException;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidELValues;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.MethodBindingType;
import org.eclipse.jst.jsp.core.internal.contentmodel.TaglibController;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.CMAttributeDeclarationImpl;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TaglibTracker;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;

/**
 * adapter class that provides simple access to the different abilities of
 * expression that different attributes can have
 *
 */
public final class AttributeTypeAdapter
{
    /** trait telling whether a tag library is a JSF component library */
    private static final String JSF_LIBRARY = "is-jsf-component-library"; //$NON-NLS-1$

    /** trait naming the attribute whose deferred value another attribute depends on */
    private static final String DEFERRED_VALUE_DEPENDS_ON_ATTR = "deferred-value-depends-on-attribute"; //$NON-NLS-1$

    /**
     * enum used to tell what type of expression an attribute supports
     *
     */
    public enum ExpressionType
    {
        /** static values */
        STATIC,
        /** expression language value bindings*/
        EL_VALUE_BINDING,
        /** expression language method bindings*/
        EL_METHOD_BINDING,
        /** JSP scriptlet expressions */
        JSP_EXPRESSION;
    }

    /**
     * Base of the results. Its constructors are private, so only this adapter creates instances,
     * and initialize adds only value, method and scriptlet entries. Without signatures of its own,
     * it reports an empty list.
     */
    public abstract static class SupportedExpression
    {
        private final ExpressionType _type;
        private final ResolutionTime _resolutionTime;

        private SupportedExpression(final ExpressionType type, final ResolutionTime resolutionTime)
        {
            super();
            this._type = type;
            this._resolutionTime = resolutionTime;
        }

        public final ExpressionType getType()
        {
            return _type;
        }

        public final ResolutionTime getResolutionTime()
        {
            return _resolutionTime;
        }

        public List<String> getValidSignatures()
        {
            return Collections.emptyList();
        }
    }

    public abstract static class SupportedELExpression extends SupportedExpression
    {
        /**
         * A growable list owned by the instance. Signatures from later metadata features of the
         * same kind are appended to it, and duplicates are kept.
         */
        private final List<String> _signatures;

        private SupportedELExpression(final ExpressionType type, final ResolutionTime resolutionTime, final List<String> signatures)
        {
            super(type, resolutionTime);
            this._signatures = signatures;
        }

        void internalAddToSignatures(List<String> signatures)
        {
            // Merges the signatures of a later feature into the first entry of the same kind.
            // addAll does not remove repeats.
            this._signatures.addAll(signatures);
        }

        @Override
        public List<String> getValidSignatures()
        {
            // A read-only view that still reflects later additions to the backing list.
            return Collections.unmodifiableList(_signatures);
        }
    }

    public static class SupportedValueExpression extends SupportedELExpression
    {
        private SupportedValueExpression(final ResolutionTime resolutionTime, final List<String> signatures)
        {
            super(ExpressionType.EL_VALUE_BINDING, resolutionTime, signatures);
        }
    }

    public static class SupportedMethodExpression extends SupportedELExpression
    {
        private SupportedMethodExpression(final ResolutionTime resolutionTime, final List<String> signatures)
        {
            super(ExpressionType.EL_METHOD_BINDING, resolutionTime, signatures);
        }
    }

    public static class SupportedJSPScriptletExpression extends SupportedELExpression
    {
        private SupportedJSPScriptletExpression(final List<String> signature)
        {
            // Scriptlet expressions are always resolved at page compile time.
            super(ExpressionType.JSP_EXPRESSION, ResolutionTime.PAGE_COMPILE, signature);
        }
    }

    /**
     *
     * @param taglibUri
     * @param localName
     * @param attrName
     */
    public AttributeTypeAdapter(final IXMLMetadataContext mdContext, final IDocument doc, final String taglibUri, final String localName, final String attrName)
    {
        // All analysis happens here. A failure during the scriptlet lookup is logged and skipped,
        // while exceptions from the metadata lookup reach the caller.
        this._supportedExpressions = initialize(mdContext, doc, taglibUri, localName, attrName);
    }

    /**
     * @return an unmodifiable list of supported expression types
     */
    public List<SupportedExpression> getSupportedExpressions()
    {
        return this._supportedExpressions;
    }

    /**
     * utility function for getting an expression type of the given type
     * @param exprType the expression type
     * @return a SupportedExpression object or null if none found
     */
    public SupportedExpression getSupportedExpressions(ExpressionType exprType)
    {
        // Returns the first entry of the given type. initialize adds at most one entry per type,
        // so the first match is the only one.
        for (final SupportedExpression expr : this._supportedExpressions)
        {
            if (expr.getType() == exprType)
            {
                return expr;
            }
        }
        return null;
    }

    private final List<SupportedExpression> _supportedExpressions;

    private static List<SupportedExpression> initialize(final IXMLMetadataContext mdContext, final IDocument doc, final String taglibUri, final String localName, final String attrName)
    {
        final List<SupportedExpression> expressionTypes = new ArrayList<SupportedExpression>();

        // EL entries are added first, so they come before any scriptlet entry in the list.
        maybeAddELExpressions(expressionTypes, taglibUri, localName, attrName, mdContext);

        // attempt to add any JSP Scriplet expressions.
        maybeAddJSPScriptletExpression(expressionTypes, doc, taglibUri, localName, attrName, mdContext);

        // Made unmodifiable here so that getSupportedExpressions can return the list directly.
        return Collections.unmodifiableList(expressionTypes);
    }

    private static void maybeAddJSPScriptletExpression(final List<SupportedExpression> expressionTypes, final IDocument doc, final String taglibUri, final String localName, final String attrName, final IXMLMetadataContext mdContext)
    {
        // Attempt to resolve the rtexprvalue attribute, that's what we use for determining if this is a scriptlet expression
        IStructuredModel model = null;
        try
        {
            final IModelManager mgr = StructuredModelManager.getModelManager();
            // The model is opened for reading, so the finally block must release it. It is
            // released only if it was actually obtained.
            model = mgr.getModelForRead(doc.getFile());
            final CMElementDeclaration elem = getTLDElementDeclaration(taglibUri, localName, model.getStructuredDocument());
            if (elem != null)
            {
                for (int i = 0; i < elem.getAttributes().getLength(); i++)
                {
                    final CMAttributeDeclaration attr = (CMAttributeDeclaration) elem.getAttributes().item(i);
                    if (attr.getAttrName().equals(attrName))
                    {
                        // implementation-specific check for rtexprvalue
                        final CMAttributeDeclarationImpl impl = (CMAttributeDeclarationImpl) attr;
                        // The comparison with "true" is exact and case sensitive. A matching
                        // attribute accepts any value, recorded as the Object signature.
                        if (impl.getRtexprvalue() != null && impl.getRtexprvalue().equals("true")) //$NON-NLS-1$
                        {

                            final List<String> sig = new ArrayList<String>();
                            sig.add("Ljava.lang.Object;"); //$NON-NLS-1$
                            expressionTypes.add(new SupportedJSPScriptletExpression(sig));
                        }
                        // The search stops at the first attribute with the matching name, whether
                        // or not that attribute allows scriptlets.
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast of the attribute declaration, is logged and
            // the scriptlet entry is skipped. EL entries already added stay in the list.
            Activator
            .getDefault()
            .getLog()
            .log(
                    new Status(
                            IStatus.ERROR,
                            "oracle.eclipse.tools.webtier.common.services",  //$NON-NLS-1$
                            "Error occurred while checking for scriptlet support.", e)); //$NON-NLS-1$
        }
        finally
        {
            if (model != null)
            {
                model.releaseFromRead();
            }
        }
    }

    private static void maybeAddELExpressions(final List<SupportedExpression> list, final String taglibUri, final String localName, final String attrName, final IXMLMetadataContext mdContext)
    {
        final List<IMetaDataEnabledFeature> featureAdapters = mdContext.getMetaDataFeature(IValidELValues.class, taglibUri, localName, attrName, -1);

        SupportedMethodExpression methodExpr = null;
        SupportedValueExpression valueExpr = null;

        // Features are merged by kind. The first method-binding feature with signatures creates
        // the method entry and later ones append to it, and value-binding features are handled the
        // same way.
        if (featureAdapters != null && featureAdapters.size() > 0)
        {
            for (final IMetaDataEnabledFeature elValue : featureAdapters)
            {
                // A feature that throws ELIsNotValidException is skipped, and the remaining
                // features are still processed.
                try
                {
                    if (elValue instanceof MethodBindingType)
                    {
                        final CompositeType expectedRuntimeType = ((MethodBindingType)elValue).getExpectedRuntimeType();

                        // Method-binding features with no runtime type or no signatures add
                        // nothing.
                        if (expectedRuntimeType != null && expectedRuntimeType.getSignatures() != null)
                        {
                            if (methodExpr == null)
                            {
                                // primary type, add in the list as seen
                                methodExpr = new SupportedMethodExpression(ResolutionTime.PAGE_RUN, new ArrayList<String>(Arrays.asList(expectedRuntimeType.getSignatures())));
                                list.add(methodExpr);
                            }
                            else
                            {
                                // add value to the list
                                methodExpr.internalAddToSignatures(Arrays.asList(expectedRuntimeType.getSignatures()));
                            }
                        }
                    }
                    else
                    {
                        // it's a ValueBindingType
                        final CompositeType expectedRuntimeType = ((IValidELValues)elValue).getExpectedRuntimeType();
                        // A value feature without signatures falls back to Object, and
                        // ensureWorkaround then adds String, giving Object and String.
                        final List<String> signatures;
                        if (expectedRuntimeType != null && expectedRuntimeType.getSignatures() != null)
                        {
                            signatures = ensureWorkaround(Arrays.asList(expectedRuntimeType.getSignatures()));
                        }
                        else
                        {
                            signatures = ensureWorkaround(Collections.singletonList("Ljava.lang.Object;")); //$NON-NLS-1$
                        }
                        // The resolution time is inferred only once, when the first value feature
                        // creates the entry.
                        if (valueExpr == null)
                        {
                            // primary type, add in the list as seen
                            valueExpr = new SupportedValueExpression(inferResolutionTime(mdContext, taglibUri, localName, attrName), signatures);
                            list.add(valueExpr);
                        }
                        else
                        {
                            // add value to the list
                            valueExpr.internalAddToSignatures(signatures);
                        }
                    }
                }
                catch (final ELIsNotValidException e)
                {
                    // this is a not a valid EL attribute value
                }
            }
        }
    }

    private static ResolutionTime inferResolutionTime(IXMLMetadataContext context, String uri, String elementName, String attrName)
    {
        // Looks up the tag's entity in the metadata model identified by the taglib URI.
        IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(context.getMetaDataDomainContext());
        Model model = query.getQueryHelper().getModel(uri);
        Entity tagEntity = query.getQueryHelper().getEntity(model, elementName);
        // If another attribute's deferred-value dependency names this attribute, it may resolve at
        // either time. Otherwise the JSF component library trait decides: true gives PAGE_RUN and
        // any other value gives PAGE_COMPILE.
        boolean isOddBall = isCaseWhereCanBeBoth(query, tagEntity, attrName);
        if (isOddBall)
        {
            return ResolutionTime.PAGE_RUN_OR_COMPILE;
        }
        final Trait t = query.getQueryHelper().getTrait(model, JSF_LIBRARY);
        return TraitValueHelper.getValueAsBoolean(t)?ResolutionTime.PAGE_RUN:ResolutionTime.PAGE_COMPILE;
    }

    private static boolean isCaseWhereCanBeBoth(IMetaDataQuery query, Entity tagEntity, String attrName)
    {
        // The attribute itself is skipped. The method returns true at the first other attribute
        // that depends on it.
        for (int i = 0; i < tagEntity.getChildEntities().size(); i++)
        {
            Entity attr = tagEntity.getChildEntities().get(i);
            if (!attr.getId().equals(attrName))
            {
                if (attributeIsDepenendentOnThis(query, attr, attrName))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean attributeIsDepenendentOnThis(IMetaDataQuery query, Entity attr, String attrName)
    {
        // For example, a sibling attribute whose dependency trait holds "value" makes the value
        // attribute PAGE_RUN_OR_COMPILE.
        final Trait t = query.getQueryHelper().getTrait(attr, DEFERRED_VALUE_DEPENDS_ON_ATTR);
        if (t != null)
        {
            String dependentAttrName = TraitValueHelper.getValueAsString(t);
            if (dependentAttrName != null && dependentAttrName.equals(attrName)) {
                return true;
            }
        }
        return false;
    }

    // returns a copy where String and Object signatures always appear together
    private static List<String> ensureWorkaround(final List<String> inputList)
    {
        // Signature lists are adjusted so that String and Object always appear together: [String]
        // becomes [String, Object], [Object] becomes [Object, String], and [Integer] or [String,
        // Object] stay as they are.
        boolean needsStringType = false;
        boolean needsObjectType = false;

        // A copy is needed because the inputs come from Arrays.asList or singletonList, which
        // cannot grow, and the caller's list must stay unchanged.
        final List<String> newList = new ArrayList<String>(inputList);

        if (newList.contains("Ljava.lang.String;")) //$NON-NLS-1$
        {
            if (!newList.contains("Ljava.lang.Object;")) //$NON-NLS-1$
            {
                // need to add object as well
                needsObjectType = true;
            }
        }

        if (newList.contains("Ljava.lang.Object;")) //$NON-NLS-1$
        {
            if (!newList.contains("Ljava.lang.String;")) //$NON-NLS-1$
            {
                // need to add String as well
                needsStringType = true;
            }
        }
        if (needsObjectType)
        {
            newList.add("Ljava.lang.Object;"); //$NON-NLS-1$
        }
        if (needsStringType)
        {
            newList.add("Ljava.lang.String;"); //$NON-NLS-1$
        }
        return newList;
    }

    private static CMElementDeclaration getTLDElementDeclaration(String uri, String elementName,
            final org.eclipse.jface.text.IDocument document) {
        // Stays null when the document has no TLD manager or no tracker has the URI. The first
        // tracker whose URI matches is used.
        CMElementDeclaration ret = null;
        TLDCMDocumentManager tldmgr = TaglibController
                .getTLDCMDocumentManager(document);

        if (tldmgr != null)
        {
            Iterator it = tldmgr.getTaglibTrackers().iterator();
            while (it.hasNext()) {
                TaglibTracker tracker = (TaglibTracker) it.next();
                if (tracker.getURI().equals(uri)) {
                    // Elements are looked up by qualified name, so prefix h and element inputText
                    // give "h:inputText". A missing element yields null.
                    ret = (CMElementDeclaration) tracker
                            .getElements()
                            .getNamedItem(tracker.getPrefix() + ":" + elementName); //$NON-NLS-1$
                    break;
                }
            }
        }
        return ret;
    }
}
