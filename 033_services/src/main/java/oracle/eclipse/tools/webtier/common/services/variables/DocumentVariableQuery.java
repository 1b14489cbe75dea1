/*
 * Variable query bound to one document. findVariable asks the VariablesController singleton for an
 * iterator over the document's file, optionally on the working copy, filtered by the QueryMatcher,
 * and returns that iterator's variables. The stored offset is kept for subclasses.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;

public class DocumentVariableQuery extends VariableQuery
{
   public static final int NO_OFFSET = -1;
   
   private final IDocument _document;
   private int _offset;
   private final boolean _useWorkingCopy;

   public DocumentVariableQuery(final IDocument document, final int offset)
   {
      this(document, offset, false);
   }
   
   public DocumentVariableQuery(final IDocument document, final int offset, final boolean useWorkingCopy)
   {
      _document = document;
      _offset = offset;
      _useWorkingCopy = useWorkingCopy;
   }

   @Override
   public List<Variable> findVariable(final QueryMatcher qm)
   {
      final VariablesIterator iterator = VariablesController.getInstance().iterator(_document.getFile(), _useWorkingCopy, false, qm);
      return iterator.getVariables();
   }

   protected IDocument getDocument()
   {
      return _document;
   }
   
   protected boolean isWorkingCopy()
   {
      return _useWorkingCopy;
   }
   
   public void setOffset(final int offset)
   {
      // Always throws; subclasses change the offset through internalSetOffset instead.
      throw new UnsupportedOperationException();
   }
   
   protected final void internalSetOffset(final int offset)
   {
      _offset = offset;
   }
   
   protected int getOffset()
   {
      return _offset;
   }
}
