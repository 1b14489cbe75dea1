package oracle.eclipse.tools.application.common.services.document;

import java.util.List;

import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * A structure for providing access to the target document and collecting the
 * text edits that merge content into it.
 * 
 * See {@link AbstractMerge} for a description of various content merge
 * operations.
 * 
 */
public class XMerge extends AbstractMerge {

	public static XMerge create(final IDOMDocument document) {
		return new XMerge(document);
	}

	private IDOMDocument _targetDocument;

	private TextEdit edit;

	protected XMerge(IDOMDocument targetDocument) {
		_targetDocument = targetDocument;
		// Every merge adds a child InsertEdit; the parent's offset and length then cover all of
		// the inserts.
		edit = new MultiTextEdit();
	}

	public TextEdit textEdit() {
		return edit;
	}

	@Override
	public int getOffset() {
		// Taken from the edit tree, not from the stored field, so it spans all inserts added so
		// far.
		return edit.getOffset();
	}

	@Override
	public int getLength() {
		return edit.getLength();
	}

	public IDOMDocument getTargetDocument() {
		return _targetDocument;
	}

	@Override
	public boolean isDefined() {
		// Defined only when at least one merge found a valid position; endEdit skips the whole
		// edit otherwise.
		return edit.hasChildren();
	}

	@Override
	public void merge(String mergeContent, AbstractMergePositionLocator mergeLocator) {
		int positionOffset = mergeLocator.calculateOffset(_targetDocument);
		// An invalid locator makes the merge do nothing, so content is never inserted at the
		// meaningless offset 0.
		if (mergeLocator.isValid()) {
			InsertEdit insertEdit = new InsertEdit(positionOffset, mergeContent);
			edit.addChild(insertEdit);
		}
	}

	/**
	 * checks that none of the expressions exists in document
	 * 
	 * @param validationExpressions
	 * @return
	 */
	public boolean notExist(List<ExpressionBuilder> validationExpressions) {
		for (ExpressionBuilder expressionToCheckIfExists : validationExpressions) {
			MapNamespaceContext context = expressionToCheckIfExists.getNamespaceContext();
			XPathResolver validation = new XPathResolver(_targetDocument,
					expressionToCheckIfExists.getExpression(),
					context);
			// Returns false on the first expression that matches; an empty list gives true.
			if (validation.exists()) {
				return false;
			}
		}
		return true;
	}
}
