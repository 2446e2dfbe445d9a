/*
 * Declares the method that injects dependencies into the recording service.
 */
package unnamed;

import com.solrilin.podcastmaker.service.RecordingService;

public interface RecordingServiceInjector {
    void injectRecordingService(RecordingService service);
}
