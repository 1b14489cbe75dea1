/*
 * Composite showing a sorted list of projects, each as an icon label and a name label filling one
 * row of a two-column grid. setProjects rebuilds every row from scratch; the label provider that
 * supplies the icons lives as long as the panel and is disposed with it.
 */
package oracle.eclipse.tools.common.ui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Lists projects by name with their icons.
 */
public class ProjectsDisplayPanel extends Composite
{
    private final WorkbenchLabelProvider labels = new WorkbenchLabelProvider();

    public ProjectsDisplayPanel( final Composite parent, final int style )
    {
        super( parent, style );
        setLayout( SwtUtil.glayout( 2 ) );
        addDisposeListener( e -> this.labels.dispose() );
    }

    public void setProjects( final Collection<IProject> projects )
    {
        for( Control c : getChildren() )
        {
            c.dispose();
        }
        // Copies before sorting so the caller's collection is untouched; null counts as empty, and
        // names sort case-sensitively.
        final List<IProject> sorted = new ArrayList<IProject>( projects == null ? new ArrayList<IProject>() : projects );
        sorted.sort( Comparator.comparing( IProject::getName ) );
        for( IProject p : sorted )
        {
            final Label icon = new Label( this, SWT.NONE );
            icon.setImage( this.labels.getImage( p ) );
            icon.setBackground( getBackground() );
            final Label name = new Label( this, SWT.NONE );
            name.setText( p.getName() );
            name.setBackground( getBackground() );
            name.setLayoutData( SwtUtil.gdhfill() );
        }
        // Lays out again because the labels were created after the panel's last layout.
        layout( true, true );
    }
}
