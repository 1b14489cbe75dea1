/*
 * Base for taglib discovery participants that scan one resource at a time and record the variables
 * declared by tag metadata into per-file variable caches. A run starts with startDiscovery, which
 * binds the project and its datatype provider. Each resource is bracketed by beginResource and
 * endResource, which create and drop the shared resourceData. While a resource is open, subclasses
 * feed symbol contributions through processSymbolContrib and record references through the report
 * methods. Those references wait as placeholders until stopDiscovery resolves them against each
 * document's variables and adds the results to the file caches. Metadata traits, read by
 * SymbolContribAggregatorData and exposed through SymbolContribAggregator, decide each variable's
 * scope, type and resolution time.
 */
package oracle.eclipse.tools.application.common.services.discovery;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.tagsupport.ITypedParameterSymbol;
import oracle.eclipse.tools.application.common.services.tagsupport.ITypedSymbol;
import oracle.eclipse.tools.application.common.services.tagsupport.TypedComponentSymbolDelegate;
import oracle.eclipse.tools.application.common.services.variables.CachingDocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.NestedVariableWithLocation;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceFactory;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.services.util.StringUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.metadata.TagMetadata;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.util.TypeUtil;
import org.eclipse.jst.jsf.context.IDocumentContext;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo;

/**
 * Provides utility methods and structures for taglib scanning participants
 */
public abstract class AbstractTagDiscoveryParticipant {

	/**
	 * Per-resource state, set by beginResource and reset to null by endResource. Every method that
	 * reads it, including the report methods and symbol creation, must run between those two
	 * calls.
	 */
	protected ResourceData resourceData = null;
	/**
	 * Datatype provider for the current discovery run, fetched in startDiscovery and cleared in
	 * stopDiscovery; typed symbols built in between receive it.
	 */
	protected IDatatypeProvider dataTypeProvider = null;
	/**
	 * Built once in the constructor from the subclass hook and consulted by match to decide
	 * whether a resource is processed.
	 */
	private ICollectionFilter filter = null;

	/**
	 * Matches a self-closing oepe:var tag with exactly two quoted attributes, each named name or
	 * type and in either order. Groups 1 and 3 hold the attribute names and groups 2 and 4 their
	 * values, so a caller must pair them by name rather than by position.
	 */
	protected static final Pattern VAR_PATTERN = Pattern
			.compile("<\\s*oepe:var\\s+(name|type)\\s*=\\s*\"([^\"]+)\"\\s+(name|type)\\s*=\\s*\"([^\"]+)\"\\s*/>"); //$NON-NLS-1$

	/**
	 * Reference placeholders carried from finished resources to stopDiscovery, keyed by the
	 * variables cache of the file they came from. Every access is synchronized on the map itself.
	 */
	private Map<IFileVariablesCache, Set<ValueReferencePlaceHolder>> delayedReferences = new HashMap<IFileVariablesCache, Set<ValueReferencePlaceHolder>>();

	/**
	 * Calls the abstract createCollectionFilter while the subclass is still being constructed, so
	 * an override must not rely on the subclass's own fields being initialized yet.
	 */
	public AbstractTagDiscoveryParticipant() {
		filter  = createCollectionFilter();
	} // AbstractTagDiscoveryParticipant()

	/**
	 * Create the ICollectionFilter that will determine whether or not to
	 * process a given file.
	 * 
	 * @return a ICollectionFilter
	 */
	protected abstract ICollectionFilter createCollectionFilter();

	@SuppressWarnings("unused")
	public void beginResource(IResourceDiscoveryContext context,
			IProgressMonitor monitor) {
		// Replaces any previous per-resource state; one instance handles one resource at a time
		// because resourceData is a single field.
		resourceData = createResourceData(context);
	} // beginResource()

	protected abstract ResourceData createResourceData(
			IResourceDiscoveryContext context);

	public void endResource(IResourceDiscoveryContext resourceContext,
			IProgressMonitor monitor) {
		// Placeholders are handed off only when the resource reported any, so files without
		// references add no entry. The map holds one set per cache.
		synchronized (delayedReferences) {
			if (!resourceData.getReferenceHolders().isEmpty()) {
				delayedReferences.put(resourceData.getCache(),
						resourceData.getReferenceHolders());
			}
		}
		// After this, report calls find no resource state until the next beginResource.
		resourceData = null;
	} // endResource

	@SuppressWarnings("unused")
	public Set<IResource> getDependentResources(Set<IResource> changedResources, IProgressMonitor monitor) {
		return Collections.emptySet();
	}

	private Project prj;

	/**
	 * Must run before any resource is processed. It resolves the project adapter, failing with
	 * IllegalArgumentException when the project has none, and empties placeholders left from an
	 * earlier run.
	 */
	public void startDiscovery(final IDiscoveryContext context, final IProgressMonitor monitor) {
		IProject project = context.getProject();
		this.prj = project.getAdapter(Project.class);
		if (null == this.prj)
		{
			throw new IllegalArgumentException("Unable to retrieve project adapter"); //$NON-NLS-1$
		}
		
		dataTypeProvider = this.prj.getAppService(IDatatypeProvider.class);
		synchronized (delayedReferences) {
			delayedReferences.clear();
		}
	} // startDiscovery()

