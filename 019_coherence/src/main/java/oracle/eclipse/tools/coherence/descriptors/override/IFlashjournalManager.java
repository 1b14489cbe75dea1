/*
 * Declares the Sapphire model for a flash journal manager override element, layered on
 * IJournalManagerBase. Most settings are split into a numeric property and a companion unit
 * property. Each pair shares one XML element, such as block-size, and one default string.
 * NumberWithUnitPropertyCustomBinding and NumberWithUnitDefaultValueProvider handle each half,
 * selected by a true or false flag. Defaults are read from fixed paths under
 * cluster-config/journaling-config/flashjournal-manager. Size and time validators read the unit
 * property named by unitProp, and NumberUnitEnabler ties each unit property to the numeric
 * property it names, while Directory is a single path value.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeKMUnit;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.SizeValidator;
import oracle.eclipse.tools.coherence.descriptors.internal.TimeValidator;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.AbsolutePath;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Extends IJournalManagerBase, so the journal manager properties declared there sit alongside the
 * flash-specific ones declared here.
 */
public interface IFlashjournalManager extends IJournalManagerBase {

	/**
	 * Element type that every property below registers with. The property names given as strings,
	 * such as BlockSizeUnit, are what the validator unitProp and enabler property parameters refer
	 * to, so renaming a property means changing those strings as well.
	 */
	ElementType TYPE = new ElementType(IFlashjournalManager.class);

	// *** BlockSize ***

