package oracle.eclipse.tools.webtier.ui.palette.model;

/**
 * <code>PaletteTree</code> is a special <code>PaletteItem</code> that
 * has a <code>ModelAdapter</code> associated with it.  Different implementations
 * of a <code>ModelAdapter</code> allow for different tree models to be embedded into
 * the palette viewer.
 * 
 */
public class PaletteTree extends PaletteItem {
	/**
	 * Palette item with no drop template, showing a tree model instead.
	 */
	private TreeModelAdapter modelAdapter = null;
    private boolean hideRootNode = false;
    private boolean initialExpanded = false;
    
	
	/**
	 * The id argument is not stored; label and tooltip are empty and there is no template.
	 */
	public PaletteTree(String id, TreeModelAdapter modelAdapter) {
		super(null, "", "", null, null);
		this.modelAdapter = modelAdapter;
	}

	/**
	 * Getter for the modelAdapter
	 * @return Returns the modelAdapter.
	 */
	public TreeModelAdapter getModelAdapter() {
		return modelAdapter;
	}
    /** Getter for the hideRootNode */
    public boolean isHideRootNode() {
        return hideRootNode;
    }
    /** Setter for the hideRootNode */
    public void setHideRootNode(final boolean val) {
        hideRootNode = val;
        // Hiding the root also turns on initial expansion; call setInitialExpanded afterwards to
        // change it.
        setInitialExpanded(true); // if there's no root then we might as well expand by default
    }
    /** Getter for the initialExpanded */
    public boolean isInitialExpanded() {
        return initialExpanded;
    }
    /** Setter for the initialExpanded */
    public void setInitialExpanded(final boolean val) {
        initialExpanded = val;
    }
}