	/**
	 * Returns the OEPE project
	 * 
	 * @return instance of Project
	 */
	protected Project getOepeProject()
	{
		return prj;
	}

	/**
	 * Returns true if unified EL/JSF is active in the project
	 * 
	 * @param prj Project instance
	 * @return true if unified EL is active in the project
	 */
	@SuppressWarnings("unused")
	protected boolean isUnifiedELJSFActive(Project prj)
	{
		// Ignores its argument and reports unified EL as active.
		return true;
	}

	/**
	 * Resolves each delayed placeholder and adds the resulting references to the cache it was
	 * recorded for, then releases the datatype provider. The returned status is OK in every case.
	 */
	public IStatus stopDiscovery(final IProgressMonitor monitor) {
		ValueReferenceFactory vrFactory = new ValueReferenceFactory();

		synchronized (delayedReferences) {

			// One variable query per document, shared by all placeholders from that document. The
			// -1 offset given at creation is reset for each placeholder by
			// discoverVarReferenceFromHolder.
			Map<IDocument, DocumentVariableQuery> queries = new HashMap<IDocument, DocumentVariableQuery>();

			for (Entry<IFileVariablesCache, Set<ValueReferencePlaceHolder>> entry : delayedReferences
					.entrySet()) {
				for (ValueReferencePlaceHolder refHolder : entry.getValue()) {
					DocumentVariableQuery query = queries.get(refHolder
							.getDocument());

					if (query == null) {
						query = new CachingDocumentVariableQuery(refHolder
								.getDocument(), -1);
						queries.put(refHolder.getDocument(), query);
					}

					// Each placeholder yields either the references parsed from its EL text, or a
					// single reference to a named variable, known or unknown.
					List<ValueReference> refs = discoverVarReferenceFromHolder(
							vrFactory, refHolder, query);

					// A null result from findValueReferences is skipped; an empty list adds
					// nothing.
					if (refs != null) {
						for (ValueReference ref : refs) {
							entry.getKey().add(ref);
						}
					}
				}

			}
		}

		// Cleared so that a later run must pass through startDiscovery again before typed symbols
		// get a provider.
		dataTypeProvider = null;

		return Status.OK_STATUS;
	} // stopDiscovery()

	/**
	 * Decides per resource, through the filter from createCollectionFilter, whether this
	 * participant processes it.
	 */
	public boolean match(IResourceDiscoveryContext context)
	{
		return filter.match(context);
	}

	/**
	 * Resolves a variable's scope in priority order: first the value of the tag attribute named by
	 * the scopeFromAttribute trait, then the value-binding-scope trait, then page scope. For
	 * example, when the attribute yields request scope and the trait names session, request is
	 * used. If the tag omits the attribute, the trait decides, and with neither the result is page
	 * scope.
	 */
	protected SCOPE getScope(SymbolContribAggregator aggregator) {
		String scopeAttr = aggregator.getScopeAttr();
		String scopeAttributeValue = null;
		
		if (scopeAttr != null && scopeAttr.length() > 0)
			scopeAttributeValue = aggregator.getAttributeValue(scopeAttr);
			
		SCOPE scope = null;

		// A rejected scope comes back as null here, so a tag attribute naming one of those scopes
		// is ignored and the trait or the page default decides.
		scope = getScopeFromAttributeValue(scopeAttributeValue);
		if (scope != null)
			return scope;

		scope = getScopeFromTrait(aggregator);
		if (scope != null)
			return scope;

		return SCOPE.PAGE_SCOPE;
	}

	/**
	 * Null or empty input yields null, which getScope treats as no choice from the attribute.
	 */
	protected final SCOPE getScopeFromAttributeValue(String scopeAttributeValue) {
		if (scopeAttributeValue != null && scopeAttributeValue.length() > 0) {
			SCOPE scope = SCOPE.fromString(scopeAttributeValue);
			switch (scope) {
			// Scopes not accepted from an attribute value
			case AT_BEGIN_SCOPE:
			case AT_END_SCOPE:
			case NESTED_SCOPE:
				scope = null;
			}
			return scope;
		}
		return null;
	}

	/**
	 * An absent or empty value-binding-scope trait gives null, leaving getScope to fall back to
	 * page scope.
	 */
	protected final SCOPE getScopeFromTrait(SymbolContribAggregator aggregator) {
		String scopeTraitValue = aggregator.getScope();
		if (scopeTraitValue != null && scopeTraitValue.length() > 0) {
			return SCOPE.fromString(scopeTraitValue);
		}
		return null;
	}

