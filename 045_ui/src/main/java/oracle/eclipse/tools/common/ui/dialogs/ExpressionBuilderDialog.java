/*
 * A resizable JFace dialog with a text field above a tree. The caller fills InitializationData
 * before construction, and createDialogArea reads it when the area is built. The expression field
 * holds the current text: it is updated on every edit and on each tree pick through the EL
 * generator, and getELExpression reads it back. An optional action provider fills the tree's
 * context menu afresh each time the menu opens.
 */
package oracle.eclipse.tools.common.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Builds an EL expression: the user types it or picks an element in the tree of what the
 * expression can refer to (variables, their properties and methods); picking writes the
 * expression the EL generator makes for the element's path.
 */
public class ExpressionBuilderDialog extends Dialog
{
    /** Turns the path of a picked tree element (root first) into an expression. */
    public interface IELGenerator
    {
        /**
         * A null result leaves the current text unchanged.
         */
        String generateEL( Object[] treePathSegments );
    }

    /** Offers actions on the selected tree elements (shown in the tree's context menu). */
    public interface IActionProvider
    {
        /**
         * Called each time the menu opens, with the current paths; a null list gives an empty
         * menu.
         */
        List<IAction> getActions( TreePath[] selection, TreeViewer treeViewer );
    }

    /** What the dialog shows. */
    public static class InitializationData
    {
        /**
         * Never null, because the setter maps null to "", so createDialogArea can take its length.
         */
        private String initialTextValue = ""; //$NON-NLS-1$
        private boolean selectExpressionTextOnOpen;
        private ILabelProvider labelProvider;
        private ITreeContentProvider treeContentProvider;
        private Object input;
        private IELGenerator elGenerator;
        /**
         * The setter copies the given list, so later changes to the caller's list do not reach the
         * dialog.
         */
        private List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
        private ViewerComparator comparator;
        private IActionProvider actionProvider;
        private String title = "Expression Builder"; //$NON-NLS-1$

        public InitializationData()
        {
        }

        public void setInitialTextValue( final String text )
        {
            this.initialTextValue = text == null ? "" : text; //$NON-NLS-1$
        }

        public void setSelectExpressionTextOnOpen( final boolean select )
        {
            this.selectExpressionTextOnOpen = select;
        }

        public void setLabelProvider( final ILabelProvider provider )
        {
            this.labelProvider = provider;
        }

        public void setTreeContentProvider( final ITreeContentProvider provider )
        {
            this.treeContentProvider = provider;
        }

        public void setInput( final Object input )
        {
            this.input = input;
        }

        public void setElGenerator( final IELGenerator generator )
        {
            this.elGenerator = generator;
        }

        public void setFilters( final List<ViewerFilter> filters )
        {
            this.filters = filters == null ? new ArrayList<ViewerFilter>() : new ArrayList<ViewerFilter>( filters );
        }

        public void setComparator( final ViewerComparator comparator )
        {
            this.comparator = comparator;
        }

        public void setActionProvider( final IActionProvider provider )
        {
            this.actionProvider = provider;
        }

        public void setTitle( final String title )
        {
            this.title = title;
        }
    }

    /**
     * Its private fields are read directly by the outer class.
     */
    private final InitializationData data;
    private Text expressionText;
    private TreeViewer treeViewer;
    /**
     * Outlives the text widget, so getELExpression still answers after the dialog has closed.
     */
    private String expression;

    public ExpressionBuilderDialog( final Shell parentShell, final InitializationData data )
    {
        super( parentShell );
        this.data = data;
        this.expression = data.initialTextValue;
        // Resizing lets the user enlarge the tree.
        setShellStyle( getShellStyle() | SWT.RESIZE );
    }

