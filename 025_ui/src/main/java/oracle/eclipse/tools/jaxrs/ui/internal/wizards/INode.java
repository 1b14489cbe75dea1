package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 *  This is an interface for the details pane node in the Webservices page of
 *    new JAX-RS service creation wizard.
 */
public interface INode {
	
	public String getName();
	
	/**
	 * The wildcard lets implementations return lists of their own node subtype.
	 */
	public List<? extends INode> getChildren();
	
	public INode getParent();
	
	public Image getImage();
}
