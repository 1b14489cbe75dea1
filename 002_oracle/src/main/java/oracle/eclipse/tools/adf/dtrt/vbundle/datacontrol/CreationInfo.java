package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;

/**
 * An abstract class that contains all the information needed to create a new Java Bean/EJB
 * datacontrol.
 */
public abstract class CreationInfo {

  /** True if transactional data control support is enabled */
  private boolean transactionalDCSupported;
  /** True if the transactional data control checkbox may be selected */
  protected boolean canSetTransactionalDCSupported;

  /** True if updateable data control support is enabled */
  private boolean updateableDCSupported;
  /** True if the updateable data control checkbox may be selected */
  protected boolean canSetUpdateableDCSupported;

  /** True if managed data control support is enabled */
  private boolean managedDCSupported;
  /** True if the managed data control checkbox may be selected */
  protected boolean canSetManagedDCSupported;
  /** True if the query method is supported */
  private boolean queryMethodSupported;
  /** True if the named criteria may be set */
  private boolean canSetQueryMethodSupported = false;

  /** True if Generate Data Control Metadata is selected */
  private boolean generateMetadata;
  /** Access mode selection */
  private short accessMode = 1;

  private IDataControlSourceInfo sourceInfo;

  /**
   * Only the query option gets a can-set flag from the constructor. The managed, transactional and
   * updateable can-set flags stay false unless a subclass sets them, and until then their setters
   * do nothing.
   */
  public CreationInfo( IDataControlSourceInfo sourceInfo, boolean supportsQuery, boolean supportsManagedDC, boolean supportsTransaction, boolean supportsUpdateableDC ) {
    this.sourceInfo = sourceInfo;
    this.managedDCSupported = supportsManagedDC;
    this.transactionalDCSupported = supportsTransaction;
    this.updateableDCSupported = supportsUpdateableDC;

    queryMethodSupported = supportsQuery;
    if( queryMethodSupported ) {
      this.canSetQueryMethodSupported = true;
    }
  }

  /**
   * Returns the source of information: e.g. Java Bean class, EJB classes, etc.
   * 
   * @return The source information
   */
  public IDataControlSourceInfo getSourceInfo() {
    return this.sourceInfo;
  }

  /**
   * Returns <code>true</code> if support for the query method should be created.
   * 
   * @return <code>true</code> if support for the query method should be created.
   */
  public boolean isQueryMethodSupported() {
    return queryMethodSupported;
  }

  /**
   * Returns whether the query option may be changed. It is true only when the constructor was told
   * the query is supported.
   */
  public boolean isNamedCritriaSettable() {
    return canSetQueryMethodSupported;
  }

  public void setQueryMethodSupported( boolean queryMethod ) {
    if( canSetQueryMethodSupported ) {
      this.queryMethodSupported = queryMethod;
    }
  }

  /**
   * Returns <code>true</code> if the data control should support transactions.
   * 
   * @return <code>true</code> if the data control should support transactions.
   */
  public boolean isTransactionalDCSupported() {
    return transactionalDCSupported;
  }

  /**
   * Returns <code>true</code> if the data control transactions checkbox should be enabled.
   * 
   * @return <code>true</code> if the data control transactions checkbox should be enabled
   */
  public boolean canSetTransactionalDCSupported() {
    return canSetTransactionalDCSupported;
  }

  /**
   * Sets whether the data control should support transactions. Has no effect unless
   * {@link #canSetTransactionalDCSupported()} is <code>true</code>.
   * 
   * @param transactional
   *          <code>true</code> if the data control should support transactions.
   */
  public void setTransactionalDCSupported( boolean transactional ) {
    if( canSetTransactionalDCSupported ) {
      this.transactionalDCSupported = transactional;
    }
  }

  /**
   * Returns <code>true</code> if the data control should support modifications.
   * 
   * @return <code>true</code> if the data control should support modifications.
   */
  public boolean isUpdateableDCSupported() {
    return updateableDCSupported;
  }

  /**
   * Returns <code>true</code> if the updateable data control checkbox should be enabled.
   * 
   * @return <code>true</code> if the updateable data control checkbox should be enabled
   */
  public boolean canSetUpdateableDCSupported() {
    return canSetUpdateableDCSupported;
  }

  /**
   * Sets whether the data control should support modifications. Has no effect unless
   * {@link #canSetUpdateableDCSupported()} is <code>true</code>.
   * 
   * @param updateable
   *          <code>true</code> if the data control should support modifications.
   */
  public void setUpdateableDCSupported( boolean updateable ) {
    if( canSetUpdateableDCSupported ) {
      this.updateableDCSupported = updateable;
    }
  }

  /**
   * Returns <code>true</code> if managed data control support should be created.
   * 
   * @return <code>true</code> if managed data control support should be created.
   */
  public boolean isManagedDCSupported() {
    return managedDCSupported;
  }

  /**
   * Returns <code>true</code> if the managed data control checkbox should be enabled.
   * 
   * @return <code>true</code> if the managed data control checkbox should be enabled
   */
  public boolean canSetManagedDCSupported() {
    return canSetManagedDCSupported;
  }

  /**
   * Sets whether managed data control support should be created. Has no effect unless
   * {@link #canSetManagedDCSupported()} is <code>true</code>.
   * 
   * @param manage
   *          <code>true</code> if managed data control support should be created
   */
  public void setManagedDCSupported( boolean manage ) {
    if( canSetManagedDCSupported ) {
      this.managedDCSupported = manage;
    }
  }

  /**
   * Returns <code>true</code> if pagination support should be added to the data control.
   * 
   * @return <code>true</code> if the access mode is positive.
   */
  public boolean isPaginationSupported() {
    // Every positive access mode counts as pagination. The default of 1 enables it, while 0 and
    // negative values disable it.
    if( accessMode > 0 ) {
      return true;
    }
    return false;
  }

  /**
   * Returns <code>true</code> if data control creation information should be generated.
   * 
   * @return <code>true</code> if data control creation information should be generated.
   */
  public boolean isGenerateMetadata() {
    return generateMetadata;
  }

  /**
   * Sets whether data control creation information should be generated.
   * 
   * @param generate
   *          <code>true</code> if data control creation information should be generated.
   */
  public void setGenerateMetadata( boolean generate ) {
    generateMetadata = generate;
  }

  /**
   * Gets the access mode.
   * 
   * @return access mode value
   */
  public short getAccessMode() {
    return accessMode;
  }

  /**
   * Sets the access mode.
   * 
   * @param accessMode
   *          access mode value
   */
  public void setAccessMode( short accessMode ) {
    this.accessMode = accessMode;
  }

  /**
   * Returns <code>true</code> if the source info computed from the command's structure source equals this
   * creation info's source info.
   */
  public boolean matches( ICreateDataControlCommand command ) {
    try {
      return DataControlUtil.computeInfo( command.getStructureSource() )
        .equals( getSourceInfo() );
    } catch( Exception e ) {
      return false;
    }
  }
}
