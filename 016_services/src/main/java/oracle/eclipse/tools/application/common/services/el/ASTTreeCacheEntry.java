package oracle.eclipse.tools.application.common.services.el;

import de.odysseus.el.tree.Tree;
import de.odysseus.el.tree.TreeBuilder;
import de.odysseus.el.tree.TreeBuilderException;

/**
 * Holds one EL text and parses it at most once, keeping either the resulting Tree or the
 * TreeBuilderException.
 */
public class ASTTreeCacheEntry {

	private final String elText;
	private Tree astTree;
	private TreeBuilderException error;
	
	public ASTTreeCacheEntry (final String elText) {
		this.elText = elText;
	}
	
	public Tree getAstTree (final TreeBuilder builder) {
		// The builder is used only on the first call; once a tree or an error is stored, later
		// builders are ignored and a failure is never retried.
		if (astTree == null && error == null) {
			try {
				astTree = builder.build(elText);
			} catch (final TreeBuilderException e) {
				// Make sure that error is not null
				error = e;
				return null;
			}
		}
		return astTree;
	}
	
	public TreeBuilderException getError (final TreeBuilder builder) {
		// After this call exactly one of astTree and error is set, so a null result means the
		// parse succeeded.
		if (astTree == null && error == null) {
			getAstTree(builder);
		}
		return error;
	}
}