	@Label(standard = "block size")
	@Type(base = Integer.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "block-size", "true", "256KB" })
	@Services({
		// The default provider reads the block-size path with isNumber true, and the unit
		// companion below reads the same path and 256KB default with isNumber false. The
		// SizeValidator listed next checks the number together with the unit in BlockSizeUnit
		// against 4KB and 1MB, so 2 with unit MB falls above the maximum.
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/block-size"),
			@Service.Param(name = "isNumber", value = "true"), @Service.Param(name = "default", value = "256KB") }),
		@Service(impl = SizeValidator.class, params = { @Service.Param(name = "unitProp", value = "BlockSizeUnit"),
				@Service.Param(name = "min", value = "4KB"), @Service.Param(name = "max", value = "1MB") })
	})
	@NumericRange(min = "0")
	@Since("3.7")
	@Documentation(content = "Specifies the size of the write buffers in which writes to an underlying disk file occur. The size should match or be a multiple of the physical device's optimal block size and must be a power of two. The value must be between 4KB and 1MB.")
	ValueProperty PROP_BLOCK_SIZE = new ValueProperty(TYPE, "BlockSize");

	Value<Integer> getBlockSize();

	void setBlockSize(String value);

	void setBlockSize(Integer value);

	/**
	 * Unit half of block size, bound to the same block-size element with the flag false, so number
	 * and unit are read from and written to one XML value.
	 */
	@Type(base = SizeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "block-size", "false", "256KB" })
	@Since("3.7")
	@Services({
		// Mirrors the BlockSize default provider but with isNumber false; NumberUnitEnabler names
		// BlockSize as the numeric property this unit belongs to.
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/block-size"),
			@Service.Param(name = "isNumber", value = "false"), @Service.Param(name = "default", value = "256KB") }),
		@Service(impl = NumberUnitEnabler.class,
				params = @Service.Param(name = "property", value = "BlockSize"))
	})

	ValueProperty PROP_BLOCK_SIZE_UNIT = new ValueProperty(TYPE, "BlockSizeUnit");

	Value<SizeUnit> getBlockSizeUnit();

	void setBlockSizeUnit(String value);

	void setBlockSizeUnit(SizeUnit value);

	// *** MaximumPoolSize ***

	@Label(standard = "maximum pool size")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-pool-size", "true",
			"16MB" })
	@Services({
		// SizeValidator caps the pool at 1GB in the unit held by MaximumPoolSizeUnit, so 2048 with
		// unit MB exceeds it; defaults come from the maximum-pool-size path, falling back to 16MB.
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/maximum-pool-size"),
			@Service.Param(name = "isNumber", value = "true"), @Service.Param(name = "default", value = "16MB") }),
		@Service(impl = SizeValidator.class, params = { @Service.Param(name = "unitProp", value = "MaximumPoolSizeUnit"),
				@Service.Param(name = "min", value = ""), @Service.Param(name = "max", value = "1GB") })
	})
	@NumericRange(min = "0")
	@Since("3.7")
	@Documentation(content = "Specifies the size, in bytes, for the buffer pool. The size does not limit the number of buffers that can be allocated or that can exist at any point in time. The size only determines the amount of buffers that are recycled. The pools size cannot exceed 1GB.")
	ValueProperty PROP_MAXIMUM_POOL_SIZE = new ValueProperty(TYPE, "MaximumPoolSize");

	/**
	 * BigDecimal, unlike BlockSize, so a fractional amount such as 0.5 with unit GB parses.
	 */
	Value<BigDecimal> getMaximumPoolSize();

	void setMaximumPoolSize(String value);

	void setMaximumPoolSize(BigDecimal value);

	/**
	 * Unit companion for maximum-pool-size, using the same binding element and 16MB default with
	 * the flag false. It is enabled against MaximumPoolSize by the enabler below.
	 */
	@Type(base = SizeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-pool-size", "false",
			"16MB" })
	@Since("3.7")
	@Services({
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/maximum-pool-size"),
			@Service.Param(name = "isNumber", value = "false"), @Service.Param(name = "default", value = "16MB") }),
		@Service(impl = NumberUnitEnabler.class,
				params = @Service.Param(name = "property", value = "MaximumPoolSize"))
	})

	ValueProperty PROP_MAXIMUM_POOL_SIZE_UNIT = new ValueProperty(TYPE, "MaximumPoolSizeUnit");

	Value<SizeUnit> getMaximumPoolSizeUnit();

	void setMaximumPoolSizeUnit(String value);

	void setMaximumPoolSizeUnit(SizeUnit value);

	// *** Directory ***

	@Label(standard = "directory")
	@Type(base = Path.class)
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "directory")
	@Service(impl = OverrideDefaultValueProvider.class, params = @Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/directory"))
	@Since("3.7")
	@ValidFileSystemResourceType(FileSystemResourceType.FOLDER)
	@AbsolutePath
	@Documentation(content = "Specifies the directory where the journal files should be placed. The directory must exist and is not created at run time. If the directory does not exist or is not specified, the JVM/operating system default temporary directory is used. The suggested location is a local flash (SSD) drive. [pbr/]Specifying a directory that is located on a drive which is shared by other applications or system operations increases the potential for unplanned space usage. Use a directory location on a non-shared disk partition to ensure a more predictable environment.")

	ValueProperty PROP_DIRECTORY = new ValueProperty(TYPE, "Directory");

	Value<Path> getDirectory();

	void setDirectory(String value);

	void setDirectory(Path value);

	// *** AsyncLimit ***

	@Label(standard = "async limit")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "async-limit", "true", "16MB" })
	@Services({
		// Limits of 4KB to 1GB are checked against the unit in AsyncLimitUnit; for example, 2 with
		// unit KB falls below the 4KB minimum.
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/async-limit"),
			@Service.Param(name = "isNumber", value = "true"), @Service.Param(name = "default", value = "16MB") }),
		@Service(impl = SizeValidator.class, params = { @Service.Param(name = "unitProp", value = "AsyncLimitUnit"),
				@Service.Param(name = "min", value = "4KB"), @Service.Param(name = "max", value = "1GB") })
	})
	@NumericRange(min = "0")
	@Since("3.7")
	@Documentation(content = "Specifies the maximum size, in bytes, of the backlog. The backlog is the amount of data that has yet to be persisted. Client threads are blocked if the configured limit is exceeded and remain blocked until the backlog recedes below the limit. This helps prevent out-of-memory conditions.[pbr/]Note: The maximum amount of memory used by the backlog is at least twice the configured amount, since the data is in binary form and rendered to the write-behind buffers. The value must be between 4KB and 1GB.")
	ValueProperty PROP_ASYNC_LIMIT = new ValueProperty(TYPE, "AsyncLimit");

	Value<BigDecimal> getAsyncLimit();

	void setAsyncLimit(String value);

	void setAsyncLimit(BigDecimal value);

	/**
	 * Its unit choices come from SizeKMUnit rather than the SizeUnit used by the other size
	 * settings. The binding and 16MB default otherwise mirror AsyncLimit with the flag false.
	 */
	@Type(base = SizeKMUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "async-limit", "false", "16MB" })
	@Since("3.7")
	@Services({
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/async-limit"),
			@Service.Param(name = "isNumber", value = "false"), @Service.Param(name = "default", value = "16MB") }),
		@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "AsyncLimit"))
	})

	ValueProperty PROP_ASYNC_LIMIT_UNIT = new ValueProperty(TYPE, "AsyncLimitUnit");

	Value<SizeKMUnit> getAsyncLimitUnit();

	void setAsyncLimitUnit(String value);

	void setAsyncLimitUnit(SizeKMUnit value);

	// *** TmpPurgeDelay ***

	@Label(standard = "purge delay")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "tmp-purge-delay", "true",
			"1ms" })
	@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/tmp-purge-delay"),
			@Service.Param(name = "isNumber", value = "true"), @Service.Param(name = "default", value = "1ms") })
	@NumericRange(min = "0")
	@Since("3.7")
	@Documentation(content = "The delay after last usage which a temporary file used by the Journaling subsystem is eligible for removal.")
	ValueProperty PROP_TMP_PURGE_DELAY = new ValueProperty(TYPE, "TmpPurgeDelay");

	Value<BigDecimal> getTmpPurgeDelay();

	void setTmpPurgeDelay(String value);

	void setTmpPurgeDelay(BigDecimal value);

	/**
	 * Time unit companion for tmp-purge-delay, typed as TimeUnit instead of a size unit, with the
	 * same element and 1ms default.
	 */
	@Type(base = TimeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "tmp-purge-delay", "false",
			"1ms" })
	@Since("3.7")
	@Services({
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/tmp-purge-delay"),
			@Service.Param(name = "isNumber", value = "false"), @Service.Param(name = "default", value = "1ms") }),
		@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "TmpPurgeDelay"))
	})

	ValueProperty PROP_TMP_PURGE_DELAY_UNIT = new ValueProperty(TYPE, "TmpPurgeDelayUnit");

	Value<TimeUnit> getTmpPurgeDelayUnit();

	void setTmpPurgeDelayUnit(String value);

	void setTmpPurgeDelayUnit(TimeUnit value);

	// *** HighJournalSize ***

	@Label(standard = "high journal size")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "high-journal-size", "true",
			"11GB" })
	@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/high-journal-size"),
			@Service.Param(name = "isNumber", value = "true"), @Service.Param(name = "default", value = "11GB") })
	@NumericRange(min = "0")
	@Since("12.1.2")
	@Documentation(content = "Specifies a soft limit on the journal size. This allows the GC thread to tune itself to try to avoid growing the journal beyond the high journal size.[pbr/]This is not a hard-limit and the journal could still grow beyond that up to the max file count (512).")
	ValueProperty PROP_HIGH_JOURNAL_SIZE = new ValueProperty(TYPE, "HighJournalSize");

	Value<BigDecimal> getHighJournalSize();

	void setHighJournalSize(String value);

	void setHighJournalSize(BigDecimal value);

	@Type(base = SizeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "high-journal-size", "false",
			"11GB" })
	@Since("12.1.2")
	@Services({
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/high-journal-size"),
			@Service.Param(name = "isNumber", value = "false"), @Service.Param(name = "default", value = "11GB") }),
		@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "HighJournalSize"))
	})

	ValueProperty PROP_HIGH_JOURNAL_SIZE_UNIT = new ValueProperty(TYPE, "HighJournalSizeUnit");

	Value<SizeUnit> getHighJournalSizeUnit();

	void setHighJournalSizeUnit(String value);

	void setHighJournalSizeUnit(SizeUnit value);

	// *** WriterTimeout ***

	@Label(standard = "writer timeout")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "writer-timeout", "true", "8h" })
	@Services({
		// TimeValidator checks the number with the unit in WriterTimeoutUnit against a min of 30
		// and is given no max parameter; the default of 8h is read from the writer-timeout path.
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/writer-timeout"),
			@Service.Param(name = "isNumber", value = "true"), @Service.Param(name = "default", value = "8h") }),
		@Service(impl = TimeValidator.class, params = { @Service.Param(name = "unitProp", value = "WriterTimeoutUnit"),
				@Service.Param(name = "min", value = "30") })
	})
	@NumericRange(min = "0")
	@Since("12.1.2")
	@Documentation(content = "Specifies the amount of time the Flash Journal's Writer can remain unresponsive prior to considering it timed out. The minimum timeout is 30s.")
	ValueProperty PROP_WRITER_TIMEOUT = new ValueProperty(TYPE, "WriterTimeout");

	Value<BigDecimal> getWriterTimeout();

	void setWriterTimeout(String value);

	void setWriterTimeout(BigDecimal value);

	/**
	 * Time unit companion for writer-timeout, sharing the element and 8h default with the flag
	 * false.
	 */
	@Type(base = TimeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "writer-timeout", "false", "8h" })
	@Since("12.1.2")
	@Services({
		@Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/journaling-config/flashjournal-manager/writer-timeout"),
			@Service.Param(name = "isNumber", value = "false"), @Service.Param(name = "default", value = "8h") }),
		@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "WriterTimeout"))
	})

	ValueProperty PROP_WRITER_TIMEOUT_UNIT = new ValueProperty(TYPE, "WriterTimeoutUnit");

	Value<TimeUnit> getWriterTimeoutUnit();

	void setWriterTimeoutUnit(String value);

	void setWriterTimeoutUnit(TimeUnit value);
}