	/**
	 * Gives a component symbol a declared type from the first source that yields one: type hints
	 * (when the metadata accepts them), then the first type attribute with a non-empty value, then
	 * the symbol's own type descriptor, and finally the static-type trait. A symbol that is
	 * already typed is returned as is. Any other symbol, or a component symbol no source can type,
	 * comes back unchanged.
	 */
	protected ISymbol getTypedSymbol(ISymbol symbol,
			SymbolContribAggregator aggregator) {
		if (symbol instanceof ITypedSymbol) {
			return symbol;
		}
		if (symbol instanceof IComponentSymbol) {
			if (aggregator.acceptsTypeHint()) {
				ISymbol hintedSymbol = aggregator.createFromHints(symbol, dataTypeProvider, resourceData.getImports());
				
				if (hintedSymbol != null) {
					return hintedSymbol;
				}
			}

			// Attributes are tried in listed order and only the first non-empty value is used. For
			// example, with type attributes 'type,var' and only var set on the tag, var's value
			// becomes the type name.
			String[] typeAttrNames = aggregator.getTypeAttrs();
			if (typeAttrNames != null && typeAttrNames.length > 0) {
				for (String typeAttrName : typeAttrNames) {

					String typeAttributeValue = aggregator.getAttributeValue(typeAttrName);

					if (typeAttributeValue != null && typeAttributeValue.length() > 0) {

						TypedComponentSymbolDelegate typedSymbol = new TypedComponentSymbolDelegate(
								(IComponentSymbol) symbol);
						typedSymbol.setTypeName(typeAttributeValue);
						typedSymbol.setDataTypeProvider(dataTypeProvider);
						typedSymbol.setImportedTypeNames(resourceData.getImports());
						return typedSymbol;
					}
				}
			}
			// Reached only when no type attribute had a value, so an explicit attribute overrides
			// the descriptor's signature.
			ITypedSymbol typedSymbol = maybeConvertToTypedSymbol((IComponentSymbol) symbol);
			if (typedSymbol != null)
				return typedSymbol;

			// The static type is the last resort; it applies only when hints, attributes and the
			// descriptor all gave nothing.
			String staticType = aggregator.getStaticType();
			if (staticType != null && staticType.length() > 0) {
				TypedComponentSymbolDelegate typedSymbolDelegate = new TypedComponentSymbolDelegate(
						(IComponentSymbol) symbol);
				typedSymbolDelegate.setTypeName(staticType);
				typedSymbolDelegate.setDataTypeProvider(dataTypeProvider);
				typedSymbolDelegate.setImportedTypeNames(resourceData
						.getImports());
				return typedSymbolDelegate;
			}
		}

		return symbol;
	}

	/**
	 * Builds a typed delegate from the symbol's type descriptor, preferring its own signature and
	 * falling back to the delegate signature. Returns null when there is no descriptor, no
	 * signature, or no fully qualified name can be derived from the signature.
	 */
	private ITypedSymbol maybeConvertToTypedSymbol(IComponentSymbol symbol) {
		ITypeDescriptor td = symbol.getTypeDescriptor();
		if (td == null)
			return null;

		String typeSignature = td.getTypeSignature();
		if (typeSignature == null) {
			typeSignature = td.getTypeSignatureDelegate();
		}
		if (typeSignature != null) {
			String fullyQualifiedName = TypeUtil
					.getFullyQualifiedName(typeSignature);
			if (fullyQualifiedName != null) {
				TypedComponentSymbolDelegate typedSymbol = new TypedComponentSymbolDelegate(
						symbol);
				typedSymbol.setTypeName(fullyQualifiedName);
				typedSymbol.setDataTypeProvider(dataTypeProvider);
				typedSymbol.setImportedTypeNames(resourceData.getImports());
				return typedSymbol;
			}
		}

		return null;
	}

	/**
	 * Positions the shared document query at the placeholder's offset, or at -1 when the
	 * placeholder has no range, before matching. EL placeholders are parsed by
	 * findValueReferences; named-variable placeholders produce exactly one reference.
	 */
	private List<ValueReference> discoverVarReferenceFromHolder(
			ValueReferenceFactory vrFactory,
			ValueReferencePlaceHolder refHolder, DocumentVariableQuery query) {

		Range range = refHolder.getRange();
		query.setOffset(range == null ? -1 : range.getOffset());

		String elExpression = refHolder.getELExpression();

		if (elExpression != null) {
			return findValueReferences(vrFactory, query, range, elExpression);
		} else {
			List<Variable> vars = query.findVariable(new VariableQuery.NameMatcher(refHolder
					.getVarName()));

			// When several variables match the name, the first one returned by the query is used.
			if (!vars.isEmpty()) {
				return Collections.singletonList(new ValueReference(vars.get(0),
						refHolder.getFieldName(), range));

			} else {
				// An unmatched name still yields a reference. It points to a new variable of
				// unspecified type with page scope, NOT_AVAILABLE resolution time and no
				// locations, and is flagged through setUnknownVar.
				ValueReference unknownVarRef = new ValueReference(new Variable(
						refHolder.getVarName(), DataType.getUnspecifiedType(),
						SCOPE.PAGE_SCOPE, ResolutionTime.NOT_AVAILABLE, null,
						null), refHolder.getFieldName(), range);

				unknownVarRef.setUnknownVar();

				return Collections.singletonList(unknownVarRef);
			}
		}
	}

	/**
	 * Hook for subclasses to change how EL text becomes references. By default it hands the text,
	 * query and range to the factory with a true flag.
	 */
	@SuppressWarnings("unused")
	protected List<ValueReference> findValueReferences(
			ValueReferenceFactory vrFactory, DocumentVariableQuery query,
			Range range, String elExpression) {
		return vrFactory.createValueReference(elExpression, query, range, true);
	}

