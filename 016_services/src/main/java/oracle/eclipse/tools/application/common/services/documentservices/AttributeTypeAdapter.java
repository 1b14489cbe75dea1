/*
 * Works out which kinds of expression one attribute of one tag may hold, and exposes them as a
 * read-only list that is built once in the constructor. EL value and method entries come from the
 * IValidELValues metadata features for the attribute. A JSP scriptlet entry is appended afterwards
 * when the tag's TLD declaration marks the attribute rtexprvalue "true". Each entry carries an
 * ExpressionType, a ResolutionTime and the type signatures it accepts. At most one value, one
 * method and one scriptlet entry are created, because later features merge their signatures into
 * the entry already made.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.common.services.document.IDocument;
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

public final class AttributeTypeAdapter
{
    /**
     * An enum defining the possible expression types.
     */
    public static enum ExpressionType   
    {
        /**
         * The static value of the attribute can be used.
         */
        STATIC,
        /**
         * The EL value expression can be used
         */
        EL_VALUE_BINDING,
        /**
         * The EL method expression can be used.
         */
        EL_METHOD_BINDING,
        /**
         * A jsp expression, aka scriptlet, can be used.
         */
        JSP_EXPRESSION,
    };

    /**
     * Base for every supported entry; its constructor is private, so only classes nested in
     * AttributeTypeAdapter can extend it. Every concrete subclass here goes through
     * SupportedELExpression, which replaces the empty signature list below.
     */
    public static abstract class SupportedExpression
    {
        private final ExpressionType _type;
        private final ResolutionTime _resolutionTime;
        
        private SupportedExpression(ExpressionType type, 
                ResolutionTime resolutionTime)
        {
            _type = type;
            _resolutionTime = resolutionTime;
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
    
    /**
     * EL value binding entry; its resolution time comes from inferResolutionTime when the first
     * value feature is seen.
     */
    public static class SupportedValueExpression extends SupportedELExpression
    {
        private SupportedValueExpression(ResolutionTime resolutionTime, 
                final List<String> signatures)
        {
            super(ExpressionType.EL_VALUE_BINDING, resolutionTime, signatures);
        }
    }

    /**
     * EL method binding entry; maybeAddELExpressions always creates it with PAGE_RUN.
     */
    public static class SupportedMethodExpression extends SupportedELExpression
    {
        private SupportedMethodExpression(ResolutionTime resolutionTime, 
                final List<String> signatures)
        {
            super(ExpressionType.EL_METHOD_BINDING, resolutionTime, signatures);
        }
    }
    
    public static abstract class SupportedELExpression extends
            SupportedExpression
    {
        /**
         * Must be modifiable, since internalAddToSignatures appends to it; each constructor call
         * in this class passes a freshly built ArrayList.
         */
        private final List<String> _signatures;

        private SupportedELExpression(ExpressionType type, 
                ResolutionTime resolutionTime, final List<String> signatures)
        {
            super(type, resolutionTime);
            _signatures = signatures;
        }
        
        @Override
        public List<String> getValidSignatures()
        {
            // A read-only view, not a copy, so signatures merged later through
            // internalAddToSignatures still show through it.
            return Collections.unmodifiableList(_signatures);
        }
        
        /**
         * Used internally to build up the list vs. admitting a caller to modify the list by
         * implementing getValidSignatures to access the list.
         * 
         * @param signatures
         */
        /*package*/
        void internalAddToSignatures(List<String> signatures)
        {
            // Duplicates are kept: two features that both yield "Ljava.lang.Object;" leave it in
            // the list twice.
            _signatures.addAll(signatures);
        }
    }
    
    /**
     * Scriptlet entry that reuses the EL base's signature storage; its resolution time is fixed at
     * PAGE_COMPILE.
     */
    public static class SupportedJSPScriptletExpression extends SupportedELExpression
    {
        private SupportedJSPScriptletExpression(
                final List<String> signature)
        {
            super(ExpressionType.JSP_EXPRESSION, ResolutionTime.PAGE_COMPILE, signature);
        }
    }
    
    /**
     * Trait read from the tag library's model; a true value makes value expressions resolve at
     * PAGE_RUN instead of PAGE_COMPILE.
     */
    private static final String JSF_LIBRARY = "is-jsf-component-library";  //$NON-NLS-1$
    /**
     * Trait on an attribute entity that names another attribute of the same tag;
     * isCaseWhereCanBeBoth looks for it.
     */
    private static final String DEFERRED_VALUE_DEPENDS_ON_ATTR = "deferred-value-depends-on-attribute"; //$NON-NLS-1$
    
    /**
     * Unmodifiable, and fixed once the constructor returns.
     */
    private final List<SupportedExpression> _supportedExpressions;
    
    /**
     * @param mdContext 
     * @param doc 
     * @param uri 
     * @param elementName 
     * @param attrName 
     */
    public AttributeTypeAdapter(IXMLMetadataContext mdContext, IDocument doc, String uri, String elementName, String attrName)
    {   
       // All lookups run eagerly here, so each new adapter queries the metadata and opens the
       // document's structured model once.
       _supportedExpressions = initialize(mdContext, doc, uri, elementName, attrName);
    }
    
    public List<SupportedExpression> getSupportedExpressions()
    {
        return _supportedExpressions;
    }
    
    /**
     * Linear scan that returns the first entry of the given type, or null. initialize never adds a
     * STATIC entry, so asking for STATIC always yields null.
     */
    public SupportedExpression getSupportedExpressions(final ExpressionType exprType)
    {
        for (final SupportedExpression expr : _supportedExpressions)
        {
            if (expr.getType() == exprType)
            {
                return expr;
            }
        }
        return null;
    }

    private static List<SupportedExpression> initialize(IXMLMetadataContext mdContext, 
            IDocument doc, String uri, String elementName, String attrName) 
    {
        final List<SupportedExpression> expressionTypes = new ArrayList<SupportedExpression>();
        // EL entries are added first, so they come before any scriptlet entry in the list.
        maybeAddELExpressions(expressionTypes, uri, elementName, attrName, mdContext);
        maybeAddJSPScriptletExpression(expressionTypes, doc, uri, elementName, attrName, mdContext);
        return Collections.unmodifiableList(expressionTypes);
    }
    
    
    private static void maybeAddJSPScriptletExpression(
            final List<SupportedExpression> expressionTypes, 
            final IDocument doc, final String uri, final String elementName, 
            final String attrName, IXMLMetadataContext mdContext) 
    {
        IStructuredModel model = null; 
        try
        {
            IModelManager mgr = StructuredModelManager.getModelManager();
            // A model taken for read must be released; the finally block does that even when the
            // lookup below throws.
            model = mgr.getModelForRead(doc.getFile()); 
            CMElementDeclaration elem = getTLDElementDeclaration(
                    uri, elementName, model.getStructuredDocument());
            // A null declaration, meaning no tracker for the URI or no such element, leaves the
            // list unchanged.
            if (elem != null)
            {
                for (int i = 0; i < elem.getAttributes().getLength(); i++)
                {
                    CMAttributeDeclaration attr = (CMAttributeDeclaration) elem
                            .getAttributes().item(i);
                    // Only the first attribute with this name decides; the loop returns right
                    // after it, whether or not a scriptlet entry was added.
                    if (attr.getAttrName().equals(attrName))
                    {
                        CMAttributeDeclarationImpl impl = (CMAttributeDeclarationImpl)attr;
                        // Only the exact string "true" turns on scriptlets. "TRUE", any other
                        // value or a missing value adds nothing.
                        if (impl.getRtexprvalue() != null && impl.getRtexprvalue().equals("true")) //$NON-NLS-1$
                        {
                            final List<String> sig = new ArrayList<String>();
                            // The scriptlet entry accepts any Object, so it carries that single
                            // signature.
                            sig.add("Ljava.lang.Object;"); //$NON-NLS-1$
                            expressionTypes.add(new SupportedJSPScriptletExpression(sig));
                        }
                        return;
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Any exception, a failed cast included, is logged and swallowed. The list keeps the
            // EL entries that were already added.
            Activator.getDefault()
                    .getLog()
                    .log(new Status(IStatus.ERROR, 
                            "oracle.eclipse.tools.application.common.services", //$NON-NLS-1$
                            "Error occurred while checking for scriptlet support.", //$NON-NLS-1$
                            e));
        }
        finally
        {
            if (model != null)
            {
                model.releaseFromRead();
            }
        }
    }

    /**
     * Will add 0, 1, or 2 expressions depending on what is returned by model.
     * 
     * @param list
     * @param uri
     * @param elementName
     * @param attrName
     * @param mdContext
     */
    private static void maybeAddELExpressions(final List<SupportedExpression> list, 
            String uri, String elementName, String attrName, IXMLMetadataContext mdContext) 
    {
        // The features are requested as IValidELValues, which is what allows the cast in the
        // non-method branch below.
        List<IMetaDataEnabledFeature> featureAdapters = mdContext.getMetaDataFeature(IValidELValues.class, uri, elementName,
                attrName, -1);
        SupportedMethodExpression methodExpr = null;
        SupportedValueExpression valueExpr = null;
        // A null or empty feature list adds no entries.
        if (featureAdapters != null && featureAdapters.size() > 0)
        {
            for (final IMetaDataEnabledFeature elValue : featureAdapters)
            {
                try
                {
                    // MethodBindingType features feed the method entry. Every other feature feeds
                    // the value entry.
                    if (elValue instanceof MethodBindingType)
                    {
                        CompositeType expectedRuntimeType = ((MethodBindingType) elValue).getExpectedRuntimeType();
                        // A method feature with no runtime type or signatures is skipped. A value
                        // feature in the same case falls back to Object instead.
                        if (expectedRuntimeType != null && expectedRuntimeType.getSignatures() != null)
                        {
                            if (methodExpr == null)
                            {
                                // The signatures are copied into an ArrayList because
                                // Arrays.asList is fixed-size, and later features append to this
                                // list.
                                methodExpr = new SupportedMethodExpression(ResolutionTime.PAGE_RUN,
                                        new ArrayList<String>(Arrays.asList(expectedRuntimeType.getSignatures())));
                                list.add(methodExpr);
                            }
                            else
                            {
                                methodExpr.internalAddToSignatures(Arrays.asList(expectedRuntimeType.getSignatures()));
                            }
                        }
                    }
                    else
                    {
                        CompositeType expectedRuntimeType = ((IValidELValues) elValue).getExpectedRuntimeType();
                        List<String> signatures;
                        if (expectedRuntimeType != null && expectedRuntimeType.getSignatures() != null)
                        {
                            // ensureWorkaround returns a new ArrayList, which gives the value
                            // entry a modifiable list.
                            signatures = Arrays.asList(expectedRuntimeType.getSignatures());
                            signatures = ensureWorkaround(signatures);
                        }
                        else
                        {
                            // With no declared type, ["Ljava.lang.Object;"] becomes [Object,
                            // String] after ensureWorkaround.
                            signatures = ensureWorkaround(Collections.singletonList("Ljava.lang.Object;"));  //$NON-NLS-1$
                        }
                        if (valueExpr == null)
                        {
                            // The resolution time is inferred only for the first value feature;
                            // later value features contribute signatures only.
                            valueExpr = new SupportedValueExpression(inferResolutionTime(mdContext, uri, elementName,
                                    attrName), signatures);
                            list.add(valueExpr);
                        }
                        else
                        {
                            valueExpr.internalAddToSignatures(signatures);
                        }
                    }
                }
                catch (ELIsNotValidException ex)
                {
                    //only add value or method binding if el is valid
                }
            }
        }
    }
    
    /**
     * If another attribute of the tag depends on this one, the result is PAGE_RUN_OR_COMPILE.
     * Otherwise the library's JSF trait picks the time: true gives PAGE_RUN and anything else
     * gives PAGE_COMPILE.
     */
    private static ResolutionTime inferResolutionTime(IXMLMetadataContext context, 
            String uri, String elementName, String attrName)
    {
        final IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(
                context.getMetaDataDomainContext());
        final Model model = query.getQueryHelper().getModel(uri);
        final Entity tagEntity = query.getQueryHelper().getEntity(model, elementName);

        final boolean isOddBall = isCaseWhereCanBeBoth(query, tagEntity, attrName);
        if (isOddBall)
        {
            return ResolutionTime.PAGE_RUN_OR_COMPILE;
        }

        // The trait is read from the library model, not from the tag or attribute entity.
        final Trait t = query.getQueryHelper().getTrait(model, JSF_LIBRARY);

        return TraitValueHelper.getValueAsBoolean(t)?ResolutionTime.PAGE_RUN:ResolutionTime.PAGE_COMPILE; 
    }
    
    /**
     * Checks whether another attribute of the tag declares, through its
     * deferred-value meta-data, that it depends on this attribute.
     * 
     * @param query
     * @param tagEntity
     * @param attrName
     * @return true if another attribute depends on this one
     */
    private static boolean isCaseWhereCanBeBoth(IMetaDataQuery query, Entity tagEntity, String attrName)
    {
        // The attribute's own entity is skipped, so an attribute that names itself does not count.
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

    /**
     * True only when the trait's string value equals attrName exactly; a missing trait or a null
     * value gives false.
     */
    private static boolean attributeIsDepenendentOnThis(IMetaDataQuery query, Entity attr, String attrName)
    {
        Trait t = query.getQueryHelper().getTrait(attr, DEFERRED_VALUE_DEPENDS_ON_ATTR);
        if (t != null)
        {
            String dependentAttrName = TraitValueHelper.getValueAsString(t);
            if (dependentAttrName != null && dependentAttrName.equals(attrName))
            {
                return true;
            }
        }
        return false;
    }

    /*
     * Returns a copy of the list in which String and Object signatures are
     * always present together when either one is present.
     */
    private static List<String> ensureWorkaround(List<String> inputList)
    {
        boolean needsStringType = false;
        boolean needsObjectType = false;
        // Working on a copy leaves the caller's list, which may be fixed-size, untouched.
        List<String> newList = new ArrayList<String>(inputList);
        // Both flags are computed before anything is added, so at most one type is appended. For
        // example, [String] becomes [String, Object], [Object] becomes [Object, String], and [int]
        // is unchanged.
        if (newList.contains("Ljava.lang.String;")  //$NON-NLS-1$
                && !newList.contains("Ljava.lang.Object;")) //$NON-NLS-1$
        {
            needsObjectType = true;
        }
        if (newList.contains("Ljava.lang.Object;")  //$NON-NLS-1$
                && !newList.contains("Ljava.lang.String;")) //$NON-NLS-1$
        {
            needsStringType = true;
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

    /**
     * Returns the declaration from the first tracker whose URI equals uri, looked up as
     * "prefix:elementName"; with prefix "x" and element "y" that key is "x:y". Returns null when
     * there is no TLD manager, no matching tracker or no such element.
     */
    private static CMElementDeclaration getTLDElementDeclaration(String uri, String elementName,
            org.eclipse.jface.text.IDocument document)
    {
        TLDCMDocumentManager tldmgr = TaglibController.getTLDCMDocumentManager(document);
        if (tldmgr != null)
        {
            Iterator<?> it = tldmgr.getTaglibTrackers().iterator();
            while (it.hasNext())
            {
                TaglibTracker tracker = (TaglibTracker) it.next();
                if (tracker.getURI().equals(uri))
                {
                    return (CMElementDeclaration) tracker.getElements().
                            getNamedItem(tracker.getPrefix() + ":" + elementName); //$NON-NLS-1$
                }
            }
        }
        return null;
    }
}
