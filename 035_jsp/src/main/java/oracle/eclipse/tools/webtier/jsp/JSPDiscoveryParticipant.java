/*
 * Discovers what JSP pages and fragments contribute: tag attribute symbols, EL variable
 * references, page imports, the extends class, and variables declared in scriptlets and
 * declarations. While the structured model is visited, page directives put imports and the
 * superclass into per-resource data. Scriptlet Java text is parsed into variable definitions,
 * which are held back with their locations in a delayed list. At endResource, once every import of
 * the page is known, each held definition becomes a variable whose type is resolved against those
 * imports and is added to the resource cache.
 */
package oracle.eclipse.tools.webtier.jsp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.discovery.AbstractSMTagDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.discovery.AbstractTagDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ScriptingVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedModelManager;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedTaglibContextResolver;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedTaglibController;
import oracle.eclipse.tools.webtier.jsp.variables.JDTCodeVarAnalyzer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.jsf.context.IDocumentContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

@SuppressWarnings("deprecation")
public class JSPDiscoveryParticipant extends AbstractSMTagDiscoveryParticipant
		implements IStructuredModelDiscoveryVisitor {
	/**
	 * Attributes of elements with this prefix that the taglib resolver does not know are still
	 * processed, under JSP_RESERVED_URI.
	 */
	static final String JSP_RESERVED_PREFIX = "jsp"; //$NON-NLS-1$

	static final String JSP_RESERVED_URI = "http://java.sun.com/JSP/Page"; //$NON-NLS-1$

	static final String IMPORT = "import"; //$NON-NLS-1$

	private static final String CTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$

	private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$

	/**
	 * A parsed variable definition with its location in the visited document and in the base
	 * source file; both locations stay null when the element has no start region.
	 */
	static class VariableDefinitionHolder
	{
		public JDTCodeVarAnalyzer.VarDefinition varDef;
		public ResourceLocation loc;
		public ResourceLocation locInBaseSourceFile;
		
	}
	
	/**
	 * Marker subclass: endResource builds a ScriptingVariable for these holders instead of a
	 * page-scoped Variable. visit creates only this kind.
	 */
	static class ScriptletVariableDefinitionHolder extends VariableDefinitionHolder
	{
		
		
	}
	
	/**
	 * Limits discovery to JSP page and fragment content types; a capacity of 2 with load factor 1
	 * holds both without rehashing.
	 */
	@Override
	protected ICollectionFilter createCollectionFilter() {
		Set<String> types = new LinkedHashSet<String>(2,1);
		types.add(CTYPE_JSPFRAGMENTSOURCE);
		types.add(CTYPE_JSPSOURCE);
		return new ContentTypeCollectionFilter(types);
	}
	
	@Override
	public void beginResource(IStructuredDocumentResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {
		super.beginResource(resourceContext, monitor);
	}
	
	@Override
	public void startDiscovery(IStructuredDocumentDiscoveryContext context, IProgressMonitor monitor) {
		super.startDiscovery(context, monitor);
		// The saved pages are read through their merged models, which a change of a page rebuilds
		// in the background: the pending rebuilds of the project are waited for, so a page is not
		// read with its old text. Working copies are read under the project's rule, which the
		// rebuilds need, from the model that changed.
		if (!context.isWorkingCopy()) {
			try {
				MergedModelManager.getInstance().waitForModelUpdatesForProject(context.getProject(), MergedModelManager.MERGED_MODEL_UPDATE_TIMEOUT);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
	
	/**
	 * Variables are built here rather than during the visit so their types resolve against every
	 * import of the page, including imports declared after the scriptlet. Nothing is added when
	 * there is no cache, and all additions happen before the base class finishes the resource.
	 */
	@Override
	public void endResource(IStructuredDocumentResourceDiscoveryContext resourceCtx, IProgressMonitor monitor) {
		
		if ( getResourceData().getCache() != null ) {
			for ( VariableDefinitionHolder  holder : getResourceData().getDelayedVars() ) {
				Variable var = null;
				if (holder instanceof ScriptletVariableDefinitionHolder ) {
					 var  = new ScriptingVariable(holder.varDef.getName(), dataTypeProvider.getDataType(holder.varDef.getType(), getResourceData().getImports()), holder.loc, holder.locInBaseSourceFile);
				} else {
				 // Holders that are not scriptlet holders become page-scoped variables with no
				 // resolution time.
				 var  = new Variable(holder.varDef.getName(), dataTypeProvider.getDataType(holder.varDef.getType(), getResourceData().getImports()), Variable.SCOPE.PAGE_SCOPE, ResolutionTime.NOT_AVAILABLE,
					 	holder.loc, holder.locInBaseSourceFile);
				}
				getResourceData().getCache().add(var);
			}
		}
		super.endResource(resourceCtx, monitor);
	}

	/**
	 * A tag the taglib resolver knows is processed under its URI and local name; otherwise a
	 * jsp-prefixed tag uses the reserved JSP URI, and any other tag contributes no symbols. EL
	 * references are searched in every attribute. Returning false stops descent below the
	 * attribute.
	 */
	@Override
	public boolean visit(IDOMAttr attribute) {
		Element owningTag = attribute.getOwnerElement();
		if(getResourceData().getTaglibResolver().hasTag(owningTag))
		{
			String uri = getResourceData().getTaglibResolver().getTagURIForNodeName(owningTag);
			String elementName = owningTag.getLocalName();
			processSymbolContrib(uri, elementName, attribute);
		}
		else if(JSP_RESERVED_PREFIX.equals(owningTag.getPrefix()))
		{
			processSymbolContrib(JSP_RESERVED_URI, owningTag.getLocalName(), attribute);
		}
		findELVarReferences(attribute);
		return false;
	}

	@Override
	public boolean visit(IDOMElement element) {
			
		// Matches the XML form of the page directive by its exact tag name.
		if ( "jsp:directive.page".equals(element.getTagName())) {
			// save the imports 
			String importString = element.getAttribute(IMPORT);
			if ( importString != null && importString.length() > 0 ) {
				// Each comma-separated entry is trimmed before unquoting so that the quotes reach
				// the ends; for example, ` "java.io.File"` becomes java.io.File.
				List<String> importList = StringUtil.split(importString, ',');
				for ( String singleImport : importList ) {
					singleImport = singleImport.trim(); // remove white spaces 
					singleImport = oracle.eclipse.tools.common.services.util.StringUtil.unquote(singleImport); // remove "" around them
					getResourceData().getImports().add(singleImport);
				}
			}
			
			// now handle extends
			final String extendsString = element.getAttribute("extends");
			// Only the first extends value seen is kept; later page directives do not replace it.
			if ( extendsString != null ) {
				// this is not inside a delayed analysis - loop prevention
				if ( getResourceData().getSuperClass() == null ) {
					getResourceData().setSuperClass(extendsString);
				}
			}
		} else if ( "jsp:scriptlet".equals(element.getTagName()) || "jsp:declaration".equals(element.getTagName())) {
			IMergedModelNode mmNode = (IMergedModelNode) element.getAdapterFor(IMergedModelNode.class);
			// Java text is analysed only for elements with no merged-model node, or with a node
			// that is not runtime-included.
			if ( mmNode == null || mmNode.isRuntimeIncluded() == false ) {
				String javaText = getJavaText(element);
				if ( javaText != null ) {
					JDTCodeVarAnalyzer analyzer = new JDTCodeVarAnalyzer();
					

					
					List<JDTCodeVarAnalyzer.VarDefinition> varDefs = analyzer.getVarDefinitions(javaText);
					if ( varDefs.size() > 0 ) {
						IStructuredDocumentRegion startRegion = element.getStartStructuredDocumentRegion();
						// -1 marks a missing start region; in that case the holders get null
						// locations but are still queued.
						int start = -1;
						if ( startRegion  != null ) {
							start = startRegion.getStartOffset();
						} 
						
						for ( JDTCodeVarAnalyzer.VarDefinition varDef : varDefs ) {
							// location can only fail if the document does not have a region.
							// this occurs when the document is manipulated directly
							ResourceLocation loc = null;
							ResourceLocation locInBaseSourceFile = null;
							if (start != -1 ) { // will always be at least 0
								// Worked example: if the element starts at offset 100 and the name
								// lies 5 characters into the Java text, the range starts at 107
								// and spans getmLen characters.
								int offset = start+varDef.getOffset()+2; // The +2 is to account for <%
								if ( mmNode != null )
								{
									loc = mmNode.getResourceLocation(offset, varDef.getmLen());
									// For an external node, loc is inside the included content,
									// and the base-file location is the node's position in its
									// base source file; otherwise both are the same.
									if (mmNode.isExternal())
										locInBaseSourceFile = mmNode.getLocationInBaseSourceFile();
									else
										locInBaseSourceFile = loc;
										
								} else
								{
									// Without a merged-model node, the offset is taken directly in
									// the resource's own file.
									loc = new ResourceLocation(getResourceData().getFile(), new Range(offset, varDef.getmLen()));
									locInBaseSourceFile = loc;
								}
							}
							
							VariableDefinitionHolder holder = 
								new ScriptletVariableDefinitionHolder();
							holder.loc = loc;
							holder.locInBaseSourceFile = locInBaseSourceFile;
							holder.varDef = varDef;
							getResourceData().getDelayedVars().add(holder);							
						}
					}
				}
			}
		}
		// Always delegates, so the base tag processing runs for directives and scriptlets too.
		return super.visit(element);
	}
	
	
	/**
	 * The base class calls this once for each resource; getResourceData relies on it, because it
	 * casts resourceData to JSPResourceData.
	 */
	@Override
	protected AbstractTagDiscoveryParticipant.ResourceData createResourceData(IResourceDiscoveryContext ctx) {
		return new JSPResourceData(
				(IStructuredDocumentResourceDiscoveryContext)ctx);
	}
	
	private JSPResourceData getResourceData()
	{
		return (JSPResourceData)this.resourceData;
	}
	
	
	/**
	 * Per-resource data that adds the list of delayed variable definitions, which is filled during
	 * the visit and drained in endResource.
	 */
	class JSPResourceData extends AbstractSMTagDiscoveryParticipant.SMResourceData {
		private List<VariableDefinitionHolder> delayedVars = 
			new ArrayList<VariableDefinitionHolder>();

		public JSPResourceData(IStructuredDocumentResourceDiscoveryContext resourceContext) {
			super(resourceContext);
		}

		public final List<VariableDefinitionHolder> getDelayedVars() {
			return delayedVars;
		}
		
		@Override
		protected ITaglibContextResolver createTaglibResolver(
				IDocumentContext documentContext) {
			// Uses the merged resolver so taglibs declared in included files are visible, when the
			// document is a merged one; a page's own document resolves its own taglib directives.
			final IStructuredDocumentContext context = (IStructuredDocumentContext) documentContext;
			// A structured document with a TLD manager in the merged taglib controller gets the
			// merged resolver; any other document gets the standard resolver from the factory.
			if (MergedTaglibController.getInstance().getTldManager((IStructuredDocument) context.getStructuredDocument()) == null) {
				return IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(context);
			}
			return new MergedTaglibContextResolver(context);
		}
	}
	
	/**
	 * Returns false for every expression, whatever its text.
	 */
	protected boolean isDeferredEvaluationEL(String expression) {
		return false;
	}

	
}