	/**
	 * Returns true in this class, which makes unified EL variables resolve as PAGE_RUN_OR_COMPILE
	 * in getResolutionTime.
	 */
	protected boolean isUnifiedELJSFActive() {
		return true;
	} // isUnifiedELJSFActive()

	/**
	 * Treats any expression as deferred in this class, so a non-null depends-on attribute value
	 * alone switches getResolutionTime to PAGE_RUN.
	 */
	@SuppressWarnings("unused")
	protected boolean isDeferredEvaluationEL(String expression) {
		return true;
	} // isDeferredEvaluationEL()

	/**
	 * Starts at PAGE_COMPILE. It moves to PAGE_RUN when the metadata marks the variable for
	 * deferred evaluation, or when the attribute it depends on holds a deferred expression.
	 * Unified EL variables are then overridden to PAGE_RUN_OR_COMPILE while unified EL is active.
	 * For example, for-deferred-evaluation 'true' with is-unified-el-variable absent gives
	 * PAGE_RUN; adding is-unified-el-variable 'true' gives PAGE_RUN_OR_COMPILE.
	 */
	protected final ResolutionTime getResolutionTime(SymbolContribAggregator aggregator) {
		ResolutionTime resTime = ResolutionTime.PAGE_COMPILE;
		if (aggregator.forDeferredEvaluation()) {
			resTime = ResolutionTime.PAGE_RUN;
		} else if (aggregator.getDeferredValueDependsOnAttr() != null) {
			String dependsOnAttr = aggregator.getDeferredValueDependsOnAttr();
			String value = aggregator.getAttributeValue(dependsOnAttr);
			// A missing attribute value keeps PAGE_COMPILE even when a depends-on attribute is
			// configured.
			if (value != null && isDeferredEvaluationEL(value)) {
				resTime = ResolutionTime.PAGE_RUN;
			}
		}

		if (aggregator.isUnifiedELVariable() && (isUnifiedELJSFActive())) {
			resTime = ResolutionTime.PAGE_RUN_OR_COMPILE;
		}
		return resTime;
	} // getResolutionTime()


	/**
	 * Records a variable of unspecified type at the element's own location when the metadata has
	 * no symbol factory. It is recorded only for runtime-included nodes or for request, session or
	 * application scope, so a page-scoped variable on an ordinary node adds nothing.
	 */
	protected void createSymbolsWithoutFactory(SymbolContribAggregator aggregator, String symbolName) {
		ResourceLocation loc = aggregator.getElementLocation();
		ResourceLocation locInBaseSourceFile = aggregator
				.getElementLocationInBaseSource();
		ResolutionTime resolutionTime = getResolutionTime(aggregator);

		SCOPE scope = getScope(aggregator);
		if (aggregator.isRuntimeIncludedNode()
				|| scope == SCOPE.REQUEST_SCOPE
				|| scope == SCOPE.SESSION_SCOPE
				|| scope == SCOPE.APPLICATION_SCOPE) {
			Variable var = new Variable(symbolName, DataType
					.getUnspecifiedType(), scope, resolutionTime, loc,
					locInBaseSourceFile);
			resourceData.getCache().add(var);
		}
	} // createSymbolsWithoutFactory


	/**
	 * Builds the symbol through the metadata's factory, types it with getTypedSymbol, and records
	 * it with the symbol's locations, scope and resolution time. A null symbol from the factory
	 * adds nothing.
	 */
	protected void createSymbolsWithFactory(String uri, SymbolContribAggregator aggregator, String symbolName) {
		ISymbol symbol = aggregator.createSymbol(symbolName);
		
		if (symbol != null) {
			DataType dataType = null;
			symbol = getTypedSymbol(symbol, aggregator);
			// A symbol that could not be typed is stored with the unspecified data type.
			if (symbol instanceof ITypedSymbol) {
				dataType = ((ITypedSymbol) symbol).getDataType();
			} else {
				dataType = DataType.getUnspecifiedType();
			}

			ResourceLocation loc = aggregator.getLocation(symbol);
			ResourceLocation locInBaseSourceFile = aggregator
					.getLocationInBaseSourceFile(symbol);
			ResolutionTime resolutionTime = getResolutionTime(aggregator);
			SCOPE scope = getScope(aggregator);
			// Unlike the path without a factory, this records any symbol that is not
			// runtime-included, plus any with request, session, application or view scope. A
			// page-scoped symbol on a runtime-included node is skipped.
			if (!aggregator.isRuntimeIncludedNode(symbol)
					|| scope == SCOPE.REQUEST_SCOPE
					|| scope == SCOPE.SESSION_SCOPE
					|| scope == SCOPE.APPLICATION_SCOPE
					|| scope == SCOPE.VIEW_SCOPE) {
				IVariablesCache cache = resourceData.getCache();
				// Parameter symbols are stored in another file's cache. The actual symbol goes
				// into the cache of the file reached through the callee path, and is dropped when
				// that path does not resolve to a file cache.
				if (symbol instanceof ITypedParameterSymbol) {
					ISymbol actualSymbol = ((ITypedParameterSymbol) symbol)
							.getActualSymbol();
					String pathToCallee = ((ITypedParameterSymbol) symbol)
							.getPathToCallee();

					IVariablesCache resolveCache = resourceData
							.resolveCache(pathToCallee);

					if (resolveCache != null) {
						symbol = actualSymbol;
						cache = resolveCache;
					} else {
						symbol = null;
					}
				}

				// A null cache, from a resource without a cache adapter, also means nothing is
				// recorded.
				if (cache != null && symbol != null) {
					Variable var = null;
					if (("http://xmlns.oracle.com/adf/faces/rich".equals(uri)
							|| "http://xmlns.oracle.com/adf/mf/amx".equals(uri)) 
							&& scope == SCOPE.NESTED_SCOPE) {
						// Nested-scope variables are tracked only for the ADF Faces
						// rich and AMX taglibs
						var = new NestedVariableWithLocation(
								symbol.getName(), dataType, scope,
								resolutionTime, loc, locInBaseSourceFile);
					} else {
						// All other cases, including NESTED_SCOPE from other taglib URIs, become
						// plain variables.
						var = new Variable(symbol.getName(), dataType, scope,
								resolutionTime, loc, locInBaseSourceFile);
					}
					cache.add(var);
				}
			}
		}
	} // createSymbolsWithFactory()


