/*
 * Collects insertions for one DOM document as children of a single MultiTextEdit, and nothing
 * changes the document until a caller applies textEdit. merge asks a MergePositionLocator for an
 * offset and adds an InsertEdit only when the locator reports valid. getOffset and getLength
 * report the region covered by the root edit.
 */
package oracle.eclipse.tools.webtier.common.services.document;

import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import java.util.List;

import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class XMerge {

	private IDOMDocument _targetDocument;
    private TextEdit edit;
	
	public static XMerge create(IDOMDocument document) {
		return new XMerge(document);
	}
	
	protected XMerge(IDOMDocument targetDocument) {
		_targetDocument = targetDocument;
		edit = new MultiTextEdit();
	}
	
	public TextEdit textEdit() {
		return edit;
	}
    
    public int getOffset() {
        return this.edit.getOffset();
    }

    public int getLength() {
        return this.edit.getLength();
    }

	public IDOMDocument getTargetDocument() {
		return _targetDocument;
	}
	
	public void merge(final String mergeContent, final MergePositionLocator mergeLocator) {

		// The offset alone cannot signal failure, because 0 is a legal position. isValid must be
		// read right after calculateOffset, since the locator overwrites it on each call.
		int positionOffset = mergeLocator.calculateOffset(_targetDocument);
		if (mergeLocator.isValid()) {
            InsertEdit insertEdit = new InsertEdit(positionOffset, mergeContent);
            edit.addChild(insertEdit);
		}
	}
	
	/**
	 * Returns true if the xPath expressions don't resolve to any points in the
	 * document, thus we can use the default merge location.
	 * 
	 * @param validationExpressions the expressions to check
	 * @return true if none of the expressions resolves
	 */
	public boolean notExist(final List<ExpressionBuilder> validationExpressions) {
		// Returns false at the first expression that matches, and an empty list gives true.
		for (final ExpressionBuilder expression : validationExpressions) {
			final MapNamespaceContext context = new MapNamespaceContext();
			context.put(expression.getNamespacePrefix(), expression.getNamespace());
			final XPathResolver validation = new XPathResolver(_targetDocument, expression.getExpression(), context);
			if (validation.exists()) {
				return false;
			}
		}
		return true;
	}
}
