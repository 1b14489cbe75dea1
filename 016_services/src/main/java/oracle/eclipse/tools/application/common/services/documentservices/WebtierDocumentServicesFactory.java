/*
 * Supplies services for a document on request. doCreateAdapter maps each requested adapter class
 * to a factory method or service object built around the given document, and falls back to
 * internalDoCreateAdapter for any other class. Several of the services extend
 * TechComposingDocumentService and gather the same service from each technology extension.
 * Depending on the service, they return the first non-null answer, join all answers, or sort by
 * priority before joining. Other services open the document's structured model for reading and
 * release or dispose it when done. A custom hashing comparator lets the localization-context
 * interface and its working-copy subtype share one cached adapter.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.collection.AbstractLocalizationDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;
import oracle.eclipse.tools.application.common.services.documentservices.internal.ImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.documentservices.internal.VariableDiscoveryService;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCacheProvider;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoveryParticipantExtensionReader;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.document.DocumentServiceAdapterFactory;
import oracle.eclipse.tools.common.services.document.HashingComparator;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IVisitableDocument;
import oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;
import oracle.eclipse.tools.common.services.documentservices.internal.DocumentBindersProvider;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeReader;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreFactory;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;
import oracle.eclipse.tools.xml.model.service.IXMLSemanticObjectFactory;
import oracle.eclipse.tools.xml.model.service.XMLSemanticObjectFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory2;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataEnabledProcessingFactory;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An adapter factory which provides page file services.
 *
 */