	/**
	 * @param uri  
	 * @param aggregator the symbol contribution metadata, may be null
	 * @param symbolName
	 */
	@SuppressWarnings("unused")
	protected void processSymbolContrib(String uri, SymbolContribAggregator aggregator, String symbolName) {
		// SymbolContribAggregator.create returns null when the entity contributes no value
		// binding. Such a null aggregator means the attribute declares no variable, and it is
		// ignored here.
		if (aggregator != null) {
			if (aggregator.hasFactory()) {
				createSymbolsWithFactory(uri, aggregator, symbolName);
			} else {
				createSymbolsWithoutFactory(aggregator, symbolName);
			}
		}
	} // processSymbolContrib()

	/**
	 * Queues EL text found at the given range in the current document. Resolution happens in
	 * stopDiscovery, once every resource of the run has been processed.
	 */
	protected void reportELVarReference(String elText, Range range) {
		resourceData.getReferenceHolders().add(
				new ValueReferencePlaceHolder(elText, range, resourceData
						.getDocument()));
	}

	/**
	 * Queues a reference to field fieldName of variable varName. stopDiscovery later binds it to
	 * the first variable with that name, or to an unknown one.
	 */
	protected void reportVarReference(String varName, String fieldName,
			Range range) {
		resourceData.getReferenceHolders()
				.add(
						new ValueReferencePlaceHolder(varName, fieldName,
								range, resourceData.getDocument()));
	}

	/**
	 * Immutable pair of a type signature and the name of the attribute holding the value
	 * expression, returned unchanged by its getters.
	 */
	protected static class AdditionalContextSymbolInfo implements
			IAdditionalContextSymbolInfo {

		private final String _symbolTypeSignature;
		private final String _valueExpressionAttributeName;

		AdditionalContextSymbolInfo(String symbolTypeSignature,
				String valueExpressionAttributeName) {
			_symbolTypeSignature = symbolTypeSignature;
			_valueExpressionAttributeName = valueExpressionAttributeName;
		}

		public String getSymbolTypeSignature() {
			return _symbolTypeSignature;
		}

		public String getValueExpressionAttributeName() {
			return _valueExpressionAttributeName;
		}
	}

	/**
	 * Per-resource state built by the subclass in beginResource. It holds the file, its document
	 * and tag metadata, the variables cache, collected imports and superclass, and the
	 * placeholders reported while scanning.
	 */
	protected abstract class ResourceData {
		private ITaglibContextResolver taglibResolver;
		private TagMetadata tagMetadata;
		/**
		 * Placeholders use identity equality, so reporting the same text and range twice keeps two
		 * entries.
		 */
		private Set<ValueReferencePlaceHolder> referenceHolders = new HashSet<ValueReferencePlaceHolder>();
		private Set<String> imports = new HashSet<String>();
		private String superClass = null;
		private IFileVariablesCache cache = null;
		private IFile file;
		private IDocument document = null;
		private IResourceDiscoveryContext resourceContext = null;

		/**
		 * Requires a resource context whose resource is an IFile, since it is cast without a
		 * check. The abstract getDocumentContext and createTaglibResolver run inside this
		 * constructor, before a subclass's fields are initialized.
		 */
		public ResourceData(IResourceDiscoveryContext resourceContext) {
			this.resourceContext = resourceContext;
			this.cache = resourceContext
					.getAdapter(IFileVariablesCache.class);

			file = (IFile) resourceContext.getResource();
			taglibResolver = createTaglibResolver(getDocumentContext(resourceContext));
			document = (IDocument) Platform.getAdapterManager().loadAdapter(
					file, IDocument.class.getName());
			// When no IDocument adapter loads, tagMetadata stays null and getTagMetadata returns
			// null for this resource.
			if (document != null) {
				IXMLMetadataContext metaDataContext = document
						.getAdapter(IXMLMetadataContext.class);
				INamespaceContextFactory nsContextFactory = document
						.getAdapter(INamespaceContextFactory.class);
				tagMetadata = new TagMetadata(nsContextFactory
						.getNamespaceContext(file), metaDataContext, file);
			}
		}

