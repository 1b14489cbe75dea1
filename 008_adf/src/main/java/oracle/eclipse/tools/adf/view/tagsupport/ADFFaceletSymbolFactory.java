/*
 * Creates EL symbols for variables that tag attributes declare in Facelet pages, with special
 * handling for ADF Faces rich tags. create dispatches on the tag namespace, and handleADFFacesTags
 * then dispatches on tag and attribute name. forEach var reads "items", other tags' var reads
 * "value", varStatus yields a map-typed instance symbol, pageTemplateDef and other namespaces get
 * a default component symbol, and componentDef gets none. A value of the form
 * bindings.<...>.collectionModel or .treeModel is typed by walking the fields of the page's
 * "bindings" variable. Otherwise a data-table symbol is built by FaceletDataModelVariableFactory.
 */
package oracle.eclipse.tools.adf.view.tagsupport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.eclipse.tools.application.common.services.tagsupport.TypedComponentSymbolDelegate;
import oracle.eclipse.tools.application.common.services.tagsupport.TypedSymbolDelegate;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.DesignTimeContextData;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.ELModelObjectSubExpression;
import oracle.eclipse.tools.webtier.jsf.tagsupport.IFaceletTagSymbolFactory;
import oracle.eclipse.tools.webtier.jsf.variable.FaceletDataModelVariableFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IBoundedMapTypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.IInstanceSymbol;
import org.eclipse.jst.jsf.context.symbol.IMapTypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.designtime.symbols.JSFSymbolFactory;

public class ADFFaceletSymbolFactory implements IFaceletTagSymbolFactory {
        
    /**
     * Shared by all instances; used only to build the plain symbol that ADFBindingsTypedSymbol
     * wraps.
     */
    private static final JSFSymbolFactory ossJsfSymbolFactory = new JSFSymbolFactory();

    public ADFFaceletSymbolFactory() {
    	
    }
        
    public ISymbol create(String symbolName, int scope, DesignTimeContextData.TagRange declaringTag, DesignTimeContextData.AttributeRange declaringAttribute, IDocument doc) {
    	
        // Only the rich namespace gets tag-specific handling. The second URI in getSupportedUris
        // falls through to the default symbol.
        if ("http://xmlns.oracle.com/adf/faces/rich".equals(declaringTag.getTagIdentifier().getUri())) {
            return handleADFFacesTags(symbolName, declaringAttribute,declaringTag,doc);
        } 
        
        return getDefaultSymbol(symbolName,declaringAttribute); 
    }


    public List<String> getSupportedUris() {
        return Arrays.asList("http://xmlns.oracle.com/adf/faces/rich", "http://xmlns.oracle.com/dss/adf/faces");
    }

    private ISymbol handleADFFacesTags(String symbolName,DesignTimeContextData.AttributeRange declaringAttribute,DesignTimeContextData.TagRange declaringTag, IDocument doc){
    	ISymbol symbol = null;
    	String elementName = declaringTag.getTagIdentifier().getName();
    	String attrName = declaringAttribute.getName();
    	
		// For forEach, only var yields a symbol; any other attribute leaves symbol null.
		if("forEach".equals(elementName)){
			if("var".equals(attrName)){
				symbol = handleForEachTag(symbolName,declaringAttribute, declaringTag,doc);
			}
		}else if("componentDef".equals(elementName)){
			// componentDef declarations produce no symbol: null is returned.
			return symbol;
		}else if("pageTemplateDef".equals(elementName)){
			symbol = getDefaultSymbol(symbolName, declaringAttribute);
		}else{
			// For other tags, attributes other than var and varStatus yield null.
			if("var".equals(attrName)){
            	symbol = createSymbolFromValueAttr(symbolName, 
                        declaringAttribute,
                        declaringTag,
                        doc);
			}else if("varStatus".equals(attrName)){
				symbol = createSymbolForVarStatus(symbolName,declaringAttribute,declaringTag,doc);
			}
		}
    	return symbol;
    }

	private ISymbol handleForEachTag(String symbolName,DesignTimeContextData.AttributeRange declaringAttribute,DesignTimeContextData.TagRange declaringTag, IDocument doc) {
		return createSymbol(symbolName,declaringAttribute, declaringTag,doc,"items");
	}


