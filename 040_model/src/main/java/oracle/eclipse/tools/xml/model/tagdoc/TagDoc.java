package oracle.eclipse.tools.xml.model.tagdoc;

/**
 * Documentation of one tag: its name, category, short description, the page that documents it
 * and an optional sample image. Tag doc books fill it while they read their index.
 */
public final class TagDoc
{
    private String name;
    private String category;
    private String description;
    private BundleResourceRef href;
    private BundleResourceRef sampleImage;

    public String getName()
    {
        return this.name;
    }

    public void setName( final String name )
    {
        this.name = name;
    }

    public String getCategory()
    {
        return this.category;
    }

    public void setCategory( final String category )
    {
        this.category = category;
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription( final String description )
    {
        this.description = description;
    }

    public BundleResourceRef getHref()
    {
        return this.href;
    }

    public void setHref( final BundleResourceRef href )
    {
        this.href = href;
    }

    /**
     * Null when the tag has no sample image.
     */
    public BundleResourceRef getSampleImage()
    {
        return this.sampleImage;
    }

    public void setSampleImage( final BundleResourceRef sampleImage )
    {
        this.sampleImage = sampleImage;
    }
}