		public ITaglibContextResolver getTaglibResolver() {
			return taglibResolver;
		}

		public final TagMetadata getTagMetadata() {
			return tagMetadata;
		}

		protected abstract ITaglibContextResolver createTaglibResolver(
				IDocumentContext documentContext);

		public final Set<ValueReferencePlaceHolder> getReferenceHolders() {
			return referenceHolders;
		}

		public final Set<String> getImports() {
			return imports;
		}

		public final String getSuperClass() {
			return superClass;
		}

		public final IFileVariablesCache getCache() {
			return cache;
		}

		public final IFile getFile() {
			return file;
		}

		public final IDocument getDocument() {
			return document;
		}

		public IResourceDiscoveryContext getResourceContext() {
			return resourceContext;
		}

		public final void setSuperClass(String superClass) {
			this.superClass = superClass;
		}

		public abstract IDocumentContext getDocumentContext(IResourceDiscoveryContext context);

		/**
		 * Maps an absolute web path to the variables cache of the file it names, through the
		 * project's web root resolver. For example, '/pages/include.jsff' resolves when the
		 * resolver finds a file there. A relative or null path, a folder, or a project without the
		 * adapter or resolver gives null.
		 */
		public IVariablesCache resolveCache(String resourcePath) {
			IProject project = getFile().getProject();
			if (resourcePath != null && resourcePath.startsWith("/")) { //$NON-NLS-1$
				Project proj = project.getAdapter(Project.class);
				if (proj != null) {
					IWebRootResolver webRootResolver = proj
							.getAppService(IWebRootResolver.class);

					if (webRootResolver != null) {
						Object resourceForPath = webRootResolver
								.getResourceForPath(resourcePath);

						// The type check guards the IFile cast, so a folder yields null rather
						// than a cast failure.
						if (resourceForPath != null
								&& ((IResource) resourceForPath).getType() == IResource.FILE) {
							return VariablesController.getInstance()
									.getFileCache(
											((IFile) resourceForPath), false);
						}
					}
				}
			}
			return null;
		}
	}

	/**
	 * Read-only view over SymbolContribAggregatorData. It turns the raw trait strings into typed
	 * answers and forwards the document-specific hooks.
	 */
	protected static class SymbolContribAggregator {

		private SymbolContribAggregatorData data;

		/**
		 * Returns null when neither contributes-value-binding trait is true, which
		 * processSymbolContrib treats as no contribution.
		 */
		public static SymbolContribAggregator create(SymbolContribAggregatorData data) {
			if (data.contribsValueBindings)
				return new SymbolContribAggregator(data);
			else
				return null;
		}
		
		public boolean hasFactory() {
			return data.hasFactory();
		}
		
		public ISymbol createSymbol(String symbolName) {
			return data.createSymbol(symbolName);
		}
		
		protected SymbolContribAggregator(SymbolContribAggregatorData data) {
			this.data = data;
		}

		public String getScope() {
			return data.scope;
		}
		
		public String getScopeAttr() {
			return data.scopeAttr;
		}
		
		public String getStaticType() {
			return data.staticType;
		}
		
		/**
		 * Splits the comma-separated typeFromAttributes trait. For example, 'type,var' gives two
		 * names, while a missing or empty trait gives null rather than an empty array.
		 */
		public String[] getTypeAttrs() {
			String typeAttrsString = data.typeAttrs;
			
			return  (typeAttrsString == null || typeAttrsString.length()==0) ? null :
					StringUtil.strToList(typeAttrsString, ',').toArray(new String[0]);
		}
		
		public String getValueExpressionAttr() {
			return data.valueExprAttr;
		}
		
		/**
		 * Boolean.valueOf on trait text is true only for 'true' in any letter case; a missing
		 * trait or other text reads as false. The same holds for the next two flags.
		 */
		public boolean acceptsTypeHint() {
			return Boolean.valueOf(data.acceptTypeHint);
		}

		public boolean forDeferredEvaluation() {
			return Boolean.valueOf(data.forDeferredEval);
		}

		public String getDeferredValueDependsOnAttr() {
			return data.dependsOnAttr;
		}
		
		public boolean isUnifiedELVariable() {
			return Boolean.valueOf(data.isUnifiedELVariable);
		}
		
		public String getAttributeValue(String typeAttrName) {
			return data.getAttributeValue(typeAttrName);
		}
		
		public IModelContext getDocumentContext() {
			return data.getDocumentContext();
		}
		
		public ResourceLocation getLocation(ISymbol symbol) {
			return data.getLocation(symbol);
		}
		
		public ResourceLocation getLocationInBaseSourceFile(ISymbol symbol) {
			return data.getLocationInBaseSourceFile(symbol);
		}
		
		public boolean isRuntimeIncludedNode(ISymbol symbol) {
			return data.isRuntimeIncludedNode(symbol);
		}
		
		public ISymbol createFromHints(ISymbol symbol, IDatatypeProvider dataTypeProvider,
				Set<String> importedNames) {
			return data.createFromHints(symbol, dataTypeProvider, importedNames);
		}
		
		public ResourceLocation getElementLocation() {
			return data.getElementLocation();
		}
		
