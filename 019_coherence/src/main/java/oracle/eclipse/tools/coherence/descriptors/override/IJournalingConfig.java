/*
 * Models the journaling-config element as a container with two implied child elements, bound to
 * ramjournal-manager and flashjournal-manager. It declares no value properties of its own.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Represents journaling-config element type.
 * 
 */
public interface IJournalingConfig extends Element {
	// *** type ***	
	ElementType TYPE = new ElementType(IJournalingConfig.class);

	// *** ramjournalManager ***
	@Type(base = IRamjournalManager.class)
	@XmlBinding(path = "ramjournal-manager")
	ImpliedElementProperty PROP_RAMJOURNAL_MANAGER = new ImpliedElementProperty(TYPE, "RamjournalManager");

	/**
	 * Because the property is implied, the framework supplies the child element when asked, and no
	 * creation step is needed first.
	 */
	IRamjournalManager getRamjournalManager(); 
	
	// *** flashjournalManager ***
	@Type(base = IFlashjournalManager.class)
	@XmlBinding(path = "flashjournal-manager")
	ImpliedElementProperty PROP_FLASHJOURNAL_MANAGER = new ImpliedElementProperty(TYPE, 
			"FlashjournalManager");

	/**
	 * Same as the RAM child, but bound to the flashjournal-manager element.
	 */
	IFlashjournalManager getFlashjournalManager(); 
	
}