public class WebtierDocumentServicesFactory extends
        DocumentServiceAdapterFactory
{
    /**
     * Matches the requested type by exact class identity, not by subtype, so a subinterface of a
     * listed type falls through to internalDoCreateAdapter. The localization branch can return
     * null even though the type matched: for example, a request for IDocumentLocalizationContext
     * on a document whose project has no IAppLocalizer returns null here and never reaches the
     * fallback.
     */
    @Override
    protected final Object doCreateAdapter(final Class<?> adapterType, final IDocument document)
    {
        if ( IExternalVariableProvider.class.equals(adapterType) )
        {
            return doCreateExternalVariableProvider(document);
        }
        else if(IImplicitVariableProvider.class.equals(adapterType))
        {
            return doCreateImplicitVariableProvider(document);
        }
        else    if ( ITagVariableDiscoveryService.class.equals(adapterType))
        {
            // Unlike most branches, this service is built directly and has no protected doCreate
            // hook that a subclass could override.
            return new VariableDiscoveryService(document);
        }
        else if(IXMLSemanticObjectFactory.class.equals(adapterType))
        {
            return doCreateXMLSemanticObjectFactory(document);
        }
        else if(EStoreFactory.class.equals(adapterType))
        {
            return doCreateEStoreFactory(document);
        }
        else if(IDocumentContentProvider.class.equals(adapterType))
        {
            return doCreateDocumentContentProvider(document);
        }
        else
        if (IDocumentBindersProvider.class.equals(adapterType) )
        {
            return doCreateDocumentBindersProvider(document);
        }
        else
        if (IVisitableDocument.class.equals(adapterType) )
        {
            return doCreateVisitableDocument(document);
        }
        else
        if (IXMLMetadataContext.class.equals(adapterType) )
        {
            return doCreateXMLModelContext(document);
        }
        else if (org.eclipse.jface.text.IDocument.class.equals(adapterType) )
        {
            return doCreateJFaceDocument(document);
        }
        else if ( (adapterType == IDocumentLocalizationContext.class) ||
                (adapterType == IDocumentLocalizationContextWorkingCopy.class))
        {
            // The check comes before construction because the constructor throws
            // IllegalArgumentException when no localizer is found; here that case yields null
            // instead.
            if (JavaAppDocumentLocalizationContext.checkForLocalizer(document))
            {
                return new JavaAppDocumentLocalizationContext(document);
            }
            return null;
        }
        else if ( adapterType == IFileVariablesCacheProvider.class )
        {
            return doCreateFileVariablesCacheProvider(document);
        }
        else if ( adapterType == IVersionProvider.class )
        {
            return doCreateVersionProvider(document);
        }
        // Only reached when no branch above matched; the default hook returns null.
        return internalDoCreateAdapter(adapterType, document);
    }

    /**
     * The adapterType argument is ignored; every call returns a fresh comparator with the same
     * rules.
     */
    @Override
    public HashingComparator getHashingComparator(Class<?> adapterType) {
        return new HashingComparator() {
            @Override
            public boolean equals(Object obj1, Object obj2) {
                // Treats any two class keys that are IDocumentLocalizationContextWorkingCopy or one
                // of its supertypes as equal, so a request for the interface and one for the working
                // copy resolve to the same cached adapter.
                if ((obj1 instanceof Class<?>) && 
                        (obj2 instanceof Class<?>) &&
                        ((Class<?>)obj1).isAssignableFrom(IDocumentLocalizationContextWorkingCopy.class) && 
                        ((Class<?>)obj2).isAssignableFrom(IDocumentLocalizationContextWorkingCopy.class)) {
                    // For example, IDocumentLocalizationContext.class and
                    // IDocumentLocalizationContextWorkingCopy.class both pass the isAssignableFrom
                    // test and compare equal. Object.class also passes, because every class is
                    // assignable to it.
                    return true;
                } else {
                    return super.equals(obj1, obj2);
                }
            }

            @Override
            public int hashCode(Class<?> adapterType) {
                // Must agree with equals above: every class that IDocumentLocalizationContextWorkingCopy
                // is assignable to hashes the same way, or equal keys would land in different
                // buckets.
                if (adapterType.isAssignableFrom(IDocumentLocalizationContextWorkingCopy.class)) {
                    // All keys that equals treats as one share this hash. For example, both the
                    // interface and the working-copy class return
                    // IDocumentLocalizationContext.class.hashCode().
                    return IDocumentLocalizationContext.class.hashCode();
                }
                return super.hashCode(adapterType);
            }
        };
    }
    
    /**
     * Reads no model at creation; each XMLMetadataContext query opens its own model or uses one
     * passed by the caller.
     */
    protected IXMLMetadataContext doCreateXMLModelContext(final IDocument document) {
        return new XMLMetadataContext(document); 
    }
    
    /**
     * Opens the file's structured model for reading, takes its structured document, then releases
     * the read in finally. If getModelForRead throws IOException or CoreException, sdoc stays null
     * and null is returned after the error is logged.
     */
    protected org.eclipse.jface.text.IDocument doCreateJFaceDocument(IDocument document) {
        IStructuredModel model = null;
        IStructuredDocument sdoc = null;
        try
        {
            model = StructuredModelManager.getModelManager().getModelForRead(document.getFile());
            sdoc = model.getStructuredDocument();
        }
        catch(IOException e)
        {
            LoggingService.logException(Activator.getDefault(), e);
        }
        catch(CoreException e)
        {
            LoggingService.logException(Activator.getDefault(), e);
        }
        finally
        {
            // model is still null when getModelForRead threw, so nothing was obtained and there is
            // nothing to release.
            if (model != null)
            {
                model.releaseFromRead();                
            }
        }
        return (org.eclipse.jface.text.IDocument) sdoc;
    }
    
    protected IVisitableDocument doCreateVisitableDocument(final IDocument document) {
        return new VisitableDocument(document);
    }

    
    /**
     * Uses a two-step lookup. First it gets the namespace context factory adapter from the
     * document, then the namespace context for the document's file. If either step yields null, it
     * logs and returns null, so callers of this adapter must handle null.
     */
    protected IXMLSemanticObjectFactory doCreateXMLSemanticObjectFactory(final IDocument document)
    {
        final INamespaceContextFactory nsCtxFactory = 
                    document.getAdapter(INamespaceContextFactory.class);
        if (nsCtxFactory == null)
        {
            // The Exception is created only so the log entry carries the current call stack; it is
            // never thrown.
            LoggingService.logException(Activator.getDefault(), 
                    new Exception("for stack trace only"), 
                    "Problem getting namespace context factory for: " + document.toString());
            return null;
        }
        INamespaceContext nsContext = nsCtxFactory.getNamespaceContext(document.getFile()); 
        if (nsContext == null)
        {
            LoggingService.logException(Activator.getDefault(), 
                    new Exception("for stack trace only"), 
                    "Problem getting namespace context for: " + document.toString());
            return null;
        }
        
        return new XMLSemanticObjectFactory(nsContext, document.getFile());
    }
    
    /**
     * Uses the same two-step namespace lookup as doCreateXMLSemanticObjectFactory, with the same
     * logging and null result on failure. On success it wraps the context and file in a
     * NodeEStoreFactory.
     */
    protected EStoreFactory<Node> doCreateEStoreFactory(final IDocument document)
    {
        final INamespaceContextFactory nsCtxFactory = 
                    document.getAdapter(INamespaceContextFactory.class);
        if (nsCtxFactory == null)
        {
            LoggingService.logException(Activator.getDefault(), 
                    new Exception("for stack trace only"), 
                    "Problem getting namespace context factory for: " + document.toString());
            return null;
        }
        final INamespaceContext nsContext = nsCtxFactory.getNamespaceContext(document.getFile()); 
        if (nsContext == null)
        {
            LoggingService.logException(Activator.getDefault(), 
                    new Exception("for stack trace only"), 
                    "Problem getting namespace context for: " + document.toString());
            return null;
        }

        EStoreFactory<Node> factory = (EStoreFactory<Node>) new NodeEStoreFactory( nsContext, document.getFile());
        return factory;
    }


    /**
     * Override to implement
     * @param adapterType
     * @param document
     * @return the adapter or null
     */
    protected Object internalDoCreateAdapter(final Class<?> adapterType, final IDocument document)
    {
        // Adds no adapters by default, so any type that doCreateAdapter does not list resolves to
        // null.
        return null;
    }

    /**
     * create the implicit variables provider for this document
     * @param document
     * @return IImplicitVariableProvider
     */
    protected IImplicitVariableProvider doCreateImplicitVariableProvider(final IDocument document)
    {
        // doCreateAdapter calls this for IImplicitVariableProvider requests; a subclass may
        // override it to supply another provider.
        return new ImplicitVariableProvider(document); 
    }
    
    protected IExternalVariableProvider doCreateExternalVariableProvider(final IDocument doc)
    {
        // doCreateAdapter calls this for IExternalVariableProvider requests; the default provider
        // joins the variables of all technology providers.
        return new ExternalVariableProvider(doc);
    }
    
    /**
     * create the file variables cache provider. 
     * @param doc
     * @return IFileVariablesCacheProvider
     */
    protected IFileVariablesCacheProvider doCreateFileVariablesCacheProvider(final IDocument doc)
    {
        // doCreateAdapter calls this for IFileVariablesCacheProvider requests; the default
        // provider asks each technology provider in turn.
        return new FileVariablesCacheProvider(doc);
    }
    
    protected IVersionProvider doCreateVersionProvider(IDocument document) {
        // doCreateAdapter calls this for IVersionProvider requests; the default provider returns
        // the first version any technology provider gives.
        return new VersionProvider(document);
    }
    
    //////////////////////
    // Inner Classes    //
    //////////////////////
    protected final static class FileVariablesCacheProvider extends TechComposingDocumentService<IFileVariablesCacheProvider>
        implements IFileVariablesCacheProvider
    {
        /**
         * ctor.
         * @param doc
         */
        public FileVariablesCacheProvider(IDocument doc)
        {
            // Passes the document to TechComposingDocumentService, whose createComposedServiceList
            // supplies the technology providers that getCache asks.
            super(doc);
        }

        /**
         * Asks each composed provider in list order, passing useWorkingCopy through unchanged, and
         * returns the first non-null cache. The list is not sorted here, so the order is the one
         * createComposedServiceList gives. It returns null when there are no providers or all of
         * them return null.
         */
        public IFileVariablesCache getCache(boolean useWorkingCopy)
        {
            // The providers are queried again on each call rather than kept in a field.
            final List<IFileVariablesCacheProvider> extensions =
                    createComposedServiceList(IFileVariablesCacheProvider.class);
            for(IFileVariablesCacheProvider ext:extensions)
            {
                final IFileVariablesCache tmp= ext.getCache(useWorkingCopy);
                if (tmp != null)
                {
                    return tmp;
                }
            }
            return null;
        }
    }

    
    protected final static class VersionProvider extends TechComposingDocumentService<IVersionProvider>
        implements IVersionProvider
    {
        public VersionProvider(IDocument doc)
        {
            super(doc);
        }

        /**
         * Returns the first version found by the composed providers.
         */
        public IVersion getVersion(final String nsId) {
            // Uses the same first-non-null pattern as getCache: nsId goes unchanged to each
            // composed provider. The result is null when there are no providers or none of them
            // knows the namespace.
            final List<IVersionProvider> extensions =
                createComposedServiceList(IVersionProvider.class);
            for(IVersionProvider ext:extensions)
            {
                final IVersion v = ext.getVersion(nsId);
                if (v != null) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * Answers tag and attribute metadata questions for the document through the JSF metadata
     * framework. Attribute types come from the "attribute-value-runtime-type" trait of the
     * metadata entity.
     */
    protected final static class XMLMetadataContext implements IXMLMetadataContext {
        /**
         * Gives the qualified element name and the attribute name that getTypeDescriptor uses to
         * build the metadata entity name.
         */
        private final INodeReader _nodeReader = INodeReader.INSTANCE;
        private final IDocument _document;

        /**
         * The constructor is private, so within this file only doCreateXMLModelContext creates
         * instances.
         */
        private XMLMetadataContext(IDocument document) {
            _document = document;
        }
        
        /**
         * Uses providedModel if not null, otherwise reads the document's own model.
         */
        public List<IMetaDataEnabledFeature> getMetaDataFeature(final Class<?> adapterType,
                final String uri, final String elementName, final String attrName,
                final int docOffset, final IStructuredModel providedModel) {
            // model stays null if getStructuredModel throws, so the finally block then releases
            // nothing.
            IStructuredModel model = null;
            try
            {
                // This is either the caller's model or one opened for reading here.
                // releaseStructuredModel releases only the latter.
                model = getStructuredModel(providedModel);
                final IStructuredDocumentContext sdContext = 
                    IStructuredDocumentContextFactory2.INSTANCE.getContext(model.getStructuredDocument(), docOffset);
                // When no structured-document context exists at docOffset, the code falls through
                // to the empty list below.
                if (sdContext != null) {
                    return MetaDataEnabledProcessingFactory.getInstance().getAttributeValueRuntimeTypeFeatureProcessors(
                                adapterType, sdContext, uri, elementName, attrName);
                }
            }
            catch(final IOException e)
            {
                LoggingService.logException(Activator.getDefault(), e);
            }
            catch(CoreException e)
            {
                LoggingService.logException(Activator.getDefault(), e);
            }
            finally
            {
                releaseStructuredModel(providedModel, model);
            }
            // Errors and a missing context both give an empty list, never null, so callers can
            // iterate without a check.
            return Collections.emptyList();
        }

        public List<IMetaDataEnabledFeature> getMetaDataFeature(
                final Class<?> adapterType, final String uri, final String elementName,
                final String attrName, final int docOffset) {
            // Passing null makes the full overload open and release its own model for the
            // document's file.
            return getMetaDataFeature(adapterType, uri, elementName, attrName, docOffset, null);
        }
        
        public IMetaDataDomainContext getMetaDataDomainContext() {
            // Builds a new taglib domain context for the document's file on each call;
            // getTypeDescriptor calls this for every lookup.
            return MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(_document.getFile());
        }
        
        /**
         * Resolves the owner element's qualified name, the attribute name and the owner element's
         * namespace, then delegates to the string overload. It returns null if any of the three is
         * null.
         */
        public ITypeDescriptor getTypeDescriptor(final Attr attr) {
            final Element ownerElement = attr.getOwnerElement();
            final String elementName = _nodeReader.getElementQName(ownerElement);
            final String attributeName = _nodeReader.getAttributeName(attr);
            if ((elementName != null) && (attributeName != null)) {
                final String uri = getUri(ownerElement);
                if (uri != null) {
                    return getTypeDescriptor(uri, elementName, attributeName);
                }
            }
            return null;
        }
        
        public ITypeDescriptor getTypeDescriptor(final String uri, final String elementName, final String attributeName) {
            // For example, element name "inputText" and attribute "value" give the entity name
            // "inputText/value", which is looked up under the namespace uri.
            final String entityName = elementName + "/" + attributeName;
            final IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(getMetaDataDomainContext());
            final Entity attrEntity = query.getQueryHelper().getEntity(uri, entityName);
            if (attrEntity != null) {
                // The trait's string value is a type id, which AttributeValueRuntimeTypeFactory
                // turns into the descriptor. The result is null when either the entity or the
                // trait is missing.
                final Trait trait = query.getQueryHelper().getTrait(attrEntity, "attribute-value-runtime-type");
                if (trait != null) {
                    final String typeId = TraitValueHelper.getValueAsString(trait);
                    return AttributeValueRuntimeTypeFactory.getInstance().getType(typeId);
                }
            }
            return null;
        }

        /**
         * Returns null when the document has no namespace context factory, when there is no
         * context for the file, or when element is null.
         */
        private String getUri(final Element element) {
            final INamespaceContextFactory nsCtxFactory = 
                _document.getAdapter(INamespaceContextFactory.class);
            if (nsCtxFactory != null) {
                final INamespaceContext nsContext = nsCtxFactory.getNamespaceContext(_document.getFile());
                if ((nsContext != null) && (element != null)) {
                    return nsContext.getNamespace(element);
                }
            }
            return null;
        }
        
        /**
         * A caller-supplied model is returned as is. Otherwise a model is opened for reading, and
         * releaseStructuredModel must release it.
         */
        private IStructuredModel getStructuredModel(final IStructuredModel providedModel) 
                throws IOException, CoreException {
            if (providedModel == null) {
                return StructuredModelManager.getModelManager().getModelForRead(_document.getFile());
            } else {
                return providedModel;
            }
        }

        private void releaseStructuredModel(final IStructuredModel providedModel, final IStructuredModel model)
        {
            // Releases only models this class opened; a model the caller provided is left for the
            // caller to release.
            if ((providedModel == null) && (model != null)) {
                model.releaseFromRead();
            }
        }
    }
    
    /**
     * A ExternalVariableProvider
     */
    protected final static class ExternalVariableProvider extends TechComposingDocumentService<IExternalVariableProvider>
        implements IExternalVariableProvider
    {
        
        /**
         * ctor.
         * @param doc
         */
        public ExternalVariableProvider(IDocument doc)
        {
            super(doc);
        }


        /**
         * @see oracle.eclipse.tools.application.common.services.documentservices.IExternalVariableProvider#getExternalVariables()
         */
        public List<ExternalVariable> getExternalVariables()
        {
            // Builds a new list on each call and joins every composed provider's variables in
            // provider order. Duplicates are kept, and the list is empty when there are no
            // providers.
            final List<ExternalVariable> externalVariables = new ArrayList<ExternalVariable>();

            final List<IExternalVariableProvider> providers = createComposedServiceList(IExternalVariableProvider.class);
            for(final IExternalVariableProvider provider: providers)
            {
                // Each provider must return a non-null list, because addAll with a null argument
                // throws NullPointerException.
                externalVariables.addAll(provider.getExternalVariables());
            }
            return externalVariables;
        }
    }
    
    protected IDocumentContentProvider doCreateDocumentContentProvider(IDocument document)
    {
        return new DocumentContentProvider(document);
    }
    
    /**
     * This is a DocumentContentProvider that is a combo of all technology
     * specific DocumentContentProviders
     */
    protected final static class DocumentContentProvider extends TechComposingDocumentService<IDocumentContentProvider>
        implements IDocumentContentProvider
    {

        public DocumentContentProvider(final IDocument doc) {
            super(doc);
        }

        /**
         * The composite reports priority 0 for itself; the priorities that matter are those of the
         * composed providers, which sort uses.
         */
        public int getPriority() {
            return 0;
        }
                
        /**
         * Sorts the composed providers by descending priority, then concatenates each one's enum
         * generators for valRef in that order.
         */
        public List<EnumVarGenerator> getEnumVarGenerators(ValueReference valRef) {
            final List<EnumVarGenerator> enumVarGenerators = new ArrayList<EnumVarGenerator>();

            final List<IDocumentContentProvider> providers = 
                createComposedServiceList(IDocumentContentProvider.class);
            // Results are concatenated in descending priority order, so the generators of the
            // most specific technology (AMX 30, JSTL 5, JSP 2) come first in the returned list.
            sort(providers);
            for(final IDocumentContentProvider provider: providers)
            {
                enumVarGenerators.addAll(provider.getEnumVarGenerators(valRef));
            }
            return enumVarGenerators;
        }

        /**
         * Uses the same provider order and concatenation as getEnumVarGenerators, but collects
         * field generators instead.
         */
        public List<FieldsGenerator> getFieldGenerators(ValueReference valRef) {
            final List<FieldsGenerator> fieldGenerators = new ArrayList<FieldsGenerator>();

            final List<IDocumentContentProvider> providers = 
                createComposedServiceList(IDocumentContentProvider.class);
            sort(providers);
            for(final IDocumentContentProvider provider: providers)
            {
                fieldGenerators.addAll(provider.getFieldGenerators(valRef));
            }
            return fieldGenerators;
        }
        
        /**
         * Sorts the list in place. For example, compare(first priority 2, second priority 30)
         * gives 30 - 2 = 28, which is positive, so the priority-30 provider sorts first.
         * Collections.sort is stable, so providers with equal priority keep their composed order.
         */
        private void sort(final List<IDocumentContentProvider> ps){
            Collections.sort(ps, new Comparator<IDocumentContentProvider>(){
                public int compare(final IDocumentContentProvider first, final IDocumentContentProvider second) {
                    // Descending priority: the first generator is the one a single drop uses.
                    return second.getPriority() - first.getPriority();
                }
            });
        }
    }
    
    /**
     * Builds a DocumentBindersProvider
     * @param document
     * @return IDocumentBindersProvider
     */
    protected IDocumentBindersProvider doCreateDocumentBindersProvider(final IDocument document)
    {
        // doCreateAdapter calls this for IDocumentBindersProvider requests; a subclass may
        // override it to return another provider.
        return new DocumentBindersProvider(document);
    }

    /**
     * Each accept call opens a fresh visitable DOM model for the file, runs the visitor over it,
     * and disposes the model in finally. No model is kept between calls.
     */
    protected final static class VisitableDocument implements IVisitableDocument {
        private final IDocument _document;
        
        public VisitableDocument(final IDocument document) {
            _document = document;
        }

        public void accept(final IStructuredXMLModelVisitor visitor) {
            // The assert is checked only when assertions are enabled; otherwise a null visitor
            // reaches model.accept.
            assert (visitor != null);
            IVisitableDOMModel model = null;
            try {
                model = StructuredModelFactory.getVisitableModelForRead(_document.getFile());
                model.accept(visitor);
            } catch (final CoreException cEx) {
                // Only the message is logged, without the stack trace. No exception reaches the
                // caller, so after a failure the visitor may have seen nothing.
                LoggingService.logError(Activator.getDefault(), cEx.getMessage());
            } catch (final IOException ioEx) {
                LoggingService.logError(Activator.getDefault(), ioEx.getMessage());
            } finally {
                if (model != null) {
                    // Dispose runs in finally, so the model is released even if the visitor throws
                    // a runtime exception.
                    model.dispose();
                }
            }
        }
    }
    
    /**
     * Composes the localization contexts contributed by technology extensions
     * with the application's localizer
     */
    final static class JavaAppDocumentLocalizationContext extends TechComposingDocumentService<IDocumentLocalizationContext>
        implements IDocumentLocalizationContextWorkingCopy
    {
        /**
         * @param doc
         * @return IAppLocalizer
         */
        static IAppLocalizer getAppLocalizer(final IDocument doc) {
            // Returns null when the document has no project or the project offers no IAppLocalizer
            // app service.
            final Project project = doc.getProject();
            return project == null ? null : project.getAppService(IAppLocalizer.class);
        }

        /**
         * doCreateAdapter calls this so it can return null instead of letting the constructor
         * throw.
         */
        static boolean checkForLocalizer(IDocument doc) {
            if (getAppLocalizer(doc) != null) {
                return true;
            }
            return false;
        }

        /**
         * Not null after construction; used for bundle resolution and available locales, where the
         * extension contexts are not consulted.
         */
        private final IAppLocalizer _localizer;
        /**
         * Copy-on-write, so fireEvent iterates a snapshot while listeners are added or removed.
         */
        private final CopyOnWriteArrayList<ILocalizationListener> _listeners;
        /**
         * List of document localization context extensions
         */
        private final CopyOnWriteArrayList<IDocumentLocalizationContext> _sortedListOfExtensions;
        /**
         * map of listeners so that we can unhook from the document localization extensions
         */
        private final HashMap<IDocumentLocalizationContext, ILocalizationListener> _extensionListeners;
        /**
         * The extensions the page's localization was discovered for by a lookup
         */
        private final CopyOnWriteArrayList<IDocumentLocalizationContext> _discoveredFor = new CopyOnWriteArrayList<IDocumentLocalizationContext>();

        /**
         * Constructor
         * 
         * @param doc
         */
        public JavaAppDocumentLocalizationContext(final IDocument doc) {
            super(doc);
            // The localizer is looked up again here, and the constructor throws if it is now null,
            // even though checkForLocalizer passed earlier.
            _localizer = getAppLocalizer(doc);
            if (_localizer == null) {
                throw new IllegalArgumentException(
                        "doc doesn't have an app or app localizer");
            }
            _listeners = new CopyOnWriteArrayList<ILocalizationListener>();
            _extensionListeners = new HashMap<IDocumentLocalizationContext, ILocalizationListener>();
            _sortedListOfExtensions = new CopyOnWriteArrayList<IDocumentLocalizationContext>();
            // Listeners are attached only to the extensions present at this point. Extensions
            // added by later calls to updateSortedExtensions are not listened to.
            updateSortedExtensions(_sortedListOfExtensions);
            // set up listeners
            for(IDocumentLocalizationContext context:_sortedListOfExtensions) {
                // Any change from any extension re-reads and re-sorts all extensions, then fires a
                // new event to this context's own listeners.
                ILocalizationListener listener = new ILocalizationListener() {
                    public void changeOccurred(final LocalizationChangeEvent event) {
                        // whatever the event is, I have to re-source all of the world.
                        updateSortedExtensions(_sortedListOfExtensions);
                        // The forwarded event keeps the original source but takes a new empty list
                        // as its second argument.
                        fireEvent(new LocalizationChangeEvent(event.getSource(), new ArrayList<>()));
                    }
                };
                context.addListener(listener);
                // Stored per extension so dispose can remove exactly the listener it added.
                _extensionListeners.put(context, listener);
            }
        }

        public IBundleResource resolveBundle(final int offset,
                final String baseName, final Locale locale) {
            // The offset is ignored; the bundle is resolved from the base name and locale alone,
            // through the app localizer.
            return _localizer.resolveBundle(baseName, locale);
        }
        
        protected final void updateSortedExtensions(final List<IDocumentLocalizationContext> updateThisList) {
            // The raw cast lets Collections.sort use the extensions' natural order, so each
            // extension must be Comparable or the sort throws ClassCastException.
            final List<IDocumentLocalizationContext> extensions = createComposedServiceList(IDocumentLocalizationContext.class);
            Collections.sort((List) extensions);
            // Locks on the target list so concurrent updates do not interleave. The new entries
            // are added before the old ones are removed, so readers iterating the copy-on-write
            // list without the lock never see it emptied in between.
            synchronized (updateThisList) {
                final int oldSize = updateThisList.size();
                updateThisList.addAll(extensions);
                // For example, an old list [A, B] and new extensions [B, C] give [A, B, B, C]
                // after addAll. Clearing the first two entries then leaves [B, C].
                updateThisList.subList(0, oldSize).clear();
            }
        }
        
        /**
         * Re-reads the extensions; on the first lookup, and when a technology came to the project,
         * the page's localization is discovered again, as the page may have been discovered before
         * a technology's context was made for it, which then holds none of its ranges.
         */
        private void updateExtensionsAndDiscoverNew() {
            // addAllAbsent returns how many extensions were new. Zero means discovery already ran
            // for every current extension, so the method returns early. _discoveredFor only grows,
            // because dispose does not clear it.
            updateSortedExtensions(_sortedListOfExtensions);
            if (_discoveredFor.addAllAbsent(_sortedListOfExtensions) == 0) {
                return;
            }
            final IFile file = getDocument().getFile();
            // Builds a discovery context over the file's project, limited to this single file,
            // plus a per-file context for the participants.
            final DiscoveryContextImpl context = new DiscoveryContextImpl(file.getProject(), Collections.singleton(file), true);
            final IResourceDiscoveryContext fileContext = context.createContextFor(file);
            for (IDiscoveryParticipant participant : DiscoveryParticipantExtensionReader.getParticipants(file.getProject())) {
                // Only localization discovery participants run, each through startDiscovery,
                // discover and stopDiscovery in that order; all other participants are skipped.
                if (participant instanceof AbstractLocalizationDiscoveryParticipant) {
                    participant.startDiscovery(context, null);
                    participant.discover(fileContext, null);
                    participant.stopDiscovery(null);
                }
            }
            // Called only after every participant has run discover with the file context.
            fileContext.dispose();
        }

        @Override
        public ITechnologyExtensionIdentifier getOwner() {
            // Throws unconditionally, because the composite belongs to no single technology.
            throw new UnsupportedOperationException("This is special context that aggregates other technlogies") ;
        }

        /**
         * Gives preference to the first bundle name returned
         */
        public String getImplicitBundleName(final int documentOffset) {
            // re-read first: the cached context outlives changes of the project's technologies
            updateExtensionsAndDiscoverNew();
            // iterate over a sorted list of extension providers
            for(IDocumentLocalizationContext context:_sortedListOfExtensions) {
                // The first non-null name in the sorted extension order wins, and later extensions
                // are not asked.
                final String bundleName = context.getImplicitBundleName(documentOffset);
                if (bundleName != null) {
                    return bundleName;
                }
            }
            return null;
        }

        public Locale resolveLocale(final int documentOffset,
                final List<Locale> fallbacks) {
            // Re-reads the extensions, and runs discovery if any are new, before asking them, just
            // as getImplicitBundleName does.
            updateExtensionsAndDiscoverNew();
            // iterate over a sorted list of extension providers
            for(IDocumentLocalizationContext context:_sortedListOfExtensions) {
                // The first extension in sorted order that returns a non-null locale wins, with
                // fallbacks passed unchanged. The result is null if none does.
                final Locale locale = context.resolveLocale(documentOffset, fallbacks);
                if (locale != null) {
                    return locale;
                }
            }
            return null;
        }

        public Collection<Locale> getAvailableLocale() {
            // Uses the app localizer only; the extension contexts play no part in the result.
            final Set<String> baseNames = _localizer.getAllBaseNames();
            // The set merges locales that several base names share. The result is empty when the
            // localizer has no base names.
            final Set<Locale> locales = new HashSet<Locale>();
            for (final String baseName : baseNames) {
                final Collection<Locale> baseNameLocales = _localizer.getAvailableLocales(baseName);
                locales.addAll(baseNameLocales);
            }
            return locales;
        }

        @Override
        public void dispose() {
            // remove listeners that we have added to extensions
            for(IDocumentLocalizationContext context:_extensionListeners.keySet()) {
                // Removes only listeners this context added to extensions in the constructor.
                ILocalizationListener listener = _extensionListeners.get(context);
                if (listener != null) {
                    context.removeListener(listener);
                }
            }
            // clear out the listener list
            _extensionListeners.clear();
            // clear out all of our listeners
            _listeners.clear();
            // reset the sorted list of extensions
            _sortedListOfExtensions.clear();
        }
        
        /**
         *  @see oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext#getBundleRangeStore()
         */
        public LocalizationRangeStore<String> getBundleRangeStore() {
            // Throws unconditionally; the composite keeps no range store of its own.
            throw new UnsupportedOperationException("This is special context that aggregates other technlogies") ;
        }

        public LocalizationRangeStore<Locale> getLocaleRangeStore() {
            // Throws unconditionally, just as getBundleRangeStore does.
            throw new UnsupportedOperationException("This is special context that aggregates other technlogies") ;
        }

        public void addListener(ILocalizationListener listener) {
            // addIfAbsent means a listener added twice is stored once and so gets each event only
            // once.
            _listeners.addIfAbsent(listener);
        }
        
        public void removeListener(ILocalizationListener listener) {
            _listeners.remove(listener);
        }
        
        protected void fireEvent(LocalizationChangeEvent event) {
            // Listeners are called in the order they were added, on the thread that fires the
            // event.
            for(ILocalizationListener listener:_listeners) {
                listener.changeOccurred(event);
            }
            
        }

        public void flushQueuedEvents() {
            // Throws unconditionally; the composite queues no events of its own.
            throw new UnsupportedOperationException("This is special context that aggregates other technlogies") ;
        }
    }
}