		public ResourceLocation getElementLocationInBaseSource() {
			return data.getElementLocationInBaseSource();
		}
		
		public boolean isRuntimeIncludedNode() {
			return data.isRuntimeIncludeNode();
		}
		
	}
	
	

	/**
	 * Reads the taglib metadata traits for one tag attribute and keeps them as raw strings. The
	 * document-specific hooks return null or false in this class and may be overridden.
	 */
	protected static class SymbolContribAggregatorData {
		private final static String CONTRIBUTES_VALUE_BINDING = "contributes-value-binding"; //$NON-NLS-1$
		private final static String OEPE_CONTRIBUTES_VALUE_BINDING = "oepe-contributes-value-binding"; //$NON-NLS-1$
		private final static String VALUE_BINDING_SCOPE = "value-binding-scope"; //$NON-NLS-1$
		private final static String SCOPE_ATTRIBUTE = "scopeFromAttribute"; //$NON-NLS-1$
		private final static String TYPE_ATTRIBUTES = "typeFromAttributes"; //$NON-NLS-1$
		private final static String TYPE_HINT = "acceptTypeHint"; //$NON-NLS-1$
		private final static String VALUE_BINDING_SYMBOL_FACTORY = "value-binding-symbol-factory"; //$NON-NLS-1$
		private final static String OVERRIDE_VALUE_BINDING_SYMBOL_FACTORY = "adopter-override-value-binding-symbol-factory"; //$NON-NLS-1$
		private final static String STATIC_TYPE_KEY = "optional-value-binding-static-type"; //$NON-NLS-1$
		private final static String VALUEEXPRESSION_ATTR_NAME_KEY = "optional-value-binding-valueexpr-attr"; //$NON-NLS-1$
		private final static String FOR_DEFERRED_EVALUATION = "for-deferred-evaluation"; //$NON-NLS-1$
		private final static String DEFERRED_VALUE_DEPENDS_ON_ATTR = "deferred-value-depends-on-attribute"; //$NON-NLS-1$
		private final static String IS_UNIFIED_EL_VARIABLE_KEY = "is-unified-el-variable"; //$NON-NLS-1$
		private final static String OEPE_VAR_CONTRIB_TAG_ATTRS = "oepe-var-contrib-tag-attrs"; //$NON-NLS-1$
		
		/**
		 * Looks up the metadata entity keyed 'element/attribute' under the taglib URI; for
		 * example, element forEach with attribute var uses key 'forEach/var'. Every trait is read
		 * once here, so this instance does not see later metadata changes.
		 */
		public SymbolContribAggregatorData(IFile file, String uri,
				String elementName, String attributeName) {
			this.file = file;
			this.uri = uri;

			String entityKey = elementName + "/" + //$NON-NLS-1$
					attributeName;

			IMetaDataDomainContext mdContext = MetaDataQueryContextFactory
					.getInstance().createTaglibDomainModelContext(file);

			IMetaDataQuery query = MetaDataQueryFactory.getInstance()
					.createQuery(mdContext);

			Entity entity = query.getQueryHelper().getEntity(uri, entityKey);

			// The OEPE-specific trait wins; the generic contributes-value-binding trait is read
			// only when it is absent.
			Trait trait = query.getQueryHelper().getTrait(entity,
					OEPE_CONTRIBUTES_VALUE_BINDING);
			if (trait == null)
				trait = query.getQueryHelper()
						.getTrait(entity, CONTRIBUTES_VALUE_BINDING);
			contribsValueBindings = TraitValueHelper.getValueAsBoolean(trait);

			trait = query.getQueryHelper().getTrait(entity, SCOPE_ATTRIBUTE);
			scopeAttr = TraitValueHelper.getValueAsString(trait);

			trait = query.getQueryHelper()
					.getTrait(entity, VALUE_BINDING_SCOPE);
			scope = TraitValueHelper.getValueAsString(trait);

			// Likewise, the adopter override factory takes precedence over the standard factory
			// trait.
			trait = query.getQueryHelper().getTrait(entity,
					OVERRIDE_VALUE_BINDING_SYMBOL_FACTORY);
			symbolFactory = TraitValueHelper.getValueAsString(trait);
			if (symbolFactory == null) {
				trait = query.getQueryHelper().getTrait(entity,
						VALUE_BINDING_SYMBOL_FACTORY);
				symbolFactory = TraitValueHelper.getValueAsString(trait);
			}

			trait = query.getQueryHelper().getTrait(entity, TYPE_ATTRIBUTES);
			typeAttrs = TraitValueHelper.getValueAsString(trait);

			trait = query.getQueryHelper()
					.getTrait(entity, STATIC_TYPE_KEY);
			staticType = TraitValueHelper.getValueAsString(trait);
			
			trait = query.getQueryHelper().getTrait(entity,
					VALUEEXPRESSION_ATTR_NAME_KEY);
			valueExprAttr = TraitValueHelper.getValueAsString(trait);
			
			trait = query.getQueryHelper().getTrait(entity,
					TYPE_HINT);
			acceptTypeHint = TraitValueHelper.getValueAsString(trait);
			
			trait = query.getQueryHelper().getTrait(entity, FOR_DEFERRED_EVALUATION);
			forDeferredEval = TraitValueHelper.getValueAsString(trait);
			
			trait = query.getQueryHelper().getTrait(entity, DEFERRED_VALUE_DEPENDS_ON_ATTR);
			dependsOnAttr = TraitValueHelper.getValueAsString(trait);
			
			trait = query.getQueryHelper().getTrait(entity, IS_UNIFIED_EL_VARIABLE_KEY);
			isUnifiedELVariable = TraitValueHelper.getValueAsString(trait);
		}

