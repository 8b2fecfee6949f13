package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A recording that the platform record service feeds: the AMR frames land in the request's file
 * after the AMR header and the request is told it finished; a cancelled one leaves no file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AmrRecordTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static final class Request extends ReadTarget {
        int started;
        MediaItem finished;
        int cancelled;

        @Override
        public void onStart() {
            started++;
        }

        @Override
        public void onFinished(MediaItem recordFile) {
            finished = recordFile;
        }

        @Override
        public void onCancel() {
            cancelled++;
        }

        @Override
        public void onError(ErrorCodeException error) {
            throw new AssertionError(error);
        }
    }

    @Test
    public void fedFramesAreWrittenAfterTheHeaderAndReported() throws Exception {
        Request request = new Request();
        request.filePath = new File(folder.getRoot(), "rec/one.amr").getPath();
        AmrRecordTask task = new AmrRecordTask(request);

        task.start();
        task.onAmrFeed(new byte[]{1, 2, 3, 9}, 3);
        task.onAmrFeed(new byte[]{4}, 1);
        task.stopTask();
        task.onAmrFeed(new byte[]{7}, 1);

        assertEquals(1, request.started);
        assertEquals(request.filePath, request.finished.getLabel());
        assertEquals(0, request.finished.getCode());
        assertArrayEquals(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3, 4},
                Files.readAllBytes(new File(request.filePath).toPath()));
        assertEquals(request.getId(), task.getTaskId());
    }

    @Test
    public void cancelDeletesTheFileAndTellsTheRequest() {
        Request request = new Request();
        request.filePath = new File(folder.getRoot(), "two.amr").getPath();
        AmrRecordTask task = new AmrRecordTask(request);

        task.start();
        task.onAmrFeed(new byte[]{1}, 1);
        task.cancelTask();

        assertEquals(1, request.cancelled);
        assertNull(request.finished);
        assertFalse(new File(request.filePath).exists());
    }
}
