package oracle.eclipse.tools.common.ui.diagram.model;

/**
 * An arrow from one node to another; it joins both nodes when created.
 */
public class NodeRelationship extends ModelElement
{
    public static final String LABELS = "labels"; //$NON-NLS-1$

    private final Node src;
    private final Node target;
    private String srcLabel;
    private String targetLabel;

    public NodeRelationship( final Node src, final Node target )
    {
        this.src = src;
        this.target = target;
        src.addReference( this );
        target.addReferer( this );
    }

    public Node getSrc()
    {
        return this.src;
    }

    public Node getTarget()
    {
        return this.target;
    }

    /** The text shown at the source end of the arrow, or null. */
    public String getSrcLabel()
    {
        return this.srcLabel;
    }

    public void setSrcLabel( final String label )
    {
        this.srcLabel = label;
        firePropertyChange( LABELS, null, label );
    }

    /** The text shown at the target end of the arrow, or null. */
    public String getTargetLabel()
    {
        return this.targetLabel;
    }

    public void setTargetLabel( final String label )
    {
        this.targetLabel = label;
        firePropertyChange( LABELS, null, label );
    }
}