    @Override
    protected void configureShell( final Shell shell )
    {
        super.configureShell( shell );
        shell.setText( this.data.title );
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        final Composite area = (Composite) super.createDialogArea( parent );
        area.setLayout( SwtUtil.glayout( 1 ) );

        new Label( area, SWT.NONE ).setText( "Expression:" ); //$NON-NLS-1$
        this.expressionText = new Text( area, SWT.BORDER );
        this.expressionText.setLayoutData( SwtUtil.gdwhint( SwtUtil.gdhfill(), 400 ) );
        this.expressionText.setText( this.expression );
        // Also fires for setText from a tree pick, so the field follows both ways of entry.
        this.expressionText.addModifyListener( e -> this.expression = this.expressionText.getText() );

        this.treeViewer = new TreeViewer( area, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL );
        this.treeViewer.getControl().setLayoutData( SwtUtil.gdhhint( SwtUtil.gdfill(), 300 ) );
        // JFace viewers need a content provider before input is set, so without one the tree stays
        // empty.
        if( this.data.treeContentProvider != null )
        {
            this.treeViewer.setContentProvider( this.data.treeContentProvider );
        }
        if( this.data.labelProvider != null )
        {
            this.treeViewer.setLabelProvider( this.data.labelProvider );
        }
        if( this.data.comparator != null )
        {
            // The comparator and filters are installed before the input, so the first fill is
            // already sorted and filtered.
            this.treeViewer.setComparator( this.data.comparator );
        }
        for( ViewerFilter f : this.data.filters )
        {
            this.treeViewer.addFilter( f );
        }
        if( this.data.treeContentProvider != null )
        {
            // The input goes in last, after the providers, comparator and filters are set.
            this.treeViewer.setInput( this.data.input );
        }
        this.treeViewer.addSelectionChangedListener( e -> {
            final TreePath[] paths = ( (ITreeSelection) e.getSelection() ).getPaths();
            // SWT.SINGLE allows at most one path; on deselection there are no paths and the text
            // is kept.
            if( paths.length == 1 && this.data.elGenerator != null )
            {
                // For example, a path of three segments gives an array of three, with index 0
                // nearest the input and index 2 the picked element.
                final Object[] segments = new Object[ paths[ 0 ].getSegmentCount() ];
                for( int i = 0; i < segments.length; i++ )
                {
                    segments[ i ] = paths[ 0 ].getSegment( i );
                }
                final String el = this.data.elGenerator.generateEL( segments );
                if( el != null )
                {
                    // Replaces the whole text, not the selection, and updates the expression
                    // through the modify listener.
                    this.expressionText.setText( el );
                }
            }
        } );
        if( this.data.actionProvider != null )
        {
            final MenuManager menu = new MenuManager();
            // The menu is emptied before each showing, so the actions are rebuilt for the current
            // selection.
            menu.setRemoveAllWhenShown( true );
            menu.addMenuListener( new IMenuListener()
            {
                public void menuAboutToShow( final IMenuManager manager )
                {
                    final TreePath[] paths = ( (ITreeSelection) ExpressionBuilderDialog.this.treeViewer.getSelection() ).getPaths();
                    // With nothing selected the menu stays empty and the provider is not asked.
                    if( paths.length == 0 )
                    {
                        return;
                    }
                    final List<IAction> actions = ExpressionBuilderDialog.this.data.actionProvider.getActions( paths,
                                                                                                          ExpressionBuilderDialog.this.treeViewer );
                    if( actions != null )
                    {
                        for( IAction a : actions )
                        {
                            manager.add( a );
                        }
                    }
                }
            } );
            this.treeViewer.getControl().setMenu( menu.createContextMenu( this.treeViewer.getControl() ) );
        }
        // Selected text is replaced by typing; otherwise the caret goes to the end, e.g. at offset
        // 3 for "abc".
        if( this.data.selectExpressionTextOnOpen )
        {
            this.expressionText.selectAll();
        }
        else
        {
            this.expressionText.setSelection( this.expression.length() );
        }
        this.expressionText.setFocus();
        return area;
    }

    @Override
    protected void okPressed()
    {
        // Takes the final text while the widget still exists; the disposal check avoids reading a
        // dead control.
        if( this.expressionText != null && !this.expressionText.isDisposed() )
        {
            this.expression = this.expressionText.getText();
        }
        // The superclass sets the OK return code and closes the dialog.
        super.okPressed();
    }

    /** The expression entered (after OK: the final one). */
    public String getELExpression()
    {
        return this.expression;
    }
}
