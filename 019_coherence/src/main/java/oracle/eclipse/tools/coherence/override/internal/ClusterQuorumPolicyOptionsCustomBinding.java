/*
 * Converts the quorum-policy option value to and from XML. read returns the meta comment stored
 * under the "cluster-quorum-policy-options" key when there is one; otherwise it infers the option
 * from which child element is present. write stores the chosen option in that meta comment, then
 * removes the child elements that belong to the other options. Because read checks the meta
 * comment first, a chosen option reads back even before any of its child elements exist.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ClusterQuorumPolicyOptions;
import oracle.eclipse.tools.coherence.override.IClusterQuorumPolicy;

import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.annotations.ValuePropertyCustomXmlBindingImpl;

public class ClusterQuorumPolicyOptionsCustomBinding extends ValuePropertyCustomXmlBindingImpl
{
	private static final String PATH_CLUSTER_QUORUM_POLICY_OPTIONS = "cluster-quorum-policy-options";
	private static final String PATH_CLASS_NAME = "class-name";
	private static final String PATH_CLASS_FACTORY_NAME = "class-factory-name";
	private static final String PATH_METHOD_NAME = "method-name";
	private static final String PATH_TIMEOUT = "timeout-survivor-quorum";
	private static final XmlPath XML_PATH_CLASS = new XmlPath( PATH_CLASS_NAME );
	private static final XmlPath XML_PATH_FACTORY = new XmlPath( PATH_CLASS_FACTORY_NAME );
	private static final XmlPath XML_PATH_METHOD = new XmlPath( PATH_METHOD_NAME );
	private static final XmlPath XML_PATH_TIMEOUT = new XmlPath( PATH_TIMEOUT );

	@Override
	public String read()
	{
		// Passing false means reading never creates the XML element.
		final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement(false);

		if (el != null)
		{
			final String metaCommentText = el.getMetaCommentText(PATH_CLUSTER_QUORUM_POLICY_OPTIONS);

			if (metaCommentText != null)
			{
				return metaCommentText;
			}
			else
			{
				// The checks run in this order, so class-name wins if both it and
				// class-factory-name are present, and either wins over timeout-survivor-quorum.
				if( el.getChildNode( XML_PATH_CLASS, false ) != null )
				{
					return ClusterQuorumPolicyOptions.INSTANCE_CLASS.name();
				}

				if( el.getChildNode( XML_PATH_FACTORY, false ) != null )
				{
					return ClusterQuorumPolicyOptions.INSTANCE_FACTORY.name();
				}

				if( el.getChildNode( XML_PATH_TIMEOUT, false ) != null )
				{
					return ClusterQuorumPolicyOptions.TIMEOUT_SURVIVOR_QUORUM.name();
				}
			}
		}

		// Null when there is no element, no meta comment and none of the three children.
		return null;
	}

	@Override
	public void write(final String value)
	{
		if (value == null)
		{
			// Clearing uses getXmlElement(false), so no element is created just to be emptied.
			final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement(false);

			if (el != null)
			{
				el.setMetaCommentText(PATH_CLUSTER_QUORUM_POLICY_OPTIONS, null);
				el.removeChildNode(XML_PATH_CLASS);
				el.removeChildNode(XML_PATH_FACTORY);
			}
		}
		else
		{
			final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement(true);

			// The raw text is stored before decoding, so the meta comment is written even when the
			// decoded value matches none of the branches below; in that case no children are
			// removed.
			el.setMetaCommentText(PATH_CLUSTER_QUORUM_POLICY_OPTIONS, value);

			// Decoding turns the stored name back into the enum constant, so the identity
			// comparisons below work.
			final Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode( IClusterQuorumPolicy.PROP_OPTIONS, value );

			if (decodedValue == ClusterQuorumPolicyOptions.TIMEOUT_SURVIVOR_QUORUM)
			{
				el.removeChildNode(XML_PATH_CLASS);
				el.removeChildNode(XML_PATH_FACTORY);
				el.removeChildNode(XML_PATH_METHOD);
			}
			else if( decodedValue == ClusterQuorumPolicyOptions.INSTANCE_CLASS )
			{
				// The class option keeps only class-name, so the factory, method and timeout
				// children go.
				el.removeChildNode(XML_PATH_FACTORY);
				el.removeChildNode(XML_PATH_METHOD);
				
				// The loop asks for the child again after each removal until none is found, so
				// every timeout-survivor-quorum occurrence is removed.
				for( XmlNode childNode = el.getChildNode( XML_PATH_TIMEOUT, false );
					  childNode != null;
					  childNode = el.getChildNode( XML_PATH_TIMEOUT, false ) )
				{
					childNode.remove();
				}
			}
			else if( decodedValue == ClusterQuorumPolicyOptions.INSTANCE_FACTORY )
			{
				// The factory option keeps method-name along with class-factory-name, while the
				// class option removes it.
				el.removeChildNode(XML_PATH_CLASS);
				
				for( XmlNode childNode = el.getChildNode( XML_PATH_TIMEOUT, false );
					  childNode != null;
					  childNode = el.getChildNode( XML_PATH_TIMEOUT, false ) )
				{
					childNode.remove();
				}
			}
		}
	}
}
