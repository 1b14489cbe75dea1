/*
 * Answers variable queries for one document by asking the shared VariablesController for an
 * iterator over the document's file and returning the variables the matcher accepts. The
 * working-copy choice is fixed at construction. The offset is stored but findVariable does not
 * read it; the public setOffset throws, and only subclasses can move it through internalSetOffset.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;

public class DocumentVariableQuery extends VariableQuery
{

  public static final int NO_OFFSET = -1;

  private final IDocument _document;

  private int _offset;

  private final boolean _useWorkingCopy;

  /**
   * Defaults to querying the saved file rather than the working copy.
   */
  public DocumentVariableQuery( final IDocument document, final int offset )
  {
    this( document, offset, false );
  }

  public DocumentVariableQuery( final IDocument document, final int offset,
      final boolean useWorkingCopy )
  {
    _document = document;
    _offset = offset;
    _useWorkingCopy = useWorkingCopy;
  }

  @Override
  public List<Variable> findVariable( final QueryMatcher matcher )
  {
    final VariablesIterator iterator = VariablesController
        .getInstance().iterator( _document.getFile(), _useWorkingCopy, false, matcher );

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

  public void setOffset( final int offset )
  {
    throw new UnsupportedOperationException();
  }

  protected final void internalSetOffset( final int offset )
  {
    _offset = offset;
  }

  protected int getOffset()
  {
    return _offset;
  }

}
