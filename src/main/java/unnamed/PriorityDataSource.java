package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A {@link DataSource} that allows a {@link PriorityTaskManager} to control data access according to
 * priority.
 * <p>
 * When data access is requested, this {@link DataSource} calls {@link
 * PriorityTaskManager#proceedOrThrow(int)}. Hence the priority with which data access is performed is
 * only as high as the priority with which the task that owns {@link PriorityTaskManager} registered.
 */
public final class PriorityDataSource implements DataSource {

  public final DataSource upstream;
  public final PriorityTaskManager priorityTaskManager;
  public final int priority;

  /**
   * @param upstream The upstream {@link DataSource}.
   * @param priorityTaskManager The priority manager.
   * @param priority The {@link PriorityTaskManager} priority at which read operations need to execute.
   */
  public PriorityDataSource(
      DataSource upstream, PriorityTaskManager priorityTaskManager, int priority) {
    // A null upstream or manager fails here at construction, not on first use.
    this.upstream = Assertions.checkNotNull(upstream);
    this.priorityTaskManager = Assertions.checkNotNull(priorityTaskManager);
    this.priority = priority;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    // A null listener is rejected here before upstream sees it.
    Assertions.checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    // Checked before opening, so a higher-priority task can stop this source before upstream is
    // opened.
    priorityTaskManager.proceedOrThrow(priority);
    return upstream.open(dataSpec);
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // Checked on every read, so a higher-priority task registered mid-transfer stops reads from
    // then on.
    priorityTaskManager.proceedOrThrow(priority);
    return upstream.read(buffer, offset, readLength);
  }

  @Override
  @Nullable
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close() throws IOException {
    // Not gated by priority, so upstream can always be closed.
    upstream.close();
  }
}
