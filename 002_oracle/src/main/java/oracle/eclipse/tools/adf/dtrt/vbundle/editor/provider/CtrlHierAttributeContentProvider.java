/*
 * Supplies a JFace table viewer with one row for each attribute of the structure behind a
 * tree-binding node. inputChanged stores the node, and getElements later reads it, so the viewer
 * must set a NodeInfo input before asking for elements.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CtrlHierAttributeContentProvider implements
		IStructuredContentProvider {

	/**
	 * Shared between inputChanged, which writes it, and getElements, which reads it.
	 */
	private TreeBindingUtil.NodeInfo nodeInfo = null;
	
	public CtrlHierAttributeContentProvider() {
		super();
	}

	public void dispose() {
		// Nothing to do
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// A null input is accepted and clears the stored node.
		if (newInput != null && !(newInput instanceof TreeBindingUtil.NodeInfo)) {
			throw new IllegalArgumentException("newInput must be a type binding");
		}
		this.nodeInfo = (TreeBindingUtil.NodeInfo)newInput;
	}
	
	

	public Object[] getElements(Object inputElement) {		
		List<AttributeRowValue> rowValues = new ArrayList<AttributeRowValue>();		
		
		NamedDefinition namedDefinition = nodeInfo.getAccDefn();
		// Any other kind of definition, or a null one, yields an empty row array.
		if (namedDefinition instanceof AccessorDefinition || namedDefinition instanceof StructureDefinition) {
			
			List<IDataControlChild> children = new ArrayList<IDataControlChild>();
						
			// An accessor is resolved to the structure it returns, while a structure is used as
			// is.
			final StructureDefinition structure =
				(StructureDefinition)(namedDefinition instanceof AccessorDefinition ? 
						((AccessorDefinition)namedDefinition).getStructure() : 
							namedDefinition);
						
			if (structure != null) {	
				
				ObjectImplUtil.createDataControlChildren(children, nodeInfo.getDataControlObject(), structure.getAttributeDefinitions());
				// Row index follows child order, so the third child becomes row 2.
				int i = 0;
				for (IDataControlChild child : children) {
					AttributeRowValue value = new AttributeRowValue(
						Arrays.asList(new IDataControlChild[] { child }), i);
					rowValues.add(value);
					++i;
				}									
			}
		}		
		
		return rowValues.toArray();
	}
}
