/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.contentassist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.w3c.dom.Node;

/** Where content assist was asked: the node and its parent, the text typed so far and the proposals made for it. */
public class ContentAssistRequest {
	private final Node node;
	private final Node parent;
	private final int begin;
	private final String match;
	private final List<ICompletionProposal> proposals = new ArrayList<>();

	public ContentAssistRequest(Node node, Node parent, int begin, String match) {
		this.node = node;
		this.parent = parent;
		this.begin = begin;
		this.match = match;
	}

	public Node getNode() { return node; }
	public Node getParent() { return parent; }
	public int getReplacementBeginPosition() { return begin; }
	public int getReplacementLength() { return match.length(); }
	public String getMatchString() { return match; }
	public void addProposal(ICompletionProposal p) { proposals.add(p); }
	public List<ICompletionProposal> getProposals() { return proposals; }
}
