/*
 * Builds the children that a drop's customization data describes under a newly created element.
 * Entries whose URI is the text marker become text children. Every other entry becomes a prefixed
 * element with its attribute map copied on. When the model's file and a palette manager can be
 * found, each such element then gets its own nested customization command. That command receives a
 * CreationData made from the file's palette context, the child tag's metadata context and a DOM
 * position under the parent. A running counter gives those positions.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.ResolverUtil;
import org.eclipse.jst.pagedesigner.PDPlugin;
import org.eclipse.jst.pagedesigner.dom.DOMPosition;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.editors.palette.IPaletteContext;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter;
import org.eclipse.jst.pagedesigner.editors.palette.impl.PaletteItemManager;
import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.command.ElementCustomizationCommand;
import org.eclipse.jst.pagedesigner.itemcreation.command.UserCustomizedElementCustomizationCommand;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;
import org.eclipse.jst.pagedesigner.utils.CommandUtil;
import org.eclipse.jst.pagedesigner.utils.JSPUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * OEPEUserCustomizedElementCustomizationCommand extends the OPTC's 
 * UserCustomizedElementCustomizationCommand, to give it custom behavior
 */

public class OEPEUserCustomizedElementCustomizationCommand
	extends UserCustomizedElementCustomizationCommand
{
    public OEPEUserCustomizedElementCustomizationCommand(IDOMModel model, Element element, CreationData data)
    {
      super(model, element, data);
    }
    
	/**
	 * Creates the child elements and text nodes described by the
	 * drop customization data and applies their own customization.
	 */
    @Override
    protected void applyChildElementCustomization() {
        // Without drop customization data there is nothing to build, so the element is left with
        // no added children.
        if (_creationData.getDropCustomizationData() == null) {
            return;
        }
        ICustomizationData customData = _creationData.getDropCustomizationData().getAdapter(ICustomizationData.class);
        // An entry with no children data also adds nothing.
        if (customData.getChildrenData() == null) {
        	return;
        }
        final int BASE_INDEX = 0;
        // Counts every appended child node, text or element, so it gives the DOM position handed
        // to each child's own customization.
        int childCount = BASE_INDEX;
        Collection<ICustomizationData> kids = customData.getChildrenData().getChildList();
        for (Iterator<ICustomizationData> iter = kids.iterator(); iter.hasNext(); ) {
        	ICustomizationData o = iter.next();
        	assert _element.getOwnerDocument() != null;
        	TagIdentifier tagId = o.getTagIdentifier();
        	Element k;
        	// For a text entry the text to insert is carried in the tag name field, not in a
        	// separate value.
        	if (isTextNode(tagId)) {
        		String value = tagId.getTagName();
        		// Null or empty text adds no node and leaves the counter unchanged, so later
        		// positions are not shifted.
        		if (value != null && ! value.equals("")) {
                	Node t = _element.getOwnerDocument().createTextNode(value);
                	_element.appendChild(t);
                	childCount++;
        			}
       		}
        	else {	// not a text node, so therefore a regular node.
            	k = _element.getOwnerDocument().createElement(tagId.getTagName());
            	// The prefix is resolved from the child tag's URI against the page model, so the
            	// element gets the prefix the page uses for that tag library.
            	String prefix = JSPUtil.getOrCreatePrefix(_model, tagId.getUri(), null);
            	k.setPrefix(prefix);
				Map<String, String> attrs = o.getAttributeData().getAttributes();
				Iterator<String> attrNames = attrs.keySet().iterator();
				String attrName, attrValue;
				while(attrNames.hasNext()) {
					attrName = attrNames.next();
					attrValue = attrs.get(attrName);
					k.setAttribute(attrName, attrValue);
				}
            	// The element is appended before the file and palette lookups below, so it stays
            	// in the tree with its attributes even when those lookups fail.
            	_element.appendChild(k);
	            // The file is looked up again for every element child. A failed lookup logs a
	            // stack trace and moves on to the next entry without customizing this one.
	            IFile file = ResolverUtil.getFileForDocument(_model.getStructuredDocument());
	            if (file == null) {
	                PDPlugin.log("File not found for model: " + _model.toString(), new Exception("Stack trace only"));
	                continue;
	            }
	    	    IPaletteContext paletteContext = PaletteItemManager.createPaletteContext(file);
	    	    PaletteItemManager paletteManager = PaletteItemManager.getInstance(paletteContext);
	    	    if (paletteManager == null) {
	                PDPlugin.log("paletteManager not found for file: " + file.toString(), new Exception("Stack trace only"));
	                continue;
	    	    }
	        	String uri = tagId.getUri(); 
	        	String tagname = tagId.getTagName();  // the element name of the child tag.
	    	    // Finds the drop source for the child's URI and tag name within the file's palette
	    	    // context, so the nested command sees the same palette data a direct drop would.
	    	    ITagDropSourceData paletteData = TagToolCreationAdapter.findProviderForContainer(uri, tagname, paletteContext);
		        ITaglibDomainMetaDataModelContext mcontext = CommandUtil.getMetadataContext(o.getTagIdentifier().getUri(), _model);
		        // The post-increment means the first appended child gets position 0, the second 1,
		        // and so on.
		        IDOMPosition newPos = new DOMPosition(_element, childCount++);
				// Passing the child's own customization data o lets the nested command apply that
				// entry's settings to k.
				CreationData childCreationData = new CreationData(paletteData, _model, newPos, mcontext,o);
	            // The nested command is the base class, not this subclass, so children are
	            // customized by the inherited behaviour.
	            ElementCustomizationCommand comd = new UserCustomizedElementCustomizationCommand(_model, k, childCreationData);
	            comd.execute();
	        }
        }
    }
    
    /**
     * True only when the entry's URI equals the text marker literal; every other URI, including
     * null, is treated as an element.
     */
    private boolean isTextNode(TagIdentifier tagId) {
		// This compares string contents, so it is true for any URI equal to this literal.
		if ("_TEXTNODE_".equals(tagId.getUri())) {
			return true;
		}
		return false;
	}
}