	private ISymbol createSymbolFromValueAttr(String symbolName, DesignTimeContextData.AttributeRange declaringAttribute,DesignTimeContextData.TagRange declaringTag, IDocument doc) {
		return createSymbol(symbolName, declaringAttribute, declaringTag,doc, "value");
	}


	/**
	 * Falls back to the default symbol when the named attribute is absent or holds no single EL
	 * subexpression. When the EL text is null or the document has no file, it also falls back.
	 */
	private ISymbol createSymbol(String symbolName, DesignTimeContextData.AttributeRange declaringAttribute,DesignTimeContextData.TagRange declaringTag, IDocument doc, String valueAttrName) {
		DesignTimeContextData.AttributeRange attribute =
            declaringTag.getAttribute(valueAttrName);
        if(attribute!=null){
            FaceletDataModelVariableFactory dataModelVarFactory = 
                        new FaceletDataModelVariableFactory();

            DesignTimeContextData.ELRange elRange =
                dataModelVarFactory.getSingleSubexpression(attribute);
            //check if el is pointing to a data model...
            if(elRange!=null){
                // The first model subexpression is taken as the expression's model object.
                List<?> list = 
                    elRange.getModelSubExprs();
                ELModelObjectSubExpression elModelObjectSubExpression = 
                    (ELModelObjectSubExpression) list.get(0);
                String elText = elModelObjectSubExpression.toString();
                IFile file = doc.getFile();
                if(elText!=null && file!=null){
                	// "bindings.emp.collectionModel" qualifies, but "bindings.emp" and
                	// "row.treeModel" do not. If the binding type cannot be resolved, control
                	// falls through to the data-table symbol below.
                	if(elText.startsWith("bindings.") && (elText.endsWith(".collectionModel") || elText.endsWith(".treeModel"))){
                		DataType dataType = getCollectionModelDataType(doc.getFile(),elText);
                		if(dataType != null){
                			ISymbol symbol = ossJsfSymbolFactory.createDefaultSymbol(symbolName, ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL, null);
                			ADFBindingsTypedSymbol typedSymbol = new ADFBindingsTypedSymbol(symbol);
                			typedSymbol.setDataType(dataType);
                			typedSymbol.setDOMNode(new NodeAdaptable(declaringAttribute));
                			return typedSymbol;
                		}
                	}
                	// The start offset of the EL range gives the position context that the data
                	// model factory resolves against.
                	int offset = elRange.getStartOffset();
	                ISymbol symbol = 
	                    new FaceletDataModelVariableFactory().createSymbolForDataTableValue(symbolName, 
	                                   elModelObjectSubExpression, 
	                                   new FilePositionContext(offset,
	                                                         doc.getFile()));
	                TypedSymbolDelegate delegate = 
	                    new TypedSymbolDelegate(symbol);
	                delegate.setDOMNode(new NodeAdaptable(declaringAttribute));
	                if (delegate != null) {
	                	ISymbol iSymbol = (ISymbol)delegate;
	                	if(delegate instanceof IObjectSymbol){
	                		IObjectSymbol objSymbol = (IObjectSymbol)delegate;
	                		ITypeDescriptor typeDescriptor = objSymbol.getTypeDescriptor();
                			// Map-typed symbols may get extra keys, depending on the declaring
                			// tag's name.
                			if(typeDescriptor instanceof IMapTypeDescriptor){
                				IMapTypeDescriptor mapDescriptor = (IMapTypeDescriptor)typeDescriptor;
                				maybeAddAdditionalProps(declaringTag.getTagIdentifier().getName(), mapDescriptor);
                			}
	                	}
	                    return iSymbol;
	                }
                }
            }
        } 
        
        return getDefaultSymbol(symbolName,declaringAttribute);
	}
	