		/**
		 * Returns the names of the tag attributes that declare variables, from the comma-separated
		 * oepe-var-contrib-tag-attrs trait on the tag entity, keyed by tag name alone. With no
		 * trait or an empty list it returns the immutable empty set, so callers must not add to
		 * the result.
		 */
		public static Set<String> getVarDeclaringTagAttributes(IFile file,
				String uri, String tagName) {
			String entityKey = tagName;

			IMetaDataDomainContext mdContext = MetaDataQueryContextFactory
					.getInstance().createTaglibDomainModelContext(file);

			IMetaDataQuery query = MetaDataQueryFactory.getInstance()
					.createQuery(mdContext);

			Entity entity = query.getQueryHelper().getEntity(uri, entityKey);

			Trait trait = query.getQueryHelper().getTrait(entity, OEPE_VAR_CONTRIB_TAG_ATTRS);
			if (trait != null) {
				String valueAsListOfStrings = TraitValueHelper
						.getValueAsString(trait);

				@SuppressWarnings("unchecked")
				List<String> strToList = StringUtil.strToList(
						valueAsListOfStrings, ',');

				if (!strToList.isEmpty()) {
					return new HashSet<String>(strToList);
				}
			}
			return Collections. <String> emptySet();
		}

		String scope = null;
		String scopeAttr = null;
		String typeAttrs = null;
		String symbolFactory = null;
		String staticType = null;
		String valueExprAttr = null;
		String acceptTypeHint = null;
		String forDeferredEval = null;
		String dependsOnAttr = null;
		String isUnifiedELVariable = null;
		private boolean contribsValueBindings;
		private IFile file;
		private String uri;
		
		/**
		 * Returns null in this class, so every attribute-driven choice (scope, type, deferred
		 * dependency) falls back to the traits or defaults.
		 */
		public String getAttributeValue(String attributeName) {
			return null;
		}
		
		public IFile getFile() {
			return file;
		}
		
		public String getUri() {
			return uri;
		}

		public IModelContext getDocumentContext() {
			return null;
		}
		
		public ResourceLocation getLocation(ISymbol symbol) {
			return null;
		}
		
		public ResourceLocation getLocationInBaseSourceFile(ISymbol symbol) {
			return null;
		}
		
		public boolean isRuntimeIncludedNode(ISymbol symbol) {
			return false;
		}

		public ISymbol createFromHints(ISymbol symbol, IDatatypeProvider dataTypeProvider,
				Set<String> importedNames) {
			return null;
		}

		public ResourceLocation getElementLocation() {
			return null;
		}

		public ResourceLocation getElementLocationInBaseSource() {
			return null;
		}

		public boolean isRuntimeIncludeNode() {
			return false;
		}

		/**
		 * Returns null, and hasFactory below returns false, so without an override
		 * processSymbolContrib always takes the path without a factory.
		 */
		public ISymbol createSymbol(String symbolName) {
			return null;
		}
		
		public boolean hasFactory() {
			return false;
		}

		public String getStaticType() {
			return staticType;
		}
		
		public String getValueExprAttr() {
			return valueExprAttr;
		}
	}

	/**
	 * Deferred reference recorded during scanning, in one of two forms: a variable name with an
	 * optional field, or a raw EL expression. The fields unused by each form are null.
	 */
	protected static class ValueReferencePlaceHolder {
		private final String varName;
		private final String fieldName;
		private final Range referenceRange;
		private final IDocument document;
		private final String elExpression;

		public ValueReferencePlaceHolder(String varName, String fieldName,
				Range referenceRange, IDocument document) {
			this.varName = varName;
			this.fieldName = fieldName;
			this.referenceRange = referenceRange;
			this.document = document;
			this.elExpression = null;
		}

		/**
		 * EL form; discoverVarReferenceFromHolder takes the EL path because elExpression is
		 * non-null.
		 */
		public ValueReferencePlaceHolder(String elExpression,
				Range referenceRange, IDocument document) {
			this.varName = null;
			this.elExpression = elExpression;
			this.referenceRange = referenceRange;
			this.document = document;
			this.fieldName = null;
		}

		public String getVarName() {
			return varName;
		}

		public String getFieldName() {
			return fieldName;
		}

		public String getELExpression() {
			return elExpression;
		}

		public Range getRange() {
			return referenceRange;
		}

		public IDocument getDocument() {
			return document;
		}

		/**
		 * Debug text listing all parts; a missing range prints as 'unknown'.
		 */
		@Override
		public String toString() {
			return "var: " + varName + ", "
					+ "field: " + fieldName + ", "
					+ "el: " + elExpression + ", "
					+ "@ "
					+ (referenceRange == null ? "unknown" : referenceRange
							.toString());
		}
	}
}
