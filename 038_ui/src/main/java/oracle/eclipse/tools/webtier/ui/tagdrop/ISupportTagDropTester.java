package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;

/**
 * A component with this interface can try to decide whether it can support a
 * dropped tag.
 * 
 */
public interface ISupportTagDropTester {

	/**
	 * @param tagIdentifier
	 *            The tag identifier of the tag
	 * @return true, if this component can support this tag, false otherwise
	 */
	public boolean canSupportTagDrop(TagIdentifier tagIdentifier);

}
