package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.Calendar;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsModel;

/**
 * Options model for the master/detail timeline wizard. It combines the generic options model with
 * the document provider options.
 */
public interface ITimelineOptionsModel extends IOptionsModel, IDocumentProviderOptionsModel {
    /**
     * Accepted values for setAxisScale. Any other string is outside this set of named constants.
     */
    public static final String SCALE_DAYS = "days"; //$NON-NLS-1$
    public static final String SCALE_WEEKS = "weeks"; //$NON-NLS-1$
    public static final String SCALE_MONTHS = "months"; //$NON-NLS-1$
    public static final String SCALE_YEARS = "years"; //$NON-NLS-1$

    /**
     * Returns the data source attribute that the master/detail
     * timeline is based on (i.e. the parent object on a master
     * detail page.)
     */
    public IDataControlChild getAccessor();

    /**
     * only column based children
     */
    public List<? extends IDataControlChild> getAccessorsForSeries();

    /**
     * Looks up one of the column based accessors from getAccessorsForSeries by its id.
     */
    public IDataControlChild getAccessorForSeries( String id );

    /**
     * Lists the attributes under the given accessor. These are the candidates for a series'
     * fields.
     */
    public List<? extends IDataControlChild> getAttributes(IDataControlChild ref);

    /**
     * Narrows the attribute list to date attributes, which are the candidates for
     * setItemStartDate.
     */
    public List<? extends IDataControlChild> getDateAttributes(IDataControlChild obj);

    /**
     * Resolves a single attribute by name under the given parent.
     */
    public IDataControlChild getAttribute(IDataControlChild parent, String name);

    /**
     * Returns start of time range for master/detail timeline items
     */
    public Calendar getStartTimeRange();

    /**
     * Sets the start of time range for master/detail timeline items
     */
    public void setStartTimeRange( Calendar time );

    /**
     * Returns end of time range for master/detail timeline items
     */
    public Calendar getEndTimeRange();

    /**
     * Sets the end time range for master/detail timeline items
     */
    public void setEndTimeRange( Calendar time );

    /**
     * Returns period that timeline as whole should be based on
     */
    public String getAxisScale();

    /**
     * Sets the period that timeline as a whole should be based on
     */
    public void setAxisScale( String scale );

    /**
     * Returns created timeline series items
     */
    public List<ITimelineSeriesDataItem> getSeriesValues();

    /**
     * Creates a new series item
     */
    public ITimelineSeriesDataItem createSeriesDataItem(IDataControlChild obj, IDataControlChild series);

    /**
     * Removes a series data item
     * @param item
     */
    public boolean removeSeriesDataItem( ITimelineSeriesDataItem item );

    /**
     * Moves the series data item one slot up/dow the table
     *
     * @param index index of the item to move
     * @param up if true move up, else move down
     */
    public void moveSeriesDataItem( int index, boolean up );

    /**
     * Represents source and presentation configuration of a series of data on the timeline
     */
    public interface ITimelineSeriesDataItem {
        /**
         * Returns the accessor that represents the list of data items to use for the series
         * e.g. orders
         */
        public IDataControlChild getSeriesValue();

        /**
         * Sets the accessor that represents the list of data repsonses to use for the series
         * e.g. orders
         */
        public void setSeriesValue( IDataControlChild series );

        /**
         * Returns the accessor to the date attribute to use by the series, which is the EL expression
         * e.g. order date
         */
        public IDataControlChild getItemStartDate();

        /**
         * Sets the accessor to the date attribute to use by the series
         */
        public void setItemStartDate( IDataControlChild accessors );

        /**
         * Returns the accessor to the end date attribute to use by the series, which is the EL expression
         */
        public String getItemEndDate();

        /**
         * Sets the accessor to the end date to use by the series
         */
        public void setItemEndDate( String el );

        /**
         * Returns the accessor to the title attribute to use by the series, which is the EL expression
         * e.g. ${row.orderNumber}
         */
        public String getItemTitle();

        /**
         * Sets the accessor to the title to use by the series
         */
        public void setItemTitle( String el );

        /**
         * Returns the accessor to the description attribute to use by the series, which is the EL expression
         * e.g. ${row.orderNumber}
         */
        public String getItemDescription();

        /**
         * Sets the accessor to the description to use by the series
         */
        public void setItemDescription( String el );
    }
}
