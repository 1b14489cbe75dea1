/*
 * Stores a two-way quorum policy choice in XML, either an instance or a timeout survivor quorum.
 * read prefers a meta comment that holds the chosen option name. Without one, it infers the option
 * from which child elements are present. write records the name in that meta comment and strips
 * the child elements that belong to the other option. A null write clears the comment and the
 * instance-related children.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ClusterQuorumPolicyOptions;
import oracle.eclipse.tools.coherence.descriptors.override.IClusterQuorumPolicy;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class ClusterQuorumPolicyOptionsCustomBinding extends XmlValueBindingImpl {

	/**
	 * Key for the meta comment that persists the selected option, even when no child element yet
	 * reveals it.
	 */
	private static final String PATH_CLUSTER_QUORUM_POLICY_OPTIONS = "cluster-quorum-policy-options"; //$NON-NLS-1$
	private static final String PATH_CLASS_NAME = "class-name"; //$NON-NLS-1$
	private static final String PATH_CLASS_FACTORY_NAME = "class-factory-name"; //$NON-NLS-1$
	private static final String PATH_METHOD_NAME = "method-name"; //$NON-NLS-1$
	private static final String PATH_TIMEOUT = "timeout-survivor-quorum"; //$NON-NLS-1$

	private static final XmlPath XML_PATH_CLASS = new XmlPath(PATH_CLASS_NAME);
	private static final XmlPath XML_PATH_FACTORY = new XmlPath(PATH_CLASS_FACTORY_NAME);
	private static final XmlPath XML_PATH_METHOD = new XmlPath(PATH_METHOD_NAME);
	private static final XmlPath XML_PATH_INIT_PARAMS = new XmlPath("init-params"); //$NON-NLS-1$
	private static final XmlPath XML_PATH_TIMEOUT = new XmlPath(PATH_TIMEOUT);

	@Override
	public String read() {
		// Passing false means read never creates the element; when no element exists, the option
		// is unset.
		XmlElement el = xml(false);

		if (el != null) {
			// A stored comment wins over inference, so a chosen option reads back correctly even
			// before its children are filled in.
			String metaCommentText = el.getMetaCommentText(PATH_CLUSTER_QUORUM_POLICY_OPTIONS);

			if (metaCommentText != null) {
				return metaCommentText;
			} else if (el.getChildNode(XML_PATH_CLASS, false) != null) {
				return ClusterQuorumPolicyOptions.INSTANCE.name();
			} else if (el.getChildNode(XML_PATH_FACTORY, false) != null) {
				return ClusterQuorumPolicyOptions.INSTANCE.name();
			} else if (el.getChildNode(XML_PATH_TIMEOUT, false) != null) {
				return ClusterQuorumPolicyOptions.TIMEOUT_SURVIVOR_QUORUM.name();
			}
		}

		// No element, no comment and no instance or timeout children means the option is unset.
		return null;
	}

	@Override
	public void write(String value) {
		// Clearing removes only the instance-related children; an existing timeout-survivor-quorum
		// element is left in place.
		if (value == null) {
			XmlElement el = xml(false);

			if (el != null) {
				el.setMetaCommentText(PATH_CLUSTER_QUORUM_POLICY_OPTIONS, null);

				el.removeChildNode(XML_PATH_CLASS);
				el.removeChildNode(XML_PATH_FACTORY);
				el.removeChildNode(XML_PATH_METHOD);
				el.removeChildNode(XML_PATH_INIT_PARAMS);
			}
		} else {
			// Passing true creates the element if needed, so it is never null on this branch.
			XmlElement el = xml(true);

			el.setMetaCommentText(PATH_CLUSTER_QUORUM_POLICY_OPTIONS, value);

			// Converts the string to the enum through the options property's conversion service.
			// If the result is neither constant, only the comment is written and no children
			// change.
			Object decodedValue = property().element().property(IClusterQuorumPolicy.PROP_OPTIONS)
					.service(MasterConversionService.class)
					.convert(value, ClusterQuorumPolicyOptions.class);

			if (decodedValue == ClusterQuorumPolicyOptions.TIMEOUT_SURVIVOR_QUORUM) {
					el.removeChildNode(XML_PATH_CLASS);
					el.removeChildNode(XML_PATH_FACTORY);
					el.removeChildNode(XML_PATH_METHOD);
					el.removeChildNode(XML_PATH_INIT_PARAMS);
			} else if (decodedValue == ClusterQuorumPolicyOptions.INSTANCE) {
				// The loop queries again after each removal, so every timeout element is removed,
				// duplicates included.
				for (XmlNode timeoutNode = el.getChildNode(XML_PATH_TIMEOUT, false);
						timeoutNode != null; timeoutNode = el.getChildNode(XML_PATH_TIMEOUT, false)) {

					timeoutNode.remove();
				}

				return;
			}
		}
	}
}