	/**
	 * Only breadCrumbs and navigationPane are changed. The existing map source is copied, six keys
	 * are added (replacing any with the same names) and the combined map is set back on the
	 * descriptor.
	 */
	@SuppressWarnings("unchecked")
    private void maybeAddAdditionalProps(String tagName,IMapTypeDescriptor typeDescriptor){
		
		if("breadCrumbs".equals(tagName) || "navigationPane".equals(tagName)){
			Map<String, Object> objMap = new HashMap<String, Object>(typeDescriptor.getMapSource());
			objMap.put("doAction", new Object());
			objMap.put("label", new Object());
			objMap.put("icon", new Object());
			objMap.put("destination", new Object());
			objMap.put("visible", new Object());
			objMap.put("rendered", new Object());
			typeDescriptor.setMapSource(objMap);
		}
	}
	
	/**
	 * A null or blank name yields null. iterator tags get eight status keys in a bounded map
	 * descriptor, and other tags get a bounded map descriptor with no map source set here.
	 */
	@SuppressWarnings("unchecked")
    private ISymbol createSymbolForVarStatus(String symbolName, DesignTimeContextData.AttributeRange declaringAttribute,DesignTimeContextData.TagRange declaringTag, IDocument doc){
		String name = symbolName;
		if(name != null && !name.trim().isEmpty()){
			IBoundedMapTypeDescriptor typeDescriptor = SymbolFactory.eINSTANCE.createIBoundedMapTypeDescriptor();
			String tagName = declaringTag.getTagIdentifier().getName();
			if("iterator".equals(tagName)){
				Map<String, Object> objMap = new HashMap<String, Object>();
				objMap.put("model", new Object());
				objMap.put("rowKey", new Object());
				objMap.put("index", new Object());
				objMap.put("current", new Object());
				objMap.put("begin", new Object());
				objMap.put("first", new Object());
				objMap.put("count", new Object());
				objMap.put("step", new Object());
				typeDescriptor.setMapSource(objMap);
			}
			IInstanceSymbol symbol = SymbolFactory.eINSTANCE.createIInstanceSymbol();
            symbol.setName(name);
            symbol.setTypeDescriptor(typeDescriptor);
            return symbol;
		}
		return null;
	}

    /**
     * Builds a component symbol marked as tag-instantiated, wrapped in a
     * TypedComponentSymbolDelegate whose DOM node is the declaring attribute.
     */
    private ISymbol getDefaultSymbol(String symbolName,DesignTimeContextData.AttributeRange attr) {
        IComponentSymbol cSymbol = SymbolFactory.eINSTANCE.createIComponentSymbol();
    
        cSymbol.setName(symbolName);
        
        cSymbol.setRuntimeSource(ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL); 
        
        ISymbol symbol = new TypedComponentSymbolDelegate(cSymbol);
        ((TypedComponentSymbolDelegate)symbol).setDOMNode(new NodeAdaptable(attr));
        return symbol;
    }
    
    /**
     * Finds the variable named "bindings" for the file, then follows each dotted token after
     * "bindings." through field names. For "bindings.emp.collectionModel" it takes field "emp" of
     * the bindings type, then field "collectionModel" of that type, and returns the last type.
     */
    private DataType getCollectionModelDataType(IFile file, String elText) {
		DataType bindingDT = null;
		List<Variable> variables = VariablesController.getInstance().iterator(file, true,false, null).getVariables();
    	if(variables != null){
    		for(Variable variable : variables){
    			// The first variable named "bindings" wins, and later ones are ignored.
    			if(variable.getName().equals("bindings")){
					bindingDT = variable.getType();
					break;
				}
    		}
		}
    	// Stays false if there are no tokens, so an empty path returns null.
    	boolean foundToken = false;
    	if(bindingDT != null){
    		StringTokenizer tokenizer =  new StringTokenizer(elText.substring("bindings.".length()),".");
    		DataType dt = bindingDT;
    		while(tokenizer.hasMoreTokens()){
    			String token = tokenizer.nextToken();
    			List<DataType.Field> fields = dt.getFields(null);
    			foundToken = false;
    			if(fields != null){
    				for(DataType.Field field : fields){
    					if(field.getName().equals(token)){
    						dt = field.getType();
    						foundToken = true;
    						break;
    					}
    				}
    			}
    			// Any unmatched token stops the walk, and the method returns null instead of a
    			// partial type.
    			if(!foundToken){
    				break;
    			}
    		}
    		if(foundToken){
    			return dt;
    		}
    	}
		return null;
	}
    
}
