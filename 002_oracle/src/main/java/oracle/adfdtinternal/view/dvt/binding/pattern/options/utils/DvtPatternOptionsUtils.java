package oracle.adfdtinternal.view.dvt.binding.pattern.options.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedPatternOptions;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.common.binding.utils.ReferenceUtils;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdtinternal.dvt.datapresdt.dnd.DvtCoreProvider;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DvtPatternOptionsUtils {
    public static final String GRAPH_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.graph";
    public static final String COMMON_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.common";
    public static final String GEOMAP_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.map";
    public static final String GAUGE_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.gauge";
    public static final String PIVOT_TABLE_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.pivotTable";
    public static final String TREEMAP_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.treemap";
    public static final String SHARED_COMMON_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.common.shared";
    public static final String TIMELINE_PACKAGE =
        "oracle.adfdt.view.dvt.binding.pattern.timeline";
    public static final String DIAGRAM_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.diagram";    
    public static final String SPARKCHART_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.sparkchart";
    private static String DEFAULT_LOGGER = "DvtPatternOptionsUtils";
    private static Logger _sLOGGER =
        Logger.getLogger(DvtPatternOptionsUtils.DEFAULT_LOGGER);


    /**
     * Get the root point Element node of the artifact. This may or may not be the root node of BinderParams.getBindRoots().
     * @param bindParams The BinderParams for use in consistently identifying the root point.
     */
    public static Element getRootElement(BinderParams bindParams) {
        Element elementRoot = null;
        if (bindParams != null) {
            Node bindRoot = bindParams.getBindRoots();
            // Node types other than element and document fragment leave the result null, which
            // makes applyChanges throw.
            switch (bindRoot.getNodeType()) {
            case Node.ELEMENT_NODE:
                elementRoot = (Element)bindRoot;
                break;
            case Node.DOCUMENT_FRAGMENT_NODE:
                NodeList children = bindRoot.getChildNodes();
                // A DocumentFragment with exactly one child uses that child as the root. The cast
                // assumes the child is an Element, so a lone text child fails here.
                if (children != null && children.getLength() == 1) {
                    elementRoot = (Element)children.item(0);
                } else {
                    //FIXME error condition; should only use DocumentFragment if only one top Element within
                    elementRoot = (Element)bindRoot;
                }
                break;
            }
        }
        return elementRoot;
    }

    public static void applyChanges(BinderParams bindParams,
                                    ExtendedPatternOptions extendedPatternOptions,
                                    Map<String, String> properties,
                                    Element elementRoot) {
        // An explicit elementRoot takes precedence over the root derived from bindParams.
        Element element =
            elementRoot != null ? elementRoot : getRootElement(bindParams);
        if (element != null) {


            ((ComplexExtendedProperties)(Object)extendedPatternOptions.getExtendedProperties()).applyChanges(bindParams,
                                                                    element);
            _applyToRootElement(element, properties);

        } else {
            throw new UnsupportedOperationException("Apply can only be called on an Element type.");
        }
    }

    public static void applyChanges(BinderParams bindParams,
                                    ExtendedPatternOptions extendedPatternOptions,
                                    Map<String, String> properties) {
        applyChanges(bindParams, extendedPatternOptions, properties, null);
    }

    static void _applyToRootElement(Element root,
                                    Map<String, String> properties) {
        if (properties != null) {
            Set<Map.Entry<String, String>> entries = properties.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String localName = entry.getKey();
                String value = entry.getValue();
                // A null value in the map means the unqualified attribute is removed rather than
                // set.
                if (value != null) {
                    root.setAttributeNS(null, localName, value);
                } else {
                    root.removeAttributeNS(null, localName);
                }
            }
        }
    }
    
    
    public static void setAttribute(Element element, String attributeName, String attributeValue){
      // A null value removes the attribute instead of writing the string "null".
      if(attributeValue == null){
        element.removeAttribute(attributeName);
      }else{
        element.setAttribute(attributeName, attributeValue);
      }
    }
    
    public static void setAttribute(BaseElementObject element, String attributeName, String attributeValue)
    {
        element.setAttribute(attributeName, attributeValue);
    }

    
    public static String getAttribute(Element element, String attributeName){
      String value = element.getAttribute(attributeName);
      // DOM returns "" for an absent attribute, so absent and empty are both reported as null
      // here.
      if("".equals(value)){
        value = null;
      }
      return value;
    }
    
    public static void dumpElementStructure(String strMessage, Node node) {
        dumpElementStructure(strMessage, node, false);
    }
    
    public static void dumpElementStructure(String strMessage, Node node, boolean bUseSystemOut) {
        Logger logger = Logger.getLogger(DvtPatternOptionsUtils.DEFAULT_LOGGER);
        if (logger != null)
        {
            String strHeader =
                "\n-------------------------------------------------------------------------------\n";
            if (strMessage != null) {
                // The text is logged at FINE, so it appears only when that level is enabled for
                // this logger. System.out bypasses the level.
                if (bUseSystemOut)
                    System.out.println(strHeader + strMessage + "\n" + getElementAsBuffer(node).toString());
                else
                    logger.fine(strHeader + strMessage + "\n" + getElementAsBuffer(node).toString());
            } else {
                if (bUseSystemOut)
                    System.out.println(strHeader + getElementAsBuffer(node).toString());
                else
                    logger.fine(strHeader + getElementAsBuffer(node).toString());
            }
        }
    }

    /**
     * Delete a subtree from the view.  Any JSF reference expressions to it 
     * in the view are searched for and removed.  Also, all binding,
     * binding expressions, variables, property nodes from the page that 
     * are only referenced by the subtree are removed as well.
     * 
     * All element children in the subtree are disconnected and the bindings
     * referenced by these children and their attributes are removed from the
     * tree.  These also causes CtrlValues in the bindings to be unhooked from
     * its corresponding view component EMs.
     * 
     * There are special rules to be applied when deleting from Page Definition.
     * If the iterator binding is in use by other CtrlValues (uses iterator
     * sharing), then it is not deleted.  If a master iterator binding is found
     * to be in use by an AccessorIterator as the Master, then it is not removed
     * from PageDefinition. These special rules are taken care of in deleteIterator.
     * 
     * @param subtreeRoot the Element that is the root of the subtree to delete
     */
    
    public static final void safeDelete(Element subtreeRoot, CreatorParams params) {
        ADFDesignTimeContext context = params.getDtContext();
        Node parentNode = subtreeRoot.getParentNode();
        // remove subtreeRoot from DOM tree; remove its children; remove all
        // bindings/expressions etc that are safe to do so.  The latter scans
        // the whole view's dom tree.  see ReferenceUtils.safeDeleteBindings
        
        
        if (parentNode != null) {
            // The subtree is detached first. The reference scan over the whole view then no longer
            // counts the subtree's own expressions as uses of its bindings.
            parentNode.removeChild(subtreeRoot);
        }
        
        // The binding is looked up from the subtree's "value" expression before safeDeleteBindings
        // runs. Once the bindings are deleted the control binding can no longer be found, and its
        // iterator would be lost.
        CtrlValue ctrlValue = getExistingBinding(subtreeRoot, params);
        IteratorBinding itor = null;
        if(ctrlValue != null){
            itor = ctrlValue.getIteratorBinding();       
        }
        
        
        ReferenceUtils.safeDeleteBindings(context, subtreeRoot);
        
        // The iterator goes last, after the control bindings that referenced it are gone.
        // isIteratorInUse then sees only the bindings that remain.
        if(itor != null){
            deleteIterator(itor, params);
        }   
    }
    
    
    final static void deleteIterator(IteratorBinding itor,  CreatorParams params){        
        String iterId = itor.getId();
        List<IteratorBinding> referredIteratorBinding = new ArrayList<IteratorBinding>();
        populateAllReferredIteratorBindings(itor , referredIteratorBinding);
        PageDefinition container = params.getDtContext().findOrCreatePageDefinition();        
        // The iterator stays while any control binding in the page still names it. Its master
        // iterators are only considered once it has been removed.
        if(!isIteratorInUse(iterId, container) && !isMasterIteratorInUse(iterId, container)){
            container.removeExecutable(itor) ;
            // Each master in the chain is removed only if no control binding names it and no
            // AccessorIterator still uses it as a master. The list runs from the nearest master
            // outward. A master that is checked before a dependent further up the chain has been
            // removed still counts that dependent as a user.
            for(IteratorBinding iteratorBinding : referredIteratorBinding){
                 if(!isIteratorInUse(iteratorBinding.getId(), container) && 
                     !isMasterIteratorInUse(iteratorBinding.getId(), container)){
                    container.removeExecutable(iteratorBinding);
                 }
            }
        }
    }
    
    /**
     * This walks the master chain upward, appending masters nearest first, and stops at the first
     * iterator that is not an AccessorIterator. The master binding is added to the list before it
     * is type-checked, so a null master is added and the recursion on it then ends.
     */
    private static void populateAllReferredIteratorBindings(IteratorBinding itor, 
                                                            List<IteratorBinding> referredIteratorBinding){
        if((Object)itor instanceof AccessorIterator){
            AccessorIterator accessortIterator = (AccessorIterator)(Object)itor;
            IteratorBinding masterBinding = accessortIterator.getMasterIterator();
            referredIteratorBinding.add(masterBinding);
            populateAllReferredIteratorBindings(masterBinding , referredIteratorBinding);
        }
    }
    
    
    /**
     * This matches only on the control binding's iterator binding name. Iterators that are
     * referenced only as masters are handled by isMasterIteratorInUse.
     */
    public static boolean isIteratorInUse(String iterId, PageDefinition container){
       

        ArrayList bindings = container.getControlDefs();
        for (int i = 0; i < bindings.size(); i++) {
            ControlBinding currentBinding = (ControlBinding)bindings.get(i);
            if (iterId.equals(currentBinding.getIterBindingName())){
                return true;
            }
        }
        return false;
    }
    
    
    public static boolean isMasterIteratorInUse(String iterId,PageDefinition container){
        ArrayList<IteratorBinding> iterators =  container.getIterators();
        for(int i=0; i<iterators.size(); i++){
            IteratorBinding itrBinding =  iterators.get(i);
            if((Object)itrBinding instanceof AccessorIterator){
                AccessorIterator accessortIterator = (AccessorIterator)(Object)itrBinding;
                String masterIteratorBinding = accessortIterator.getMasterIteratorBinding();
                if(iterId.equals(masterIteratorBinding)){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Delete binding subtree referenced by the subtree and remove the
     * bindings, binding expressions, variables and property nodes from
     * the page.  Only bindings that are not currently in use by any 
     * other subtrees in the page are removed.
     * 
     * The top node passed in is not deleted from the DOM tree.
     *
     * See safeDelete.
     * 
     * @param topNode the Element that is the root of the subtree to delete
     */
    public static final void safeDeleteBindingOnly(Element topNode, CreatorParams params) {
      
       
        ADFDesignTimeContext dtContext = params.getDtContext();
        Set<String> bindingIdsToRemoveRaw = ReferenceUtils.getBindingIds(dtContext, topNode,true);
        // Nothing in the subtree refers to a binding, so there is nothing to remove and the view
        // document is never scanned.
        if(bindingIdsToRemoveRaw.isEmpty()){
            return;
        }
        Document document = dtContext.getViewDocument();
        Element docRoot = document.getDocumentElement();
        Set<String> documentIds = new HashSet<String>();
        // documentIds collects the ids still referenced from the rest of the view; removing them
        // from the raw set keeps bindings that another component still uses.
        _checkElementSubtree(docRoot, topNode, documentIds);
        Set<String> bindingIdsToRemove = new HashSet<String>(bindingIdsToRemoveRaw);
        bindingIdsToRemove.removeAll(documentIds);
        CtrlValue ctrlValue = getExistingBinding(topNode, params);
        IteratorBinding itor = null;
        if(ctrlValue != null){
            itor = ctrlValue.getIteratorBinding();       
        }
        ADFBindingUtils.safeDeleteBindingsByIds(dtContext, bindingIdsToRemove, documentIds);
        if(itor != null){
            deleteIterator(itor, params);
        }
    }
    /**
     * Walk through document from the root.  For each node except the elementToSkip,
     * scan each attribute for possible binding reference expression such as
     * #{bindings.X}. Put all scanned bindings in the bindingReferencesInSource
     * set.
     *
     * This is a helper used by safeDeleteBindingOnly.
     *
     * @param elem The sub-tree root node to walk.
     * @param elementToSkip The node to skip when walking.
     * @param  bindingReferencesInSource This is an output parameter.  A set of binding ids (id for the binding xml element
     * inside pageDef or markupName  for the binding spec object) that are found by scanning the
     * subtree.
     */
    private static void _checkElementSubtree(Element elem,
                                            Element elementToSkip,
                                            Set<String> bindingReferencesInSource) {
        // Two elements count as the same node when they are the same object, or when their local
        // name and non-empty "id" attribute match, so any other element sharing both with
        // elementToSkip is skipped too, along with its whole subtree. Elements without an id match
        // only by identity.
        if (elem == elementToSkip ||
            ((elem.getLocalName().equals(elementToSkip.getLocalName())) &&
            elem.getAttribute("id").length() > 0 &&
            (elem.getAttribute("id").equals(elementToSkip.getAttribute("id")))))
            return;
        _checkElement(elem, bindingReferencesInSource);
        for (Node child = elem.getFirstChild(); child != null;
             child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                _checkElementSubtree((Element)child, elementToSkip,
                                     bindingReferencesInSource);
            }
        }
    }
    /**
     * Looks for reference to bindings in the node.  Expressions of the form
     * #{bindings.X} are added to the bindingReferencesInSource set.
     * 
     * This is a helper used by safeDeleteBindingOnly.
     * 
     * @param bindingReferencesInSource OUTPUT 
     */
    private static void _checkElement(Element elem,
                                      Set<String> bindingReferencesInSource) {
        NamedNodeMap attrs = elem.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr)attrs.item(i);
            String value = attr.getNodeValue();
            Set<String> bindingIds = getBindingIds(value);
            for (String bindingId : bindingIds) {
                bindingReferencesInSource.add(bindingId);
            }
        }

    }
    /** Return a set of binding ids (id in pageDef or markupName) used by the
     * expression.
     */
    protected static Set<String> getBindingIds(String value) {
       return  JSFExpressionUtils.getAllBindingIdsFromExpression(value);
    }

    /**
     * Returns an indented version of the XML structure by walking down the
     * nodes recursively.
     */
    public static StringBuilder getElementAsBuffer(Node node) {
        StringBuilder buffer = new StringBuilder();
        printNode(buffer, node, 0);
        return buffer;
    }
    
    public void dumpElementStructure(Node node){
        dumpElementStructure(null, node);
    }

    public static boolean isNodeType(Node node, int type) {
        if (node != null && node.getNodeType() == type)
            return true;
        return false;
    }

    public static boolean isElement(Node node) {
        return isNodeType(node, Node.ELEMENT_NODE);
    }

    public static boolean isText(Node node) {
        return isNodeType(node, Node.TEXT_NODE);
    }

    /**
     * Dumps the passed-in node and all its subsequent children, formatted to
     * show the XML hierarchy.
     */
    public static void printNode(StringBuilder buffer, Node node, int nLevel) {
        if (node == null)
            return;
        if (isText(node))
            buffer.append(node.getNodeValue());
        else if (isElement(node)) {
            // Each element starts on a new line, indented one space per nesting level. Text nodes
            // are appended inline with no indentation.
            buffer.append("\n");
            for (int i = 0; i < nLevel; i++)
                buffer.append(" ");
            buffer.append("<" + node.getNodeName());
            Element element = (Element)node;
            NamedNodeMap attrs = element.getAttributes();
            if (attrs != null) {
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr attr = (Attr)attrs.item(i);
                    buffer.append(" " + attr.getName() + "=\"" +
                                  attr.getValue() + "\"");
                }
            }
            buffer.append(">");
            Node child = node.getFirstChild();
            boolean hasChildren = false;
            while (child != null) {
                hasChildren = true;
                printNode(buffer, child, nLevel + 1);
                child = child.getNextSibling();
            }
            // A closing tag is written only when the element has children. A childless element is
            // printed as an open tag only, for example <a x="1">.
            if (hasChildren)
                buffer.append("</" + node.getNodeName() + ">\n");
            else
                buffer.append("\n");
        }
    }

    /**
     * Extract an array of all the displayable members from 
     * the StructureDefinition. Attributes flagged with hide in the display 
     * hint are ignored. 
     * @return array of all the displayable members of the stucture def if any 
     * else a 0 length array.
     */
    public static String[] getMembers(StructureDefinition sDef) {
        ArrayList arAttrNames = getDisplayableAttributeNames(sDef);
        if (arAttrNames == null || arAttrNames.size() == 0) {
            return new String[0];
        } else {
            return (String[])arAttrNames.toArray(new String[arAttrNames.size()]);
        }
    }
    
    
    public static ArrayList getDisplayableAttributeNames(StructureDefinition sd) {
        if (sd == null){
            return null;        
        }
        DefinitionContainer sdAttrs = sd.getAttributeDefinitions();
        if (sdAttrs == null || sdAttrs.isEmpty()){
            return null;     
        }
        Iterator iAttrs = sdAttrs.iterator();
        ArrayList arAttrNames = new ArrayList();
        while (iAttrs.hasNext()) {
            AttributeDefinition attrDef = (AttributeDefinition)iAttrs.next();
            Object displayValue =
                attrDef.getProperty("DISPLAYHINT");

            // Attributes whose DISPLAYHINT property equals "Hide" are left out.
            if (displayValue != null && "Hide".equals(displayValue)) {
                continue;
            }

            arAttrNames.add(attrDef.getName());
        }
        // This returns null rather than an empty list when nothing is displayable. getMembers
        // turns that null into a zero-length array.
        return (arAttrNames.size() == 0 ? null : arAttrNames);
    }
    

  

    /**
     * Extract "foo" from "currentRow.foo"  
     * @param el el with the #{ } delimiters removed
     * @param var var to remove 
     * @return the part of el after var or "" if el does not start with var
     */
    public static String getAttrNameFromTrimmedEL(String el , String var){
        String prefix = var + ".";   
        el = el.trim();
        // The prefix must be the var followed by a dot. With var "row", "row.foo" gives "foo",
        // while "rowx.foo" and a bare "row" give "".
        if (el.startsWith(prefix)) {
            return el.substring(prefix.length(), el.length());
        }
        return "";
  
    }
    
    /**
     * Extract "foo" from "#{currentRow.foo}"
     * @param el to extract the attribute from
     * @param var to remove from el if present
     * @return stripped el or "" if el does not contain var
     */
    public static String getAttrNameFromEL(String el,String var) {
        final String prefix = "#{";
        el = el.trim();
        if (el.startsWith(prefix)) {
            // This drops the leading "#{" and the last character, assuming it is the closing "}".
            // For example "#{row.foo}" becomes "row.foo". An input of just "#{" throws because the
            // end index is below the start.
            el = el.substring(prefix.length(), el.length() - 1);
            return getAttrNameFromTrimmedEL(el, var);
        }
        return "";
    }
    
    
    public static CtrlValue getExistingBinding(Element elemWithValue, CreatorParams params) {
        CtrlValue ctrlValue = null;
        // A missing or empty "value" attribute is passed on as null.
        String valueExpression = getAttribute(elemWithValue, "value");
        String bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
        // The page definition is created if the context has none yet, so this lookup can add a
        // page definition as a side effect.
        ctrlValue = (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
        return ctrlValue;
    }
  
    /**
     * <p>A utility method to return a CtrlValue object. </p>
     * <p>Attempts to find CtrlValue Object from existing binding implementation if the node passed as parameter is in "rebinding" state.</p> 
     * <p>Otherwise, it creates and returns a new CtrlValue Object.</p>
     * 
     * @param root Node with binding expression.
     * @param params CreatorParams object.
     * @param isRebind Boolean stating whether the operation is a "rebinding" operation or not.
     * @return CtrlValue Object.
     */
    public static CtrlValue getControlObject(Element root, CreatorParams params,
                                             boolean isRebind) {
        CtrlValue ctrl = null;
        // Only in rebind mode is an existing binding reused, found through the element's value
        // expression.
        if (isRebind) {
            String valueExpression = getAttribute(root, "value");
            String bindingId =
                JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
            ctrl =
                    (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);

        }

        // A new control object comes from the model provider when this is not a rebind or when no
        // binding matches the expression.
        if (null == ctrl) {
            //no binding exists, create new binding
            DvtCoreProvider provider =
                (DvtCoreProvider)(Object)params.getModelProvider();
            ctrl = provider.getCtrlObject();
        }
        return ctrl;
    }
}
