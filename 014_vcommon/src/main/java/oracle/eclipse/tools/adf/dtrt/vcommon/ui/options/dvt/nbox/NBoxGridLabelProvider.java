/*
 * Builds the multi-line, partly bold text of each NBox grid cell for a styled table viewer. update
 * takes the row model's cell at the viewer's column index and reads the row and column counts from
 * the options model. It then stacks a bold row label, an optional bracketed row value, a bold
 * column label and an optional bracketed column value. When the options model marks rows or
 * columns as dynamic, getRowLabel or getColumnLabel replaces the stored label with one based on
 * the cell's position, and the matching value line is left out. getRowNumberForUI numbers rows
 * from the bottom, so the last row is 1.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxRowModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.TextStyle;

/**
 * The LabelProvider is used for generating the labels of the cells in the
 * NBox grid.
 */
public class NBoxGridLabelProvider extends StyledCellLabelProvider
{
    private static final String END_BRACKET = ")"; //$NON-NLS-1$
    private static final String START_BRACKET = "("; //$NON-NLS-1$
    private static final String NEW_LINE = "\n"; //$NON-NLS-1$
    private static final String EMPTY_STRING = ""; //$NON-NLS-1$

    private INBoxOptionsModel _optionsModel;
    /**
     * Styler that swaps in the font passed to the constructor for label runs; the font is only
     * referenced here, never created.
     */
    private final StyledString.Styler fBoldStyler;

    /**
     * Constructor.
     * 
     * @param optionsModel The options model
     * @param boldFont The font to be used
     */
    public NBoxGridLabelProvider(INBoxOptionsModel optionsModel, final Font boldFont)
    {
        this._optionsModel = optionsModel;
        
        this.fBoldStyler = new StyledString.Styler() {
            @Override
            public void applyStyles(TextStyle textStyle)
            {
                textStyle.font = boldFont;
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.StyledCellLabelProvider#update(org.eclipse.jface.viewers.ViewerCell)
     */
    @Override
    public void update(ViewerCell cell)
    {
        String rowLabel;
        String rowValue;
        String colLabel;
        String colValue;
        StyledString styledString;

        Object element = cell.getElement();
        int columnIndex = cell.getColumnIndex();

        if (element instanceof INBoxRowModel)
        {
            List<INBoxCellModel> cellList = ((INBoxRowModel) element).getCells();
            
            // Columns past the end of the row's cell list get no text here, but they still pass
            // through super.update below.
            if (cellList.size() > columnIndex)
            {
                int rowIndex = this._optionsModel.getCellModelManager().getRowIndexFor((INBoxRowModel) element);
                int rowCount = _optionsModel.getCellModelManager().getNumberOfRows();
                int colCount = _optionsModel.getCellModelManager().getNumberOfColumns();

                INBoxCellModel cellModel = cellList.get(columnIndex);
                
                // Null labels and values become empty strings, so the appends and isEmpty checks
                // below never see null.
                rowLabel = cellModel.getRowLabel() != null ? cellModel.getRowLabel() : EMPTY_STRING; 
                rowValue = cellModel.getRowValue() != null ? cellModel.getRowValue() : EMPTY_STRING; 
                colLabel = cellModel.getColumnLabel() != null ? cellModel.getColumnLabel() : EMPTY_STRING; 
                colValue = cellModel.getColumnValue() != null ? cellModel.getColumnValue() : EMPTY_STRING;
                
                // The leading newline uses a null styler, so it stays unstyled and every bold
                // range starts at offset 1 or later.
                styledString = new StyledString(NEW_LINE, null);

                // Dynamic rows ignore the stored row label and use a positional one; for example,
                // only column 0 gets a non-empty label.
                if (this._optionsModel.isRowDynamic())
                {
                    rowLabel = getRowLabel(rowIndex, rowCount, columnIndex, colCount);
                }

                // Set row label
                styledString.append(rowLabel, fBoldStyler);
                styledString.append("\n"); //$NON-NLS-1$
                
                // Set row value
                if (!this._optionsModel.isRowDynamic())
                {
                    if (!rowValue.isEmpty())
                    {
                        styledString.append(START_BRACKET + rowValue + END_BRACKET);
                    }
                    styledString.append(NEW_LINE);
                }

                if (this._optionsModel.isColumnDynamic())
                {
                    colLabel = getColumnLabel(rowIndex, rowCount, columnIndex, colCount);
                }
                
                // Set column label
                styledString.append(colLabel, fBoldStyler);
                styledString.append(NEW_LINE);
                
                // Set column value
                if (!this._optionsModel.isColumnDynamic() && !colValue.isEmpty())
                {
                     styledString.append(START_BRACKET + colValue + END_BRACKET);
                }
                
                // Text and style ranges come from the same StyledString, so the bold ranges line
                // up with the text offsets.
                cell.setText(styledString.toString());
                cell.setStyleRanges(styledString.getStyleRanges());
            }
        }
        else
        {
            // Elements that are not row models get a fixed placeholder and no styling.
            cell.setText("Unknown element"); //$NON-NLS-1$
        }
        super.update(cell);
    }

    /**
     * Only column 0 gets a row label: the first row gets the top caption, rows strictly between
     * first and last get the middle caption, and the last row gets the row prefix plus its
     * bottom-up number, "1". With a single row, index 0 matches the first test and gets the top
     * caption; colCount is not read.
     */
    private String getRowLabel(int rowIndex, int rowCount, int columnIndex, int colCount)
    {
        if (columnIndex == 0)
        {
            if (rowIndex == 0)
            {
                return Messages.NBoxGridLabelProvider_rowN;
            }
            else if (rowIndex < rowCount - 1)
            {
                return Messages.NBoxGridLabelProvider_midRow;
            }
            else if (rowIndex == rowCount - 1)
            {
                return Messages.NBoxGridOptionsComposite_rowLabelPrefix +
                    getRowNumberForUI(this._optionsModel, rowIndex);
            }
        }
        return EMPTY_STRING;
    }

    /**
     * Only the last row gets column labels: column 0 gets the column prefix plus getRowNumberForUI
     * of the last row index, which gives "1", middle columns get the middle caption and the last
     * column gets the end caption. With a single column, column 0 takes the prefix branch.
     */
    private String getColumnLabel(int rowIndex, int rowCount, int columnIndex, int colCount)
    {
        if (rowIndex == rowCount - 1)
        {
            if (columnIndex == 0)
            {
                return Messages.NBoxGridOptionsComposite_columnLabelPrefix +
                    getRowNumberForUI(this._optionsModel, rowIndex);
            }
            else if (columnIndex < colCount - 1)
            {
                return Messages.NBoxGridLabelProvider_midRow;
            }
            else if (columnIndex == colCount - 1)
            {
                return Messages.NBoxGridLabelProvider_columnN;
            }
        }
        return EMPTY_STRING;
    }

    /**
     * Returns the row number (1 - based) for the specified row index to be
     * displayed in the UI.
     * 
     * @param model
     *            The options model
     * @param rowIndex
     *            The row index to be used to determine the corresponding row
     *            number for the UI
     */
    public static String getRowNumberForUI(INBoxOptionsModel model, int rowIndex)
    {
        int totalRows = model.getCellModelManager().getNumberOfRows();
        // Counts from the bottom: with 4 rows, index 0 gives "4" and index 3 gives "1", using the
        // row count read from the model on each call.
        return Integer.toString(totalRows - rowIndex);
    }
}
